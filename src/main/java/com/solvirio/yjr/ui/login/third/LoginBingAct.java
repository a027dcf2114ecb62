/*
 * Binds a QQ or WeChat sign-in to an existing phone account. The phone number and platform name
 * come from the launching intent, and the screen asks for the account password. It then posts the
 * phone, the MD5 of the password and the platform's user id to the phone login endpoint. On
 * success it stores the returned user and the phone, starts the main screen on a cleared task top
 * and posts a login-success event. On failure it only shows the server's message.
 */
package com.solvirio.yjr.ui.login.third;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.alibaba.fastjson.JSON;
import com.solvirio.yjr.R;
import com.solvirio.yjr.constant.MessageEvent;
import com.solvirio.yjr.constant.Url;
import com.solvirio.yjr.model.user.User;
import com.solvirio.yjr.ui.base.BaseAct;
import com.solvirio.yjr.ui.home.MainActivity;
import com.solvirio.yjr.utils.AppManager;
import com.solvirio.yjr.utils.Tools;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.xutils.common.util.MD5;

/**
 * 绑定已有账号: logs in with the password of a registered phone and binds the QQ/WeChat open id
 * (extras mobilePhone, plat).
 */
public class LoginBingAct extends BaseAct {

    /**
     * Both are read from intent extras in onCreate and stay null if the launching screen left them
     * out.
     */
    private String phone, plat;
    private EditText bing_pwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_bing);
        AppManager.getAppManager().addActivity(this);
        phone = getIntent().getStringExtra("mobilePhone");
        plat = getIntent().getStringExtra("plat");
        Tools.initNav(this, "绑定账号");
        ((TextView) findViewById(R.id.bing_phone)).setText("手机号: " + phone);
        bing_pwd = (EditText) findViewById(R.id.bing_pwd);
        findViewById(R.id.bing_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    private void login() {
        String pwd = bing_pwd.getText().toString().trim();
        if (TextUtils.isEmpty(pwd)) {
            Tools.Toast("密码不能为空");
            return;
        }
        // ShareSDK looks the platform up by the name passed in; the null check below covers a name
        // it does not know.
        Platform platform = ShareSDK.getPlatform(plat);
        HashMap<String, String> params = new HashMap<>();
        params.put("mobilePhone", phone);
        // The password is sent only as its MD5 hash.
        params.put("password", MD5.md5(pwd));
        // Any platform name other than "QQ" (case ignored) is sent as the WeChat open id; if no
        // platform was found the id goes out as an empty string instead of failing.
        params.put("QQ".equalsIgnoreCase(plat) ? "qqOpenId" : "wxOpenId", platform == null ? "" : platform.getDb().getUserId());
        // Flag 100 is the only request this screen makes, so Success and Fail handle every
        // response without checking the flag.
        loadJsonDataByPost(100, Url.loginByMobilePhone, params, true);
    }

    /**
     * Same steps as LoginAct's login success, then event 12 closes LoginAct and InputPhoneAct.
     */
    @Override
    public void Success(int flag, JSONObject response) {
        super.Success(flag, response);
        Tools.Toast(response.optString("resultMsg"));
        Tools.saveUser(JSON.parseObject(response.optString("resultObj"), User.class));
        // Stores the phone number from the intent, not a value taken from the response.
        Tools.saveStringByKey("phone", phone);
        Intent intent = new Intent(this, MainActivity.class);
        // NEW_TASK with CLEAR_TOP and SINGLE_TOP reuses a running MainActivity and removes the
        // screens above it, instead of stacking a second copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        EventBus.getDefault().post(new MessageEvent(MessageEvent.loginSuccess));
        finish();
    }

    @Override
    public void Fail(int flag, JSONObject response) {
        super.Fail(flag, response);
        // Only the server message is shown; the password field keeps its text so the user can
        // retry.
        Tools.Toast(response.optString("resultMsg"));
    }
}
