/*
 * Shows the current user's followed users from Url.queryFollowersUserListByPage in a paged list
 * with a nickname search box. getData fetches page 1 from onResume, from typing in the search box
 * and from the pull-to-refresh handler; each time it resets page to 1 and the list is replaced.
 * The load-more footer fetches further pages, which are appended. Both kinds of reply arrive in
 * Success, told apart by the request flag, and Fail rolls page back after a failed load-more.
 * Tapping a row either opens that user's home page or hands the contact back to the caller,
 * depending on the isBack extra.
 */
package com.solvirio.yjr.ui.mine.mi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.solvirio.yjr.R;
import com.solvirio.yjr.constant.Url;
import com.solvirio.yjr.ui.base.BaseAct;
import com.solvirio.yjr.ui.mine.adapter.MineContactAdapter;
import com.solvirio.yjr.ui.mine.other.OtherHomePageAct;
import com.solvirio.yjr.ui.msg.model.ContactModel;
import com.solvirio.yjr.utils.AppManager;
import com.solvirio.yjr.utils.Tools;
import com.solvirio.yjr.utils.log;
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

/**
 * Desc: 我的关注
 */
public class MyContactsAct extends BaseAct implements AdapterView.OnItemClickListener {
    private static final String TAG = "ContactsAct";
    /**
     * Request flags passed to the load calls and matched in Success and Fail to tell a first page
     * from an appended one.
     */
    private static final int HTTP_queryContacts = 100;
    private static final int HTTP_queryMore = 101;
    @Bind(R.id.contacts_ptr)
    PtrClassicFrameLayout contacts_ptr;
    @Bind(R.id.contacts_loadmore)
    LoadMoreListViewContainer loadmore;
    @Bind(R.id.lv)
    ListView lv;
    @Bind(R.id.no)
    TextView no;
    @Bind(R.id.search_et)
    EditText search_et;

    private MineContactAdapter adapter;
    /**
     * Page last asked for: 1 after getData, raised before each load-more request and lowered again
     * if that request fails.
     */
    private int page = 1;
    private List<ContactModel> list = new ArrayList<>();
    private boolean isBack = false;///为 true 时点击 item 打开对方主页,否则返回所选联系人
    /**
     * The search text: page 1 (typed search, pull-to-refresh, onResume) and load-more send it.
     */
    private   String strNickName="";///昵称

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contacts);
        ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);
        // A missing extra reads as false, so by default a tap returns the chosen contact as a
        // result.
        isBack=getIntent().getBooleanExtra("isBack",false);
        log.i("当前界面 点击 item 是否会返回  =="+isBack);
        init();
    }

    private void init() {
        Tools.initNav(this, "我的关注");

        ///===========================列表加载=======================================
        contacts_ptr.setEnabled(false);
        contacts_ptr.setLastUpdateTimeRelateObject(this);
        contacts_ptr.disableWhenHorizontalMove(true);
        contacts_ptr.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getData(strNickName);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh may start only when the list is scrolled to its top, so pulling down
                // mid-list scrolls the list instead.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, lv, header);
            }
        });
        contacts_ptr.setResistance(1.7f);
        contacts_ptr.setRatioOfHeaderHeightToRefresh(1.1f);
        contacts_ptr.setDurationToClose(2000);
        contacts_ptr.setDurationToCloseHeader(2000);
        contacts_ptr.setPullToRefresh(false);
        contacts_ptr.setKeepHeaderWhenRefresh(true);


        loadmore.useDefaultHeader();
        loadmore.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // Load-more builds its own params rather than calling getData. It keeps page,
                // sends type 0 and the current search text, and goes through loadJsonDataByPost
                // without the common params.
                page++;
                HashMap<String, String> params = new HashMap<>();
                params.put("userId", Tools.getUser().getId() + "");
                params.put("schoolId", Tools.getUser().getSchoolId() + "");
                params.put("type", "0");
                params.put("nickname", strNickName);
                params.put("pageNo", page + "");
                loadJsonDataByPost(HTTP_queryMore, Url.queryFollowersUserListByPage, params, false);
            }
        });
        ////==========================检索===========================================
        search_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit, including clearing the box, reloads page 1 for the new text; an
                // empty box sends an empty nickname.
                strNickName = s + "";
                getData(strNickName);
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    private void getData(String nickname) {
        // Resetting page and putting the footer back in its has-more state lets load-more start
        // again after a search or refresh that had reached the end.
        page = 1;
        loadmore.loadMoreFinish(false, true);

        HashMap<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUser().getId() + "");
        Tools.addCommonParams(params);
        params.put("schoolId", Tools.getUser().getSchoolId() + "");
        params.put("nickname", nickname);
        params.put("pageNo", page + "");
        // Unlike load-more, this request adds the common params and goes through the Volley
        // variant of the post call.
        loadJsonDataByPostVolley(HTTP_queryContacts, Url.queryFollowersUserListByPage, params, false);
    }

    @Override
    public void Success(int flag, JSONObject response) {
        super.Success(flag, response);
        List<ContactModel> listtem;
        switch (flag) {
            case HTTP_queryContacts:
                // A non-empty page replaces the list. The adapter and item click listener are made
                // on the first such page, and later pages only notify the adapter.
                listtem = JSON.parseArray(response.optString("resultObj"), ContactModel.class);
                contacts_ptr.refreshComplete();
                if (listtem.size() != 0) {
                    list.clear();
                    list.addAll(listtem);
                     if(adapter==null){
                         adapter = new MineContactAdapter(this, list);
                         lv.setAdapter(adapter);
                         lv.setOnItemClickListener(this);
                     }else{
                         adapter.notifyDataSetChanged();
                     }
                    setNoData(false);
                }else {
                    // An empty page clears the list and shows the no-data text; if no page has had
                    // rows yet, there is no adapter to notify.
                    list.clear();
                    setNoData(true);
                }
                break;
            case HTTP_queryMore:
                // A page that arrives ends the tapping left by a failed load-more.
                loadmore.setAutoLoadMore(true);
                // Appends a page; an empty one tells the footer there is no more data, so
                // load-more stops. Assumes the adapter already exists from an earlier non-empty
                // page 1.
                listtem = JSON.parseArray(response.optString("resultObj"), ContactModel.class);
                if (listtem.size() != 0) {
                    list.addAll(listtem);
                    adapter.notifyDataSetChanged();
                    loadmore.loadMoreFinish(false, true);
                } else {
                    loadmore.loadMoreFinish(false, false);
                }
                break;
        }
    }
    private void setNoData(boolean showNoData){

        if(adapter!=null)adapter.notifyDataSetChanged();
            if(showNoData){
                no.setVisibility(View.VISIBLE);
            }else{
                no.setVisibility(View.GONE);
            }
    }
    @Override
    public void Fail(int flag, JSONObject response) {
        super.Fail(flag, response);
        // The failed page is asked for again when the footer is tapped; loading it again by itself at
        // once would only fail the same way, over and over.
        if (flag == HTTP_queryMore) {
            // Example: page 2 fails. page goes back to 1, auto-load turns off and the footer still
            // says there is more, so the next tap asks for page 2 again.
            page--;
            loadmore.setAutoLoadMore(false);
            loadmore.loadMoreFinish(false, true);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ContactModel model = list.get(position);
        // When isBack is true, opens the user's home page with the id and school id. Otherwise the
        // contact is sent back as JSON under ContactModel with RESULT_OK and the screen closes.
        if(isBack){
            Intent intent = new Intent(this, OtherHomePageAct.class);
            intent.putExtra("userid", model.getId());
            intent.putExtra("seeUserSchoolId",model.getSchoolId());
            startActivity(intent);
        }else {
            if (model != null) {
                Intent intent = new Intent();
                intent.putExtra("ContactModel", JSON.toJSONString(model));
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This is the screen's first load, since onCreate fetches nothing. It also reloads page 1
        // for the current search text each time the screen comes back to the front.
        getData(strNickName);
    }
}
