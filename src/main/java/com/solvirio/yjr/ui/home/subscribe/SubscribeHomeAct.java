/*
 * Shows one user's profile header and a paged list of that user's messages, with a toolbar that
 * turns from clear to white as the list scrolls. init reads the user from the modelStr intent
 * extra as JSON, fills the header, requests page 1 and installs the scroll listener. initPtr then
 * wires refresh and load-more. Replies come back to Success or Fail with a request code that tells
 * a first page from later ones. The page counter is shared by these paths: refresh sets it to 1,
 * load-more raises it before asking, and Fail lowers it again.
 */
package com.solvirio.yjr.ui.home.subscribe;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.solvirio.yjr.R;
import com.solvirio.yjr.constant.Url;
import com.solvirio.yjr.model.user.User;
import com.solvirio.yjr.ui.base.BaseAct;
import com.solvirio.yjr.ui.home.model.AllModel;
import com.solvirio.yjr.ui.home.subscribe.adapter.SubscribeHomeAdapter;
import com.solvirio.yjr.ui.home.subscribe.head.SubscribeHeadView;
import com.solvirio.yjr.utils.AppManager;
import com.solvirio.yjr.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class SubscribeHomeAct extends BaseAct {
    private static final String TAG = "SubscribeHomeAct";
    /**
     * Request codes returned as flag in Success and Fail.
     */
    private static final int HTTP_querry = 111;
    private static final int HTTP_querryMore = 116;
    @Bind(R.id.nav_main_title)
    TextView nav_main_title;
    @Bind(R.id.sub_rv)
    XRecyclerView sub_rv;
    private int page = 1;
    private List<AllModel> list = new ArrayList<>();
    private SubscribeHomeAdapter allAdapter;
    private SubscribeHeadView subscribeHeadView;
    /**
     * User whose profile is shown, parsed from the intent. It is null when modelStr is missing or
     * empty, and getData then sends nothing.
     */
    private User user;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    /**
     * Running total of the vertical scroll deltas reported by onScrolled, in pixels. It grows when
     * scrolling down and shrinks when scrolling up.
     */
    private int mDistanceY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscribe_home);

        // Binding must come before init and initPtr, which use the bound views.
        ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);

        init();
        initPtr();
    }

    public void init() {
        String modelStr = getIntent().getStringExtra("modelStr");
        if (!TextUtils.isEmpty(modelStr)) {
            subscribeHeadView = new SubscribeHeadView(this);
            sub_rv.addHeaderView(subscribeHeadView);

            user = JSON.parseObject(modelStr, User.class);

            subscribeHeadView.initData(user);

            nav_main_title.setText("" + user.getNickname());

            // The title stays hidden until the list scrolls past the toolbar threshold.
            nav_main_title.setVisibility(View.GONE);
        }
        // 初始化数据
        getData();

        sub_rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Deltas are summed, so the total matches the list position only if every scroll
                // passes through this listener.
                mDistanceY += dy;
                // The threshold is the toolbar's bottom edge plus 20 px. For example, with a
                // bottom of 150 the background turns white and the title appears once the total
                // passes 170.
                int toolbarHeight = mToolbar.getBottom() + 20;

                if (mDistanceY <= toolbarHeight) {
                    float scale = (float) mDistanceY / toolbarHeight;
                    float alpha = scale * 255;

                    // At or below the threshold the toolbar background is transparent.
                    mToolbar.setBackgroundColor(Color.TRANSPARENT);
                } else {
                    mToolbar.setBackgroundResource(R.color.white);
                    nav_main_title.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void getData() {
        // Without a user nothing is requested, so the list stays empty.
        if (user != null) {
            HashMap<String, String> params = new HashMap<>();

            params.put("seeUserId", "" + user.getId());
            params.put("userId", "" + Tools.getUser().getId());
            params.put("userSchoolId", "" + Tools.getUser().getSchoolId());
            params.put("seeUserSchoolId", "" + user.getSchoolId());
            params.put("pageNo", "" + page);

            loadJsonDataByPost(HTTP_querry, Url.queryMsg, params, true);
        }
    }

    private void initPtr() {
        sub_rv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getData();
            }

            @Override
            public void onLoadMore() {
                page++;
                HashMap<String, String> params = new HashMap<>();

                // Load-more reads user directly, so it relies on init having parsed one from the
                // intent.
                params.put("seeUserId", "" + user.getId());
                params.put("userId", "" + Tools.getUser().getId());
                params.put("userSchoolId", "" + Tools.getUser().getSchoolId());
                params.put("seeUserSchoolId", "" + user.getSchoolId());
                params.put("pageNo", "" + page);

                loadJsonDataByPost(HTTP_querryMore, Url.queryMsg, params, false);
            }
        });
    }

    @Override
    public void Success(int flag, JSONObject response) {
        super.Success(flag, response);
        switch (flag) {
            case HTTP_querry:
                List<AllModel> listtem = JSON.parseArray(response.optString("resultObj"), AllModel.class);
                sub_rv.refreshComplete();
                // A non-empty first page replaces the list. The adapter and a vertical layout
                // manager are set up on the first such reply; later replies only notify the
                // adapter.
                if (listtem.size() != 0) {
                    list.clear();
                    list.addAll(listtem);
                    if (allAdapter == null) {
                        allAdapter = new SubscribeHomeAdapter(this, list);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        sub_rv.setLayoutManager(linearLayoutManager);
                        sub_rv.setHasFixedSize(true);
                        sub_rv.setAdapter(allAdapter);
                    } else {
                        allAdapter.notifyDataSetChanged();
                    }
                } else {
                    // An empty first page leaves the list unchanged and installs a new adapter and
                    // layout manager over it.
                    allAdapter = new SubscribeHomeAdapter(this, list);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    sub_rv.setLayoutManager(linearLayoutManager);
                    sub_rv.setHasFixedSize(true);
                    sub_rv.setAdapter(allAdapter);
                }
                break;

            case HTTP_querryMore:
                List<AllModel> listtt = JSON.parseArray(response.optString("resultObj"), AllModel.class);
                // A non-empty later page is appended. An empty one ends loading and tells the view
                // that nothing more follows.
                if (listtt.size() != 0) {
                    list.addAll(listtt);
                    allAdapter.notifyDataSetChanged();
                    sub_rv.loadMoreComplete();
                } else {
                    sub_rv.loadMoreComplete();
                    sub_rv.setNoMore(true);
                }
                break;
        }
    }

    @Override
    public void Fail(int flag, JSONObject response) {
        super.Fail(flag, response);
        if (flag == HTTP_querryMore) {
            // Undoes the raise made in onLoadMore, so the next load-more asks for the same page
            // again.
            page--;
        }
        // Both indicators are stopped whichever request failed.
        sub_rv.refreshComplete();
        sub_rv.loadMoreComplete();
    }

    @OnClick({R.id.nav_back, R.id.nav_share})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.nav_back:
                onBackPressed();
                break;

            case R.id.nav_share:

                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields through the binder's unbind.
        ButterKnife.unbind(this);
    }
}
