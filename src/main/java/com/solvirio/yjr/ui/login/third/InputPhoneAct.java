/*
 * After a third-party login, asks for a phone number and checks it on the server. A SUCC result
 * leads to account binding in LoginBingAct, and any other result leads to RegistAct; both receive
 * the number and the platform name. The "plat" extra sets the screen title and picks the ShareSDK
 * platform whose stored avatar is shown. The activity finishes on a loginSuccess event, and
 * onDestroy undoes the EventBus registration and the view binding made in onCreate.
 */
package com.solvirio.yjr.ui.login.third;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.orhanobut.logger.Logger;
import com.solvirio.yjr.R;
import com.solvirio.yjr.constant.MessageEvent;
import com.solvirio.yjr.constant.Url;
import com.solvirio.yjr.ui.base.BaseAct;
import com.solvirio.yjr.ui.base.callback.StringDialogCallback;
import com.solvirio.yjr.ui.login.RegistAct;
import com.solvirio.yjr.utils.AppManager;
import com.solvirio.yjr.utils.Tools;
import com.solvirio.yjr.utils.Utility;
import com.solvirio.yjr.view.clearEditText.ClearEditText;

import de.hdodenhof.circleimageview.CircleImageView;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class InputPhoneAct extends BaseAct {
    private static final String TAG = "InputPhoneAct";
    @Bind(R.id.thirdlogin_image)
    CircleImageView thirdlogin_image;
    @Bind(R.id.phone)
    ClearEditText phone;
    /**
     * The value can be null if the extra is missing, and then the title reads "null登录".
     */
    private String plat;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_phone);
        ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);
        EventBus.getDefault().register(this);

        init();
    }

    private void init() {
        plat =getIntent().getStringExtra("plat");
        Tools.initNav(this, plat+"登录");
        // getPlatform looks the platform up by name. The null check skips the avatar when no
        // platform matches.
        Platform login_plat = ShareSDK.getPlatform(plat);
        if (login_plat != null) {

            // The avatar comes from the platform's stored user data, and Glide loads it into the
            // circular image.
            String avatar =    login_plat.getDb().getUserIcon();
            Glide.with(this).load(avatar).into(thirdlogin_image);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent e) {
        switch (e.getType()) {
            case MessageEvent.loginSuccess:
                finish();
                break;
        }
    }
    @OnClick(R.id.register_confirm_btn)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.register_confirm_btn:

                final String phoneNum = phone.getText().toString().trim();
                // Only a number that passes Utility.isPhoneNum is sent to the server; any other
                // input just shows a toast.
                if (Utility.isPhoneNum(phoneNum)) {
                    judge(phoneNum);

                } else
                    Tools.Toast("手机号格式不正确");
                break;
        }
    }

    // Registered numbers go to account binding, unknown ones to registration
    private void judge(final String phoneNum) {
        OkGo.post(Url.isMobile)
                .tag(this.getClass().getSimpleName())
                .params("mobilePhone", phoneNum)
                .execute(new StringDialogCallback(this,true) {
                    @Override
                    public void onSuccess(String result, Call call, Response response) {
                        Logger.i("test", result);
                        try {
                            JSONObject mydata = new JSONObject(result);

                            // Any other state goes to registration. This includes a missing field,
                            // because optString then returns "".
                            if(mydata.optString("resultState").equalsIgnoreCase("SUCC")){
                                Intent intent =new Intent(InputPhoneAct.this, LoginBingAct.class);
                                intent.putExtra("mobilePhone", phoneNum);
                                intent.putExtra("plat", plat);
                                startActivity(intent);
                            }else {
                                Intent intent =new Intent(InputPhoneAct.this, RegistAct.class);
                                intent.putExtra("mobilePhone", phoneNum);
                                intent.putExtra("plat", plat);
                                startActivity(intent);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so no loginSuccess event reaches this activity
        // after it is destroyed.
        EventBus.getDefault().unregister(this);

        // This runs the generated binder's unbind, which nulls thirdlogin_image and phone.
        ButterKnife.unbind(this);
    }
}
