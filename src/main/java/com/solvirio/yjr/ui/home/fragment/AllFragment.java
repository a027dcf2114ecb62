/*
 * Shows a post feed in an XRecyclerView backed by one list that AllAdapter renders. The first load
 * and pull-to-refresh request page 1 with flag HTTP_querry and replace the list. Load-more
 * increments page, requests with HTTP_querryMore and appends. Subclasses override backTopEvent,
 * url and addParams to change the reselect event, endpoint and extra params. EventBus registration
 * happens in onCreateView and is undone in onDestroyView.
 */
package com.solvirio.yjr.ui.home.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.solvirio.yjr.R;
import com.solvirio.yjr.constant.MessageEvent;
import com.solvirio.yjr.constant.Url;
import com.solvirio.yjr.model.user.User;
import com.solvirio.yjr.ui.base.BaseFrag;
import com.solvirio.yjr.ui.home.adapter.AllAdapter;
import com.solvirio.yjr.ui.home.model.AllModel;
import com.solvirio.yjr.utils.Tools;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 全部: the home feed tab, a refreshing, paging list of posts. HotFragment and FocusFragment change
 * the request and the reselect event.
 */
public class AllFragment extends BaseFrag {
    /**
     * Request flags passed to loadJsonDataByPost and handed back to Success and Fail, where they
     * decide between replacing and appending.
     */
    private static final int HTTP_querry = 111;
    private static final int HTTP_querryMore = 116;

    private XRecyclerView rv;
    private AllAdapter adapter;
    private List<AllModel> list = new ArrayList<>();
    /**
     * One-based page sent as pageNo. It is reset to 1 before each full reload and incremented
     * before each load-more.
     */
    private int page = 1;

    /** HomeFragment's reselect event of this tab. */
    protected int backTopEvent() {
        return MessageEvent.back_top_all;
    }

    protected String url() {
        return Url.queryMsg;
    }

    /** Params of this tab besides userId, userSchoolId and pageNo. */
    protected void addParams(HashMap<String, String> params) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_all, container, false);
        rv = (XRecyclerView) root.findViewById(R.id.rv_all);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new AllAdapter(getActivity(), list);
        rv.setAdapter(adapter);
        rv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getData(HTTP_querry);
            }

            @Override
            public void onLoadMore() {
                // Example: once page 1 is shown, page is 1, so the first load-more sends pageNo 2.
                page++;
                getData(HTTP_querryMore);
            }
        });
        // A playing video whose row leaves the list is released, as in MyDynamicAct.
        rv.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                JCVideoPlayer videoPlayer = JCVideoPlayerManager.getFirstFloor();
                // Releases only when the detached row directly contains the first-floor player and
                // that player is playing. Players in other rows, or not playing, are left alone.
                if (videoPlayer != null && view instanceof ViewGroup && ((ViewGroup) view).indexOfChild(videoPlayer) != -1
                        && videoPlayer.currentState == JCVideoPlayer.CURRENT_STATE_PLAYING) {
                    JCVideoPlayer.releaseAllVideos();
                }
            }
        });
        EventBus.getDefault().register(this);
        // The first page loads as soon as the view exists, using the refresh flag so the list is
        // replaced.
        getData(HTTP_querry);
        return root;
    }

    private void getData(int flag) {
        User user = Tools.getUser();
        // With no logged-in user no request is sent, and the list keeps its current rows.
        if (user == null) return;
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", user.getId() + "");
        params.put("userSchoolId", user.getSchoolId() + "");
        params.put("pageNo", page + "");
        addParams(params);
        // Tab params are added last, so a subclass could also overwrite any of the three shared
        // keys.
        loadJsonDataByPost(flag, url(), params, false);
    }

    /**
     * 滚到首位
     */
    public void scrollToTop() {
        rv.scrollToPosition(0);
    }

    @Override
    public void Success(int flag, JSONObject response) {
        super.Success(flag, response);
        // resultObj is parsed as a JSON array of posts. The adapter holds this same list, so it is
        // changed in place rather than replaced.
        List<AllModel> items = JSON.parseArray(response.optString("resultObj"), AllModel.class);
        if (flag == HTTP_querry) {
            rv.refreshComplete();
            list.clear();
            list.addAll(items);
            // A refresh turns load-more back on, since an earlier empty page may have turned it
            // off.
            rv.setNoMore(false);
        } else {
            rv.loadMoreComplete();
            // Only an empty page marks the end. A short page that is not empty leaves load-more
            // on.
            if (items.size() == 0) {
                rv.setNoMore(true);
            }
            list.addAll(items);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void Fail(int flag, JSONObject response) {
        super.Fail(flag, response);
        // Both end calls run whatever the flag is, so either indicator stops after a failed
        // request.
        rv.refreshComplete();
        rv.loadMoreComplete();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        int type = event.getType();
        if (type == backTopEvent()) {
            scrollToTop();
        } else if (type == MessageEvent.refresh_all || type == MessageEvent.updateUserSuccess) {
            // A new post (PublishAct) or a profile change (PersonInfoAct): reload page 1.
            page = 1;
            getData(HTTP_querry);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreateView, so events stop reaching the fragment once
        // its view is gone.
        EventBus.getDefault().unregister(this);
    }
}
