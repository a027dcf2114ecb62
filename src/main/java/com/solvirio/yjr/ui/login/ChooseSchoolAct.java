/*
 * Lists the schools of the province whose id arrives in the provinceId string extra, fetched by
 * POST from Url.querySchoolByProvinceId. Success parses resultObj into the list behind the
 * adapter. A tap posts the chosen SchoolModel as a schoolModel MessageEvent and then finishes;
 * ChooseProvinceAct listens for that event and closes as well. On failure the server's resultMsg
 * is shown as a toast.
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
import com.solvirio.yjr.model.user.SchoolModel;
import com.solvirio.yjr.ui.base.BaseAct;
import com.solvirio.yjr.ui.login.adapter.ChooseSchoolAdapter;
import com.solvirio.yjr.utils.AppManager;
import com.solvirio.yjr.utils.Tools;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class ChooseSchoolAct extends BaseAct implements AdapterView.OnItemClickListener{
    private static final int HTTP_querySchool = 100;//查询学校;
    private static final String TAG = "ChooseSchoolAct";
    @Bind(R.id.schoolLv)
    ListView schoolLv;

    private List<SchoolModel> list;//学校列表;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_school);
        ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);
        init();
    }
    private void init(){
        Tools.initNav(this,"选择学校");
        String provinceId = getIntent().getStringExtra("provinceId");
        HashMap<String,String> params = new HashMap<>();
        // A missing extra becomes the text "null" after the concatenation.
        params.put("provinceId",""+provinceId);
        loadJsonDataByPost(HTTP_querySchool, Url.querySchoolByProvinceId, params, true);
        schoolLv.setOnItemClickListener(this);
    }

    @Override
    public void Success(int flag, JSONObject response) {
        super.Success(flag, response);
        switch (flag) {
            case HTTP_querySchool:
                list = JSON.parseArray(response.optString("resultObj"),SchoolModel.class);
                ChooseSchoolAdapter adapter = new ChooseSchoolAdapter(this,list);
                schoolLv.setAdapter(adapter);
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
        // Taps made before the list arrives, or on an empty result, do nothing.
        if (list != null && list.size() != 0){
            SchoolModel model = list.get(position);
            // The event is posted before finish so that ChooseProvinceAct, still registered
            // underneath, receives it on the main thread and closes too.
            EventBus.getDefault().post(new MessageEvent(MessageEvent.schoolModel,model));//传递选中的学校
            finish();
        }
    }
}
