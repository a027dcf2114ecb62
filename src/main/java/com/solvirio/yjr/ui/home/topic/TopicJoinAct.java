/*
 * Shows a paged list of the users who joined an activity or a topic; which one is chosen by the
 * title in the "type" extra. onCreate binds the views, init works out joinType from the title and
 * fetches page 1, and initPtr wires pull-to-refresh to reset the page and load-more to fetch the
 * next one. Both paths go through getData with the same joinType. Success replaces the shared list
 * on a first-page load and appends on a next-page load. Fail steps the page back and switches
 * load-more to tap-to-retry.
 */
package com.solvirio.yjr.ui.home.topic;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.solvirio.yjr.R;
import com.solvirio.yjr.constant.Url;
import com.solvirio.yjr.model.user.User;
import com.solvirio.yjr.ui.base.BaseAct;
import com.solvirio.yjr.ui.msg.adapter.UserListAdapter;
import com.solvirio.yjr.utils.AppManager;
import com.solvirio.yjr.utils.Tools;
import com.solvirio.yjr.view.loadmore.LoadMoreContainer;
import com.solvirio.yjr.view.loadmore.LoadMoreHandler;
import com.solvirio.yjr.view.loadmore.LoadMoreListViewContainer;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 活动/话题参与人页面
 *
 */
public class TopicJoinAct extends BaseAct {
    private static final String TAG = "TopicJoinAct";
    /**
     * Flags for a first-page load and a next-page load; Success and Fail branch on them.
     */
    private static final int HTTP_get = 100;
    private static final int HTTP_more = 101;
    @Bind(R.id.ptr)
    PtrClassicFrameLayout ptr;
    @Bind(R.id.loadmore)
    LoadMoreListViewContainer loadmore;
    @Bind(R.id.lv)
    ListView lv;
    private UserListAdapter adapter;
    /**
     * Page last requested. Load-more increments it before sending, Fail for HTTP_more decrements
     * it, and refresh resets it to 1.
     */
    private int page = 1;//获取列表页
    /**
     * If the title matches neither value, joinType stays 0 and getData sends no request.
     */
    private int joinType = 0;//经历开始页面进来的类型 1-activity进来   2-话题
    private List<User> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_join);
        ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);
        init();
        initPtr();
    }

    private void init() {
        // The title extra both labels the nav bar and selects joinType, so it must equal one of
        // the two titles below, compared ignoring case.
        String title = getIntent().getStringExtra("type");
        Tools.initNav(this, title);

        /**获取进入的类型*********/
        if (!TextUtils.isEmpty(title) && title.equalsIgnoreCase("活动参与人")) {
            joinType = 1;
        } else if (!TextUtils.isEmpty(title) && title.equalsIgnoreCase("话题参与人")) {
            joinType = 2;
        }

        getData(HTTP_get, joinType);
    }


    /**
     * 初始化下拉刷新
     */
    private void initPtr() {
        ptr.setLastUpdateTimeRelateObject(this);
        ptr.disableWhenHorizontalMove(true);
        ptr.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Paging starts again, also after an earlier empty page ended it.
                loadmore.loadMoreFinish(false, true);
                page = 1;
                getData(HTTP_get, joinType);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh may start only when the list can't scroll further up, so pulling down
                // in the middle of the list scrolls it instead.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, lv, header);
            }
        });
        ptr.setResistance(1.7f);
        ptr.setRatioOfHeaderHeightToRefresh(1.1f);
        ptr.setDurationToClose(2000);
        ptr.setDurationToCloseHeader(2000);
        // With pull-to-refresh off, the refresh begins on release once the pull has passed 1.1
        // times the header height, and the header stays visible while refreshing.
        ptr.setPullToRefresh(false);
        ptr.setKeepHeaderWhenRefresh(true);
        loadmore.useDefaultHeader();
        loadmore.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                page++;
                getData(HTTP_more, joinType);
            }
        });
    }


    /**
     * A type of 1 queries activity enrollees with activityId, and 2 queries topic participants with
     * topicId. Both read the id from the "topicId" extra, and any other type sends nothing.
     */
    private void getData(int flag, int type) {
        //活动参与人
        if (type == 1) {
            HashMap<String, String> params = new HashMap<>();
            // The activity branch falls back to empty ids when no user is logged in. The topic
            // branch below reads the user directly, so it needs a logged-in user.
            params.put("userId", Tools.getUser() == null ? "" : "" + Tools.getUser().getId());
            params.put("schoolId", Tools.getUser() == null ? "" : "" + Tools.getUser().getSchoolId());
            params.put("activityId", getIntent().getStringExtra("topicId"));
            params.put("pageNo", "" + page);
            loadJsonDataByPost(flag, Url.queryActivityEnrollUserListByPage, params, true);
        } else if (type == 2) {

            HashMap<String, String> params = new HashMap<>();
            params.put("userId", "" + Tools.getUser().getId());
            params.put("schoolId", "" + Tools.getUser().getSchoolId());
            params.put("topicId", getIntent().getStringExtra("topicId"));
            params.put("pageNo", "" + page);
            loadJsonDataByPost(flag, Url.queryTopicJoinUserListByPage, params, true);
        }
    }


    @Override
    public void Success(int flag, JSONObject response) {
        super.Success(flag, response);
        switch (flag) {

            case HTTP_get:
                List<User> listt = JSON.parseArray(response.optString("resultObj"), User.class);
                // The refresh header is closed before the page is checked, so it stops even when
                // the page is empty.
                ptr.refreshComplete();

                // An empty first page leaves the earlier list and adapter as they were. On the
                // very first load, an empty page means no adapter is set at all.
                if (listt.size() != 0) {
                    list.clear();
                    list.addAll(listt);
                    if (adapter == null) {
                        adapter = new UserListAdapter(TopicJoinAct.this, list);
                        lv.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                }

                break;
            case HTTP_more:
                // A page that arrives ends the tapping left by a failed load-more.
                loadmore.setAutoLoadMore(true);
                List<User> moreList = JSON.parseArray(response.optString("resultObj"), User.class);

                // A non-empty page is appended and the footer reports that more may follow. An
                // empty page ends paging until a pull-to-refresh restarts it.
                if (moreList.size() != 0) {
                    list.addAll(moreList);
                    adapter.notifyDataSetChanged();
                    loadmore.loadMoreFinish(false, true);
                } else {
                    loadmore.loadMoreFinish(false, false);
                }

                break;
        }
    }

    @Override
    public void Fail(int flag, JSONObject response) {
        super.Fail(flag, response);
        // The failed page is asked for again when the footer is tapped; loading it again by itself at
        // once would only fail the same way, over and over.
        if (flag == HTTP_more) {
            page--;
            loadmore.setAutoLoadMore(false);
            loadmore.loadMoreFinish(false, true);
        }
        // Every failure, for either flag, shows the server's resultMsg as a toast and closes the
        // refresh header.
        Tools.Toast(response.optString("resultMsg"));
        ptr.refreshComplete();
    }
}
