/*
 * Shows the results of one search. It reads the type and keyword passed by SearchAct and posts
 * them with the user id, school id and a page number, then lists the returned items with
 * pull-to-refresh. pageNo is the shared paging state: refresh resets it to 1 and sends HTTP_GET,
 * load-more increments it and sends HTTP_More, and Fail undoes a failed increment. Success sends
 * both replies to parse, which replaces or extends list, the same list the adapter holds. Rows
 * leaving the screen are watched so that a playing video inside one can be stopped.
 */
package com.solvirio.yjr.ui.home.search;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.solvirio.yjr.R;
import com.solvirio.yjr.constant.Url;
import com.solvirio.yjr.ui.base.BaseAct;
import com.solvirio.yjr.ui.home.adapter.AllAdapter;
import com.solvirio.yjr.ui.home.model.AllModel;
import com.solvirio.yjr.utils.AppManager;
import com.solvirio.yjr.utils.Tools;
import com.solvirio.yjr.utils.log;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.xutils.http.RequestParams;

public class SearchResultAct extends BaseAct implements RecyclerView.OnChildAttachStateChangeListener {
    private static final String TAG = "SearchResultAct";
    /**
     * Flags sent with each request and handed back to Success and Fail, to tell a first or
     * refreshed page from a following page.
     */
    private static final int HTTP_GET = 100, HTTP_More = 101;
    @Bind(R.id.rv_list)
    XRecyclerView rv_list;
    private AllAdapter allAdapter;
    private String type = "";
    private String keyWord = "";
    private int pageNo = 1;
    private List<AllModel> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);
        init();
    }

    private void init() {
        type = getIntent().getStringExtra("type");
        keyWord = getIntent().getStringExtra("keyWord");
        Tools.initNav(this, keyWord);
        getData(HTTP_GET, type, keyWord);
        rv_list.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageNo = 1;
                getData(HTTP_GET, type, keyWord);
            }

            @Override
            public void onLoadMore() {
                pageNo++;
                getData(HTTP_More, type, keyWord);
            }
        });
    }

    /**
     * pageNo is read from the field rather than passed in, so callers set it before calling. All
     * values go as body parameters of a request to Url.searchByType.
     */
    private void getData(int flag, String type, String keyWord) {
        RequestParams params = new RequestParams(Url.searchByType);
        params.addBodyParameter("userId", Tools.getUser().getId() + "");
        params.addBodyParameter("schoolId", Tools.getUser().getSchoolId() + "");
        params.addBodyParameter("searchType", type);
        params.addBodyParameter("searchContent", keyWord);
        params.addBodyParameter("pageNo", pageNo + "");
        loadJsonDataByPostUp(flag, "", params, true);
        log.i(params.toString());
    }

    @Override
    public void Success(int flag, JSONObject response) {
        super.Success(flag, response);
        switch (flag) {
            case HTTP_GET:
                rv_list.refreshComplete();
                parse(response, false);
                break;
            case HTTP_More:
                parse(response, true);
                break;
        }
    }

    @Override
    public void Fail(int flag, JSONObject response) {
        super.Fail(flag, response);
        // Rolling back a failed load-more makes the next attempt ask for the same page. For
        // example, onLoadMore moves pageNo from 2 to 3, the request fails, and pageNo returns to
        // 2. Both completion calls run whatever the flag, so whichever indicator is showing stops.
        if (flag == HTTP_More) {
            pageNo--;
        }
        rv_list.refreshComplete();
        rv_list.loadMoreComplete();
    }

    private void parse(JSONObject response, boolean isMore) {
        // A first page clears and refills list in place instead of assigning a new list, because
        // the adapter created on the first call keeps a reference to this list.
        if (!isMore) {
            List<AllModel> list1 = JSON.parseArray(response.optString("resultObj"), AllModel.class);
            list.clear();
            list.addAll(list1);
            // The layout manager, adapter and attach listener are set up only once, on the first
            // successful first-page reply; later refreshes only notify the adapter.
            if(allAdapter==null){
                allAdapter = new AllAdapter(this, list);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                rv_list.setLayoutManager(linearLayoutManager);
                rv_list.setHasFixedSize(true);
                rv_list.setAdapter(allAdapter);
                rv_list.addOnChildAttachStateChangeListener(this);
            }else{
                allAdapter.notifyDataSetChanged();
            }
        } else {
            // An empty page marks the list as having no more items. A non-empty page is appended
            // and turns load-more back on.
            rv_list.loadMoreComplete();
            List<AllModel> listtem = JSON.parseArray(response.optString("resultObj"), AllModel.class);
            if (listtem.size() != 0) {
                list.addAll(listtem);
                allAdapter.notifyDataSetChanged();
                rv_list.setNoMore(false);
            } else {
                rv_list.setNoMore(true);
            }
        }
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {

    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        // When a row leaves the window, the first-floor video player is checked. If it is a direct
        // child of that row and is playing, all videos are released; indexOfChild does not look
        // deeper than direct children.
        if(JCVideoPlayerManager.getFirstFloor() != null) {
            JCVideoPlayer videoPlayer = JCVideoPlayerManager.getFirstFloor();
            if (((ViewGroup) view).indexOfChild(videoPlayer) != -1) {
                // release only while playing
                if(videoPlayer.currentState == JCVideoPlayer.CURRENT_STATE_PLAYING) {
                    JCVideoPlayer.releaseAllVideos();
                }
            }
        }
    }
}
