/*
 * Shows the current user's own posts from Url.queryMsg in an XRecyclerView with pull-to-refresh
 * and load-more. init loads page 1 at once and wires the loading listener. Both kinds of request
 * go through getData and come back to Success, which hands them to parse with a flag saying
 * whether to replace or append. Fail ends the refresh or load-more spinner and rolls page back
 * after a failed load-more. A row that leaves the window while holding the playing video releases
 * it.
 */
package com.solvirio.yjr.ui.mine.mi;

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

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Desc: 我的动态
 */
public class MyDynamicAct extends BaseAct {
    private static final String TAG = "MyActivityAct";

    /**
     * Flags for a first page and an appended page; the same flag decides the last argument of the
     * post call.
     */
    private static final int HTTP_querry = 111;
    private static final int HTTP_querryMore = 116;


    @Bind(R.id.rv_list)
    XRecyclerView rv_list;


    private AllAdapter allAdapter;
    /**
     * Page last asked for: reset to 1 on refresh, raised before each load-more and lowered if that
     * load-more fails.
     */
    private int page = 1;
    private List<AllModel> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my);
        ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);
        init();
    }
    private void init() {
        Tools.initNav(this, "我的动态");
        getData(HTTP_querry);
        rv_list.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;

                getData(HTTP_querry);
            }

            @Override
            public void onLoadMore() {
                // With no signed-in user, page stays as it is and no request is made.
                if (Tools.getUser() != null) {
                    page++;
                    getData(HTTP_querryMore);
                }
            }
        });

    }

    private void getData(int flag) {
        HashMap<String, String> params = new HashMap<>();
        // The same user is both viewer and viewed user, so the request asks for the current user's
        // own feed.
        params.put("userId", Tools.getUser().getId() + "");
        params.put("userSchoolId", Tools.getUser().getSchoolId() + "");
        params.put("seeUserSchoolId", Tools.getUser().getSchoolId() + "");
        params.put("seeUserId", Tools.getUser().getId() + "");
        params.put("pageNo", page + "");
        loadJsonDataByPost(flag, Url.queryMsg, params, (flag == HTTP_querry) ? true : false);
    }


    @Override
    public void Success(int flag, JSONObject response) {
        super.Success(flag, response);
        switch (flag) {
            case HTTP_querry:
                parse(response, false);
                break;
            case HTTP_querryMore:
                parse(response, true);
                break;
        }

    }

    private void parse(JSONObject response, boolean isMore) {
        // A first page replaces the list, even when it is empty. The adapter, layout manager and
        // detach listener are set up once, on the first reply, and later replies only notify the
        // adapter.
        if (!isMore) {
            List<AllModel> listtem = JSON.parseArray(response.optString("resultObj"), AllModel.class);
            list.clear();
            list.addAll(listtem);
            rv_list.refreshComplete();
            if (allAdapter == null) {
                allAdapter = new AllAdapter(this, list);
                allAdapter.setMyDynamic(true);
                LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                rv_list.setLayoutManager(linearLayoutManager);
                rv_list.setHasFixedSize(true);
                rv_list.setAdapter(allAdapter);

                  // When a row leaves the window, and it contains the first-floor player while
                  // that player is playing, every video is released, so playback does not go on
                  // off screen.
                  rv_list.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
                      @Override
                      public void onChildViewAttachedToWindow(View view) {
                      }

                      @Override
                      public void onChildViewDetachedFromWindow(View view) {
                          if (JCVideoPlayerManager.getFirstFloor() != null) {
                              JCVideoPlayer videoPlayer = JCVideoPlayerManager.getFirstFloor();
                              if (((ViewGroup) view).indexOfChild(videoPlayer) != -1) {
                                  //当前播放的视频独立出列表了
                                  //把当前播放的视频释放掉
                                  if (videoPlayer.currentState == JCVideoPlayer.CURRENT_STATE_PLAYING) {
                                      JCVideoPlayer.releaseAllVideos();
                                  }
                              }
                          }
                      }
                  });




            } else {
                allAdapter.notifyDataSetChanged();
            }
        } else {
            // An empty appended page sets no-more, so load-more stops; a non-empty one clears it.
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
    public void Fail(int flag, JSONObject response) {
        super.Fail(flag, response);
        // Called on every failure so a refresh spinner never stays up after an error.
        rv_list.refreshComplete();
        // A failed page is asked for again on the next load-more.
        if (flag == HTTP_querryMore) {
            // Example: page 3 fails, page goes back to 2, and the next load-more asks for 3 again.
            page--;
            rv_list.loadMoreComplete();
        }
    }
}
