/*
 * Lets the user search users of their own school by name and page through the results, for adding
 * friends. Typing in the search box or pressing the editor action resets to page 1 and posts a
 * query tagged HTTP_GET. Reaching the end of the list raises pageNo and posts one tagged
 * HTTP_MORE. Success and Fail branch on that tag: a first page replaces the shared list, a later
 * page is appended to it, and a failed later page rolls pageNo back. The name field keeps the
 * current keyword so that load-more asks for more of the same search.
 */
package com.solvirio.yjr.ui.msg.detail;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.solvirio.yjr.R;
import com.solvirio.yjr.constant.Url;
import com.solvirio.yjr.model.user.User;
import com.solvirio.yjr.ui.base.BaseAct;
import com.solvirio.yjr.ui.msg.adapter.AddFriendAdapter;
import com.solvirio.yjr.utils.AppManager;
import com.solvirio.yjr.utils.Tools;
import com.solvirio.yjr.utils.log;
import com.solvirio.yjr.view.loadmore.LoadMoreContainer;
import com.solvirio.yjr.view.loadmore.LoadMoreHandler;
import com.solvirio.yjr.view.loadmore.LoadMoreListViewContainer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 添加好友
 */
public class AddFriendAct extends BaseAct implements TextWatcher, TextView.OnEditorActionListener {
    private static final String TAG = "AddFriendAct";
    @Bind(R.id.add_lv)ListView add_lv;
    @Bind(R.id.nodata)TextView nodata;
    @Bind(R.id.loadmore)LoadMoreListViewContainer loadmore;
    @Bind(R.id.searchEt)EditText searchEt;
    private AddFriendAdapter adapter;
    /**
     * Stays empty until text is typed, so the opening load and any load-more before typing search
     * with an empty name.
     */
    private  String name = "";
    /**
     * Request tags handed to the loader and returned as flag in Success and Fail, to tell a fresh
     * search from an extra page.
     */
    private static final int HTTP_GET = 100;
    private static final int HTTP_MORE=101;
    /**
     * 1-based page sent as pageNo; load-more raises it before asking, for example from 1 to 2.
     */
    private int pageNo =1;
    /**
     * The adapter is built over this same list object, so the list is cleared and refilled in
     * place and never replaced.
     */
    private  List<User> list = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_friend);
        ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);
        init();
    }

    private void init() {
        getData(HTTP_GET,name);
        loadmore.useDefaultHeader();
        loadmore.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // The page is raised before the request so the request carries the next page; Fail
                // lowers it again if that request fails.
                pageNo++;
                getData(HTTP_MORE,name);
            }
        });
        // Every text change fires a new search, so one request goes out for each edit of the box.
        searchEt.addTextChangedListener(this);
        searchEt.setOnEditorActionListener(this);
    }

    /**
     * 获取数据
     * @param flag
     * @param keyword
     */
    private void getData(int flag, String keyword){
        // The request body uses the logged-in user's id and school id, the keyword and the current
        // pageNo; flag only tags the reply.
        HashMap<String,String> params =new HashMap<>();
        params.put("userId", Tools.getUser().getId()+"");
        params.put("schoolId",Tools.getUser().getSchoolId()+"");
        params.put("name",keyword);
        params.put("pageNo",pageNo+"");
        loadJsonDataByPostVolley(flag, Url.queryUserListBySchool, params, true);
        log.i("AddFriendAct   params==   "+params.toString());
    }

    @Override
    public void Success(int flag, JSONObject response) {
        super.Success(flag, response);
        List<User> listtem = new ArrayList<>();
        switch (flag) {
            case HTTP_GET:
                listtem = JSON.parseArray(response.optString("resultObj"), User.class);
                // A new search may have more pages again, whatever the last one ended with.
                loadmore.loadMoreFinish(false, true);
                // A null or empty result shows the empty-state text and hides the list, leaving
                // its old rows in place but not visible.
                if (listtem != null && listtem.size() != 0) {
                    setNoData(false);
                    list.clear();
                    list.addAll(listtem);
                    // The adapter is created on the first non-empty result and only notified after
                    // that.
                    if (adapter == null) {
                        adapter = new AddFriendAdapter(this, list);
                        add_lv.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                }else{
                    setNoData(true);
                }
                break;
            case HTTP_MORE:
                // A page that arrives ends the tapping left by a failed load-more.
                loadmore.setAutoLoadMore(true);
                listtem =  JSON.parseArray(response.optString("resultObj"), User.class);
                // An empty extra page tells the container that no pages remain, so it stops asking
                // until a fresh search resets it.
                if(listtem != null && listtem.size()!=0){
                      list.addAll(listtem);
                      adapter.notifyDataSetChanged();
                      loadmore.loadMoreFinish(false,true);
                }else{
                    loadmore.loadMoreFinish(false,false);
                }
                break;
        }
    }

    private void setNoData(boolean isEmpty) {
        if(isEmpty){
            add_lv.setVisibility(View.GONE);
            nodata.setVisibility(View.VISIBLE);
            nodata.setText("没有搜索到任何人");
        }else{
            add_lv.setVisibility(View.VISIBLE);
            nodata.setVisibility(View.GONE);
        }
    }

    @Override
    public void Fail(int flag, JSONObject response) {
        super.Fail(flag, response);
        // The failed page is asked for again when the footer is tapped; loading it again by itself at
        // once would only fail the same way, over and over.
        if (flag == HTTP_MORE) {
            // For example, a failed page 3 puts pageNo back to 2, so the next tap raises it to 3
            // and asks for the same page.
            pageNo--;
            loadmore.setAutoLoadMore(false);
            loadmore.loadMoreFinish(false, true);
        }
    }

    @OnClick({R.id.cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                onBackPressed();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Both branches restart at page 1; an empty box searches with an empty name, otherwise the
        // trimmed text is stored in name for later pages.
        if(s.length()==0){
            pageNo=1;
            name = "";
            getData(HTTP_GET,"");
        }else{
            pageNo=1;
            name = s.toString().trim();
            getData(HTTP_GET,s.toString().trim());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Repeats the search from page 1 for the trimmed text in the box; returning true consumes
        // the editor action.
        pageNo=1;
        getData(HTTP_GET, searchEt.getText().toString().trim());
        return true;
    }
}
