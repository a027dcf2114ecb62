/*
 * First step of picking a school: loads a province list from Url.querySchool, shows it, and on a
 * tap opens ChooseSchoolAct with the chosen province id. The screen registers with EventBus in
 * onCreate and unregisters in onDestroy. While registered, it finishes itself when a schoolModel
 * MessageEvent arrives, which ChooseSchoolAct posts once a school is picked, so both screens close
 * together.
 */
package com.solvirio.yjr.ui.login;

import android.content.Intent;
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
import com.solvirio.yjr.model.user.ProvinceModel;
import com.solvirio.yjr.ui.base.BaseAct;
import com.solvirio.yjr.ui.login.adapter.ChooseProvinceAdapter;
import com.solvirio.yjr.utils.AppManager;
import com.solvirio.yjr.utils.Tools;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class ChooseProvinceAct extends BaseAct implements AdapterView.OnItemClickListener{
    private static final int HTTP_province = 100;//查询省份;
    private static final String TAG = "ChooseAct";
    @Bind(R.id.provinceLv)
    ListView provinceLv;

    private List<ProvinceModel> list;//省份列表;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_province);
        ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);
        EventBus.getDefault().register(this);
        init();
    }
    private void init(){
        // The request goes out with no parameters, whatever the type extra says.
        loadJsonDataByPost(HTTP_province, Url.querySchool,null,true);

        // type defaults to 0, which matches no case and leaves the title unset.
        int type = getIntent().getIntExtra("type",0);
        switch (type){
            case 1:
                Tools.initNav(this,"选择省份");
                break;
            case 2:
                Tools.initNav(this,"选择院系");
                break;
            case 3:
                Tools.initNav(this,"选择专业");
                break;
        }
        provinceLv.setOnItemClickListener(this);
    }

    @Override
    public void Success(int flag, JSONObject response) {
        super.Success(flag, response);
        switch (flag) {
            case HTTP_province:
                list = JSON.parseArray(response.optString("resultObj"),ProvinceModel.class);
                ChooseProvinceAdapter adapter = new ChooseProvinceAdapter(this,list);
                provinceLv.setAdapter(adapter);
                break;
        }
    }

    @Override
    public void Fail(int flag, JSONObject response) {
        // Failures go only to BaseAct; unlike the school and faculty screens, no toast is shown
        // here.
        super.Fail(flag, response);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps are ignored until a non-empty list has loaded.
        if (list != null && list.size() != 0){
            ProvinceModel model = list.get(position);
            Intent intent = new Intent(this,ChooseSchoolAct.class);
            // The id travels as a string because ChooseSchoolAct reads it with getStringExtra.
            intent.putExtra("provinceId",""+model.getProvinceId());
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event){
        switch (event.getType()){
            case MessageEvent.schoolModel:
                finish();
                break;
        }
    }
}
