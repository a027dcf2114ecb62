/*
 * Holds one record as plain fields, each with a getter and a setter, plus a nested list of
 * SubMsgCommentList records and a toString that prints every field. It implements
 * java.io.Serializable, so Java serialization writes an instance whole, nested list included.
 */
package com.solvirio.yjr.ui.home.model;

import java.util.Date;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape; adding, removing or
 * retyping a field changes it, and instances serialized before the change can no longer be read.
 */
public class CommitListModel implements java.io.Serializable {

    /**
     * Static, so it is neither part of the serialized state nor printed by toString.
     */
    private static final String TAG = "CommitListModel";

    /**
     * Unset int fields stay 0, so a missing id and an id of 0 look the same.
     */
    private int id;
    /**
     * An int here but a String in SubMsgCommentList, and schoolId is split the same way, so moving
     * values between the two types needs a conversion.
     */
    private int userId;
    private int msgId;
    private int replyUserId;
    /**
     * A String here while SubMsgCommentList keeps replyCommentId as an int; replyCommentUserId
     * below differs the same way.
     */
    private String replyCommentId;
    private String replyCommentUserId;
    private String notifyUserIds;
    private String notifyUserNicknames;
    private int likeCount;
    private String content;
    private int status;
    private int schoolId;
    /**
     * Date is mutable and the getter returns the stored object, so changing a returned Date
     * changes this record; the same holds for updateTime.
     */
    private Date createTime;
    private String createBy;
    private Date updateTime;
    private String updateBy;
    private int sortBy;
    private int state;
    /**
     * The setter stores the caller's list and the getter returns that same list, so changes made
     * through either reference show up here. While it is unset, toString prints it as null.
     */
    private List<SubMsgCommentList> subMsgCommentList;
    private String userNickname;
    private String replyUserNickname;
    private String userHeadImg;
    /**
     * Kept as text rather than a boolean, and this class does not check its value; userSex is
     * likewise a free String.
     */
    private String isLike;
    private String userSex;

    public void setId(int id) {
        this.id = id;
    }


    @Override
    public String toString() {
        // String fields are wrapped in single quotes, while numbers and dates are not. The nested
        // list prints through its own toString, and because SubMsgCommentList declares none, each
        // element appears only as its class name and hash code.
        return "CommitListModel{" +
                "id=" + id +
                ", userId=" + userId +
                ", msgId=" + msgId +
                ", replyUserId=" + replyUserId +
                ", replyCommentId='" + replyCommentId + '\'' +
                ", replyCommentUserId='" + replyCommentUserId + '\'' +
                ", notifyUserIds='" + notifyUserIds + '\'' +
                ", notifyUserNicknames='" + notifyUserNicknames + '\'' +
                ", likeCount=" + likeCount +
                ", content='" + content + '\'' +
                ", status=" + status +
                ", schoolId=" + schoolId +
                ", createTime=" + createTime +
                ", createBy='" + createBy + '\'' +
                ", updateTime=" + updateTime +
                ", updateBy='" + updateBy + '\'' +
                ", sortBy=" + sortBy +
                ", state=" + state +
                ", subMsgCommentList=" + subMsgCommentList +
                ", userNickname='" + userNickname + '\'' +
                ", replyUserNickname='" + replyUserNickname + '\'' +
                ", userHeadImg='" + userHeadImg + '\'' +
                ", isLike='" + isLike + '\'' +
                ", userSex='" + userSex + '\'' +
                '}';
    }

    public int getId() {
        return id;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getUserId() {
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

    public void setReplyCommentId(String replyCommentId) {
        this.replyCommentId = replyCommentId;
    }

    public String getReplyCommentId() {
        return replyCommentId;
    }

    public void setReplyCommentUserId(String replyCommentUserId) {
        this.replyCommentUserId = replyCommentUserId;
    }

    public String getReplyCommentUserId() {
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

    public void setSchoolId(int schoolId) {
        this.schoolId = schoolId;
    }

    public int getSchoolId() {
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

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public Date getUpdateTime() {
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

    public void setSubMsgCommentList(List<SubMsgCommentList> subMsgCommentList) {
        this.subMsgCommentList = subMsgCommentList;
    }

    public List<SubMsgCommentList> getSubMsgCommentList() {
        return subMsgCommentList;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public void setReplyUserNickname(String replyUserNickname) {
        this.replyUserNickname = replyUserNickname;
    }

    public String getReplyUserNickname() {
        return replyUserNickname;
    }

    public void setUserHeadImg(String userHeadImg) {
        this.userHeadImg = userHeadImg;
    }

    public String getUserHeadImg() {
        return userHeadImg;
    }

    public void setIsLike(String isLike) {
        this.isLike = isLike;
    }

    public String getIsLike() {
        return isLike;
    }

    public String getUserSex() {
        return userSex;
    }

    public void setUserSex(String userSex) {
        this.userSex = userSex;
    }
}
