/*
 * Holds one carousel slide: a cover picture and a reply type and value pair. The class does not
 * check that replyType is one of the listed values.
 */
package com.solvirio.yjr.model.home;

/**
 * 首页轮播图: replyType WEB|TOPIC|ACTIVITY|vote says what replyValue holds.
 */
public class Banner {
    private String coverPic;
    private String replyType;
    /**
     * Kept as a string, whatever kind replyType says it is.
     */
    private String replyValue;

    public String getCoverPic() {
        return coverPic;
    }

    public void setCoverPic(String coverPic) {
        this.coverPic = coverPic;
    }

    public String getReplyType() {
        return replyType;
    }

    public void setReplyType(String replyType) {
        this.replyType = replyType;
    }

    public String getReplyValue() {
        return replyValue;
    }

    public void setReplyValue(String replyValue) {
        this.replyValue = replyValue;
    }
}
