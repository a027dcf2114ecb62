/*
 * Shows a list of users fetched page by page from Url.queryFollowersUserListByPage for the
 * logged-in user's id and school, with type fixed at 1. Requests go out through the inherited
 * loadJsonDataByPost and come back to Success or Fail, tagged HTTP_querry for a first page or
 * HTTP_querryMore for a later one. Pull-to-refresh, load-more, the EventBus handler and those
 * callbacks all share the page counter, the user list and the adapter. The view is bound before
 * the listener and the first request are set up, and onDestroyView undoes the EventBus
 * registration.
 */
package com.solvirio.yjr.ui.home.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.solvirio.yjr.R;
import com.solvirio.yjr.constant.MessageEvent;
import com.solvirio.yjr.constant.Url;
import com.solvirio.yjr.model.user.User;
import com.solvirio.yjr.ui.base.BaseFrag;
import com.solvirio.yjr.ui.home.adapter.SubscribeAdapter;
import com.solvirio.yjr.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class SubscribeFrag extends BaseFrag {
    @Bind(R.id.rv_list_sub)
    XRecyclerView rv_list_sub;
    /**
     * Created only on the first successful first-page load, together with the adapter; scrollToTop
     * reads it.
     */
    private LinearLayoutManager linearLayoutManager;
    private SubscribeAdapter adapter;
    /**
     * The one list instance handed to the adapter; later loads clear it and append to it in place
     * rather than assigning a new list.
     */
    private List<User> list  = new ArrayList<>();
    /**
     * Page number of the latest request: set to 1 before a refresh or event reload, raised before
     * each load-more request and lowered again if that request fails.
     */
    private int page = 1;
    /**
     * Request tags compared in Success and Fail to tell a first-page load from a next-page load;
     * they only need to differ from each other.
     */
    private static final int HTTP_querry = 111;
    private static final int HTTP_querryMore = 116;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_subscribe, container, false);
        // Binding has to come before initPtr, which calls setLoadingListener on rv_list_sub.
        ButterKnife.bind(this, root);
        initPtr();
        init();
        EventBus.getDefault().register(this);
        return root;
    }

    private void initPtr() {
        rv_list_sub.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page =1;
                init();
            }

            @Override
            public void onLoadMore() {
                if (Tools.getUser()!=null) {
                    // The page is raised before sending, so after page 2 is shown this request
                    // carries pageNo 3. With no logged-in user nothing is sent and the page stays
                    // as it is.
                    page++;
                    HashMap<String,String> params = new HashMap<String, String>();
                    params.put("userId",Tools.getUser().getId()+"");
                    params.put("schoolId",Tools.getUser().getSchoolId()+"");
                    params.put("type",1+"");
                    params.put("pageNo",page+"");
                    SubscribeFrag.this.loadJsonDataByPost(HTTP_querryMore, Url.queryFollowersUserListByPage,params ,false);
                }
            }
        });
    }

    /**
     * Requests the current page under the HTTP_querry tag, so its success replaces the whole list;
     * callers set page to 1 first. Does nothing when Tools.getUser() returns null.
     */
    private void init(){
        User user = Tools.getUser();
        if(user!=null) {
            HashMap<String,String> params = new HashMap<String, String>();
            params.put("userId",user.getId()+"");
            params.put("schoolId",user.getSchoolId()+"");
            params.put("type",1+"");
            params.put("pageNo",page+"");
            loadJsonDataByPost(HTTP_querry, Url.queryFollowersUserListByPage,params ,true);
        }
    }

    /**
     * 滚到首位
     */
    public void scrollToTop(){
        // With more than six items and the first fully visible position not 1, it jumps to
        // position 6 and animates from there, so the smooth scroll covers only a few rows. For
        // example, with 40 items and row 25 at the top, the list snaps to 6 and then glides to 0;
        // otherwise it just animates to 0.
        if (rv_list_sub.getAdapter().getItemCount()>6) {
            if (linearLayoutManager.findFirstCompletelyVisibleItemPosition() != 1) {
                rv_list_sub.scrollToPosition(6);
                rv_list_sub.smoothScrollToPosition(0);
            }else{
                rv_list_sub.smoothScrollToPosition(0);
            }
        }else{
            rv_list_sub.smoothScrollToPosition(0);
        }
    }


    @Override
    public void Success(int flag, JSONObject response) {
        super.Success(flag, response);
        switch (flag){
            case HTTP_querry:
                rv_list_sub.refreshComplete();
                // Replaces the whole list with the first page. The layout manager and adapter are
                // set on the first success for each view and just notified afterwards.
                List<User> list1 = JSON.parseArray(response.optString("resultObj"),User.class);
                list.clear();
                list.addAll(list1);
                if (rv_list_sub.getAdapter()==null) {
                    linearLayoutManager = new LinearLayoutManager(getActivity());
                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    rv_list_sub.setLayoutManager(linearLayoutManager);
                    adapter = new SubscribeAdapter(getActivity(), list);
                    rv_list_sub.setAdapter(adapter);
                }else{
                    adapter.notifyDataSetChanged();
                }
                break;
            case HTTP_querryMore:
                List<User> list2 = JSON.parseArray(response.optString("resultObj"),User.class);
                rv_list_sub.loadMoreComplete();
                // An empty page calls setNoMore so the list stops asking for more; a non-empty
                // page is appended after the rows already shown.
                if(list2.size()!=0){
                    list.addAll(list2);
                    adapter.notifyDataSetChanged();
                    rv_list_sub.loadMoreComplete();
                } else {
                    rv_list_sub.setNoMore(true);
                }
                break;
        }
    }

    @Override
    public void Fail(int flag, JSONObject response) {
        super.Fail(flag, response);
        // Shows the server's resultMsg whichever request failed. A failed next page is asked for
        // again on the next load-more.
        Tools.Toast(response.optString("resultMsg"));
        if (flag == HTTP_querryMore) {
            page--;
        }
        // Both indicators are stopped whichever request failed, so neither spinner stays visible.
        rv_list_sub.refreshComplete();
        rv_list_sub.loadMoreComplete();
    }

    /**
     * Delivered on the main thread, so init and the view calls run where views may be touched.
     * Both handled event types reload from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent message){
        switch (message.getType()){
            case MessageEvent.updateUserSuccess:
                page =1;
                init();
                break;
            case MessageEvent.refresh_subscribe:
                page =1;
                init();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onCreateView; EventBus refuses a second registration of
        // the same subscriber, so the two calls must stay balanced across view recreation.
        EventBus.getDefault().unregister(this);
    }
}
