/*
 * Holds one nested record as plain fields, each with a getter and a setter and nothing else;
 * CommitListModel keeps a list of these. It implements java.io.Serializable so it can be written
 * inside a serialized CommitListModel.
 */
package com.solvirio.yjr.ui.home.model;

import java.util.Date;

/**
 * No serialVersionUID is declared, so any change to the fields changes the computed one and breaks
 * reading older serialized data.
 */
public class SubMsgCommentList implements java.io.Serializable {

    /**
     * Static, so it is not written during serialization.
     */
    private static final String TAG = "SubMsgCommentList";

    /**
     * Unset ints stay 0, so a record with no id cannot be told apart from one whose id is 0.
     */
    private int id;
    /**
     * Held as text, unlike the int userId of CommitListModel, so comparing the two needs
     * Integer.parseInt or String.valueOf; schoolId below is text for the same pairing.
     */
    private String userId;
    private int msgId;
    private int replyUserId;
    /**
     * An int here, while CommitListModel keeps both reply fields as Strings.
     */
    private int replyCommentId;
    private int replyCommentUserId;
    private String notifyUserIds;
    private String notifyUserNicknames;
    private int likeCount;
    private String content;
    private int status;
    private String schoolId;
    /**
     * createTime is a Date but updateTime is a String, so the two times come in different forms
     * and cannot be compared directly. The Date getter returns the stored mutable object.
     */
    private Date createTime;
    private String createBy;
    private String updateTime;
    private String updateBy;
    private int sortBy;
    private int state;
    private String userNickname;
    private String replyUserNickname;


    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    public int getMsgId() {
        return msgId;
    }

    public void setReplyUserId(int replyUserId) {
        this.replyUserId = replyUserId;
    }

    public int getReplyUserId() {
        return replyUserId;
    }

    public void setReplyCommentId(int replyCommentId) {
        this.replyCommentId = replyCommentId;
    }

    public int getReplyCommentId() {
        return replyCommentId;
    }

    public void setReplyCommentUserId(int replyCommentUserId) {
        this.replyCommentUserId = replyCommentUserId;
    }

    public int getReplyCommentUserId() {
        return replyCommentUserId;
    }

    public void setNotifyUserIds(String notifyUserIds) {
        this.notifyUserIds = notifyUserIds;
    }

    public String getNotifyUserIds() {
        return notifyUserIds;
    }

    public void setNotifyUserNicknames(String notifyUserNicknames) {
        this.notifyUserNicknames = notifyUserNicknames;
    }

    public String getNotifyUserNicknames() {
        return notifyUserNicknames;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public void setSortBy(int sortBy) {
        this.sortBy = sortBy;
    }

    public int getSortBy() {
        return sortBy;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }

    public String getReplyUserNickname() {
        return replyUserNickname;
    }

    public void setReplyUserNickname(String replyUserNickname) {
        this.replyUserNickname = replyUserNickname;
    }
}
