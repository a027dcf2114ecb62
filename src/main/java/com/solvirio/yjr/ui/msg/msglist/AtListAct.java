/*
 * Shows the current user's notify-type push messages in a list. init requests page 1 and wires
 * pull-to-refresh and load-more to further requests. Success and Fail branch on the flag each
 * request was sent with. After each non-empty fresh load, read reports every loaded id as read,
 * and once that succeeds an all_read MessageEvent is posted on EventBus.
 */
package com.solvirio.yjr.ui.msg.msglist;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.solvirio.yjr.R;
import com.solvirio.yjr.constant.MessageEvent;
import com.solvirio.yjr.constant.Url;
import com.solvirio.yjr.ui.base.BaseAct;
import com.solvirio.yjr.ui.msg.msglist.adapter.AtAdapter;
import com.solvirio.yjr.ui.msg.msglist.model.CommentListModel;
import com.solvirio.yjr.utils.AppManager;
import com.solvirio.yjr.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class AtListAct extends BaseAct {
    private static final String TAG = AtListAct.class.getSimpleName();
    /**
     * Request flags: the fresh-load, next-page and mark-read requests each use one, and Success
     * and Fail branch on it.
     */
    private static final int HTTP_GET = 100;
    private static final int HTTP_More = 101;
    private static final int HTTP_allread = 102;

    @Bind(R.id.rv)
    XRecyclerView rv;

    @Bind(R.id.emptyView)
    ViewStub emptyView;

    @Bind(R.id.nav_right_text)
    TextView nav_right_text;

    /**
     * 1-based page number sent as pageNo; it is reset to 1 on refresh, raised before each
     * load-more, and lowered again in Fail when that load-more fails.
     */
    private int page = 1;
    private AtAdapter atAdapter;
    private List<CommentListModel> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_at_list);
        ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);
        init();
    }

    private void init() {
        Tools.initNav(this, "@我的");
        // The first page is requested before the loading listener is attached; the listener covers
        // only later pulls.
        getData(HTTP_GET);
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
     * Joins the ids of every loaded item with commas and no trailing comma: ids 7, 9 and 12 give
     * "7,9,12", one item gives "7", and an empty list gives an empty string.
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

    public void read(String ids) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUser().getId() + "");
        params.put("schoolId", Tools.getUser().getSchoolId() + "");
        params.put("pushIdList", ids);
        loadJsonDataByPost(HTTP_allread, Url.setPushListRead, params, true);
    }

    private void getData(int flag) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUser().getId() + "");
        params.put("schoolId", Tools.getUser().getSchoolId() + "");
        params.put("pushType", "MSG_NOTIFY");
        params.put("pageNo", page + "");
        // With a pageSize of one billion, each page asks for up to that many items at once.
        params.put("pageSize", "1000000000");
        loadJsonDataByPost(flag, Url.queryPushListByUserId, params, false);
    }

    @Override
    public void Success(int flag, JSONObject response) {
        super.Success(flag, response);
        switch (flag) {
            case HTTP_GET:
                // resultObj is parsed as a JSON array of CommentListModel; a missing or empty
                // array leads to the empty view below.
                List<CommentListModel> listtem = JSON.parseArray(response.optString("resultObj"), CommentListModel.class);
                rv.refreshComplete();
                if (listtem != null && listtem.size() != 0) {
                    // A fresh load replaces the list contents rather than appending, and the ids
                    // are reported as read only after the new items are in place.
                    list.clear();
                    list.addAll(listtem);
                    read(getIds());
                    // The adapter and layout manager are created once, on the first non-empty
                    // load; later loads only notify the existing adapter.
                    if (atAdapter == null) {
                        atAdapter = new AtAdapter(this, list);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        rv.setLayoutManager(linearLayoutManager);
                        rv.setHasFixedSize(true);
                        rv.setAdapter(atAdapter);
                    } else {
                        atAdapter.notifyDataSetChanged();
                    }
                } else {
                    setView(true);
                }
                break;
            case HTTP_More:
                // Appends the next page; an empty or missing page ends paging through
                // setNoMore(true).
                List<CommentListModel> listtem2 = JSON.parseArray(response.optString("resultObj"), CommentListModel.class);
                if (listtem2 != null && listtem2.size() != 0) {
                    list.addAll(listtem2);
                    atAdapter.notifyDataSetChanged();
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
        if (isEmpty) {
            rv.setVisibility(View.GONE);
            // emptyView is a ViewStub, so making it visible inflates its layout in place.
            emptyView.setVisibility(View.VISIBLE);
        } else {
            rv.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void Fail(int flag, JSONObject response) {
        super.Fail(flag, response);
        // A failed page is asked for again on the next load more.
        if (flag == HTTP_More) {
            page--;
        }
        // Both indicators are stopped whatever the flag, so no spinner is left running after a
        // failed request.
        rv.refreshComplete();
        rv.loadMoreComplete();
    }
}
