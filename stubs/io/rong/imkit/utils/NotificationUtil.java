// Plain stand-in for the RongCloud IM kit's notification helper (a host service, not rebuilt): posts through NotificationManager.
package io.rong.imkit.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

/**
 * Posts a notification that clears when tapped, creating the shared message channel first on API
 * 26 and later.
 */
public class NotificationUtil {

    private static final String CHANNEL = "rc_notification";

    public static void showNotification(Context context, String title, String content, PendingIntent intent, int id) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "Messages", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(intent)
                .setAutoCancel(true);
        manager.notify(id, builder.build());
    }
}
