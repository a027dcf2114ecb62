/*
 * Shows the current user's fans from Url.queryFansUserListByPage in a paged list with load-more.
 * init loads page 1 once, configures the pull-to-refresh frame whose handler reloads page 1, and
 * sets the load-more handler that asks for the next page. Replies come to Success, told apart by
 * request flag: page 1 replaces the list, and later pages are appended. A failed load-more rolls
 * page back in Fail and waits for a tap. Tapping a row opens that user's home page.
 */
package com.solvirio.yjr.ui.mine.mi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.solvirio.yjr.R;
import com.solvirio.yjr.constant.Url;
import com.solvirio.yjr.ui.base.BaseAct;
import com.solvirio.yjr.ui.mine.adapter.MyFenSiAdapter;
import com.solvirio.yjr.ui.mine.other.OtherHomePageAct;
import com.solvirio.yjr.ui.msg.model.ContactModel;
import com.solvirio.yjr.utils.AppManager;
import com.solvirio.yjr.utils.Tools;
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
 * Desc: 我的粉丝
 */
public class MyFenSiAct extends BaseAct implements AdapterView.OnItemClickListener {
    /**
     * Flags that mark page-1 and load-more requests; Success and Fail switch on them.
     */
    private static final int HTTP_queryFenSi = 100;
    private static final int HTTP_queryFenSiMore = 101;
    @Bind(R.id.fensi_ptr)
    PtrClassicFrameLayout fensi_ptr;
    @Bind(R.id.fensi_loadmore)
    LoadMoreListViewContainer loadmore;
    @Bind(R.id.lv)
    ListView lv;

    private MyFenSiAdapter adapter;
    /**
     * Page last asked for: 1 after getData, raised before each load-more request and lowered when
     * that request fails.
     */
    private int page = 1;
    private List<ContactModel> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_fen_si);
        ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);
        init();
    }

    private void init() {
        Tools.initNav(this, "我的粉丝");
        // Page 1 is requested here before the views are configured; later page-1 loads come only
        // from the refresh handler.
        getData();

        fensi_ptr.setEnabled(false);
        fensi_ptr.setLastUpdateTimeRelateObject(this);
        fensi_ptr.disableWhenHorizontalMove(true);
        fensi_ptr.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh can start only when the list is at its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, lv, header);
            }
        });
        fensi_ptr.setResistance(1.7f);
        fensi_ptr.setRatioOfHeaderHeightToRefresh(1.1f);
        fensi_ptr.setDurationToClose(2000);
        fensi_ptr.setDurationToCloseHeader(2000);
        fensi_ptr.setPullToRefresh(false);
        fensi_ptr.setKeepHeaderWhenRefresh(true);


        loadmore.useDefaultHeader();
        loadmore.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // Load-more sends the same params as getData except for the raised page number.
                page++;
                HashMap<String, String> params = new HashMap<>();
                params.put("userId", Tools.getUser().getId() + "");
                params.put("schoolId", Tools.getUser().getSchoolId() + "");
                params.put("type", "0");
                params.put("pageNo", page + "");
                loadJsonDataByPost(HTTP_queryFenSiMore, Url.queryFansUserListByPage, params, false);
            }
        });

    }

    private void getData() {
        // page goes back to 1 so the next load-more asks for page 2.
        page = 1;
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUser().getId() + "");
        params.put("schoolId", Tools.getUser().getSchoolId() + "");
        params.put("type", "0");
        params.put("pageNo", page + "");
        loadJsonDataByPost(HTTP_queryFenSi, Url.queryFansUserListByPage, params, false);

    }

    @Override
    public void Success(int flag, JSONObject response) {
        super.Success(flag, response);
        List<ContactModel> listtem;
        switch (flag) {
            case HTTP_queryFenSi:
                // Page 1 replaces the list even when empty, and there is no no-data view here, so
                // an empty reply leaves a blank list. The adapter and click listener are made on
                // the first reply, and later replies only notify the adapter.
                listtem = JSON.parseArray(response.optString("resultObj"), ContactModel.class);
                fensi_ptr.refreshComplete();
                list.clear();
                list.addAll(listtem);
                if (adapter == null) {
                    adapter = new MyFenSiAdapter(this, list);
                    lv.setAdapter(adapter);
                    lv.setOnItemClickListener(this);
                } else {
                    adapter.notifyDataSetChanged();
                }
                break;
            case HTTP_queryFenSiMore:
                // A page that arrives ends the tapping left by a failed load-more.
                loadmore.setAutoLoadMore(true);
                // A full page is appended and keeps load-more going; an empty one tells the footer
                // there is no more data, which stops load-more.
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


    @Override
    public void Fail(int flag, JSONObject response) {
        super.Fail(flag, response);
        // The failed page is asked for again when the footer is tapped; loading it again by itself at
        // once would only fail the same way, over and over.
        if (flag == HTTP_queryFenSiMore) {
            // Example: page 2 fails. page returns to 1, auto-load turns off and the footer still
            // offers more, so a tap asks for page 2 again.
            page--;
            loadmore.setAutoLoadMore(false);
            loadmore.loadMoreFinish(false, true);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position indexes list directly. Only the user id is passed on, without the
        // school id that MyContactsAct sends.
        ContactModel contactModel = list.get(position);
        if (contactModel != null) {
            Intent intent = new Intent(this, OtherHomePageAct.class);
            intent.putExtra("userid", contactModel.getId());
            startActivity(intent);
        }
    }
}
