/*
 * Asks for a new password twice, checks it locally, then posts it hashed along with the phone and
 * code from the launching intent. On success it shows the server message, posts findPwdSuccess
 * over EventBus and closes. On failure it only shows the message, leaving the screen open for
 * another try.
 */
package com.solvirio.yjr.ui.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.solvirio.yjr.R;
import com.solvirio.yjr.constant.MessageEvent;
import com.solvirio.yjr.constant.Url;
import com.solvirio.yjr.ui.base.BaseAct;
import com.solvirio.yjr.utils.AppManager;
import com.solvirio.yjr.utils.Tools;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.xutils.common.util.MD5;

/**
 * 重置密码: the second step of FindPwdAct (extras mobilePhone, verifyCode).
 */
public class ResetPwdAct extends BaseAct {

    private EditText reset_pwd, reset_pwd_again;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pwd);
        AppManager.getAppManager().addActivity(this);
        Tools.initNav(this, "重置密码");
        reset_pwd = (EditText) findViewById(R.id.reset_pwd);
        reset_pwd_again = (EditText) findViewById(R.id.reset_pwd_again);
        findViewById(R.id.reset_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reset();
            }
        });
    }

    private void reset() {
        // Both entries are trimmed before comparing, so spaces at either end are neither checked
        // nor sent.
        String pwd = reset_pwd.getText().toString().trim();
        if (TextUtils.isEmpty(pwd)) {
            Tools.Toast("密码不能为空");
        } else if (!pwd.equals(reset_pwd_again.getText().toString().trim())) {
            Tools.Toast("两次输入的密码不一致");
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put("mobilePhone", getIntent().getStringExtra("mobilePhone"));
            params.put("verifyCode", getIntent().getStringExtra("verifyCode"));
            // Only the MD5 digest of the trimmed password is sent.
            params.put("password", MD5.md5(pwd));
            // The flag 100 is not checked in Success or Fail, since this is the only request.
            loadJsonDataByPost(100, Url.retrieveUserPasswordByMobilePhone, params, true);
        }
    }

    @Override
    public void Success(int flag, JSONObject response) {
        super.Success(flag, response);
        Tools.Toast(response.optString("resultMsg"));
        // Closes FindPwdAct; LoginAct is below it.
        EventBus.getDefault().post(new MessageEvent(MessageEvent.findPwdSuccess));
        finish();
    }

    @Override
    public void Fail(int flag, JSONObject response) {
        super.Fail(flag, response);
        Tools.Toast(response.optString("resultMsg"));
    }
}
