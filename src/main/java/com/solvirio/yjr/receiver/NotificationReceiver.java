/*
 * Receives notifications from the Rong push library, and for SYSTEM conversations parses the push
 * content with fastjson into a RongMessageModel. On arrival, a parsed model's title replaces the
 * displayed push content. On a click, the model's id is passed as the "msgId" extra to
 * TaskDetailAct, which is launched in a new task through an immutable PendingIntent.
 */
package com.solvirio.yjr.receiver;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.solvirio.yjr.ui.home.TaskDetailAct;
import com.solvirio.yjr.ui.msg.model.RongMessageModel;
import com.solvirio.yjr.utils.log;

import io.rong.push.RongPushClient;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

public class NotificationReceiver extends PushMessageReceiver {
    private static final String TAG = "test";

    @Override
    public boolean onNotificationMessageArrived(Context context, PushNotificationMessage message) {
        log.i( "onNotificationMessageArrived    getObjectName ===  " + message.getObjectName());
        // Only SYSTEM conversations have their push content parsed as RongMessageModel JSON. Other
        // conversation types pass through unchanged.
        if (message.getConversationType() == RongPushClient.ConversationType.SYSTEM) {
            RongMessageModel model = JSON.parseObject(message.getPushContent(), RongMessageModel.class);
            if (model != null) {
                // Only the title is shown; content that parses to null keeps its raw text.
                message.setPushContent(model.getTitle());
            }
        }
        // Returns false on every path, including after the content was rewritten.
        return false;
    }

    @Override
    public boolean onNotificationMessageClicked(final Context context, PushNotificationMessage message) {
        if (message.getConversationType() == RongPushClient.ConversationType.SYSTEM) {
            RongMessageModel model = JSON.parseObject(message.getPushContent(), RongMessageModel.class);
            if (model != null) {
                final Intent mIntent = new Intent(context, TaskDetailAct.class);
                mIntent.putExtra("msgId", model.getId());
                // NEW_TASK is needed because the launch comes from a receiver Context, not an
                // Activity.
                mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Request code 0 with FLAG_UPDATE_CURRENT makes every click reuse one
                // PendingIntent, overwriting its msgId extra with the latest id.
                PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, mIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                try {
                    pendingIntent.send();
                } catch (PendingIntent.CanceledException e) {
                    // A cancelled PendingIntent reports the click as not handled.
                    return false;
                }
                log.i("onNotificationMessageClicked  pendingIntent.send");
                // True only when the post's detail was opened here; every other path returns false.
                return true;
            }
            return false;
        }
        return false;
    }
}
