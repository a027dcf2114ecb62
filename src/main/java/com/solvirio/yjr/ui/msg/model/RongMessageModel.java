package com.solvirio.yjr.ui.msg.model;

/**
 * 融云推送消息体 (JSON in the message content): msgType says the push kind, id the post.
 */
public class RongMessageModel {
    private String id;
    private String title;
    private String msgType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }
}
