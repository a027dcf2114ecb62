/*
 * Collects a phone number, SMS code and a password typed twice, checks them, and passes them on to
 * PerfectUserInfoAct together with the "plat" value it received. The SMS code request goes through
 * BaseAct's loadJsonDataByPost with request code 100. Success and Fail show the server's
 * resultMsg, and Fail also stops the countdown that started when the request was sent. The
 * activity registers on EventBus and finishes itself when a registSuccess event arrives, so a
 * later step in the flow can close it.
 */
package com.solvirio.yjr.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvirio.yjr.R;
import com.solvirio.yjr.constant.MessageEvent;
import com.solvirio.yjr.constant.Url;
import com.solvirio.yjr.ui.base.BaseAct;
import com.solvirio.yjr.ui.web.WebAct;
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
 * 注册
 */
public class RegistAct extends BaseAct {
    private static final String TAG = "RegistAct";
    @Bind(R.id.register_phone)
    ClearEditText register_phone;
    @Bind(R.id.authcode_btn)
    CountButton authcode_btn;
    @Bind(R.id.register_authcode_text)
    ClearEditText register_authcode_text;
    @Bind(R.id.register_login_pwd)
    ClearEditText pws1;
    @Bind(R.id.register_login_pwd_argin)
    ClearEditText pws2;
    @Bind(R.id.register_user_agreement_cb)
    CheckBox CB;
    /**
     * Starts as an empty string, and init replaces it with the caller's extra.
     */
    private String plat="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist);
        ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);
        // The registration is required for onEventMainThread to receive registSuccess.
        EventBus.getDefault().register(this);
        init();
    }

    private void init() {
        Tools.initNav(this, "注册");
        // Appending "" turns a missing extra into the four-letter string "null" rather than a null
        // reference.
        plat=getIntent().getStringExtra("plat")+"";
        // Fills in a number that the caller already collected, for example the one InputPhoneAct
        // checked.
        register_phone.setText(getIntent().getStringExtra("mobilePhone"));

    }

    /**
     * The subscriber runs on the main thread, so finish is called from the UI thread. Event types
     * other than registSuccess are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent e){
        switch (e.getType()) {
            case MessageEvent.registSuccess:
                finish();
                break;
        }
    }

    @OnClick({R.id.register_confirm_btn,R.id.register_user_agreement, R.id.authcode_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.register_user_agreement:

                Intent intentServiceterms = new Intent(RegistAct.this, WebAct.class);
                intentServiceterms.putExtra("url", "http://terms.example/web-page/appView/toServiceterms?appName=YJR&");
                startActivity(intentServiceterms);
                break;
            case R.id.register_confirm_btn:
                next();
                break;
            case R.id.authcode_btn:
                getAuthcode();
                break;
        }
    }

    /**
     * Checks run in this order: phone, code, first password, the match between the two passwords,
     * then the agreement box. The first check that fails shows a toast and stops. Values are
     * trimmed first, so a field holding only spaces counts as empty.
     */
    private void next() {

        String phone = register_phone.getText().toString().trim();

        if (TextUtils.isEmpty(phone)) {
            Tools.Toast("注册的手机号不能为空!");
        } else {
            String authcode = register_authcode_text.getText().toString().trim();

            if (TextUtils.isEmpty(authcode)) {
                Tools.Toast("验证码不能为空!");
            } else {
                String pwd1 = pws1.getText().toString().trim();


                if (TextUtils.isEmpty(pwd1)) {
                    Tools.Toast("密码不能为空!");
                } else {
                    String pwd2 = pws2.getText().toString().trim();


                    // The comparison uses trimmed text, so "abc " and "abc" match. An empty second
                    // password fails here because the first one is already known to be non-empty.
                    if (!pwd1.equals(pwd2)) {
                        Tools.Toast("密码不一致!");
                    } else {
                        if (!CB.isChecked()) {
                            Tools.Toast("您需要同意 《译家人用户协议》");
                            return;
                        }
                        // Passes the checked values on as extras; nothing is sent to the server
                        // from this method.
                        Intent intent =new Intent(RegistAct.this, PerfectUserInfoAct.class);
                        intent.putExtra("mobilePhone", phone);
                        intent.putExtra("verifyCode", authcode);
                        intent.putExtra("password", pwd1);
                        intent.putExtra("plat", plat);
                        startActivity(intent);
                    }
                }

            }
        }
    }

    private void getAuthcode() {
        String phone = register_phone.getText().toString().trim();
        boolean isNull = TextUtils.isEmpty(phone);
        boolean isPhone = Utility.isPhoneNum(phone);
        // The toast appears if either test fails, for example when the text is empty or fails
        // Utility.isPhoneNum.
        if (!isPhone | isNull) {
            Tools.Toast("请输入正确手机号");
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put("mobilePhone", phone);
            params.put("type", "USER_REGISTER");
            params.put("appType", "YJR");
            // Request code 100 is the code that Success checks for.
            loadJsonDataByPost(100, Url.getCode, params, true);
            // The countdown starts as soon as the request is sent, not when it succeeds. Fail
            // stops it.
            authcode_btn.startCountDown();
        }
    }

    @Override
    public void Success(int requestCode, JSONObject resultData) {
        super.Success(requestCode, resultData);


        switch (requestCode) {
            case 100:
                Tools.Toast(resultData.optString("resultMsg"));
                break;
        }


    }

    @Override
    public void Fail(int requestCode, JSONObject resultData) {
        super.Fail(requestCode, resultData);
        // Fail treats every request code the same way and always stops the countdown.
        Tools.Toast(resultData.optString("resultMsg"));
        authcode_btn.stopCountDown();
    }

}
