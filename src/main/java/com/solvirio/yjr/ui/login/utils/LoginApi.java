/*
 * Signs a user in through a ShareSDK third-party platform, then trades that platform's user id for
 * an app account on the server. The caller sets the platform name and then calls login. login
 * clears any stored authorization, attaches an action listener and requests the user's info. The
 * listener's callbacks are turned into Messages for a Handler on the main looper, so handleMessage
 * always runs on the UI thread. On success, loginByOpenid posts the openid. A result state of
 * ERROR opens the phone-input screen; any other result caches the returned User and replaces the
 * calling activity with MainActivity.
 */
package com.solvirio.yjr.ui.login.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.solvirio.yjr.constant.Constant;
import com.solvirio.yjr.constant.MessageEvent;
import com.solvirio.yjr.constant.Url;
import com.solvirio.yjr.interf.OnLoginListener;
import com.solvirio.yjr.model.user.User;
import com.solvirio.yjr.ui.base.callback.StringDialogCallback;
import com.solvirio.yjr.ui.home.MainActivity;
import com.solvirio.yjr.ui.login.third.InputPhoneAct;
import com.solvirio.yjr.utils.ACache;
import com.solvirio.yjr.utils.Tools;
import com.solvirio.yjr.utils.log;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginApi implements Handler.Callback {

    /**
     * Values for Message.what. Each listener callback sends one of these, and handleMessage
     * switches on it.
     */
    private static final int MSG_AUTH_CANCEL = 1;
    private static final int MSG_AUTH_ERROR = 2;
    private static final int MSG_AUTH_COMPLETE = 3;
    /**
     * ShareSDK platform name. While it is null, login does nothing, so setPlatform must be called
     * first.
     */
    private String platform;
    /**
     * Bound to the main looper, so handleMessage runs on the UI thread whatever thread the
     * ShareSDK callbacks arrive on. Toasts and activity starts are therefore done there.
     */
    private Handler handler = new Handler(Looper.getMainLooper(), this);

    private OnLoginListener loginListener;
    /**
     * The application context saved by login. It is used for toasts, the request tag and the
     * phone-input Intent. act is kept separately for the steps that need an Activity, including
     * finishing it.
     */
    private Context context;
    private Activity act;

    public void setPlatform(String platform) {
        this.platform = platform;
    }


    public void setOnLoginListener(OnLoginListener login) {
        this.loginListener = login;
    }


    public void login(Context context, Activity act) {
        // Only the application context is stored in the field. The Activity itself is held in act.
        this.context = context.getApplicationContext();
        this.act = act;
        if (platform != null) {
            ShareSDK.initSDK(context);
            Platform plat = ShareSDK.getPlatform(platform);
            if (plat != null) {
                // Removing an authorization that is still valid makes the showUser call below go
                // through authorization again instead of reusing the stored account.
                if (plat.isAuthValid()) {
                    plat.removeAccount(true); // 删除已经授权的用户
                }

                plat.SSOSetting(false);// 设置false表示使用SSO授权方式
                plat.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform plat, int action, HashMap<String, Object> res) {
                        // Only ACTION_USER_INFOR results are forwarded; other actions send no
                        // message. The array carries the platform name and the result map, but
                        // handleMessage reads only the name at index 0.
                        if (action == Platform.ACTION_USER_INFOR) {
                            Message msg = new Message();
                            msg.what = MSG_AUTH_COMPLETE;
                            msg.arg2 = action;
                            msg.obj = new Object[] {plat.getName(), res};
                            handler.sendMessage(msg);
                        }
                    }

                    @Override
                    public void onError(Platform plat, int action, Throwable t) {
                        if (action == Platform.ACTION_USER_INFOR) {
                            Message msg = new Message();
                            msg.what = MSG_AUTH_ERROR;
                            msg.arg2 = action;
                            msg.obj = t;
                            handler.sendMessage(msg);
                        }
                        // The stack trace is printed for every error, including actions that are
                        // not forwarded.
                        t.printStackTrace();
                    }

                    @Override
                    public void onCancel(Platform plat, int action) {
                        if (action == Platform.ACTION_USER_INFOR) {
                            Message msg = new Message();
                            msg.what = MSG_AUTH_CANCEL;
                            msg.arg2 = action;
                            msg.obj = plat;
                            handler.sendMessage(msg);
                        }
                    }
                });
                // Starts the request whose outcome arrives in the listener set above.
                plat.showUser(null);

            }
        }
    }


    @Override
    public boolean handleMessage(Message msg) {
        // hideDialog is posted before the switch, for every message, so any progress dialog
        // listening for it closes whatever the outcome.
        EventBus.getDefault().post(new MessageEvent(MessageEvent.hideDialog));
        switch (msg.what) {
            case MSG_AUTH_COMPLETE:
                Object[] objs = (Object[]) msg.obj;
                String plat = (String) objs[0];
                log.i("plat===  " + plat);
                loginByOpenid(plat);
                break;
            case MSG_AUTH_ERROR:
                Throwable t = (Throwable) msg.obj;
                Toast.makeText(context, "登录失败", Toast.LENGTH_SHORT).show();
                t.printStackTrace();
                break;
            case MSG_AUTH_CANCEL:
                Toast.makeText(context, "取消登录", Toast.LENGTH_SHORT).show();
                break;
        }
        // Returning false lets the Handler fall through to its own handleMessage. The plain
        // Handler built in the field does nothing there.
        return false;
    }


    /**
     * Chooses the parameter key and endpoint from the platform name. "QQ", compared without case
     * (so "qq" works too), gives qqOpenId and Url.loginByQQOpenId. Every other name gives wxOpenId
     * and Url.loginByWxOpenId.
     */
    private void loginByOpenid(String plat) {
        String key, url;
        if (plat.equalsIgnoreCase("QQ")) {
            key = "qqOpenId";
            url = Url.loginByQQOpenId;
        } else {
            key = "wxOpenId";
            url = Url.loginByWxOpenId;
        }
        Platform platform = ShareSDK.getPlatform(plat);
        // The openid is read from the platform's ShareSDK database, which the authorization that
        // just completed has filled.
        String openId = platform.getDb().getUserId();
        log.i("第三方登录 " + key + "==   " + platform.getDb().getUserId());
        // The tag is the simple class name of the stored application context, not of the activity.
        OkGo.post(url).tag(context.getClass().getSimpleName()).params(key, openId).execute(new StringDialogCallback(act, false) {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject result = new JSONObject(s);
                    // A resultState of ERROR, compared without case, sends the user to
                    // InputPhoneAct carrying the platform name. FLAG_ACTIVITY_NEW_TASK is needed
                    // because the intent is started from the application context, not an Activity.
                    if (result.optString("resultState").equalsIgnoreCase("ERROR")) {
                        Intent intent = new Intent(context, InputPhoneAct.class);
                        intent.putExtra("plat",plat);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } else {
                        // Any other state shows resultMsg, parses resultObj into a User and caches
                        // it under Constant.user before navigating.
                        Tools.Toast(result.optString("resultMsg"));
                        User user = JSON.parseObject(result.optString("resultObj"), User.class);
                        ACache mCache = ACache.get(act);
                        mCache.put(Constant.user, user);
                        Intent intent = new Intent(act, MainActivity.class);
                        // CLEAR_TOP with SINGLE_TOP reuses a MainActivity already in the task and
                        // removes the activities above it. The login activity is then finished.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        act.startActivity(intent);
                        act.finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });


    }


}
