/*
 * Single listener object that the Rong IM kit calls back for conversation clicks, incoming
 * messages, connection changes, and user, group and location lookups. It turns these into EventBus
 * MessageEvents that other screens use to show or hide red dots and to react to a login elsewhere.
 * init creates the one instance under double-checked locking, and the constructor registers it
 * with the kit at once, so RongIM.init must already have run. Incoming system and private messages
 * also raise a push through NoticeUtils, and showNotification builds a system notification from
 * plain text. Most behaviour hooks return false so the kit keeps its default handling.
 */
package com.solvirio.yjr.context;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.solvirio.yjr.R;
import com.solvirio.yjr.constant.MessageEvent;
import com.solvirio.yjr.ui.msg.model.RongMessageModel;
import com.solvirio.yjr.utils.NoticeUtils;
import com.solvirio.yjr.utils.log;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongContext;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.GroupUserInfo;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RongCloudEvent implements
        RongIM.ConversationListBehaviorListener,
        RongIMClient.OnReceiveMessageListener,
        RongIM.UserInfoProvider,
        RongIM.GroupInfoProvider,
        RongIM.GroupUserInfoProvider,
        RongIM.LocationProvider,
        RongIMClient.ConnectionStatusListener,
        RongIM.ConversationBehaviorListener,
        RongIM.IGroupMembersProvider {

    private static final String TAG = "test";

    private static final int CLICK_CONVERSATION_USER_PORTRAIT = 1;

    /**
     * Holds the only instance once init has run; getInstance returns null before that.
     */
    private static RongCloudEvent mRongCloudInstance;

    /**
     * Context passed to init and used by onReceived for the push notices. showNotification and
     * getAppIcon use RongContext instead.
     */
    private Context mContext;

    /**
     * 构造方法。
     *
     * @param context 上下文
     */
    public RongCloudEvent(Context context) {
        mContext = context;
        initListener();
    }

    /**
     * 初始化 RongCloud.
     *
     * @param context 上下文
     */
    public static void init(Context context) {
        // Double-checked creation: a second init call, even with another context, keeps the first
        // instance and its context.
        if (mRongCloudInstance == null) {
            synchronized (RongCloudEvent.class) {
                if (mRongCloudInstance == null) {
                    mRongCloudInstance = new RongCloudEvent(context);
                }
            }
        }
    }

    public static RongCloudEvent getInstance() {
        return mRongCloudInstance;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * RongIM.init(this) 后直接可注册的Listener。
     */
    private void initListener() {

        /**
         * 会话界面&会话列表监听。
         */
        RongIM.setConversationBehaviorListener(this);//设置会话界面操作的监听器。
        RongIM.setConversationListBehaviorListener(this);//设置会话列表界面操作的监听器。
        RongIM.setConnectionStatusListener(this);//设置连接状态变化的监听器。

        /**
         * 设置用户信息提供者。
         */
        RongIM.setUserInfoProvider(this, true);//设置用户信息提供者。
        // The true flag here and on the user info provider above asks the kit to cache returned
        // info. getUserInfo relies on this because it answers null and fills the cache later.
        RongIM.setGroupInfoProvider(this, true);//设置群组信息的提供者。
        RongIM.setLocationProvider(this);//设置地理位置提供者。

        /**
         * 设置接收消息的监听器。
         */
        setInputProvider();//设置接收消息的监听器
        // Private, group and discussion conversations get read receipts; no other conversation
        // type is in this list.
        setReadReceiptConversationType();//设置支持已读回执的会话类型。
        RongIM.getInstance().enableNewComingMessageIcon(true);//显示新消息提醒
        RongIM.getInstance().enableUnreadMessageIcon(true);//显示未读消息数目
        RongIM.getInstance().setGroupMembersProvider(this);//设置群成员信息的获取提供者
    }

    /**
     * 设置某会话支持已读回执。
     */
    private void setReadReceiptConversationType() {
        Conversation.ConversationType[] types = {
                Conversation.ConversationType.PRIVATE,
                Conversation.ConversationType.GROUP,
                Conversation.ConversationType.DISCUSSION
        };
        RongIM.getInstance().setReadReceiptConversationTypeList(types);
    }

    /**
     * 设置接收消息的监听器，并查找默认扩展模块
     */
    private void setInputProvider() {

        // Registering here makes onReceived the receive listener. Because this happens inside the
        // constructor, messages reach it only after init.
        RongIM.setOnReceiveMessageListener(this);

        DefaultExtensionModule defaultModule = null;
        List<IExtensionModule> moduleList = RongExtensionManager.getInstance().getExtensionModules();
        if (moduleList != null) {
            for (IExtensionModule module : moduleList) {
                if (module instanceof DefaultExtensionModule) {
                    defaultModule = (DefaultExtensionModule) module;
                    break;
                }
            }
        }
    }

    /**
     * Portrait taps and long presses in the conversation list, and long presses on a list entry,
     * only log and return false, so the kit's default behaviour runs.
     */
    @Override
    public boolean onConversationPortraitClick(Context context, Conversation.ConversationType conversationType, String s) {
        log.i("onConversationPortraitClick");
        return false;
    }

    @Override
    public boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType conversationType, String s) {
        log.i("onConversationPortraitLongClick");
        return false;
    }

    @Override
    public boolean onConversationLongClick(Context context, View view, UIConversation uiConversation) {
        log.i("onConversationLongClick");
        return false;
    }

    @Override
    public boolean onConversationClick(Context context, View view, UIConversation uiConversation) {
        uiConversation.getMessageContent();
        log.i("onConversationClick");
        // Two events are posted, in this order; returning false still lets the SDK open the
        // conversation.
        EventBus.getDefault().post(new MessageEvent(MessageEvent.hidedot_home_tab3));
        EventBus.getDefault().post(new MessageEvent(MessageEvent.hidedot_msg_little));
        return false;
    }

    /**
     * Delegates to RongCloud.getUserInfo, which returns null while its request runs. The kit then
     * receives the data through refreshUserInfoCache.
     */
    @Override
    public UserInfo getUserInfo(String id) {
        return RongCloud.getUserInfo(id);
    }

    /**
     * 监听收到消息的回调，会传入消息具体的内容，即 Message 类型。
     *
     * @param message    收到的消息。
     * @param left  SDK 一次连接会话收到的消息数，如果收到 100 条消息，那么 leave 的值为 99。
     * @return true 拦截自己处理消息；false，交给 SDK 处理。
     */
    @Override
    public boolean onReceived(Message message, int left) {
        // These values are only written to the log, under TAG and through the app's log helper;
        // nothing here changes the result.
        Log.i(TAG, "getSenderUserId===  " + message.getSenderUserId());
        Log.i(TAG, "getSentTime===  " + message.getSentTime());
        Log.i(TAG, "getUId===  " + message.getUId());
        Log.i(TAG, "getReceivedTime===  " + message.getReceivedTime());
        Log.i(TAG, "getTargetId===  " + message.getTargetId());
        Log.i(TAG, "getObjectName===  " + message.getObjectName());
        Log.i(TAG, "getContent===  " + message.getContent());
        Log.i(TAG, "getConversationType===  " + message.getConversationType());
        Log.i(TAG, "getMessageDirection===  " + message.getMessageDirection());
        Log.i(TAG, "getMessageId===  " + message.getMessageId());
        Log.i(TAG, "getReadReceiptInfo===  " + message.getReadReceiptInfo());
        Log.i(TAG, "getReceivedStatus===  " + message.getReceivedStatus());
        log.i("getObjectName======   " + message.getObjectName());

        //收到系统消息
        if (message.getConversationType() == Conversation.ConversationType.SYSTEM) {//系统消息
            // reddot_home is posted for every system message before its type is looked at.
            EventBus.getDefault().post(new MessageEvent(MessageEvent.reddot_home));
            // The content is cast to TextMessage and its text parsed as JSON into
            // RongMessageModel, which supplies msgType. Any other content type makes the cast
            // throw. left, the count of messages still to come in this batch, is passed on to
            // NoticeUtils.setPush.
            RongMessageModel messgeModel = JSON.parseObject(((TextMessage) message.getContent()).getContent(), RongMessageModel.class);
            //收到消息通知
            NoticeUtils.setPush(mContext, left);
            // The type match ignores case: USER_FOLLOW posts reddot_msg_contact, the four comment,
            // like, helper and topic types all post reddot_msg_msg, and other types post nothing
            // more.
            if (messgeModel != null) {
                if (messgeModel.getMsgType().equalsIgnoreCase("USER_FOLLOW")) {
                    EventBus.getDefault().post(new MessageEvent(MessageEvent.reddot_msg_contact));
                } else if (messgeModel.getMsgType().equalsIgnoreCase("MSG_COMMENT")) {
                    EventBus.getDefault().post(new MessageEvent(MessageEvent.reddot_msg_msg));
                } else if (messgeModel.getMsgType().equalsIgnoreCase("MSG_LIKE")) {
                    EventBus.getDefault().post(new MessageEvent(MessageEvent.reddot_msg_msg));
                } else if (messgeModel.getMsgType().equalsIgnoreCase("XD_HELPER")) {
                    EventBus.getDefault().post(new MessageEvent(MessageEvent.reddot_msg_msg));
                } else if (messgeModel.getMsgType().equalsIgnoreCase("FOLLOW_TOPIC")) {
                    EventBus.getDefault().post(new MessageEvent(MessageEvent.reddot_msg_msg));
                }
            }
        } else if (message.getConversationType() == Conversation.ConversationType.PRIVATE) { //单聊消息
            //收到消息通知
            NoticeUtils.setPush(mContext, left);
            // Private messages raise the same push and always post reddot_home, then
            // reddot_msg_little. Group and other conversation types fall through with no events
            // and no push.
            EventBus.getDefault().post(new MessageEvent(MessageEvent.reddot_home));
            EventBus.getDefault().post(new MessageEvent(MessageEvent.reddot_msg_little));
        }
        // Returning false leaves every message, including the ones handled above, to the kit's own
        // processing.
        return false;
    }

    @Override
    public Group getGroupInfo(String groupId) {
        // No group or group-member info is supplied; the kit receives null for every group lookup.
        return null;
    }

    @Override
    public GroupUserInfo getGroupUserInfo(String groupId, String userId) {
        return null;
    }

    /**
     * 不处理地理位置请求
     * @param context 上下文
     * @param locationCallback 开发者处理地理位置事件的回调
     */
    @Override
    public void onStartLocation(Context context, RongIM.LocationProvider.LocationCallback locationCallback) {
    }


    /**
     * 此方法会在接收方点击头像时被调用。返回true将不会实现原有默认方案。
     *
     * @param context          上下文。
     * @param conversationType 会话类型。
     * @param userInfo         被点击的用户的信息。
     * @return true 开发者自己处理点击后的逻辑处理。false 走融云默认处理方式。
     */
    @Override
    public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo) {
        // Customer service, public service and app public service conversations return false so
        // the kit's default portrait action runs. For every other type true is returned, so a
        // portrait tap does nothing beyond this method.
        if (conversationType == Conversation.ConversationType.CUSTOMER_SERVICE
                || conversationType == Conversation.ConversationType.PUBLIC_SERVICE
                || conversationType == Conversation.ConversationType.APP_PUBLIC_SERVICE) {
            return false;
        }


        if (userInfo != null && userInfo.getName() != null && userInfo.getPortraitUri() != null) {
        }
        return true;
    }

    /**
     * 此方法会在接收方长按头像时被调用。
     * 返回true将不会实现原有默认方案。
     *
     * @param context          上下文。
     * @param conversationType 会话类型。
     * @param userInfo         被点击的用户的信息。
     * @return true 开发者自己处理点击后的逻辑处理。false 走融云默认处理方式。
     */
    @Override
    public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo) {
        // Returning false keeps the kit's default long-press handling for portraits in every
        // conversation type.
        return false;
    }

    /**
     * Message taps, link taps and message long presses all return false so the kit performs its
     * own action.
     */
    @Override
    public boolean onMessageClick(Context context, View view, Message message) {
        if (message.getContent() instanceof ImageMessage) {
        }
        return false;
    }

    @Override
    public boolean onMessageLinkClick(Context context, String link) {
        return false;
    }

    @Override
    public boolean onMessageLongClick(Context context, View view, Message message) {
        return false;
    }

    @Override
    public void onChanged(RongIMClient.ConnectionStatusListener.ConnectionStatus connectionStatus) {
        // Only the kicked-offline status is acted on, by posting other_login; all other
        // connection changes are ignored.
        if (connectionStatus.equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT)) {

            EventBus.getDefault().post(new MessageEvent(MessageEvent.other_login));
        }
    }

    /**
     * The callback is never invoked, so the kit gets no member list from here.
     */
    @Override
    public void getGroupMembers(String groupId, RongIM.IGroupMemberCallback callback) {
    }

    public void showNotification(String msg) {

        Intent mainIntent = new Intent();
        // RongContext.getInstance() supplies the context here and in getAppIcon, so both need the
        // kit initialised. DEFAULT_ALL applies the system default sound, vibration and lights.
        Notification notification = new Notification.Builder(RongContext.getInstance())
                .setLargeIcon(getAppIcon())
                .setSmallIcon(R.drawable.app_logo)
                .setTicker(msg)
                .setContentTitle("译家人")
                .setContentText(msg)
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL).build();
        NotificationManager systemService = (NotificationManager) RongContext.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed id 0 means each new notification from this method replaces the previous one
        // instead of stacking.
        systemService.notify(0, notification);
    }

    private Bitmap getAppIcon() {
        // The application icon must load as a BitmapDrawable for this cast to succeed; its bitmap
        // becomes the notification's large icon.
        BitmapDrawable bitmapDrawable = (BitmapDrawable) RongContext.getInstance().getApplicationInfo().loadIcon(RongContext.getInstance().getPackageManager());
        return bitmapDrawable.getBitmap();
    }
}
