/*
 * Shows the user's contacts as a pinyin-sorted list below a header with a search box. getData
 * posts the user's school, department and major ids; Success parses the reply, hands the user list
 * to parse and the whole model to the header. parse tags each user with its pinyin and first
 * letter, sorts, and refills the list behind the adapter, while filterData sorts a name-matched
 * subset and passes it to the adapter. Loads start on view creation, on pull-to-refresh and on an
 * update_contact event from the event bus.
 */
package com.solvirio.yjr.ui.msg;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.solvirio.yjr.R;
import com.solvirio.yjr.constant.MessageEvent;
import com.solvirio.yjr.constant.Url;
import com.solvirio.yjr.model.user.User;
import com.solvirio.yjr.ui.base.BaseFrag;
import com.solvirio.yjr.ui.msg.adapter.ContactAdapter;
import com.solvirio.yjr.ui.msg.customview.ContactHeadView;
import com.solvirio.yjr.ui.msg.customview.PinyinComparator;
import com.solvirio.yjr.ui.msg.customview.PinyinUtils;
import com.solvirio.yjr.ui.msg.model.ContactModelHead;
import com.solvirio.yjr.utils.Tools;
import com.solvirio.yjr.view.RefreshHead;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class ContactsFgt extends BaseFrag {

    @Bind(R.id.rv_contact)
    ListView rv_contact;
    @Bind(R.id.ptr)
    PtrClassicFrameLayout ptr;

    private ContactAdapter adapter;
    /**
     * Holds the current sorted contacts; parse clears and refills this same object, and filterData
     * searches it.
     */
    private List<User> list = new ArrayList<>();
    /**
     * Request flag that Success matches to route the contacts reply.
     */
    private static final int HTTP_queryContacts = 100;

    private ContactHeadView head;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contacts_fgt, container, false);
        ButterKnife.bind(this, view);

        // Registration here lets onEventMainThread receive update_contact events.
        EventBus.getDefault().register(this);
        initPtr();
        init();

        // Loads contacts as soon as the view exists, before any pull gesture.
        getData();

        return view;
    }

    private void initPtr() {
        ptr.setLastUpdateTimeRelateObject(this);
        ptr.disableWhenHorizontalMove(true);
        ptr.setBackgroundColor(Color.parseColor("#ffe00d"));
        ptr.setHeaderView(new RefreshHead(getActivity()));
        ptr.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Delegates to the list view, so a pull starts a refresh only when the list is
                // scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, rv_contact, header);
            }
        });
        // Resistance 1.7 slows the header relative to the finger; with ratio 1.1 the pull must
        // pass 1.1 times the header height to trigger a refresh.
        ptr.setResistance(1.7f);
        ptr.setRatioOfHeaderHeightToRefresh(1.1f);
        ptr.setDurationToClose(2000);
        ptr.setDurationToCloseHeader(2000);
        // With false, the refresh starts on release past the threshold rather than while still
        // pulling.
        ptr.setPullToRefresh(false);
        // The header stays visible until refreshComplete is called from Success or Fail.
        ptr.setKeepHeaderWhenRefresh(true);
    }

    /**
     * Runs on the main thread, so getData may touch the list view directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        switch (event.getType()) {
            case MessageEvent.update_contact:
                getData();
                break;
            default:
                break;
        }
    }

    public void getData() {
        ptr.refreshComplete();
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", Tools.getUser().getId() + "");
        params.put("schoolId", Tools.getUser().getSchoolId() + "");
        params.put("departmentId", Tools.getUser().getDepartmentId() + "");
        params.put("majorId", Tools.getUser().getMajorId() + "");
        // Only page 1 is requested, with page size 1000000000, and no later page is ever fetched,
        // so one reply carries the whole list.
        params.put("type", "0");
        params.put("pageNo", "1");
        params.put("pageSize", "1000000000");
        loadJsonDataByPost(HTTP_queryContacts, Url.queryUserContactByUserId, params, false);
    }

    private void init() {
        // The header gets a reference to this fragment and is added here, before parse first calls
        // setAdapter.
        head = new ContactHeadView(getActivity(), this);
        rv_contact.addHeaderView(head);
    }

    @Override
    public void Success(int flag, JSONObject response) {
        super.Success(flag, response);
        switch (flag) {
            case HTTP_queryContacts:
                ptr.refreshComplete();
                // resultObj is a JSON string parsed with fastjson; its user list feeds the rows
                // and the model itself feeds the header.
                ContactModelHead contactModelHead = JSON.parseObject(response.optString("resultObj"), ContactModelHead.class);
                parse(contactModelHead.getUserList());
                head.setModel(contactModelHead);
                break;
            default:
                break;
        }
    }

    @Override
    public void Fail(int flag, JSONObject response) {
        super.Fail(flag, response);
        // Ends the refresh animation so a failed load does not leave the header showing.
        ptr.refreshComplete();
    }

    private void parse(List<User> list2) {
        // Non-empty lists get pinyin tags and sorting; an empty list skips straight to clearing
        // the rows.
        if (list2.size() != 0) {
            for (User user : list2) {
                String pinyin = PinyinUtils.getPingYin(user.getNickname());
                // First letter uppercased: pinyin "zhang" gives "Z", while a nickname starting
                // with a digit such as "7" fails the [A-Z] test below and is filed under "#".
                String Fpinyin = pinyin.substring(0, 1).toUpperCase();

                user.setPinYin(pinyin);

                // 正则表达式，判断首字母是否是英文字母
                if (Fpinyin.matches("[A-Z]")) {
                    user.setFirstPinYin(Fpinyin);
                } else {
                    user.setFirstPinYin("#");
                }
            }

            // 根据a-z进行排序源数据
            Collections.sort(list2, new PinyinComparator());

            list.clear();
            list.addAll(list2);

            // The adapter is created on the first reply and reused afterwards, so later loads only
            // notify it of changes.
            if (adapter == null) {
                adapter = new ContactAdapter(getActivity(), list);
                rv_contact.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        } else {
            list.clear();
            list.addAll(list2);

            if (adapter == null) {
                adapter = new ContactAdapter(getActivity(), list);
                rv_contact.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     *
     * @param filterStr
     */
    public void filterData(String filterStr) {
        List<User> filterDataList = new ArrayList<>();

        // An empty filter uses list itself, so the sort below reorders list in place; otherwise
        // each user whose nickname contains filterStr is copied, case-sensitively, so "an" matches
        // "Zhang" but "AN" does not.
        if (TextUtils.isEmpty(filterStr)) {
            filterDataList = list;
        } else {
            filterDataList.clear();
            for (User user : list) {
                String name = user.getNickname();
                if (name.indexOf(filterStr.toString()) != -1 || name.startsWith(filterStr.toString())) {
                    filterDataList.add(user);
                }
            }
        }

        Collections.sort(filterDataList, new PinyinComparator());

        if (adapter != null) {
            // Only the adapter gets the filtered subset; list keeps every contact, so an empty
            // filter brings them all back.
            adapter.updateListView(filterDataList);
        }
    }

    /**
     * Waits 100 ms on a handler for the calling thread, then brings up the keyboard when focus is
     * gained or hides it from the search field's window when focus is lost.
     */
    public void onFocusChange(boolean hasFocus) {
        final boolean isFocus = hasFocus;
        (new Handler()).postDelayed(new Runnable() {
            public void run() {
                InputMethodManager imm = (InputMethodManager) head.getSearchEt().getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (isFocus) {
                    // toggleSoftInput shows the keyboard if it is hidden and hides it if it is
                    // already shown.
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                } else {
                    imm.hideSoftInputFromWindow(head.getSearchEt().getWindowToken(), 0);
                }
            }
        }, 100);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }
}
