// Plain stand-in for a RongCloud conversation (a host service, not rebuilt): who it is with and its latest message.
package io.rong.imlib.model;

import android.net.Uri;

public class Conversation {

    public enum ConversationType {
        PRIVATE, DISCUSSION, GROUP, SYSTEM, CUSTOMER_SERVICE, PUBLIC_SERVICE, APP_PUBLIC_SERVICE
    }

    private final ConversationType conversationType;
    private final String targetId;
    private String conversationTitle;
    private Uri portraitUri;
    private MessageContent latestMessage;
    private long sentTime;

    public Conversation(ConversationType conversationType, String targetId) {
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.conversationTitle = targetId;
    }

    public void setUser(String title, Uri portraitUri) {
        conversationTitle = title;
        this.portraitUri = portraitUri;
    }

    public void setLatestMessage(MessageContent content, long sentTime) {
        latestMessage = content;
        this.sentTime = sentTime;
    }

    public ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getConversationTitle() {
        return conversationTitle;
    }

    public Uri getPortraitUri() {
        return portraitUri;
    }

    public MessageContent getLatestMessage() {
        return latestMessage;
    }

    public long getSentTime() {
        return sentTime;
    }
}
