/*
 * Shows a list for picking either a faculty or a major, chosen by the intent's int extra "type".
 * Type 2 posts a faculty query for the schoolId extra, and type 3 posts a major query for the
 * facultyid extra. Success receives the reply under the matching flag, parses resultObj into the
 * corresponding model list and sets it as the ListView's adapter. Tapping a row posts the chosen
 * model on the default EventBus and closes the screen. On failure the server's resultMsg is shown
 * as a toast.
 */
package com.solvirio.yjr.ui.login;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.solvirio.yjr.R;
import com.solvirio.yjr.constant.MessageEvent;
import com.solvirio.yjr.constant.Url;
import com.solvirio.yjr.model.user.FacultyModel;
import com.solvirio.yjr.model.user.MajorModel;
import com.solvirio.yjr.ui.base.BaseAct;
import com.solvirio.yjr.ui.login.adapter.ChooseFacultyAdapter;
import com.solvirio.yjr.ui.login.adapter.ChooseMajorAdapter;
import com.solvirio.yjr.utils.AppManager;
import com.solvirio.yjr.utils.Tools;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class ChooseFacultyAct extends BaseAct implements AdapterView.OnItemClickListener{
    /**
     * Success tells the two queries apart by these flags, so the two values must differ.
     */
    private static final int HTTP_queryFaculty = 100;//查询院系;
    private static final int HTTP_queryMajor = 101;//查询各专业;
    private static final String TAG = "ChooseFacultyAct";
    @Bind(R.id.facultyLv)
    ListView facultyLv;

    /**
     * list is filled only for type 2 and listMajor only for type 3; each stays null until its
     * response arrives.
     */
    private List<FacultyModel> list;//院系列表;
    private List<MajorModel> listMajor;//各专业列表;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_faculty);
        ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);
        init();
    }
    private void init(){
        // Any other type, including the missing-extra default -1, sends no request and sets no
        // title, leaving the list empty.
        int type = getIntent().getIntExtra("type",-1);
        if (type == 2) {
            Tools.initNav(this,"选择院系");
            String schoolId = getIntent().getStringExtra("schoolId");
            HashMap<String,String> params = new HashMap<>();
            // Concatenation with "" turns a missing schoolId into the text "null".
            params.put("schoolId",""+schoolId);
            loadJsonDataByPost(HTTP_queryFaculty, Url.queryDepartment, params, true);
        }else if (type == 3){
            Tools.initNav(this,"选择专业");
            String departmentId = getIntent().getStringExtra("facultyid");
            HashMap<String,String> params = new HashMap<>();
            params.put("departmentId",""+departmentId);
            loadJsonDataByPost(HTTP_queryMajor, Url.queryMajor, params, true);
        }
        facultyLv.setOnItemClickListener(this);

    }
    @Override
    public void Success(int flag, JSONObject response) {
        super.Success(flag, response);
        switch (flag) {
            case HTTP_queryFaculty:
                list = JSON.parseArray(response.optString("resultObj"),FacultyModel.class);
                ChooseFacultyAdapter adapter = new ChooseFacultyAdapter(this,list);
                facultyLv.setAdapter(adapter);
                break;
            case HTTP_queryMajor:
                listMajor = JSON.parseArray(response.optString("resultObj"),MajorModel.class);
                ChooseMajorAdapter adapter2 = new ChooseMajorAdapter(this,listMajor);
                facultyLv.setAdapter(adapter2);
                break;
        }
    }
    @Override
    public void Fail(int flag, JSONObject response) {
        super.Fail(flag, response);
        Tools.Toast(response.optString("resultMsg"));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The type is read again from the same intent, so the branch taken here matches the one
        // init took.
        int type = getIntent().getIntExtra("type",-1);
        if (type == 2) {
            // list must already hold the server's reply, since it is read here without a null
            // check; the same holds for listMajor below.
            FacultyModel model = list.get(position);
            // The facultyModelMsg type lets subscribers tell this event apart from the major event
            // posted below.
            EventBus.getDefault().post(new MessageEvent(MessageEvent.facultyModelMsg,model));//传递选中的学院
            finish();
        }else if (type == 3){
            MajorModel majorModel = listMajor.get(position);
            EventBus.getDefault().post(new MessageEvent(MessageEvent.majorModelMsg,majorModel));//传递选中的专业
            finish();
        }
    }
}
