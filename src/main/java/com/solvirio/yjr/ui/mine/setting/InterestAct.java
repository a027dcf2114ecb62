/*
 * Lets the user pick interests from a server-supplied grid and save them. init turns the nav's
 * right text into a save button and requests the interest list under flag 100. Success parses that
 * reply into list, shows it in the grid and only then registers the item click listener. Each
 * click toggles one model's check flag and keeps checkList in step. The save button posts the
 * checked ids under flag 200, and that reply replaces the stored user and broadcasts an update
 * event.
 */
package com.solvirio.yjr.ui.mine.setting;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.solvirio.yjr.R;
import com.solvirio.yjr.constant.MessageEvent;
import com.solvirio.yjr.constant.Url;
import com.solvirio.yjr.model.user.User;
import com.solvirio.yjr.ui.base.BaseAct;
import com.solvirio.yjr.ui.mine.adapter.InterestAdapter;
import com.solvirio.yjr.ui.mine.model.InterestModel;
import com.solvirio.yjr.utils.AppManager;
import com.solvirio.yjr.utils.Tools;
import com.solvirio.yjr.utils.log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * 兴趣设置
 */
public class InterestAct extends BaseAct implements AdapterView.OnItemClickListener {
    private final static String TAG = "InterestAct";
    @Bind(R.id.nav_right_text)TextView nav_right_text;
    @Bind(R.id.gridview)GridView gridview;
    /**
     * Filled only by the flag 100 reply and null until then, which is why the click listener is
     * attached in Success rather than in init.
     */
    List<InterestModel> list;
    private InterestAdapter adapter;
    /**
     * Holds the models ticked in this session in click order; it starts empty and changes only
     * through onItemClick.
     */
    private List<InterestModel> checkList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interest);
        ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);
        init();
    }

    private void init() {
        Tools.initNav(this, "我的兴趣");
        nav_right_text.setText("保存");
        nav_right_text.setVisibility(View.VISIBLE);
        nav_right_text.setTextColor(Color.parseColor("#61B5FF"));
        nav_right_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateInterest();
            }
        });
        HashMap<String, String> params = new HashMap<String, String>();
        loadJsonDataByPost(100, Url.queryAppInterestList, params, true);
    }

    private void updateInterest() {
        // With no ticked interest the save button does nothing and no request is made.
        if (checkList.size() == 0) {
            return;
        }
        RequestParams params = new RequestParams(Url.reviseUserInterestByUserId);
        params.addBodyParameter("userId", Tools.getUser().getId() + "");
        String ids = "";
        // Builds a comma-separated id string with no trailing comma: ids 3, 7 and 9 give "3,7,9",
        // and a single id 3 gives "3".
        for (int i = 0; i < checkList.size(); i++) {
            if (i < checkList.size() - 1) {
                ids += checkList.get(i).getId() + ",";
            } else {
                ids += checkList.get(i).getId();
            }
        }
        log.i("兴趣 ids===   " + ids);
        params.addBodyParameter("interestIds", ids);
        // Flag 200 routes the reply to the save branch of Success.
        loadJsonDataByPostUp(200, "", params, true);
    }

    @Override
    public void Success(int flag, JSONObject response) {
        super.Success(flag, response);
        switch (flag) {
            case 100:
                // resultObj holds a JSON array of interests. The adapter gets this same list
                // object, so the setCheck changes in onItemClick are what the grid redraws.
                list = JSON.parseArray(response.optString("resultObj"), InterestModel.class);
                adapter = new InterestAdapter(this, list);
                gridview.setAdapter(adapter);
                gridview.setOnItemClickListener(this);
                break;
            case 200:
                Tools.Toast(response.optString("resultMsg"));
                // The reply carries the updated user, which is stored and then announced to
                // EventBus subscribers with MessageEvent.update_personin.
                User user = JSON.parseObject(response.optString("resultObj"), User.class);
                Tools.saveUser(user);
                EventBus.getDefault().post(new MessageEvent(MessageEvent.update_personin));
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
        // position indexes list directly because the grid's adapter was built on this same list.
        InterestModel model = list.get(position);
        if (model.isCheck()) {
            model.setCheck(false);
            // remove finds the entry because add and remove both use the same model object taken
            // from list.
            checkList.remove(model);
        } else {
            model.setCheck(true);
            checkList.add(model);
        }
        adapter.notifyDataSetChanged();
    }
}
