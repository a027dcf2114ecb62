/*
 * Shows a paged list of users from the recommended-subscription endpoint, with pull-to-refresh for
 * page 1 and a load-more footer for later pages. onCreate binds the views and calls initPtr, which
 * wires both handlers and starts an automatic refresh 100 ms later. Both handlers post the same
 * user, school and page parameters through loadJsonDataByPost. The base class then answers through
 * Success or Fail, passing back a request code that tells a first page from a later one. The page
 * counter is shared: refresh resets it to 1, load-more raises it first, and a failed load-more
 * lowers it again.
 */
package com.solvirio.yjr.ui.home.subscribe;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.solvirio.yjr.R;
import com.solvirio.yjr.constant.Url;
import com.solvirio.yjr.model.user.User;
import com.solvirio.yjr.ui.base.BaseAct;
import com.solvirio.yjr.ui.home.adapter.AddSubscribeAdapter;
import com.solvirio.yjr.utils.AppManager;
import com.solvirio.yjr.utils.Tools;
import com.solvirio.yjr.view.RefreshHead;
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

public class AddSubscribeAct extends BaseAct {
    private static final String TAG = "AddSubscribeAct";

    /**
     * Page number last requested. For example, load-more raises 1 to 2 and sends the request; if
     * it fails, Fail brings it back to 1.
     */
    private int page = 1;
    /**
     * Request codes passed to loadJsonDataByPost and returned as flag in Success and Fail, so a
     * first-page reply can be told from a further page.
     */
    private static final int HTTP_query = 100;
    private static final int HTTP_queryMore = 101;


    @Bind(R.id.addPtr)
    PtrClassicFrameLayout addPtr;

    @Bind(R.id.addLoadMore)
    LoadMoreListViewContainer addLoadMore;

    @Bind(R.id.addLv)
    ListView addLv;
    /**
     * Backing list shared with the adapter. It is refilled in place, so the adapter keeps seeing
     * the same list object.
     */
    private List<User> list = new ArrayList<>();
    private AddSubscribeAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_subscribe);
        // Binding must come before initPtr, which uses the bound views.
        ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);

        Tools.initNav(this, "添加订阅");

        initPtr();
    }


    private void initPtr() {
        addPtr.setLastUpdateTimeRelateObject(this);
        addPtr.setHeaderView(new RefreshHead(this));
        addPtr.disableWhenHorizontalMove(true);

        addPtr.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Puts the footer back into the state Success uses after a non-empty page, so a
                // list that earlier reported its end can load more after a refresh.
                addLoadMore.loadMoreFinish(false, true);
                page = 1;
                HashMap<String, String> params = new HashMap<>();
                params.put("userId", "" + Tools.getUser().getId());
                params.put("schoolId", "" + Tools.getUser().getSchoolId());
                params.put("pageNo", "" + page);
                loadJsonDataByPost(HTTP_query, Url.queryRecommendSubUserListByPage, params, false);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh may start only when the list itself is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, addLv, header);
            }
        });

        addPtr.setResistance(1.7f);// 阻力系数
        addPtr.setRatioOfHeaderHeightToRefresh(1.1f);// 设置达到刷新需要的高度
        addPtr.setDurationToClose(2000);// 设置返回动画的时间
        addPtr.setDurationToCloseHeader(2000);// 设置头视图关闭的时间
        // With false, the refresh starts when the pull is released rather than during the pull.
        addPtr.setPullToRefresh(false);
        addPtr.setKeepHeaderWhenRefresh(true);
        // The first page is loaded by an automatic refresh shortly after setup, with no pull
        // needed.
        addPtr.postDelayed(new Runnable() {
            @Override
            public void run() {
                addPtr.autoRefresh();
            }
        }, 100);

        // 上拉
        addLoadMore.useDefaultHeader();
        addLoadMore.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // The page is raised before the request is built; Fail lowers it again if this
                // request fails.
                page++;
                HashMap<String, String> params = new HashMap<>();
                params.put("userId", "" + Tools.getUser().getId());
                params.put("schoolId", "" + Tools.getUser().getSchoolId());
                params.put("pageNo", "" + page);
                loadJsonDataByPost(HTTP_queryMore, Url.queryRecommendSubUserListByPage, params, false);
            }
        });
    }

    @Override
    public void Success(int flag, JSONObject response) {
        super.Success(flag, response);
        switch (flag) {
            case HTTP_query:
                addPtr.refreshComplete();
                // The list is cleared only after the reply is parsed, so after a refresh it holds
                // page 1 alone.
                List<User> listtem = JSON.parseArray(response.optString("resultObj"), User.class);
                list.clear();
                list.addAll(listtem);
                // The adapter is created on the first successful reply and reused afterwards,
                // since it wraps the same list.
                if (adapter == null) {
                    adapter = new AddSubscribeAdapter(this, list);
                    addLv.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
                break;

            case HTTP_queryMore:
                // A page that arrives ends the tapping left by a failed load-more.
                addLoadMore.setAutoLoadMore(true);
                List<User> listt = JSON.parseArray(response.optString("resultObj"), User.class);
                // An empty page marks the end, and the footer is told nothing more follows.
                // Otherwise the rows are appended and the footer is left ready for another page.
                if (listt.size() != 0) {
                    list.addAll(listt);
                    adapter.notifyDataSetChanged();
                    addLoadMore.loadMoreFinish(false, true);
                } else {
                    addLoadMore.loadMoreFinish(false, false);
                }
                break;
        }
    }

    @Override
    public void Fail(int flag, JSONObject response) {
        super.Fail(flag, response);
        // The failed page is asked for again when the footer is tapped; loading it again by itself at
        // once would only fail the same way, over and over.
        if (flag == HTTP_queryMore) {
            page--;
            addLoadMore.setAutoLoadMore(false);
            addLoadMore.loadMoreFinish(false, true);
        }
        // The refresh header is stopped for either request code, then the server's resultMsg is
        // shown.
        addPtr.refreshComplete();
        Tools.Toast(response.optString("resultMsg"));
    }
}
