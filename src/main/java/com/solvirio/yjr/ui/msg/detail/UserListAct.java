/*
 * Shows a paged list of users chosen by the intent's type. Types 1 to 4 narrow the list by the
 * logged-in user's school, department, major or class, and type 5 lists new fans through a
 * separate query. init reads the type, sets the title and loads page 1. initPtr then wires
 * pull-to-refresh, which reloads page 1, and load-more, which raises page and fetches the next
 * one. Both request paths are tagged HTTP_get or HTTP_more, and Success uses that tag to replace
 * or extend the shared list.
 */
package com.solvirio.yjr.ui.msg.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.solvirio.yjr.R;
import com.solvirio.yjr.constant.Url;
import com.solvirio.yjr.model.user.User;
import com.solvirio.yjr.ui.base.BaseAct;
import com.solvirio.yjr.ui.msg.adapter.UserListAdapter;
import com.solvirio.yjr.utils.AppManager;
import com.solvirio.yjr.utils.Tools;
import com.solvirio.yjr.utils.log;
import com.solvirio.yjr.view.RefreshHead;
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
 * 用户列表
 */
public class UserListAct extends BaseAct {
    private static final String TAG = "UserListAct";
    @Bind(R.id.ptr)
    PtrClassicFrameLayout ptr;
    @Bind(R.id.loadmore)
    LoadMoreListViewContainer loadmore;
    @Bind(R.id.lv)
    ListView lv;

    private UserListAdapter adapter;

    /**
     * Tags that mark a request as a first page or an added page; they come back as flag in Success
     * and Fail.
     */
    private static final int HTTP_get = 100;
    private static final int HTTP_more = 101;
    /**
     * 1-based page sent as pageNo; refresh sets it to 1 and load-more raises it before asking.
     */
    private int page = 1;
    /**
     * The logged-in user is read once in init, and every request takes its ids from here, so init
     * has to run before any request is made.
     */
    private User user;
    /**
     * Defaults to 1 when the intent carries no type; 5 sends every load, refresh and load-more to
     * the new-fans query instead.
     */
    private int type = 1;
    private List<User> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_list);
        ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);
        init();
        initPtr();
    }

    private void initPtr() {
        ptr.setLastUpdateTimeRelateObject(this);
        ptr.setHeaderView(new RefreshHead(this));
        ptr.disableWhenHorizontalMove(true);
        ptr.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 1;
                // A refresh starts again from page 1 and reopens load-more, which an empty last
                // page may have shut.
                loadmore.loadMoreFinish(false, true);
                if (type == 5) {//新增粉丝
                    getNewFansList(HTTP_get);
                } else {
                    getData(HTTP_get);
                }
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh is allowed only when the list is scrolled to its top, so pulling down
                // inside a scrolled list scrolls it instead.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, lv, header);
            }
        });

        ptr.setResistance(1.7f);
        ptr.setRatioOfHeaderHeightToRefresh(1.1f);
        ptr.setDurationToClose(2000);
        ptr.setDurationToCloseHeader(2000);
        ptr.setPullToRefresh(false);
        ptr.setKeepHeaderWhenRefresh(true);
        loadmore.useDefaultHeader();
        loadmore.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                page++;
                if (type != 5) {
                    getData(HTTP_more);
                } else {
                    getNewFansList(HTTP_more);
                }
            }
        });

    }

    private void init() {
        // For a type outside 1 to 5 the switch sets no title, and getData then sends no school
        // filter.
        type = getIntent().getIntExtra("type", 1);
        String title = "";
        user = Tools.getUser();
        // The title is taken from the user's own school, department, major or class name, matching
        // the filter that getData will send.
        if (type != 5) {
            switch (type) {
                case 1://全校
                    title = user.getSchoolName();
                    break;
                case 2://同院
                    title = user.getSchoolDepartmentName() + "";
                    break;
                case 3://同专业
                    title = user.getSchoolMajorName() + "";
                    break;
                case 4://同班
                    title = user.getClassName() + "";
                    break;
                default:
            }
            Tools.initNav(this, title);
            getData(HTTP_get);
        } else {//新增粉丝
            Tools.initNav(this, "新增粉丝");
            page = 1;
            getNewFansList(HTTP_get);
        }
    }

    /**
     * 新增粉丝
     *
     * @param flag
     */
    private void getNewFansList(int flag) {
        // isNew is always Y and type is always 0 here; only pageNo changes from one call to the
        // next.
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", user.getId() + "");
        params.put("schoolId", user.getSchoolId() + "");
        params.put("type", "0");
        params.put("isNew", "Y");
        params.put("pageNo", page + "");
        loadJsonDataByPost(flag, Url.queryFansUserListByPage, params, true);
    }

    private void getData(int flag) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", user.getId() + "");
        params.put("type", "0");
        params.put("pageNo", page + "");
        log.i("UserListAct===  type==    " + type);
        // Each narrower type sends every wider id as well; for example, type 3 sends schoolId,
        // departmentId and majorId, and type 4 also adds classId.
        switch (type) {
            case 1://全校
                params.put("schoolId", user.getSchoolId() + "");
                break;
            case 2://同院
                params.put("schoolId", user.getSchoolId() + "");
                params.put("departmentId", user.getDepartmentId() + "");
                break;
            case 3://同专业
                params.put("schoolId", user.getSchoolId() + "");
                params.put("departmentId", user.getDepartmentId() + "");
                params.put("majorId", user.getMajorId() + "");
                break;
            case 4://同班
                params.put("schoolId", user.getSchoolId() + "");
                params.put("departmentId", user.getDepartmentId() + "");
                params.put("majorId", user.getMajorId() + "");
                params.put("classId", user.getClassId() + "");
                break;
        }
        loadJsonDataByPost(flag, Url.queryUserListBySchool, params, true);
        log.i("params ===  " + params.toString());
    }

    @Override
    public void Success(int flag, JSONObject response) {
        super.Success(flag, response);
        List<User> list2 = new ArrayList<>();
        switch (flag) {
            case HTTP_get:
                list2 = JSON.parseArray(response.optString("resultObj"), User.class);
                // The header is closed on every first-page reply, whether the request came from
                // pull-to-refresh or from init.
                ptr.refreshComplete();
                // An empty first page keeps the rows already shown instead of clearing them.
                if (list2.size() != 0) {
                    list.clear();
                    list.addAll(list2);
                    if (adapter == null) {
                        adapter = new UserListAdapter(this, list);
                        lv.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
            case HTTP_more:
                list2 = JSON.parseArray(response.optString("resultObj"), User.class);
                // An empty extra page tells the container that no pages remain; refresh is what
                // reopens it.
                if (list2.size() != 0) {
                    list.addAll(list2);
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
        // Failures of both tags are handled the same way: the server's resultMsg is shown and the
        // refresh header is closed.
        Tools.Toast(response.optString("resultMsg"));
        ptr.refreshComplete();
    }

}
