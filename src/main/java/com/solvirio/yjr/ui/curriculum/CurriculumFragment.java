/*
 * Calendar tab that lists the classes for the chosen day. initData inflates three month pages, and
 * initView takes their MonthDateView widgets and sets up a ViewPager that is kept on its middle
 * page. After a swipe settles on a side page, the middle view is stepped one month and the pager
 * jumps back to page 1 without animation. The date selected in the middle view drives initJson,
 * which posts the user's school, major and saved class name with that date. Success shows how many
 * people use the timetable and fills a horizontal list or a no-class message.
 */
package com.solvirio.yjr.ui.curriculum;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.solvirio.yjr.R;
import com.solvirio.yjr.constant.Url;
import com.solvirio.yjr.model.user.User;
import com.solvirio.yjr.ui.base.BaseFrag;
import com.solvirio.yjr.ui.curriculum.adapter.CurriculumAdapter;
import com.solvirio.yjr.ui.curriculum.adapter.MyPagerAdapter;
import com.solvirio.yjr.ui.curriculum.dialog.ChooseTipDialog;
import com.solvirio.yjr.ui.curriculum.model.CurriculumModel;
import com.solvirio.yjr.utils.Tools;
import com.solvirio.yjr.utils.log;
import com.solvirio.yjr.view.datepicker.MonthDateView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class CurriculumFragment extends BaseFrag {
    @Bind(R.id.viewPager)
    ViewPager viewPager;
    @Bind(R.id.date_text)
    TextView date_text;
    @Bind(R.id.curriculum_lv)
    RecyclerView curriculum_rv;
    @Bind(R.id.joinCount)
    TextView joinCount;
    @Bind(R.id.nodata)
    LinearLayout nodata;
    @Bind(R.id.noClass)
    TextView noClass;


    /**
     * Flag for the timetable request; Success handles only this value.
     */
    private static final int HTTP_GET = 100;

    private ArrayList<View> pageViews; // 三个page
    private MonthDateView mdv0; // 上一个月的view
    private MonthDateView mdv1; // 当月的view
    private MonthDateView mdv2; // 下月个月的view
    private MyPagerAdapter adapter; // 适配器
    /**
     * year, month and day mirror mdv1's selected date. They are passed to onLeftClick and
     * onRightClick and read again after every swipe that settles on a side page.
     */
    private int year;
    private int month;
    private int day;
    /**
     * Days marked as having something; created empty in initData and handed to all three month
     * views.
     */
    private ArrayList<MonthDateView.HashThingBean> list;

    /**
     * Kept in fields so that page03 can be put back into pageViews in onPageSelected.
     */
    private View page01;
    private View page02;
    private View page03;

    private CurriculumAdapter curriculumAdapter;
    private List<CurriculumModel> listcr = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_curriculum, container, false);
        ButterKnife.bind(this, rootView);
        initData();
        // initView() reads pageViews, so it must run after initData().
        initView();
        return rootView;
    }

    //当前选择的日期
    private String getSelectDate() {
        // Adds one to the selected month, so a view holding year 2016, month 8 and day 5 gives
        // 2016-9-5; no zero padding is added.
        return mdv1.getmSelYear() + "-" + (mdv1.getmSelMonth() + 1) + "-" + mdv1.getmSelDay();
    }

    /**
     * Posted through Volley as form values. A null class name is sent as the text null, because of
     * the string concatenation.
     */
    private void initJson(String date) {
        User user = Tools.getUser();
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", "" + user.getId());
        params.put("schoolId", "" + user.getSchoolId());

        params.put("departmentId", "" + user.getDepartmentId());
        params.put("majorId", "" + user.getMajorId());
        params.put("className", "" + user.getSyllabusClassName());
        params.put("date", date);

        loadJsonDataByPostVolley(HTTP_GET, Url.querySyllabusDetailBySchool, params, true);
    }

    @OnClick({R.id.add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add:
                // The add button checks the saved major name, not the class name. With a major set
                // it opens AddCurriculumAct; otherwise it shows the choose dialog.
                if (!TextUtils.isEmpty(Tools.getUser().getSchoolMajorName())) {
                    Intent intent = new Intent(getActivity(), AddCurriculumAct.class);
                    startActivity(intent);

                } else {
                    ChooseTipDialog dialog = new ChooseTipDialog(getActivity());
                    dialog.show();
                }
                break;
        }
    }

    @Override
    public void Success(int flag, JSONObject response) {
        super.Success(flag, response);
        switch (flag) {
            case HTTP_GET:
                // Every HTTP_GET reply needs resultObj as an object here. A joinCount of 12 shows
                // as 12人 in blue, followed by the grey label.
                String str = "<font color='#4DABFD'>" + response.optJSONObject("resultObj").optInt("joinCount") + "人</font>" +
                        "<font color='#6B6A63'>正在使用课程表</font>";
                joinCount.setText(Html.fromHtml(str));
                List<CurriculumModel> listtem22 = JSON.parseArray(response.optJSONObject("resultObj").optString("syllabusList"), CurriculumModel.class);
                // An empty or missing syllabusList hides the list and shows the no-class text;
                // listcr and the adapter keep the previous entries while hidden.
                if(listtem22 != null && listtem22 .size() != 0){
                    curriculum_rv.setVisibility(View.VISIBLE);
                    nodata.setVisibility(View.GONE);
                    listcr.clear();
                    listcr.addAll(listtem22);
                    // The layout manager is set only once, horizontal so classes scroll sideways,
                    // together with the adapter; later replies reuse both and only notify.
                    if (curriculumAdapter == null) {
                        curriculumAdapter = new CurriculumAdapter(getActivity(), listcr);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        curriculum_rv.setLayoutManager(linearLayoutManager);
                        curriculum_rv.setHasFixedSize(false);
                        curriculum_rv.setAdapter(curriculumAdapter);
                    } else {
                        curriculumAdapter.notifyDataSetChanged();
                    }
                }else{
                    curriculum_rv.setVisibility(View.GONE);
                    nodata.setVisibility(View.VISIBLE);
                    noClass.setText("今天没有课");
                }
                break;
        }
    }

    @Override
    public void Fail(int flag, JSONObject response) {
        super.Fail(flag, response);
    }

    private void initView() {
        // Each page layout holds a view with the same id, so the lookup is made on each page
        // rather than on the fragment root.
        mdv0 = (MonthDateView) pageViews.get(0).findViewById(R.id.monthDateView);
        mdv1 = (MonthDateView) pageViews.get(1).findViewById(R.id.monthDateView);
        mdv2 = (MonthDateView) pageViews.get(2).findViewById(R.id.monthDateView);

        // Seeds the stored date from the middle view's initial selection.
        year = mdv1.getmSelYear();
        month = mdv1.getmSelMonth();
        day = mdv1.getmSelDay();

        mdv0.setDaysHasThingList(list, 2016, 7);
        mdv1.setDaysHasThingList(list, 2016, 7);
        mdv2.setDaysHasThingList(list, 2016, 7);

        // Only mdv1 gets date_text and the date-click listener, because the pager always returns
        // to page 1 after a swipe.
        mdv1.setTextView(date_text);

        adapter = new MyPagerAdapter(pageViews);
        viewPager.setAdapter(adapter);

        // Tapping a date loads that day only when a class name is saved. Otherwise the choose
        // dialog is shown, unless the noKeBiao flag has been stored as true.
        mdv1.setDateClick(new MonthDateView.DateClick() {
            @Override
            public void onClickOnDate() {
                log.i("当前专业  ===  " + Tools.getUser().getSyllabusClassName());
                if (!TextUtils.isEmpty(Tools.getUser().getSyllabusClassName())) {
                    initJson(getSelectDate());
                } else {
                    boolean noKeBiao = Tools.getBooleanByKey2("noKeBiao");
                    if(!noKeBiao){
                        ChooseTipDialog dialog = new ChooseTipDialog(getActivity());
                        dialog.show();
                    }
                }
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int selection) {

                // When a swipe reaches a side page, that page's view is stepped from the stored
                // date: page 0 with onLeftClick, page 2 with onRightClick.
                switch (selection) {
                    case 0:
                        mdv0.onLeftClick(year, month, day);
                        break;

                    case 1:
                        Log.i("lisi", mdv1.getCurrMonth() + "" + "  " + month);
                        if (mdv1.getCurrentYear() == year && mdv1.getCurrMonth() == month) {

                            Log.i("lisi", "wangwu111 : " + pageViews.size());
                            Log.i("lisi", "wangwu222 : " + pageViews.size());
                        } else {
                            if (pageViews.size() == 2) {
                                pageViews.add(2, page03);
                            }
                        }
                        adapter.notifyDataSetChanged();
                        break;

                    case 2:
                        if (mdv2 != null) {
                            mdv2.onRightClick(year, month, day);
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                // State 0 is the pager's idle state: the swipe has settled, so the middle view can
                // be stepped and the pager reset.
                if (i == 0) {
                    Log.i("lisi", "12312315");
                    if (viewPager.getCurrentItem() != 1) {
                        // 滑到两侧后刷新当月视图并回到中间页
                        if (viewPager.getCurrentItem() > 1) {
                            mdv1.onRightClick(year, month, day);
                            mdv1.setTextView(date_text);
                        } else {
                            mdv1.onLeftClick(year, month, day);
                            mdv1.setTextView(date_text);
                        }

                        // Read again after stepping, so the next swipe starts from the month now
                        // shown on page 1. Jumping back without animation lets the two side pages
                        // be reused for every swipe.
                        year = mdv1.getmSelYear();
                        month = mdv1.getmSelMonth();
                        day = mdv1.getmSelDay();

                        viewPager.setCurrentItem(1, false);
                    }
                }
            }
        });
        // Starts on the middle page so the user can swipe in both directions.
        viewPager.setCurrentItem(1);
    }

    private void initData() {

        // Index 1 is the month page that is shown and tapped; indexes 0 and 2 only show while a
        // swipe is in progress.
        pageViews = new ArrayList<View>();
        page01 = LayoutInflater.from(getActivity()).inflate(R.layout.view_page_calendar01, null);
        page02 = LayoutInflater.from(getActivity()).inflate(R.layout.view_page_calendar02, null);
        page03 = LayoutInflater.from(getActivity()).inflate(R.layout.view_page_calendar03, null);
        pageViews.add(page01);
        pageViews.add(page02);
        pageViews.add(page03);
        list = new ArrayList<MonthDateView.HashThingBean>();
    }

    @Override
    public void onResume() {
        super.onResume();
        log.i("CurriculumFragment  onResume()");
        // Reloads on every resume, so coming back from AddCurriculumAct shows the timetable of the
        // newly chosen class for the selected date.
        initJson(getSelectDate());
    }
}
