// Plain stand-in for a ShareSDK platform (a host service, not rebuilt): signs in with the open id in the system property
// "sharesdk.<name>.openid" (name and avatar from ".name" / ".icon"), fails when none is set; a share completes.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Platform {

    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;
    public static final int SHARE_TEXT = 1;
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    /**
     * True whenever a user id is stored, with none of the token expiry check ShareSDK makes.
     */
    public boolean isAuthValid() {
        return db.getUserId() != null;
    }

    /**
     * removeCookie is ignored here; ShareSDK also clears the platform's cookies when it is true.
     */
    public void removeAccount(boolean removeCookie) {
        db.set(null, null, null);
    }

    /**
     * The argument is ignored; in ShareSDK, true turns off sign-in through the installed client
     * app.
     */
    public void SSOSetting(boolean disableSSO) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** Signs in and answers, on the main thread, with the user's open id, name and avatar. */
    public void showUser(String account) {
        final String openId = System.getProperty("sharesdk." + name + ".openid");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (openId == null || openId.isEmpty()) {
                    if (listener != null) {
                        listener.onError(Platform.this, ACTION_USER_INFOR, new Throwable(name + ": no open id set"));
                    }
                    return;
                }
                db.set(openId, System.getProperty("sharesdk." + name + ".name"), System.getProperty("sharesdk." + name + ".icon"));
                HashMap<String, Object> res = new HashMap<>();
                res.put("openid", openId);
                res.put("nickname", db.getUserName());
                res.put("icon", db.getUserIcon());
                if (listener != null) {
                    listener.onComplete(Platform.this, ACTION_USER_INFOR, res);
                }
            }
        });
    }

    /** Completes on the main thread with the shared fields. */
    public void share(final ShareParams params) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onComplete(Platform.this, ACTION_SHARE, params.fields);
                }
            }
        });
    }

    public static class ShareParams {

        final HashMap<String, Object> fields = new HashMap<>();

        public void setTitle(String title) {
            fields.put("title", title);
        }

        public void setText(String text) {
            fields.put("text", text);
        }

        public void setUrl(String url) {
            fields.put("url", url);
        }

        public void setTitleUrl(String titleUrl) {
            fields.put("titleUrl", titleUrl);
        }

        public void setImageUrl(String imageUrl) {
            fields.put("imageUrl", imageUrl);
        }

        public void setShareType(int shareType) {
            fields.put("shareType", shareType);
        }
    }
}
