/*
 * Login screen that supports phone-and-password sign-in and third-party sign-in through QQ or
 * WeChat. Phone login validates the input and saves the phone, an MD5 hash of the password and the
 * login type, then posts request HTTP_login. On success the returned user is stored, MainActivity
 * is opened and this screen finishes. Third-party login shows a progress dialog and hands off to
 * LoginApi. The dialog closes on authorization error or cancel, on resume, or on a hideDialog
 * event, and EventBus events can also close the screen.
 */
package com.solvirio.yjr.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.alibaba.fastjson.JSON;
import com.solvirio.yjr.R;
import com.solvirio.yjr.constant.MessageEvent;
import com.solvirio.yjr.constant.Url;
import com.solvirio.yjr.interf.OnLoginListener;
import com.solvirio.yjr.model.user.User;
import com.solvirio.yjr.ui.base.BaseAct;
import com.solvirio.yjr.ui.home.MainActivity;
import com.solvirio.yjr.ui.login.utils.LoginApi;
import com.solvirio.yjr.utils.AppManager;
import com.solvirio.yjr.utils.Tools;
import com.solvirio.yjr.utils.Utility;
import com.solvirio.yjr.utils.log;
import com.solvirio.yjr.view.ProgressDialog;
import com.solvirio.yjr.view.clearEditText.ClearEditText;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import org.xutils.common.util.MD5;

/**
 * 登陆
 */

public class LoginAct extends BaseAct implements PlatformActionListener {

    private static final String TAG = "LoginAct";
    @Bind(R.id.login_account_text)
    ClearEditText login_account_text;
    @Bind(R.id.login_pwd_text)
    ClearEditText login_pwd_text;

    private static final int HTTP_login = 100;

    private ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);
        EventBus.getDefault().register(this);         //注册订阅者
        init();
    }


    private void init() {
        // Prefills the account with the phone that check saved on an earlier attempt. The
        // empty-string prefix converts the value to a String, so a null would show as the text
        // null.
        login_account_text.setText("" + Tools.getStringByKey("phone"));
        // The dialog is built once and reused by third-party login and by the dialog events.
        if (dialog == null) {
            dialog = new ProgressDialog.Builder(this).create();
        }

    }


    @OnClick({R.id.regist, R.id.welcome_forget_pwd, R.id.login, R.id.wx, R.id.qq})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login:
                check();
                break;
            case R.id.welcome_forget_pwd:
                startActivity(new Intent(this, FindPwdAct.class));
                break;
            case R.id.regist:
                startActivity(new Intent(this, RegistAct.class));
                break;
            case R.id.wx:
                login("Wechat");
                // loginType is saved after the third-party login has started, and a later phone
                // login overwrites it with mobile.
                Tools.saveStringByKey("loginType", "wx");
                break;
            case R.id.qq:
                login("QQ");
                Tools.saveStringByKey("loginType", "QQ");
                break;
        }
    }


    private void check() {
        String phone = login_account_text.getText().toString().trim();
        String pwd = login_pwd_text.getText().toString().trim();
        if (Utility.isPhoneNum(phone)) {
            if (TextUtils.isEmpty(pwd)) {
                Tools.Toast("密码不能为空");
            } else {
                // Saved only after both checks pass, so the next visit prefills a well-formed
                // number.
                Tools.saveStringByKey("phone", phone);
                login(phone, pwd);
            }
        } else {
            Tools.Toast("手机号格式不正确");
        }

    }

    private void login(String phone, String pwd) {
        HashMap<String, String> params = new HashMap();
        params.put("mobilePhone", phone);              //手机号
        // Only the MD5 hash of the trimmed password is sent and stored, and schoolId is fixed at
        // yjr.
        params.put("password", MD5.md5(pwd));                  //密码
        params.put("schoolId", "yjr");

        // These values are stored before the server answers, so they remain even if the login
        // fails.
        Tools.saveStringByKey("mobilePhone", phone);
        Tools.saveStringByKey("password", MD5.md5(pwd));
        Tools.saveStringByKey("loginType", "mobile");
        loadJsonDataByPost(HTTP_login, Url.login, params, true);
    }

    /**
     * 第三方登录
     */
    private void login(String platformName) {
        // Shown before authorization starts. onComplete only logs, so the dialog stays up until
        // onError, onCancel, onResume or a hideDialog event closes it.
        dialog.show();
        LoginApi api = new LoginApi();
        //设置登陆的平台后执行登陆的方法
        api.setPlatform(platformName);
        api.setOnLoginListener(new OnLoginListener() {
            @Override
            public boolean onLogin(String platform, HashMap<String, Object> res) {
                // Both callbacks return true without using their arguments.
                return true;
            }

            @Override
            public boolean onRegister(User info) {
                return true;
            }
        });
        // Passes this activity twice; LoginAct also implements PlatformActionListener, whose
        // callbacks appear below.
        api.login(this, this);
    }


    /**
     * MAIN thread mode delivers events on the UI thread, which the dialog's show and dismiss calls
     * need.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent tag) {
        switch (tag.getType()) {
            case MessageEvent.loginSuccess:
                finish();
                break;
            case MessageEvent.showDialog:
                dialog.show();
                break;
            case MessageEvent.hideDialog:
                dialog.dismiss();
                break;
        }
    }


    @Override
    public void Success(int requestId, JSONObject result) {
        super.Success(requestId, result);
        switch (requestId) {
            case HTTP_login:
                Tools.Toast(result.optString("resultMsg"));
                // fastjson maps the resultObj string onto User before it is saved.
                User user = JSON.parseObject(result.optString("resultObj"), User.class);          //解析后台返回的用户数据
                Tools.saveUser(user);

                Intent intent = new Intent(this, MainActivity.class);
                // CLEAR_TOP together with SINGLE_TOP reuses an existing MainActivity in the task
                // and removes the activities above it instead of stacking a new copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                finish();
                break;
        }
    }


    @Override
    public void Fail(int requestId, JSONObject result) {
        super.Fail(requestId, result);
        // Shows the server message for any failed request; the request id is not checked.
        Tools.Toast(result.optString("resultMsg"));
    }


    /**
     * 账号授权成功回调
     */
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        log.i("第三方登录类型====   " + platform.getName());
    }

    /**
     * 账号授权失败回调
     */
    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 取消授权回调
     */
    @Override
    public void onCancel(Platform platform, int i) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // A dialog still showing when the screen returns to the foreground is dismissed, so a
        // third-party login that leaves this screen does not leave it up.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
