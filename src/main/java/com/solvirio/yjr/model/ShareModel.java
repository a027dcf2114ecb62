/*
 * Holds share content: title, body text, a link, an image address, a message id and the platform
 * type. No field is checked or given a default, so each stays null until set.
 */
package com.solvirio.yjr.model;

/**
 * 分享内容, handed to ShareDialog; type is the platform shared to (sent back as shareWay).
 */
public class ShareModel {
    private String title;
    private String content;
    private String titleUrl;
    private String imgurl;
    private String msgId;
    /**
     * Kept as a string, not an enum, so any value is accepted.
     */
    private String type;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitleUrl() {
        return titleUrl;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
