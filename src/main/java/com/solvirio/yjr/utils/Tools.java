/*
 * Static helpers shared across the app. They read and write boolean and string values in one
 * private SharedPreferences file, and cache the logged-in User through ACache. They also sign
 * request bodies with common app parameters, turn comma-separated server strings into image and
 * user lists, and bind rich text with clickable @mentions and links. Each preference method
 * reopens the same "config" file itself, so no init call is needed, but App.mInstance must already
 * exist. getUser, saveUser and loginOut all use the ACache key Constant.user, so what saveUser
 * stores is what getUser returns until logout clears the cache.
 */
package com.solvirio.yjr.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.ninegrid.ImageInfo;
import com.solvirio.yjr.R;
import com.solvirio.yjr.constant.Constant;
import com.solvirio.yjr.context.App;
import com.solvirio.yjr.model.user.User;
import com.solvirio.yjr.ui.home.MainActivity;
import com.solvirio.yjr.ui.home.model.AllModel;
import com.solvirio.yjr.ui.home.model.CommitListModel;
import com.solvirio.yjr.ui.home.model.SubMsgCommentList;
import com.solvirio.yjr.ui.login.LoginAct;
import com.solvirio.yjr.ui.mine.other.OtherHomePageAct;
import com.solvirio.yjr.ui.web.WebAct;
import com.solvirio.yjr.view.RichText.TextCommonUtils;
import com.solvirio.yjr.view.RichText.listener.SpanAtUserCallBack;
import com.solvirio.yjr.view.RichText.listener.SpanUrlCallBack;

import io.rong.imkit.RongIM;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import org.xutils.common.util.MD5;
import org.xutils.http.RequestParams;

/**
 * 工具类
 */

public class Tools {
    private static final String TAG = "Tools";
    /**
     * Reassigned by every preference accessor just before use; it only ever holds the last opened
     * handle to the config file.
     */
    private static SharedPreferences mShareConfig;
    private static final String spName = "config";// sp存储文件名，修改会废弃前一版信息


    /**
     * 初始化点容器
     * @param context
     * @param dotsView
     * @param position
     * @param size
     * @param normalImgId
     * @param selectedImgId
     */
    public static void initPagerIndicat(Context context, LinearLayout dotsView, int position, int size, int normalImgId, int selectedImgId) {
        // With zero or one page nothing is drawn and any old dots stay. With more pages the
        // container is cleared first, so calling this on every page change rebuilds the row
        // instead of appending to it.
        if (size > 1) {
            dotsView.removeAllViews();
            for (int i = 0; i < size; i++) {
                ImageView iv = new ImageView(context);
                // Each dot is 5dp square, converted to pixels, with a 10 raw-pixel margin on each
                // side.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(Utility.dip2px(5), Utility.dip2px(5));
                lp.rightMargin = 10;
                lp.leftMargin = 10;
                iv.setLayoutParams(lp);
                // Only the dot at position gets the selected drawable; a position outside
                // 0..size-1 leaves every dot normal.
                if (i == position) {
                    iv.setImageDrawable(context.getResources().getDrawable(selectedImgId));
                } else {
                    iv.setImageDrawable(context.getResources().getDrawable(normalImgId));
                }
                dotsView.addView(iv);
            }
        }
    }

    /**
     * 读取某个Boolean值，默认为true
     *
     * @param key
     * @return boolean
     */
    public static boolean getBooleanByKey(String key ) {
        // An empty key and a key never saved both read as true; for an empty key the preferences
        // file is not opened at all.
        boolean value = true;
        if (!Utility.isEmpty(key)) {
            mShareConfig = App.mInstance.getSharedPreferences(spName,
                    Activity.MODE_PRIVATE);
            value = mShareConfig.getBoolean(key, true);
        }

        return value;
    }
    /**
     * 读取某个Boolean值，默认为false
     *
     * @param key
     * @return boolean
     */
    public static boolean getBooleanByKey2(String key ) {
        // Same lookup as getBooleanByKey, except that empty keys and missing entries read as
        // false.
        boolean value = false;
        if (!Utility.isEmpty(key)) {
            mShareConfig = App.mInstance.getSharedPreferences(spName,
                    Activity.MODE_PRIVATE);
            value = mShareConfig.getBoolean(key, false);
        }

        return value;
    }

    /**
     * 存放某个Boolean值到SharePreference
     *
     * @param key
     * @param value
     *
     */
    public static boolean saveBooleanByKey(String key, boolean value) {
        // commit writes synchronously and blocks the caller until the file is written. The passed
        // value is returned even when the key was empty and nothing was stored.
        if (!Utility.isEmpty(key)) {
            mShareConfig = App.mInstance.getSharedPreferences(spName,
                    Activity.MODE_PRIVATE);
            SharedPreferences.Editor edit = mShareConfig.edit();
            edit.putBoolean(key, value);
            edit.commit();
        }
        return value;
    }

    /**
     * 存放某个String值到SharePreference
     *
     * @param key
     * @param value
     */
    public static void saveStringByKey(String key, String value) {
        // An empty key is skipped without notice; commit blocks until the write finishes.
        if (!Utility.isEmpty(key)) {
            mShareConfig = App.mInstance.getSharedPreferences(spName,
                    Activity.MODE_PRIVATE);
            SharedPreferences.Editor edit = mShareConfig.edit();
            edit.putString(key, value);
            edit.commit();
        }

    }

    /**
     * 读取某个String值，默认为空字符串
     *
     * @param key
     * @return String
     */
    public static String getStringByKey(String key) {
        // An empty key and a missing entry both come back as the same default that a stored empty
        // value would give, so the three cases look alike to callers.
        String value = "";
        if (!Utility.isEmpty(key)) {
            mShareConfig = App.mInstance.getSharedPreferences(spName,
                    Activity.MODE_PRIVATE);
            value = mShareConfig.getString(key, "");
        }
        return value;
    }

    /**
     * 初始化导航条：返回键关闭当前页面，并设置标题
     *
     * @param act    当前Activity
     * @param title  标题文字
     */
    public static void initNav(final Activity act, String title) {
        // The current layout must contain nav_back and nav_main_title, or findViewById returns
        // null and the next call throws NullPointerException.
        View back = act.findViewById(R.id.nav_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                act.finish();
            }
        });
        TextView tit = (TextView) act.findViewById(R.id.nav_main_title);
        tit.setText(title);
    }

    /**
     * 吐司
     *
     * @param text 吐司内容
     */
    public static void Toast(String text) {
        // Uses the application context so any caller can show it without an Activity, but it must
        // still run on a thread with a Looper, normally the main thread.
        Toast.makeText(App.mInstance, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * 返回当前日期+时间
     *
     * @return
     */
    public static String getCurrentTime() {
        // Uses the device's default time zone and locale. The same string also feeds the request
        // signature in addCommonParams.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());
        String str = formatter.format(curDate);
        return str;
    }

    /**
     * 获取版本号
     *
     * @return 当前应用的版本号
     */
    public static String getAppVersionName() {
        // This fallback is returned only when the package lookup throws.
        String appVersion = "V1.0";
        PackageManager manager = App.mInstance.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(App.mInstance.getPackageName(), 0);
            appVersion = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appVersion;
    }

    /**
     * 多张图片url以逗号分隔切割成多个url
     */
    public static ArrayList<ImageInfo> split(String imgs) {
        // Null or empty input gives an empty list.
        ArrayList<ImageInfo> imageInfoList = new ArrayList<>();
        if (!TextUtils.isEmpty(imgs)) {
            // Pieces keep any surrounding whitespace. String.split drops trailing empty strings,
            // so "a.jpg," yields one entry, while ",a.jpg" yields an empty first URL.
            List<String> imageList = Arrays.asList(imgs.split(","));
            ArrayList<String> images = new ArrayList<String>(imageList);
            for (String imageUrl : images) {
                ImageInfo imageInfo = new ImageInfo();
                // A query suffix is appended to each URL to request a resized rendition; the large
                // image is always requested at width 720.
                imageInfo.setBigImageUrl(imageUrl+"?imageView2/0/w/720");
                // A lone image gets a 400-wide thumbnail and a grid of several gets 200-wide ones,
                // so a single picture displays larger.
                if (images.size() == 1) {
                    imageInfo.setThumbnailUrl(imageUrl+"?imageView2/1/w/400");
                }else {
                    imageInfo.setThumbnailUrl(imageUrl+"?imageView2/1/w/200");
                }
                imageInfoList.add(imageInfo);
            }
        }
        return imageInfoList;
    }



    /**
     * 检测是否含有emoji表情（当前始终返回false）
     * @param string
     * @return
     */
    public static boolean isEmoji(String string) {
        String match = "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]";
        Pattern p = Pattern.compile(match,Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
        p.matcher(string);
        return false;
    }

    /**
     * 获取用户对象
     * @return User
     */
    public static User getUser() {
        // Returns null when nothing has been saved or after loginOut cleared the cache, so callers
        // must check for null.
        ACache mCache = ACache.get(App.mInstance);
        return (User) mCache.getAsObject(Constant.user);
    }

    /**
     * 给POST请求添加通用参数
     * @param p
     */
    public static void addCommonParams(RequestParams p) {
        // The timestamp is taken once so appTimestamp, appPassword and appSign all use the same
        // second. Calling getCurrentTime separately could cross a second boundary and make the
        // values disagree.
        String now = getCurrentTime();
        // appPassword hashes the app id, the timestamp and a salt together, so it changes every
        // second.
        String appPassword = MD5.md5("YOUR_APP_ID" + now + "YOUR_APP_PASSWORD_SALT");
        p.addBodyParameter("appId", "YOUR_APP_ID");
        p.addBodyParameter("appTimestamp", now);
        p.addBodyParameter("appPassword", appPassword);
        p.addBodyParameter("appVersionName", getAppVersionName());
        p.addBodyParameter("appType", "YJR");
        // The signed string lists the five parameters in alphabetical key order as key=value pairs
        // joined with &, then appends the sign key before hashing. Any change to a name, value or
        // order here changes appSign.
        String QueryString = "appId=YOUR_APP_ID&appPassword=" + appPassword + "&appTimestamp=" + now + "&appType=YJR&appVersionName=" + getAppVersionName();
        p.addBodyParameter("appSign", MD5.md5(QueryString + "YOUR_APP_SIGN_KEY"));
    }
    /**
     * 给POST请求添加通用参数
     * @param p
     */
    public static void addCommonParams(HashMap<String,String> p) {
        // Builds the same parameters and signature as the RequestParams overload for callers that
        // send a map; the two bodies must stay identical.
        String now = getCurrentTime();
        String appPassword = MD5.md5("YOUR_APP_ID" + now + "YOUR_APP_PASSWORD_SALT");
        p.put("appId", "YOUR_APP_ID");
        p.put("appTimestamp", now);
        p.put("appPassword", appPassword);
        p.put("appVersionName", getAppVersionName());
        p.put("appType", "YJR");
        String QueryString = "appId=YOUR_APP_ID&appPassword=" + appPassword + "&appTimestamp=" + now + "&appType=YJR&appVersionName=" + getAppVersionName();
        p.put("appSign", MD5.md5(QueryString + "YOUR_APP_SIGN_KEY"));
    }
    /**
     * 设置提示文字大小
     * @param text
     * @param size
     * @param et
     */
    public static void setHintTextSize(String text, int size, EditText et) {
        // 新建一个可以添加属性的文本对象
        SpannableString ss = new SpannableString(text);
        // 新建一个属性对象,设置文字的大小
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(10,true);
        // 附加属性到文本
        ss.setSpan(ass, 0, ss.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 设置hint
        et.setHint(new SpannedString(ss)); // 一定要进行转换,否则属性会消失
    }

    /**
     * 从完整路径中获取文件名称
     * @param filePath
     * @return
     */
    public static String getFileName(String filePath) {
        String fileName = "";
        if (!TextUtils.isEmpty(filePath)) {
            // Returns the text after the last slash, so "dir/" gives an empty name; a path without
            // a slash is returned whole.
            if (filePath.contains("/")) {
                fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
            } else {
                fileName = filePath;
            }
        }
        return fileName;
    }

    // 4: 文本消息，5：图片消息
    public static int getMsgType(AllModel msg){
        // Any non-empty imgs makes this an image message (5), even when text content is also
        // present.
        if (!TextUtils.isEmpty(msg.getImgs())){
            return 5;
        }
        return 4;
    }


    /**
     * 设置艾特功能信息
     */
    public static void setAtText(final Context ctx, TextView richTv, AllModel model){
        // For AllModel content, tapping a link opens WebAct with that URL and tapping an @user
        // opens that user's home page; phone taps do nothing.
        SpanUrlCallBack spanUrlCallBack=new SpanUrlCallBack() {
            @Override
            public void phone(String phone) {

            }

            @Override
            public void url(String url) {
                Intent intent=new Intent(ctx, WebAct.class);
                intent.putExtra("url", url);
                ctx.startActivity(intent);
            }
        };
        SpanAtUserCallBack spanAtUserCallBack=new SpanAtUserCallBack() {
            @Override
            public void onClick(User user) {
                Intent intent = new Intent(ctx, OtherHomePageAct.class);
                intent.putExtra("userid", user.getId());
                ctx.startActivity(intent);
            }
        };

        // Mentions come from pairing nicknames with ids in getListUser. This overload uses a fixed
        // hex highlight colour and passes false where the other two overloads pass true.
        richTv.setText(TextCommonUtils.getUrlSmileText(ctx,model.getContent(), getListUser(model.getNotifyUserNicknames(),model.getNotifyUserIds()),richTv, Color.parseColor("#4EACFF"),false,spanAtUserCallBack,spanUrlCallBack));
    }
    /**
     * Comment overload: tapping a mention opens the user's home page, link and phone taps do
     * nothing, and highlights use Color.BLUE.
     */
    public static void setAtText(final Context ctx, TextView richTv, CommitListModel model){
        SpanUrlCallBack spanUrlCallBack=new SpanUrlCallBack() {
            @Override
            public void phone(String phone) {
            }

            @Override
            public void url(String url) {
            }
        };
        SpanAtUserCallBack spanAtUserCallBack=new SpanAtUserCallBack() {
            @Override
            public void onClick(User user) {
                Intent intent = new Intent(ctx, OtherHomePageAct.class);
                intent.putExtra("userid", user.getId());
                ctx.startActivity(intent);
            }
        };

        // toString is called on the content, so a null content throws here before any text is set.
        String con = model.getContent().toString();
        richTv.setText(TextCommonUtils.getUrlSmileText(ctx, con, getListUser(model.getNotifyUserNicknames(), model.getNotifyUserIds()), richTv, Color.BLUE, true, spanAtUserCallBack, spanUrlCallBack));
    }
    public static void setAtText(final Context ctx, TextView richTv, SubMsgCommentList model){
        SpanUrlCallBack spanUrlCallBack=new SpanUrlCallBack() {
            @Override
            public void phone(String phone) {
            }

            @Override
            public void url(String url) {
            }
        };
        SpanAtUserCallBack spanAtUserCallBack=new SpanAtUserCallBack() {
            @Override
            public void onClick(User user) {
                Intent intent = new Intent(ctx, OtherHomePageAct.class);
                intent.putExtra("userid", user.getId());
                ctx.startActivity(intent);
            }
        };

        richTv.setText(TextCommonUtils.getUrlSmileText(ctx, model.getContent(), getListUser(model.getNotifyUserNicknames(), model.getNotifyUserIds()), richTv, Color.BLUE, true, spanAtUserCallBack, spanUrlCallBack));
    }
    /**
     * 通过昵称，id字符串转化成User类型集合
     */
    public static List<User> getListUser(String notifyUserNicknames,String notifyUserIds){
        List<User>listUser=new ArrayList<>();
        // If either string is empty, no users are built.
        if (!TextUtils.isEmpty(notifyUserNicknames) && !TextUtils.isEmpty(notifyUserIds))
        {
            List<String> nicknameList = Arrays.asList(notifyUserNicknames.split(","));
            List<String> idList= Arrays.asList(notifyUserIds.split(","));
            // Pairs by index and stops at the shorter list, so extras are dropped; for example,
            // "@a,@b" with "1" yields only the user a with id 1.
            for (int i=0;i<nicknameList.size() && i<idList.size();i++){
                User user=new User();
                // Removes every "@" and trims surrounding spaces from the nickname.
                user.setNickname(nicknameList.get(i).trim().replace("@",""));
                // Entries whose id Utility.isEmpty rejects are skipped entirely. A non-numeric id
                // makes parseInt throw NumberFormatException out of this method.
                if (!Utility.isEmpty(idList.get(i))) {
                    user.setId(Integer.parseInt(idList.get(i).trim()));
                    listUser.add(user);
                }
            }
        }
        return listUser;
    }

    /**
     * 退出登陆清理操作
     */
    public static void loginOut(Context ctx) {
        // Logs out of the RongIM session first, then clears the whole ACache, so every cached
        // entry is lost, not only the user.
        RongIM.getInstance().logout();
        ACache aCache=ACache.get(App.mInstance);
        aCache.remove(Constant.user);
        aCache.clear();
        // The login screen is started before the main screen and the rest of the activities are
        // finished, so it is already queued when they close.
        Intent intent=new Intent(ctx,LoginAct.class);
        ctx.startActivity(intent);
        AppManager.getAppManager().finishActivity(MainActivity.class);
        AppManager.getAppManager().AppExit(ctx);
    }
    /**
     * 保存用户信息
     * @param user
     */
    public static void saveUser(User user) {
        // A null user is ignored, which leaves any previously cached user in place.
        if (user != null) {
            ACache mCache = ACache.get(App.mInstance);
            mCache.put(Constant.user, user);
        }
    }

    public static String getFromAssets(String fileName){
        // Returns an empty result if the asset is missing or reading fails; the bytes are decoded
        // as UTF-8.
        String result = "";
        try {
            InputStream is = App.mInstance.getAssets().open(fileName);
            // Read the entire asset into a local byte buffer.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            // Convert the buffer into a string.
            result = new String(buffer, "utf-8");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Null input returns null. A part that is not a number becomes Integer.MIN_VALUE, so
     * "1.2.beta" gives [1, 2, MIN_VALUE].
     */
    public static int[] getVersionArray(String versionName){
        int[] versionArray = null;
        if(versionName == null){
            return versionArray;
        }
        // split takes a regex, so the dot must be escaped; an unescaped "." would match every
        // character and return an empty array.
        String[] stringArray = versionName.split("\\.");//注意字符串的切割
        versionArray = new int[stringArray.length];
        for (int i = 0; i < stringArray.length; i++) {
            versionArray[i] = strToInt(stringArray[i]);
        }
        return versionArray;
    }

    /**
     * 将字符串转成int。不能转为int就返回int的最小值。
     * @param number
     * @return
     */
    public static int strToInt(String number){
        int i = Integer.MIN_VALUE;
        // Any exception is caught, so null, an empty string and out-of-range input such as
        // "3000000000" all return MIN_VALUE.
        try{
            i = Integer.parseInt(number);
        }catch(Exception e){
            i = Integer.MIN_VALUE;
        }
        return i;
    }


}
