/*
 * Shows the current user's school activities in a pull-to-refresh list, split into upcoming and
 * ongoing sections. onCreateView binds the views, registers for events and starts the first load
 * through initPtr. getData posts the school id, and Success rebuilds the shared list, switches the
 * empty-state panel and creates or refreshes the adapter. A refresh gesture or an
 * updateUserSuccess event reloads with the dialog flag off, and Fail only ends the refresh
 * indicator.
 */
package com.solvirio.yjr.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.solvirio.yjr.R;
import com.solvirio.yjr.constant.MessageEvent;
import com.solvirio.yjr.constant.Url;
import com.solvirio.yjr.model.user.User;
import com.solvirio.yjr.ui.activity.adapter.ActivityAdapter;
import com.solvirio.yjr.ui.activity.model.GoingModel;
import com.solvirio.yjr.ui.base.BaseFrag;
import com.solvirio.yjr.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 活动页面
 */
public class ActivityFragment extends BaseFrag
{
    /**
     * Request code sent with the query and matched in Success to choose how the response is
     * handled.
     */
    private final static int HTTP_query = 100;
    private ActivityAdapter adapter;
    @Bind(R.id.rv_frg)
    XRecyclerView rv_frg;
    @Bind(R.id.noData)
    RelativeLayout noData;
    @Bind(R.id.no_data_icon)
    ImageView no_data_icon;
    @Bind(R.id.no_data_tv)
    TextView no_data_tv;
    /**
     * Backing list handed to the adapter by reference; Success clears and refills it in place, so
     * the adapter sees the new rows after notifyDataSetChanged.
     */
    private List<GoingModel> list = new ArrayList<>();
    /**
     * 即将举行
     */
    private List<GoingModel> listWill;
    /**
     * 正在举行
     */
    private List<GoingModel> listGoing;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.fragment_activity, container, false);
        ButterKnife.bind(this, rootView);
        // Registering here lets onEventMainThread receive MessageEvent posts.
        EventBus.getDefault().register(this);
        initPtr();
        return rootView;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Paired with the register in onCreateView so each view lifetime registers once; EventBus
        // throws if an object that is already registered registers again.
        EventBus.getDefault().unregister(this);
    }

    private void initPtr()
    {
        rv_frg.setLoadingListener(new XRecyclerView.LoadingListener()
        {
            @Override
            public void onRefresh()
            {
                getData(false);
            }

            @Override
            public void onLoadMore()
            {
                // All activities arrive in one response, so load-more has nothing to fetch and
                // just ends its indicator.
                rv_frg.loadMoreComplete();
            }
        });
        // The first load passes true for the dialog flag; later refreshes and event reloads pass
        // false.
        getData(true);
    }

    private void getData(boolean isShowDialog)
    {
        User user = Tools.getUser();
        // With no stored user nothing is requested, and the list keeps whatever it last showed.
        if (user != null)
        {
            HashMap<String, String> params2 = new HashMap<>();
            params2.put("schoolId", "" + user.getSchoolId());
            loadJsonDataByPost(HTTP_query, Url.queryActivityListBySchoolId, params2, isShowDialog);
        }

    }

    /**
     * Runs on the main thread because the reload ends up updating views. Only updateUserSuccess
     * triggers a silent reload; other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event)
    {
        switch (event.getType())
        {
            case MessageEvent.updateUserSuccess:
                // 刷新列表数据
                getData(false);
                break;
        }
    }

    @Override
    public void Success(int flag, JSONObject response)
    {
        super.Success(flag, response);
        switch (flag)
        {
            case HTTP_query:
                listWill = JSON.parseArray(response.optJSONObject("resultObj").optString("willStartActivityList"), GoingModel.class);
                listGoing = JSON.parseArray(response.optJSONObject("resultObj").optString("isOnGoingActivityList"), GoingModel.class);
                rv_frg.refreshComplete();
                list.clear();
                // Each non-empty section starts with a header row that has only its custom title
                // set; for example, 2 upcoming and 3 ongoing items give 7 rows: header, 2 items,
                // header, 3 items.
                if (listWill != null && listWill.size() != 0)
                {
                    GoingModel m = new GoingModel();
                    m.setCustomTile("即将开始");
                    list.add(m);
                    list.addAll(listWill);
                }
                if (listGoing != null && listGoing.size() != 0)
                {
                    GoingModel g = new GoingModel();
                    g.setCustomTile("正在进行");
                    list.add(g);
                    list.addAll(listGoing);
                }

                // 没有数据
                if (list.size() == 0)
                {
                    // An empty list, which includes the case where both sections are missing from
                    // the response, replaces the list with the no-data panel, its icon and its
                    // text.
                    rv_frg.setVisibility(View.GONE);
                    noData.setVisibility(View.VISIBLE);
                    no_data_icon.setImageResource(R.mipmap.wuhuodong);
                    no_data_tv.setText("暂时还没有活动哦");
                } else
                {
                    rv_frg.setVisibility(View.VISIBLE);
                    noData.setVisibility(View.GONE);
                }

                // The adapter and layout manager are set up on the first successful response only;
                // later responses just notify, since the adapter holds the same list object.
                if (adapter == null)
                {
                    adapter = new ActivityAdapter(getActivity(), list);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    rv_frg.setLayoutManager(linearLayoutManager);
                    rv_frg.setHasFixedSize(true);
                    rv_frg.setAdapter(adapter);
                } else
                {
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }


    @OnClick({R.id.history, R.id.myactivity})
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.history:
                Intent intent = new Intent(getActivity(), HistoryAct.class);
                startActivity(intent);
                break;
            case R.id.myactivity:
                Intent intent2 = new Intent(getActivity(), MyActivityAct.class);
                startActivity(intent2);
                break;
        }
    }

    @Override
    public void Fail(int flag, JSONObject response)
    {
        super.Fail(flag, response);
        // Only the refresh indicator is ended; the rows already shown stay as they are.
        rv_frg.refreshComplete();
    }
}
