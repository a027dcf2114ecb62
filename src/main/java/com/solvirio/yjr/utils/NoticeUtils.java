/*
 * Plays the default notification sound and vibrates for a push unless receiving push is switched
 * off. Sound and vibration can each be skipped by its own setting.
 */
package com.solvirio.yjr.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;

import com.solvirio.yjr.constant.Constant;

public class NoticeUtils {
    static MediaPlayer mp;
    static Vibrator vibrate;

    public static void setPush(Context mContext, int left) {
        if (!Tools.getBooleanByKey(Constant.isReceivePush)) {//关闭了接收推送消息
            return;
        }
        // Both alerts fire only when left is below 1, for example 0; left = 3 gives neither.
        if (left < 1 && !Tools.getBooleanByKey(Constant.isNoVoice)) {//左边消息数小于一条就提示
            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Ringtone r = RingtoneManager.getRingtone(mContext.getApplicationContext(), notification);
            r.play();
        }
        if (left < 1 && !Tools.getBooleanByKey(Constant.isNoVibrate)) {//左边消息数小于一条就震动
            if (vibrate == null)
                vibrate = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
            // Off/on durations in milliseconds: wait 100, vibrate 400, twice; a repeat index of -1
            // plays the pattern once.
            long[] pattern = {100, 400, 100, 400};
            vibrate.vibrate(pattern, -1);
        }
    }

}
