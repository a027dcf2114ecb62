/*
 * Lists the past activities of the user's school, page by page, in a pull-to-refresh list.
 * onCreate binds the view and sends the first page request, and initPtr maps refresh to page 1 and
 * load-more to the next page. Both go through getData, which tags each request with a flag that
 * Success and Fail use to decide between replacing and appending. Only items of type 0 or 1 are
 * shown, and the adapter is told it is showing history.
 */
package com.solvirio.yjr.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.solvirio.yjr.R;
import com.solvirio.yjr.constant.Url;
import com.solvirio.yjr.ui.activity.adapter.ActivityAdapter;
import com.solvirio.yjr.ui.activity.model.GoingModel;
import com.solvirio.yjr.ui.base.BaseAct;
import com.solvirio.yjr.utils.AppManager;
import com.solvirio.yjr.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class HistoryAct extends BaseAct
{
    private static final String TAG = "HistoryAct";
    private final static int HTTP_query = 100;
    private final static int HTTP_queryMore = 101;
    /**
     * Page number sent as pageNo: reset to 1 on refresh, raised before each load-more and lowered
     * again if that request fails.
     */
    private int page = 1;
    private ActivityAdapter adapter;
    @Bind(R.id.rv_his)
    XRecyclerView rv_his;
    private List<GoingModel> list = new ArrayList<>();
    /**
     * Scratch buffer reused for each response's filtered items before they are copied into list.
     */
    private List<GoingModel> filteredList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);

        init();
        initPtr();
    }

    private void initPtr()
    {
        rv_his.setLoadingListener(new XRecyclerView.LoadingListener()
        {
            @Override
            public void onRefresh()
            {
                page=1;
                getData(HTTP_query);
            }

            @Override
            public void onLoadMore()
            {
                page++;
                getData(HTTP_queryMore);
            }
        });
    }

    private void getData(int flag)
    {
        HashMap<String, String> params2 = new HashMap<>();
        // Tools.getUser() is used without a null check, so a signed-in user is required here.
        params2.put("schoolId", "" + Tools.getUser().getSchoolId());
        params2.put("userId", "" + Tools.getUser().getId());
        params2.put("activityType", "HAS_END");
        params2.put("pageNo", "" + page);
        // The flag doubles as the request code; only a refresh (HTTP_query) passes true for the
        // dialog flag.
        loadJsonDataByPost(flag, Url.queryActivityListByPage, params2, flag == HTTP_query);
    }

    private void init()
    {
        //初始化导航栏
        Tools.initNav(this, "往期活动");

        // The first page request is sent here, before initPtr attaches the loading listener.
        getData(HTTP_query);
    }

    @Override
    public void Success(int flag, JSONObject response)
    {
        super.Success(flag, response);
        switch (flag)
        {
            case HTTP_query:
                rv_his.refreshComplete();
                List<GoingModel> listem = JSON.parseArray(response.optString("resultObj"), GoingModel.class);
                // An empty or missing first page leaves the previous rows and the adapter as they
                // were.
                if (listem != null && listem.size() != 0)
                {
                    filteredList.clear();
                    // For example, a page with types 0, 2 and 1 keeps two rows; pageNo still
                    // counts server pages, so filtering never shifts which page comes next.
                    for (GoingModel m : listem)
                    {
                        //只保留类型为 0 或 1 的活动
                        if (m.getType() == 0 || m.getType() == 1)
                        {
                            filteredList.add(m);
                        }
                    }
                    list.clear();
                    list.addAll(filteredList);
                    if (adapter == null)
                    {
                        adapter = new ActivityAdapter(this, list);
                        //同时代表着往期活动
                        adapter.setHistory(true);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        rv_his.setLayoutManager(linearLayoutManager);
                        rv_his.setHasFixedSize(true);
                        rv_his.setAdapter(adapter);
                    } else
                    {
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
            case HTTP_queryMore:
                List<GoingModel> listem2 = JSON.parseArray(response.optString("resultObj"), GoingModel.class);
                // An empty page ends loading and turns off further load-more; a page whose items
                // were all filtered out still counts as non-empty, so loading stays on.
                if (listem2 != null && listem2.size() != 0)
                {
                    filteredList.clear();
                    for (GoingModel m : listem2)
                    {
                        //只保留类型为 0 或 1 的活动
                        if (m.getType() == 0 || m.getType() == 1)
                        {
                            filteredList.add(m);
                        }
                    }
                    // New rows go after the existing ones; this relies on the adapter created by
                    // an earlier first-page response.
                    list.addAll(filteredList);
                    adapter.notifyDataSetChanged();
                    rv_his.loadMoreComplete();
                } else
                {
                    rv_his.loadMoreComplete();
                    rv_his.setNoMore(true);
                }
                break;
        }
    }

    @Override
    public void Fail(int flag, JSONObject response)
    {
        super.Fail(flag, response);
        // A failed refresh or load-more ends its indicator, and a failed page is asked for again.
        if (flag == HTTP_queryMore)
        {
            page--;
            rv_his.loadMoreComplete();
        } else
        {
            rv_his.refreshComplete();
        }
    }
}
