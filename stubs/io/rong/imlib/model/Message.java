// Plain stand-in for a RongCloud message (a host service, not rebuilt): a received message as the app reads it.
package io.rong.imlib.model;

public class Message {

    public enum MessageDirection {
        SEND, RECEIVE
    }

    private static int lastId;
    private int messageId;
    private String targetId;
    private String objectName;
    private Conversation.ConversationType conversationType;
    private MessageContent content;
    private long sentTime;

    /** A message received now from targetId (the sender in a private conversation). */
    public static Message obtain(String targetId, Conversation.ConversationType type, MessageContent content) {
        Message m = new Message();
        m.messageId = ++lastId;
        m.targetId = targetId;
        m.conversationType = type;
        m.content = content;
        m.sentTime = System.currentTimeMillis();
        return m;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    public String getSenderUserId() {
        return targetId;
    }

    public long getSentTime() {
        return sentTime;
    }

    public long getReceivedTime() {
        return sentTime;
    }

    public String getUId() {
        return "m" + messageId;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getObjectName() {
        return objectName;
    }

    public MessageContent getContent() {
        return content;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public MessageDirection getMessageDirection() {
        return MessageDirection.RECEIVE;
    }

    public int getMessageId() {
        return messageId;
    }

    /** No read receipts here. */
    public Object getReadReceiptInfo() {
        return null;
    }

    /** Received, not yet read. */
    public int getReceivedStatus() {
        return 0;
    }
}
