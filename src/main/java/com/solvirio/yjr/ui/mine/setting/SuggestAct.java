/*
 * Collects a feedback text with a category code and posts it for the logged-in user. The radio
 * group listener keeps type in step with the checked button, starting from "YJ" before any change.
 * The commit click checks the text, then sends user id, school id, type and content under flag
 * 100. Success shows the server message and leaves the screen, while Fail only shows the message.
 */
package com.solvirio.yjr.ui.mine.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvirio.yjr.R;
import com.solvirio.yjr.constant.Url;
import com.solvirio.yjr.ui.base.BaseAct;
import com.solvirio.yjr.utils.AppManager;
import com.solvirio.yjr.utils.Tools;

import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * 意见反馈
 */
public class SuggestAct extends BaseAct {
    private final static String TAG = "SuggestAct";
    @Bind(R.id.suggest_edittext)
    EditText suggest_edittext;
    @Bind(R.id.commit)
    Button commit;
    @Bind(R.id.publish_runner_rg)
    RadioGroup publish_runner_rg;
    /**
     * Only the three radio ids handled in init change this; any other checked id leaves the
     * previous code in place.
     */
    private String type = "YJ";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggest);
        ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);
        init();
    }

    private void init() {
        Tools.initNav(this, "意见反馈");
        Tools.setHintTextSize("同学你好,有什么要吐槽的?客服小P会尽快给你回复!", 11, suggest_edittext);
        publish_runner_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.publish_runner_all_rb:
                        type = "YJ";
                        break;
                    case R.id.publish_runner_female_rb:
                        type = "TS";
                        break;
                    case R.id.publish_runner_male_rb:
                        type = "QT";
                        break;
                }
            }
        });
    }

    @OnClick({R.id.commit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commit:
                // Only an empty string is rejected; text made of spaces passes TextUtils.isEmpty
                // and is sent as typed.
                if (!TextUtils.isEmpty(suggest_edittext.getText().toString())) {
                    RequestParams params = new RequestParams(Url.addUserFeedback);
                    params.addBodyParameter("userId", Tools.getUser().getId() + "");
                    params.addBodyParameter("schoolId", Tools.getUser().getSchoolId() + "");
                    params.addBodyParameter("type", type);
                    params.addBodyParameter("content", suggest_edittext.getText().toString());
                    loadJsonDataByPostUp(100, "", params, true);
                } else {
                    Tools.Toast("反馈的内容不能为空");
                }
                break;
        }
    }

    @Override
    public void Success(int flag, JSONObject response) {
        super.Success(flag, response);
        // Success does not look at flag, so any successful reply counts as the feedback having
        // been saved.
        Tools.Toast(response.optString("resultMsg"));
        // Leaves the screen only after a successful reply, so on Fail the typed text stays for
        // another try.
        onBackPressed();
    }

    @Override
    public void Fail(int flag, JSONObject response) {
        super.Fail(flag, response);
        Tools.Toast(response.optString("resultMsg"));
    }
}
