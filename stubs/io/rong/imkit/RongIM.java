// Plain stand-in for the RongCloud IM kit (a host service, not rebuilt): keeps what the app registers, answers connect from the token, no chat screens.
package io.rong.imkit;

import android.content.Context;
import android.view.View;

import io.rong.imkit.model.GroupUserInfo;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RongIM {

    private static final RongIM instance = new RongIM();
    private static ConversationBehaviorListener conversationBehaviorListener;
    private static ConversationListBehaviorListener conversationListBehaviorListener;
    private static RongIMClient.ConnectionStatusListener connectionStatusListener;
    private static RongIMClient.OnReceiveMessageListener receiveMessageListener;
    private static UserInfoProvider userInfoProvider;
    private static GroupInfoProvider groupInfoProvider;
    private static LocationProvider locationProvider;
    private IGroupMembersProvider groupMembersProvider;
    private final Map<String, UserInfo> users = new HashMap<>();
    // Known private conversations, the latest first.
    private final List<Conversation> conversations = new ArrayList<>();

    public static void init(Context context) {
        RongContext.init(context);
    }

    public static RongIM getInstance() {
        return instance;
    }

    /** A non-empty token connects as the user the token names (the token is the id here); an empty one is refused. */
    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        if (token == null || token.isEmpty()) {
            callback.onTokenIncorrect();
            return;
        }
        callback.onSuccess(token);
        deliverStatus(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED);
    }

    /** How the cloud hands the app a message: a private one is kept as a conversation, then the app is told. */
    public static boolean deliverMessage(Message message, int left) {
        if (message.getConversationType() == Conversation.ConversationType.PRIVATE) {
            Conversation c = instance.conversation(message.getTargetId());
            c.setLatestMessage(message.getContent(), message.getSentTime());
            if (!instance.users.containsKey(c.getTargetId()) && userInfoProvider != null) {
                UserInfo info = userInfoProvider.getUserInfo(c.getTargetId());
                if (info != null) {
                    instance.refreshUserInfoCache(info);
                }
            }
        }
        return receiveMessageListener != null && receiveMessageListener.onReceived(message, left);
    }

    /** How the cloud tells the app of a connection change. */
    public static void deliverStatus(RongIMClient.ConnectionStatusListener.ConnectionStatus status) {
        if (connectionStatusListener != null) {
            connectionStatusListener.onChanged(status);
        }
    }

    /** The private conversations known here, the latest first. */
    public List<Conversation> getPrivateConversations() {
        return new ArrayList<>(conversations);
    }

    private Conversation conversation(String targetId) {
        for (Conversation c : conversations) {
            if (c.getTargetId().equals(targetId)) {
                conversations.remove(c);
                conversations.add(0, c);
                return c;
            }
        }
        Conversation c = new Conversation(Conversation.ConversationType.PRIVATE, targetId);
        UserInfo info = users.get(targetId);
        if (info != null) {
            c.setUser(info.getName(), info.getPortraitUri());
        }
        conversations.add(0, c);
        return c;
    }

    public void refreshUserInfoCache(UserInfo info) {
        users.put(info.getUserId(), info);
        for (Conversation c : conversations) {
            if (c.getTargetId().equals(info.getUserId())) {
                c.setUser(info.getName(), info.getPortraitUri());
            }
        }
    }

    /** No chat screen: the conversation is kept so it can be listed. */
    public void startPrivateChat(Context context, String targetId, String title) {
        Conversation c = conversation(targetId);
        if (title != null && !users.containsKey(targetId)) {
            c.setUser(title, null);
        }
    }

    public void disconnect() {
        deliverStatus(RongIMClient.ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
    }

    public void logout() {
        conversations.clear();
        deliverStatus(RongIMClient.ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
    }

    /**
     * Empty here, unlike the RongCloud kit, where this call and the two below turn the chat
     * screen's new-message icon and unread-count icon on or off and choose which conversation
     * types send read receipts; this stub has no chat screen, so the three do nothing.
     */
    public void enableNewComingMessageIcon(boolean enable) {
    }

    public void enableUnreadMessageIcon(boolean enable) {
    }

    public void setReadReceiptConversationTypeList(Conversation.ConversationType... types) {
    }

    public void setGroupMembersProvider(IGroupMembersProvider provider) {
        groupMembersProvider = provider;
    }

    public static void setConversationBehaviorListener(ConversationBehaviorListener listener) {
        conversationBehaviorListener = listener;
    }

    public static void setConversationListBehaviorListener(ConversationListBehaviorListener listener) {
        conversationListBehaviorListener = listener;
    }

    public static void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        connectionStatusListener = listener;
    }

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        receiveMessageListener = listener;
    }

    /**
     * isCacheUserInfo is ignored here; in the RongCloud kit it decides whether info from the
     * provider is cached. This stub caches it in users whenever deliverMessage sees a private
     * message from a sender it does not yet know.
     */
    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        userInfoProvider = provider;
    }

    /**
     * isCacheGroupInfo is ignored here, unlike the RongCloud kit, where it decides whether group
     * info from the provider is cached.
     */
    public static void setGroupInfoProvider(GroupInfoProvider provider, boolean isCacheGroupInfo) {
        groupInfoProvider = provider;
    }

    public static void setLocationProvider(LocationProvider provider) {
        locationProvider = provider;
    }

    public interface ConversationBehaviorListener {
        boolean onUserPortraitClick(Context context, Conversation.ConversationType type, UserInfo user);

        boolean onUserPortraitLongClick(Context context, Conversation.ConversationType type, UserInfo user);

        boolean onMessageClick(Context context, View view, Message message);

        boolean onMessageLinkClick(Context context, String link);

        boolean onMessageLongClick(Context context, View view, Message message);
    }

    public interface ConversationListBehaviorListener {
        boolean onConversationPortraitClick(Context context, Conversation.ConversationType type, String targetId);

        boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType type, String targetId);

        boolean onConversationLongClick(Context context, View view, UIConversation conversation);

        boolean onConversationClick(Context context, View view, UIConversation conversation);
    }

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public interface GroupInfoProvider {
        Group getGroupInfo(String groupId);
    }

    public interface GroupUserInfoProvider {
        GroupUserInfo getGroupUserInfo(String groupId, String userId);
    }

    public interface LocationProvider {
        void onStartLocation(Context context, LocationCallback callback);

        interface LocationCallback {
        }
    }

    public interface IGroupMembersProvider {
        void getGroupMembers(String groupId, IGroupMemberCallback callback);
    }

    public interface IGroupMemberCallback {
    }
}
