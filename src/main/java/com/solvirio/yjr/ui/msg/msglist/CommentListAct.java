/*
 * Shows the current user's comment-type push messages with pull-to-refresh and load-more. init
 * requests the first page and sets a listener that resets or advances page before each further
 * request. Success parses resultObj, replacing the list on a fresh load and appending on
 * load-more. After each non-empty fresh load, Read reports every loaded id as read; once that
 * succeeds, an all_read MessageEvent is posted on EventBus.
 */
package com.solvirio.yjr.ui.msg.msglist;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.solvirio.yjr.R;
import com.solvirio.yjr.constant.MessageEvent;
import com.solvirio.yjr.constant.Url;
import com.solvirio.yjr.ui.base.BaseAct;
import com.solvirio.yjr.ui.msg.msglist.adapter.CommentListAdapter;
import com.solvirio.yjr.ui.msg.msglist.model.CommentListModel;
import com.solvirio.yjr.utils.AppManager;
import com.solvirio.yjr.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class CommentListAct extends BaseAct {
    private static final String TAG = CommentListAct.class.getSimpleName();
    /**
     * Flags that tag the fresh-load, next-page and mark-read requests so Success and Fail can tell
     * them apart.
     */
    private static final int HTTP_GET = 100;
    private static final int HTTP_More = 101;
    private static final int HTTP_allread = 102;

    @Bind(R.id.rv)
    XRecyclerView rv;

    @Bind(R.id.emptyView)
    RelativeLayout emptyView;

    /**
     * 1-based pageNo: set to 1 on refresh, raised before load-more, and stepped back in Fail if
     * that load-more fails.
     */
    private int page = 1;
    private CommentListAdapter adapter;
    /**
     * Handed to CommentListAdapter when it is built; each change to it is followed by
     * notifyDataSetChanged.
     */
    private List<CommentListModel> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_list);
        ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);
        init();
    }

    private void init() {
        Tools.initNav(this, "评论");
        getData(HTTP_GET);
        // Enables load-more so onLoadMore can fire when the end of the list is reached.
        rv.setLoadingMoreEnabled(true);
        rv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getData(HTTP_GET);
            }

            @Override
            public void onLoadMore() {
                page++;
                getData(HTTP_More);
            }
        });
    }

    /**
     * Builds a comma-separated id string from the whole list, with commas only between items: ids
     * 3 and 8 give "3,8"; an empty list gives an empty string.
     */
    private String getIds() {
        //获取id字符串
        String ids = "";
        if (list.size() != 0) {
            for (int i = 0; i < list.size(); i++) {
                if (i < list.size() - 1) {
                    ids = ids + list.get(i).getId() + ",";
                } else {
                    ids = ids + list.get(i).getId();
                }
            }
        }
        return ids;
    }

    public void Read(String id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUser().getId() + "");
        params.put("schoolId", Tools.getUser().getSchoolId() + "");
        params.put("pushIdList", id);
        loadJsonDataByPost(HTTP_allread, Url.setPushListRead, params,true);
    }

    private void getData(int flag) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUser().getId() + "");
        params.put("schoolId", Tools.getUser().getSchoolId() + "");
        // This request matches AtListAct's except for this pushType and its final
        // loadJsonDataByPost argument, which is true here.
        params.put("pushType", "MSG_COMMENT");
        params.put("pageNo", page + "");
        params.put("pageSize", "1000000000");
        loadJsonDataByPost(flag, Url.queryPushListByUserId, params, true);
    }

    @Override
    public void Success(int flag, JSONObject response) {
        super.Success(flag, response);
        switch (flag) {
            case HTTP_GET:
                // resultObj is read as a JSON array of CommentListModel; null or empty leads to
                // the placeholder view.
                List<CommentListModel> listRef = JSON.parseArray(response.optString("resultObj"), CommentListModel.class);
                rv.refreshComplete();
                if (listRef != null && listRef.size() != 0) {
                    // A fresh load replaces the contents rather than appending, before the ids are
                    // reported as read.
                    list.clear();
                    list.addAll(listRef);
                    Read(getIds());
                    if (adapter == null) {
                        // The adapter is built once over this list, on the first non-empty load,
                        // with false as its third argument; later fresh loads just notify it.
                        adapter = new CommentListAdapter(this, list, false);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        rv.setLayoutManager(linearLayoutManager);
                        rv.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    setView(true);
                }

                break;
            case HTTP_More:
                List<CommentListModel> listMore = JSON.parseArray(response.optString("resultObj"), CommentListModel.class);
                // Called before the result is checked, so the footer stops whether or not the page
                // had items.
                rv.loadMoreComplete();
                if (listMore != null && listMore.size() != 0) {
                    list.addAll(listMore);
                    adapter.notifyDataSetChanged();
                    rv.loadMoreComplete();
                } else {
                    rv.loadMoreComplete();
                    rv.setNoMore(true);
                }
                break;
            case HTTP_allread:
                EventBus.getDefault().post(new MessageEvent(MessageEvent.all_read));
                break;
            default:
                break;
        }
    }

    private void setView(boolean isEmpty) {
        // Called with true when a fresh load returns nothing, hiding the list and showing the
        // RelativeLayout placeholder.
        if (isEmpty) {
            rv.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            rv.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void Fail(int flag, JSONObject response) {
        super.Fail(flag, response);
        // Stops both the refresh and the load-more indicators, so the list can be pulled again
        // after a failed request; a failed page is asked for again.
        if (flag == HTTP_More) {
            page--;
        }
        rv.refreshComplete();
        rv.loadMoreComplete();
    }
}
