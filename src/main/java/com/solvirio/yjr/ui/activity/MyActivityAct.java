/*
 * Lists, page by page, the activities the current user has joined at their school. onCreate binds
 * the view and requests page 1; refresh resets to page 1 and load-more asks for the next page. The
 * shared request flag tells Success whether to replace the list or append to it, and Fail ends the
 * matching indicator.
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

public class MyActivityAct extends BaseAct
{
    private static final String TAG = "MyActivityAct";
    private final static int HTTP_query = 100;
    private final static int HTTP_queryMore = 101;
    /**
     * Page sent as pageNo: 1 after refresh, raised before each load-more and restored if that
     * request fails.
     */
    private int page = 1;
    @Bind(R.id.rv)
    XRecyclerView rv;
    private ActivityAdapter adapter;
    /**
     * The adapter's backing list, refilled in place so notifyDataSetChanged is enough after the
     * first page.
     */
    private List<GoingModel> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my3);
        ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);

        init();
        initPtr();
    }

    private void initPtr()
    {
        rv.setLoadingListener(new XRecyclerView.LoadingListener()
        {
            @Override
            public void onRefresh()
            {
                page = 1;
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
        // Needs a signed-in user, since Tools.getUser() is used without a null check.
        params2.put("schoolId", "" + Tools.getUser().getSchoolId());
        params2.put("userId", "" + Tools.getUser().getId());
        params2.put("pageNo", "" + page);
        // Only the refresh request passes true for the dialog flag.
        loadJsonDataByPost(flag, Url.queryUserJoinActivityListByPage, params2, flag == HTTP_query);
    }

    private void init()
    {
        //初始化导航栏
        Tools.initNav(this, "我的活动");

        getData(HTTP_query);
    }

    @Override
    public void Success(int flag, JSONObject response)
    {
        super.Success(flag, response);
        switch (flag)
        {
            case HTTP_query:
                // The refresh spinner is stopped first, whether or not the page has rows.
                rv.refreshComplete();
                List<GoingModel> listem = JSON.parseArray(response.optString("resultObj"), GoingModel.class);
                // An empty or missing first page keeps the old rows and does not touch the no-more
                // state.
                if (listem != null && listem.size() != 0)
                {
                    list.clear();
                    list.addAll(listem);
                    if (adapter == null)
                    {
                        adapter = new ActivityAdapter(this, list);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        rv.setLayoutManager(linearLayoutManager);
                        rv.setHasFixedSize(true);
                        rv.setAdapter(adapter);
                    } else
                    {
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
            case HTTP_queryMore:
                List<GoingModel> listem2 = JSON.parseArray(response.optString("resultObj"), GoingModel.class);
                if (listem2 != null && listem2.size() != 0)
                {
                    // Appending relies on the adapter created by an earlier first-page response.
                    list.addAll(listem2);
                    adapter.notifyDataSetChanged();
                    // A non-empty page calls setNoMore(false) so later load-more gestures stay
                    // possible; an empty page sets it to true and marks the list as having no more
                    // pages.
                    rv.setNoMore(false);
                } else
                {
                    rv.setNoMore(true);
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
            rv.loadMoreComplete();
        } else
        {
            rv.refreshComplete();
        }
    }
}
