/*
 * Sets up process-wide services when the application starts. OkGo gets a persistent cookie store,
 * cache-first mode and signed common parameters. The Rong IM kit and its event listener are
 * registered, a Volley queue is created, and NineGridView gets a Glide-backed image loader. The
 * static mInstance and mQueue are filled here and read elsewhere, for example by
 * RongCloud.connect, so they hold values only after onCreate has run.
 */
package com.solvirio.yjr.context;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.multidex.MultiDexApplication;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lzy.ninegrid.NineGridView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cookie.store.PersistentCookieStore;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.solvirio.yjr.R;
import com.solvirio.yjr.utils.Tools;

import io.rong.imkit.RongIM;
import io.rong.imlib.ipc.RongExceptionHandler;

import java.util.logging.Level;

import org.xutils.common.util.MD5;
import org.xutils.x;

public class App extends MultiDexApplication {

    private static final String TAG = "App";
    public static App mInstance = null;
    private boolean isInit = false;
    public static RequestQueue mQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        // isInit is an instance field, so this guard only stops a second pass on the same App
        // object. The image loader below is set outside it on every onCreate.
        if (!isInit){
            isInit = true;
            initOkGo();
            RongIM.init(this);
            // Runs after RongIM.init because the listeners it registers are the ones usable once
            // the kit is initialised.
            RongCloudEvent.init(this);
        Thread.setDefaultUncaughtExceptionHandler(new RongExceptionHandler(this));
            mQueue = Volley.newRequestQueue(this);
        }
        NineGridView.setImageLoader(new GlideImageLoader());
    }

    private class GlideImageLoader implements NineGridView.ImageLoader {
        @Override
        public void onDisplayImage(Context context, ImageView imageView, String url) {
            Glide.with(context)
                    .load(url)
                    .placeholder(R.drawable.ic_default_color)
                    .error(R.drawable.ic_default_color)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .centerCrop()
                    .into(imageView);
        }

        // 不提供缓存图片
        @Override
        public Bitmap getCacheImage(String url) {
            return null;
        }
    }

    private void initOkGo() {
        OkGo.init(this);
        String now = Tools.getCurrentTime();
        // The password and signature are computed once, from the time read here, and added as
        // common parameters, so later requests reuse these same values.
        String AppPassword = org.xutils.common.util.MD5.md5("YOUR_APP_ID" + now + "YOUR_APP_SECRET");
        HttpParams params = new HttpParams();
        params.put("appId", "YOUR_APP_ID");
        params.put("appTimestamp", now);
        params.put("appPassword", AppPassword);
        params.put("appVersionName", Tools.getAppVersionName());
        params.put("appType", "YJR");

        // The query string lists the parameters in name order: appId, appPassword, appTimestamp,
        // appType, appVersionName. The signature is the MD5 of that string followed by the sign
        // key.
        String QueryString = "appId=YOUR_APP_ID&appPassword=" + AppPassword + "&appTimestamp=" + now
                + "&appType=YJR&appVersionName=" + Tools.getAppVersionName();
        String appSign = MD5.md5(QueryString + "YOUR_SIGN_KEY");
        params.put("appSign", appSign);

        // schoolId is an empty string when no user is stored at startup.
        params.put("schoolId", Tools.getUser()==null?"":Tools.getUser().getSchoolId()+"");

        HttpHeaders headers = new HttpHeaders();
        headers.put("Content-Type", "content=text/html; charset=utf-8");
        //必须调用初始化
        OkGo.getInstance().debug("xiaode", Level.INFO,
                false).setCookieStore(new PersistentCookieStore()).
                setCacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST).addCommonHeaders(headers).
                addCommonParams(params);
        x.Ext.init(this);
        x.Ext.setDebug(true);
    }
}
