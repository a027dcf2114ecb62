/*
 * Helpers around the Rong IM kit that initialise it only in the right processes, connect with a
 * user token, and fill the kit's user info cache from the app's own server. getCurProcessName
 * matches the current pid against the running processes, and init and connect use it to tell the
 * main process apart. getUserInfo posts a phone number, checks resultState through isSuccess and,
 * on success, pushes a UserInfo into the kit's cache. noticeUser forwards information notification
 * texts to RongCloudEvent, so RongCloudEvent.init must have run before it is called.
 */
package com.solvirio.yjr.context;

import android.app.ActivityManager;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.solvirio.yjr.constant.Url;
import com.solvirio.yjr.model.user.User;
import com.solvirio.yjr.utils.log;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.ipc.RongExceptionHandler;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.InformationNotificationMessage;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class RongCloud {

    private static final String TAG = "RongCloud";

    /**
     * 初始化 融云 IMKit。
     *
     * @param context 上下文。
     */
    public static void init(Context context) {

        /**
         * 只在主进程和 io.rong.push 进程中执行init().
         */
        if (context.getApplicationInfo().packageName.equals(RongCloud.getCurProcessName(context)) ||
                "io.rong.push".equals(RongCloud.getCurProcessName(context))) {
            /**
             * IMKit SDK调用第一步 初始化
             */
            RongIM.init(context);

            log.i("init: RongCloud MKit SDK调用第一步 初始化");
        }

        // Only the main process installs the kit's uncaught exception handler; the push process
        // skips it.
        if (context.getApplicationInfo().packageName.equals(RongCloud.getCurProcessName(context.getApplicationContext()))) {

            Thread.setDefaultUncaughtExceptionHandler(new RongExceptionHandler(context));
        }
    }

    /**
     * 根据Pid 获取当前进程的名字。
     *
     * @param context context
     * @return 返回进程名。
     */
    public static String getCurProcessName(Context context) {
        // Returns null when no running process entry matches this pid. In that case init and
        // connect treat the process as neither the main one nor the push one.
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);

        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager
                .getRunningAppProcesses()) {

            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }

    /**
     * 建立与融云服务器的连接，只在主进程中连接。
     * @param token 从服务端获取的用户身份令牌（Token）。
     */
    public static void connect(String token) {

        log.i("融云 token==   " + (TextUtils.isEmpty(token) ? token : "***"));
        // An empty or null token returns before any connect attempt, so none of the callbacks
        // below run.
        if (TextUtils.isEmpty(token)) {
            log.i("connect: 融云 token  ===null  ");
            return;
        }

        // Reading App.mInstance here requires App.onCreate to have run. Outside the main process
        // the call does nothing.
        if (App.mInstance.getApplicationInfo().packageName.equals(RongCloud.getCurProcessName(App.mInstance))) {
            RongIM.connect(token, new RongIMClient.ConnectCallback() {

                /**
                 * Token 错误。
                 */
                @Override
                public void onTokenIncorrect() {
                    log.i("onTokenIncorrect: 连接融云失败");
                }

                /**
                 * 连接融云成功
                 * @param userid 当前 token 对应的用户 id
                 */
                @Override
                public void onSuccess(String userid) {

                    log.i("onSuccess: 融云连接成功");
                }

                /**
                 * 连接融云失败
                 * @param errorCode 错误码
                 */
                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    log.i("onError: " + errorCode);
                }
            });
        }
    }

    /**
     * 向服务器请求对方最新的个人信息，结果异步写入融云用户信息缓存
     *
     * @param mobile 电话号码
     * @return 始终为 null
     */
    public static UserInfo getUserInfo(String mobile) {
        HashMap<String, String> para = new HashMap<>();
        para.put("mobilePhone", mobile);
        // The request is asynchronous, so the method returns null at once and the kit gets the
        // data later through refreshUserInfoCache.
        OkGo.post(Url.queryUserDetailByMobilePhone).params(para).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                boolean success = isSuccess(s);
                try {
                    if (success) {
                        JSONObject jsonObject = new JSONObject(s);
                        User user = JSON.parseObject(jsonObject.optString("resultObj"), User.class);
                        if (user != null) {
                            // The phone number becomes the Rong user id. A null nickname turns
                            // into the text null through the string concatenation, and a missing
                            // image uri is parsed from an empty string.
                            UserInfo userInfo = new UserInfo(user.getMobilePhone(),
                                    user.getNickname() + "", Uri.parse(user.getImageUri() == null ? "" : user.getImageUri()));
                            RongIM.getInstance().refreshUserInfoCache(userInfo);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        return null;
    }


    /**
     * 通知栏
     * @param message
     */
    public static void noticeUser(Message message){
        // Only InformationNotificationMessage content raises a notification; any other content is
        // ignored. RongCloudEvent.getInstance() returns null until RongCloudEvent.init has run.
        MessageContent messageContent = message.getContent();
        if (messageContent instanceof InformationNotificationMessage) {
            InformationNotificationMessage informationNotificationMessage = (InformationNotificationMessage) messageContent;
            RongCloudEvent.getInstance().showNotification(informationNotificationMessage.getMessage());
        }
    }

        /**
         * A response counts as successful only when it parses as JSON and its resultState equals
         * SUCC exactly. Malformed JSON is logged and reported as failure, and
         * {"resultState":"succ"} also gives false.
         */
        private static boolean isSuccess (String response){
            try {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject != null) {
                    String state = jsonObject.optString("resultState");
                    if (!TextUtils.isEmpty(state) && state.equals("SUCC")) {
                        return true;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return false;
        }
    }
