/*
 * Screen for recovering a forgotten password in two steps: the server is asked to text a
 * verification code to a valid phone number, then the phone and the typed code are handed to
 * ResetPwdAct. The code request goes out with request id 100, and its reply arrives in Success or
 * Fail; Fail also resets the countdown button. The activity registers with EventBus on creation,
 * unregisters on destroy, and closes itself when a findPwdSuccess event is posted.
 */
package com.solvirio.yjr.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvirio.yjr.R;
import com.solvirio.yjr.constant.MessageEvent;
import com.solvirio.yjr.constant.Url;
import com.solvirio.yjr.ui.base.BaseAct;
import com.solvirio.yjr.utils.AppManager;
import com.solvirio.yjr.utils.Tools;
import com.solvirio.yjr.utils.Utility;
import com.solvirio.yjr.view.CountButton;
import com.solvirio.yjr.view.clearEditText.ClearEditText;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 忘记密码
 */

public class FindPwdAct extends BaseAct {

    private static final String TAG = "FindPwdAct";
    @Bind(R.id.find_phone)
    ClearEditText find_phone;               //手机号
    @Bind(R.id.find_authcode_text)
    ClearEditText find_authcode_text;       //验证码
    @Bind(R.id.authcode_btn)
    CountButton authcode_btn;               //获取验证码倒计时按钮

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_pwd);
        ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);
        // Must stay paired with the unregister in onDestroy, because EventBus rejects registering
        // the same subscriber twice and keeps a reference to each registered one.
        EventBus.getDefault().register(this);
        init();
    }

    private void init() {
        Tools.initNav(this, "忘记密码");
    }


    @OnClick({R.id.authcode_btn, R.id.find_confirm_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.authcode_btn:
                String phone = find_phone.getText().toString().trim();
                if (Utility.isPhoneNum(phone)) {
                    // The countdown starts as soon as the number passes validation, before any
                    // reply arrives; Fail stops it again.
                    authcode_btn.startCountDown();
                    HashMap<String, String> param = new HashMap<>();
                    param.put("mobilePhone", phone);
                    param.put("type", "USER_RETRIEVE_PASSWORD");
                    // Request id 100 routes the reply to the matching case in Success.
                    loadJsonDataByPost(100, Url.getCode, param, true);
                } else {
                    Tools.Toast("请输入正确的手机号码");
                }
                break;

            case R.id.find_confirm_btn:
                String code = find_authcode_text.getText().toString().trim();
                String mobilePhone = find_phone.getText().toString().trim();
                // Unlike the code button, this only checks that the trimmed texts are not empty.
                // The code is not sent to the server from this screen; it is carried to
                // ResetPwdAct as the verifyCode extra.
                if (!TextUtils.isEmpty(code) && !TextUtils.isEmpty(mobilePhone)) {
                    Intent intent = new Intent(FindPwdAct.this, ResetPwdAct.class);
                    intent.putExtra("mobilePhone", mobilePhone);
                    intent.putExtra("verifyCode", code);
                    startActivity(intent);
                } else {
                    Tools.Toast("验证码或手机号码不能为空");
                }
                break;
        }
    }


    @Override
    public void Success(int requestId, JSONObject result) {
        super.Success(requestId, result);
        switch (requestId) {
            case 100:
                Tools.Toast(result.optString("resultMsg"));
                break;
        }
    }

    @Override
    public void Fail(int requestId, JSONObject result) {
        super.Fail(requestId, result);
        // Runs for any failed request without checking requestId. Here the only request is the
        // code request, so stopping the countdown lets the user ask for a new code.
        Tools.Toast(result.optString("resultMsg"));
        authcode_btn.stopCountDown();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent tag) {
        switch (tag.getType()) {
            case MessageEvent.findPwdSuccess:
                finish();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
