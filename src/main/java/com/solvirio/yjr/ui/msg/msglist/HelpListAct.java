/*
 * Shows the current user's campus-helper push messages in a pull-to-refresh list and marks the
 * fetched messages read on the server. onCreate binds the views and calls init, which asks for the
 * first page and installs the refresh and load-more listeners; both listeners move the shared page
 * counter and then call getData. Replies come back through Success and Fail, keyed by the request
 * flag. A refresh replaces the list and then sends its ids to read, a load-more appends to it, and
 * a successful read posts an all-read event on the default EventBus.
 */
package com.solvirio.yjr.ui.msg.msglist;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.solvirio.yjr.R;
import com.solvirio.yjr.constant.MessageEvent;
import com.solvirio.yjr.constant.Url;
import com.solvirio.yjr.ui.base.BaseAct;
import com.solvirio.yjr.ui.msg.msglist.adapter.HelpAdapter;
import com.solvirio.yjr.ui.msg.msglist.model.CommentListModel;
import com.solvirio.yjr.utils.AppManager;
import com.solvirio.yjr.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class HelpListAct extends BaseAct {
    private static final String TAG = "HelpListAct";
    /**
     * Request flags passed to loadJsonDataByPost and handed back to Success and Fail, where they
     * tell a first-page load, a further page and the mark-read call apart.
     */
    private static final int HTTP_GET = 100;
    private static final int HTTP_More = 101;
    private static final int HTTP_allread = 102;
    @Bind(R.id.rv)
    XRecyclerView rv;
    @Bind(R.id.emptyView)
    RelativeLayout emptyView;
    @Bind(R.id.empty_tv)
    TextView empty_tv;
    @Bind(R.id.empty_icon)
    ImageView empty_icon;
    private HelpAdapter helpAdapter;
    /**
     * Page number sent as pageNo. It is reset to 1 on refresh, raised before each load-more, and
     * lowered again by Fail when that load fails.
     */
    private int page = 1;
    /**
     * Backing list shared with the adapter, so it is changed in place and never reassigned; getIds
     * reads it to build the mark-read request.
     */
    private List<CommentListModel> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_list);
        // Must follow setContentView, because binding looks the annotated views up in that layout,
        // and must come before init, which uses rv.
        ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);
        init();
    }

    private void init() {
        Tools.initNav(this, "校园小助手");
        getData(HTTP_GET);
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

    //获取消息id集合，以逗号分隔
    private String getIds() {
        // Joins the ids in list, in order, with commas and no trailing comma. Ids 3, 7 and 9 give
        // "3,7,9", a single id 5 gives "5", and an empty list gives an empty string.
        String ids = "";
        if (list.size() != 0) {
            for (int i = 0; i < list.size(); i++) {
                if (i < list.size() - 1)
                    ids = ids + list.get(i).getId() + ",";
                else
                    ids = ids + list.get(i).getId();
            }
        }
        return ids;
    }

    public void read(String ids) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUser().getId() + "");
        params.put("schoolId", Tools.getUser().getSchoolId() + "");
        //设置已读id集合
        params.put("pushIdList", ids);
        // The comma-joined ids go out as pushIdList, and the reply returns to Success under
        // HTTP_allread.
        loadJsonDataByPost(HTTP_allread, Url.setPushListRead, params, true);
    }

    private void getData(int flag) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUser().getId() + "");
        params.put("schoolId", Tools.getUser().getSchoolId() + "");
        params.put("pushType", "XD_HELPER");//获取校园小助手类型push
        //分页
        params.put("pageNo", page + "");//页数
        params.put("pageSize", 1000000000 + "");//页容量
        // The caller's flag decides whether Success replaces or appends the returned items. page
        // is read when the request is built, so callers must set it first, as both listeners do.
        loadJsonDataByPost(flag, Url.queryPushListByUserId, params, false);
    }

    @Override
    public void Success(int flag, JSONObject response) {
        super.Success(flag, response);
        List<CommentListModel> listRef;
        List<CommentListModel> listMore;
        switch (flag) {
            case HTTP_GET:
                // optString yields an empty string when resultObj is absent, and the parsed list
                // may be null, which the null checks below allow for.
                listRef = JSON.parseArray(response.optString("resultObj"), CommentListModel.class);
                // Emptied before refilling so a refresh does not duplicate items; the adapter sees
                // the change because it holds this same list object.
                list.clear();
                if (listRef != null) list.addAll(listRef);
                // Runs only after list is refilled, because getIds reads list. On this path it is
                // sent even when the refresh returned nothing, and pushIdList is then empty.
                read(getIds());
                //停止刷新
                rv.refreshComplete();
                if (listRef != null && listRef.size() != 0) {//判断刷新结果是否为空
                    // The adapter, layout manager and recycler settings are created only on the
                    // first non-empty load. Later refreshes only notify, since the adapter already
                    // holds list.
                    if (helpAdapter == null) {
                        helpAdapter = new HelpAdapter(HelpListAct.this, list);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        rv.setLayoutManager(linearLayoutManager);
                        rv.setHasFixedSize(true);
                        rv.setAdapter(helpAdapter);
                    } else {
                        helpAdapter.notifyDataSetChanged();
                    }
                } else {
                    // An empty or missing first page hides the recycler and shows the empty view
                    // with the helper text and icon.
                    setView(true);
                }
                break;
            case HTTP_More:
                listMore = JSON.parseArray(response.optString("resultObj"), CommentListModel.class);
                // The load-more indicator stops whether or not items arrived.
                rv.loadMoreComplete();
                if (listMore != null && listMore.size() != 0) {
                    list.addAll(listMore);
                    helpAdapter.notifyDataSetChanged();
                } else {
                    // An empty further page tells the recycler that nothing more can be loaded.
                    rv.setNoMore(true);
                }
                break;

            case HTTP_allread:
                // Subscribers registered on the default EventBus learn that these messages were
                // marked read.
                EventBus.getDefault().post(new MessageEvent(MessageEvent.all_read));
                break;

            default:
                break;

        }
    }

    /**
     * When isEmpty is true, the recycler is swapped for the empty view and the empty view's text
     * and icon are filled in. When false, the recycler is shown and the empty view is hidden.
     */
    private void setView(boolean isEmpty) {
        if (isEmpty) {
            rv.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            empty_tv.setText("没有收到任何校园小助手消息");
            empty_icon.setImageResource(R.mipmap.no_topic);
        } else {
            rv.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);

        }
    }

    @Override
    public void Fail(int flag, JSONObject response) {
        super.Fail(flag, response);
        // Both indicators are stopped whichever request failed; a failed page is asked for again.
        if (flag == HTTP_More) {
            page--;
        }
        rv.refreshComplete();
        rv.loadMoreComplete();
    }
}
