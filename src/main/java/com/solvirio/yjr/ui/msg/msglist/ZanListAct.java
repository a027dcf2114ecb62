/*
 * Shows the current user's like push messages in a pull-to-refresh, pageable list and marks the
 * fetched messages read on the server. onCreate sets the layout, binds the views and calls init,
 * which requests the first page and installs listeners that adjust the shared page counter and
 * call getData. Success handles each reply by its flag. A non-empty first page replaces list and
 * passes its ids to Read, a further page is appended, and a finished Read posts an all-read event.
 * Fail stops both indicators and undoes a failed page step.
 */
package com.solvirio.yjr.ui.msg.msglist;

import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.solvirio.yjr.ui.msg.msglist.adapter.CommentListAdapter;
import com.solvirio.yjr.ui.msg.msglist.model.CommentListModel;
import com.solvirio.yjr.utils.AppManager;
import com.solvirio.yjr.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class ZanListAct extends BaseAct {
    private static final String TAG = "ZanListAct";
    /**
     * Flags given to loadJsonDataByPost and returned in Success and Fail, so one callback can tell
     * a first-page load, a further page and the mark-read call apart.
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
    /**
     * Bound from activity_zan_list, whose layout must contain this id as well as the four list
     * views.
     */
    @Bind(R.id.nav_right_text)
    TextView nav_right_text;
    private CommentListAdapter adapter;
    /**
     * Page number sent as pageNo. It is reset to 1 by onRefresh, raised by onLoadMore before its
     * request, and lowered by Fail when that request fails.
     */
    private int page = 1;
    /**
     * The adapter receives this very list, so it is only cleared and refilled in place; getIds
     * reads it for the mark-read request.
     */
    private List<CommentListModel> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zan_list);
        // Must run after setContentView, because the views are looked up in that layout, and
        // before init, which uses rv.
        ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);
        init();

    }

    private void init() {
        Tools.initNav(this, "赞");
        getData(HTTP_GET);
        rv.setLoadingMoreEnabled(true);
        rv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Resetting page before the request makes a refresh always ask for the first page.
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

    //设置已读
    public void Read(String ids) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUser().getId() + "");
        params.put("schoolId", Tools.getUser().getSchoolId() + "");
        //设置已读id集合
        params.put("pushIdList", ids);
        // The ids string is sent as pushIdList, and the reply comes back to Success under
        // HTTP_allread.
        loadJsonDataByPost(HTTP_allread, Url.setPushListRead, params, true);
    }

    @NonNull
    private String getIds() {
        // Joins the ids of list in order with commas and no trailing comma: ids 2, 6 and 9 give
        // "2,6,9", one id gives just that id, and an empty list gives an empty string.
        String ids = "";
        if (list.size() != 0) {
            for (int i = 0; i < list.size(); i++) {
                if (i < list.size() - 1)
                    ids = ids + list.get(i).getId() + ",";//获取缓存的id遍历处理拼接成一个字符串
                else
                    ids = ids + list.get(i).getId();
            }
        }
        return ids;
    }

    private void getData(int flag) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUser().getId() + "");
        params.put("schoolId", Tools.getUser().getSchoolId() + "");
        //点赞push
        params.put("pushType", "MSG_LIKE");//获取点赞类型push
        //分页
        params.put("pageNo", page + "");//页数
        params.put("pageSize", 1000000000 + "");//页容量
        // flag picks how Success treats the reply. page is read at this moment, so the listeners
        // update it first.
        loadJsonDataByPost(flag, Url.queryPushListByUserId, params, false);
    }

    @Override
    public void Success(int flag, JSONObject response) {
        super.Success(flag, response);
        List<CommentListModel> listRef;
        List<CommentListModel> listMore;
        switch (flag) {
            case HTTP_GET:
                // optString yields an empty string when resultObj is missing. The parsed result
                // may then be null, which the check below tolerates.
                listRef = JSON.parseArray(response.optString("resultObj"), CommentListModel.class);
                //停止刷新
                rv.refreshComplete();
                if (listRef != null && listRef.size() != 0) {
                    // Only a non-empty reply replaces list, so an empty refresh keeps the earlier
                    // items in list while setView hides the recycler.
                    list.clear();
                    list.addAll(listRef);
                    // Called after list is refilled, because getIds reads it. On this path at
                    // least one id is sent.
                    Read(getIds());
                    // Adapter and layout manager are built once, on the first non-empty page.
                    // Later refreshes only notify, as the adapter already holds list.
                    if (adapter == null) {
                        adapter = new CommentListAdapter(ZanListAct.this, list, true);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        rv.setLayoutManager(layoutManager);
                        rv.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                } else {//可以直接通过判断集合内部个数是否为0来判断
                    // An empty or missing first page shows the empty view with the no-likes text
                    // and icon instead of the recycler.
                    setView(true);
                }
                break;
            case HTTP_More:
                listMore = JSON.parseArray(response.optString("resultObj"), CommentListModel.class);
                rv.loadMoreComplete();
                if (listMore != null && listMore.size() != 0) {
                    list.addAll(listMore);
                    adapter.notifyDataSetChanged();
                    rv.loadMoreComplete();
                } else {
                    rv.loadMoreComplete();
                    // An empty further page tells the recycler that there is nothing more to load.
                    rv.setNoMore(true);
                }
                break;
            case HTTP_allread:
                // Subscribers on the default EventBus learn that the shown messages were marked
                // read.
                EventBus.getDefault().post(new MessageEvent(MessageEvent.all_read));
                break;
            default:
                break;
        }
    }

    /**
     * When isEmpty is true, the recycler is replaced by the empty view and the empty view's text
     * and icon are set. When false, the recycler is shown and the empty view is hidden.
     */
    private void setView(boolean isEmpty) {
        if (isEmpty) {
            rv.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            empty_tv.setText("还没有点赞消息");
            empty_icon.setImageResource(R.mipmap.no_zan);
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
