/*
 * Screen where the user picks the class whose timetable they follow. onResume calls init, which
 * sets up the nav bar and posts the user's school, department and major to fetch the class list.
 * Success then fills the grid or shows the no-data view. addCurriculum records the chosen position
 * in clickPos and posts the choice. The HTTP_ADD reply moves the added mark to that item, saves
 * its class name on the stored user and leaves the screen, after a reward animation when the reply
 * carries a count.
 */
package com.solvirio.yjr.ui.curriculum;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.solvirio.yjr.R;
import com.solvirio.yjr.constant.Url;
import com.solvirio.yjr.model.user.User;
import com.solvirio.yjr.ui.base.BaseAct;
import com.solvirio.yjr.ui.curriculum.adapter.AddCurriculumAdapter;
import com.solvirio.yjr.ui.curriculum.model.AddCurriculumModel;
import com.solvirio.yjr.ui.mine.setting.PersonInfoAct;
import com.solvirio.yjr.utils.AppManager;
import com.solvirio.yjr.utils.Tools;
import com.solvirio.yjr.utils.Utility;
import com.solvirio.yjr.view.goodview.GoodView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * 添加课程表
 */
public class AddCurriculumAct extends BaseAct {
    private static final String TAG = "AddCurriculumAct";

    @Bind(R.id.curriculum_gv)
    GridView curriculum_gv;
    @Bind(R.id.curriclumMajor)
    TextView curriclumMajor;
    @Bind(R.id.nav_right_text)
    TextView nav_right_text;
    @Bind(R.id.noDa)
    TextView noDa;

    /**
     * Request flags passed to loadJsonDataByPostUp; the same value comes back in Success and Fail
     * to tell the two replies apart.
     */
    private static final int HTTP_GET = 100;
    private static final int HTTP_ADD = 101;

    private List<AddCurriculumModel> list = new ArrayList<>();
    private AddCurriculumAdapter adapter;

    /**
     * Grid position of the class last sent by addCurriculum; the HTTP_ADD reply reads it back, so
     * it must be set before that request is posted.
     */
    private int clickPos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_curriculum);
        ButterKnife.bind(this);
        // init is not called here but from onResume, so the list is fetched again, and the nav bar
        // set up again, each time the screen comes back, for example from PersonInfoAct.
        AppManager.getAppManager().addActivity(this);

    }

    private void init() {
        Tools.initNav(this, "添加课表");
        nav_right_text.setText("修改专业");
        nav_right_text.setVisibility(View.VISIBLE);
        nav_right_text.setTextColor(Color.parseColor("#5BB1FF"));
        nav_right_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AddCurriculumAct.this, PersonInfoAct.class);
                startActivity(intent);
            }
        });

        User user = Tools.getUser();
        RequestParams params = new RequestParams(Url.querySyllabusClassListBySchool);
        params.addBodyParameter("userId", "" + user.getId());
        params.addBodyParameter("schoolId", "" + user.getSchoolId());
        params.addBodyParameter("departmentId", "" + user.getDepartmentId());
        params.addBodyParameter("majorId", "" + user.getMajorId());
        loadJsonDataByPostUp(HTTP_GET, Url.querySyllabusClassListBySchool, params, true);

        curriclumMajor.setText("当前已选专业:" + user.getSchoolMajorName());

    }

    @Override
    public void Success(int flag, JSONObject response) {
        super.Success(flag, response);
        switch (flag) {
            case HTTP_GET:
                // resultObj is read as text and parsed as a JSON array of AddCurriculumModel.
                List<AddCurriculumModel> listtem = JSON.parseArray(response.optString("resultObj"), AddCurriculumModel.class);
                // An empty or missing result hides the grid, shows the no-data view and sets
                // "noKeBiao". CurriculumFragment reads that flag to stop offering its choose
                // dialog. Nothing here sets it back to false.
                if(listtem != null && listtem .size() != 0){
                    // The same list is cleared and refilled rather than replaced, because it is
                    // the instance handed to the adapter on the first load.
                    list.clear();
                    list.addAll(listtem);
                    // The adapter is built only on the first non-empty reply; later replies, such
                    // as each refetch from onResume, only notify it.
                    if (adapter == null) {
                        adapter = new AddCurriculumAdapter(this, list);
                        curriculum_gv.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                    noDa.setVisibility(View.GONE);
                    curriculum_gv.setVisibility(View.VISIBLE);
                }else{
                    noDa.setVisibility(View.VISIBLE);
                    curriculum_gv.setVisibility(View.GONE);
                    Tools.saveBooleanByKey("noKeBiao", true);
                }
                break;
            case HTTP_ADD:
                Tools.Toast(response.optString("resultMsg"));
                // Moves the added mark from the item the adapter reports as checked to the item at
                // clickPos, then redraws the grid.
                list.get(adapter.getCheckedPos()).setIsadd("N");
                list.get(clickPos).setIsadd("Y");
                adapter.notifyDataSetChanged();

                // The chosen class name is stored on the saved user; CurriculumFragment reads it
                // to decide whether tapping a date loads the timetable or offers its dialog.
                User user = Tools.getUser();
                user.setSyllabusClassName( list.get(clickPos).getClassname());
                Tools.saveUser(user);

                // For a non-empty turnipCount such as 3, a GoodView shows +3 over the window, and
                // the screen closes only when its animation ends; otherwise it closes at once.
                String turnipCount = response.optString("turnipCount");
                if (!Utility.isEmpty(turnipCount)) {
                    GoodView goodView = new GoodView(this);
                    goodView.setText("+" + turnipCount);
                    goodView.show(getWindow().getDecorView());
                    goodView.setAnimaEndCallBack(new GoodView.AnimaEndCallBack() {
                        @Override
                        public void end() {
                            AddCurriculumAct.this.onBackPressed();
                        }
                    });
                } else {
                    AddCurriculumAct.this.onBackPressed();
                }
                break;
        }
    }

    @Override
    public void Fail(int flag, JSONObject response) {
        super.Fail(flag, response);
    }

    /**
     * Called with the chosen item and its grid position. Only the user and school ids and the
     * class id and name are posted, unlike the list request, which also sends department and
     * major.
     */
    public void addCurriculum(AddCurriculumModel model, int position) {
        clickPos = position;
        User user = Tools.getUser();
        RequestParams params = new RequestParams(Url.updateSyllabusClass);
        params.addBodyParameter("userId", "" + user.getId());
        params.addBodyParameter("schoolId", "" + user.getSchoolId());

        params.addBodyParameter("classId", model.getClassid());
        params.addBodyParameter("className", model.getClassname());

        loadJsonDataByPostUp(HTTP_ADD, Url.updateSyllabusClass, params, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        init();
    }
}
