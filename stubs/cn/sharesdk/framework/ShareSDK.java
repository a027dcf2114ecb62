// Plain stand-in for ShareSDK (QQ/WeChat sign-in and sharing, a host service, not rebuilt): the platforms by name.
package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {

    private static final Map<String, Platform> platforms = new HashMap<>();

    static {
        for (String name : new String[] {"QQ", "QZone", "Wechat", "WechatMoments"}) {
            platforms.put(name, new Platform(name));
        }
    }

    public static void initSDK(Context context) {
    }

    /** Null for a platform that is not configured. */
    public static Platform getPlatform(String name) {
        return platforms.get(name);
    }
}
