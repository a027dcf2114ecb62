/*
 * Launch screen that picks the next screen. init asks for launch images for the stored user's
 * school under flag 100, and getSplash loads the first image into the splash view. Once Glide
 * reports success or failure, it waits 2000 ms before calling registTo. An empty list or a failed
 * request calls registTo at once. registTo opens the guide on first install, the main screen when
 * a user is stored, otherwise login, and then finishes this activity.
 */
package com.solvirio.yjr.ui.welcome;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lzy.okgo.OkGo;
import com.solvirio.yjr.R;
import com.solvirio.yjr.constant.Constant;
import com.solvirio.yjr.constant.Url;
import com.solvirio.yjr.ui.base.BaseAct;
import com.solvirio.yjr.ui.home.MainActivity;
import com.solvirio.yjr.ui.login.LoginAct;
import com.solvirio.yjr.ui.welcome.model.SplashModel;
import com.solvirio.yjr.utils.AppManager;
import com.solvirio.yjr.utils.Tools;
import com.solvirio.yjr.utils.log;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class SplashAct extends BaseAct {
    private final static String TAG = SplashAct.class.getSimpleName();

    @Bind(R.id.splash)
    ImageView splash;
    /**
     * Carries the 2-second delays before navigation; onDestroy removes every pending callback on
     * it so registTo does not fire after the activity is destroyed.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);
        init();
    }

    private void init() {
        HashMap<String, String> params = new HashMap<>();
        // Without a stored user the school id is sent as an empty string; otherwise the id is
        // turned into text by concatenating it with "".
        params.put("schoolId", Tools.getUser() == null ? "" : Tools.getUser().getSchoolId() + "");
        params.put("types", "1");
        // Flag 100 is the key Success switches on to route this response to getSplash.
        loadJsonDataByPost(100, Url.queryAppLaunchListBySchoolId, params, true);
    }

    @Override
    public void Success(int flag, JSONObject response) {
        super.Success(flag, response);
        switch (flag) {
            case 100://获取闪屏
                getSplash(response);
                break;
        }

    }

    private void getSplash(JSONObject response) {
        List<SplashModel> list = JSON.parseArray(response.optString("resultObj"), SplashModel.class);
        // A null or empty list skips the image and navigates immediately through the else branch.
        if (list != null && list.size() != 0) {
            log.i("闪屏图片===   " + list.get(0).getImgs() + "?imageslim");
            Glide.with(getApplicationContext()).load(list.get(0).getImgs() + "?imageslim").listener(new RequestListener<String, GlideDrawable>() {
                @Override
                public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                    // Navigation still waits 2000 ms when the image fails to load, so the user
                    // always leaves the splash screen.
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            registTo();
                        }
                    }, 2000);
                    // Returning false lets Glide go on with its default failure handling.
                    return false;
                }

                @Override
                public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            registTo();
                        }
                    }, 2000);
                    // Returning false lets Glide put the image into the splash view itself.
                    return false;
                }
            }).into(splash);
        } else {
            registTo();
        }
    }

    private void registTo() {
        // The first-install flag is checked first and cleared before the guide opens, so the guide
        // shows only once; later launches go by whether a user is stored.
        boolean isFirstInstall = Tools.getBooleanByKey(Constant.isFirstInstall);
        if (isFirstInstall) {
            Tools.saveBooleanByKey(Constant.isFirstInstall, false);
            Intent intent = new Intent(this, GuideAct.class);
            startActivity(intent);
            finish();
        } else if (Tools.getUser() != null) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent(this, LoginAct.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void Fail(int flag, JSONObject response) {
        super.Fail(flag, response);
        // A failed launch-image request still moves on to the next screen instead of leaving the
        // user on the splash.
        registTo();
    }


    protected void onDestroy() {
        super.onDestroy();
        // Cancels OkGo requests under the tag of this class's simple name, so a late response does
        // not reach Success after destroy.
        OkGo.getInstance().cancelTag(getClass().getSimpleName());
        handler.removeCallbacksAndMessages(null);
    }
}
