/*
 * Holds one reply to an activity comment as plain getters and setters, with no validation or
 * derived values. ActivityRecommentAdapter reads the two nicknames and the content to build the
 * row text. It compares replyUserId and replyCommentUserId against the logged-in user's id to
 * decide where taps go, and fills in userNickname when it is empty. The author id is typed
 * differently from the reply ids: userId is a String while replyUserId and replyCommentUserId are
 * ints, so comparing them needs a conversion.
 */
package com.solvirio.yjr.ui.activity.model;

import java.util.Date;

public class SubActivityCommentModel {
    private final static String TAG = "SubActivityCommentModel";
    /**
     * id : 主键id
     * activityId
     * userId
     * replyUserId：评论回复用户id,
     * replyCommentId：回复的那条评论id
     * replyCommentUserId: 回复那条评论发布的用户
     * notifyUserIds:艾特的用户ids，
     * notifyUserNicknames:艾特的用户nicknames，逗号连接
     * likeCount : 点赞数量
     * status : 评论状态
     * createTime : 创建时间
     * createBy : 创建者
     * updateTime : 更新时间
     * updateBy : 修改者
     * sortBy : 排序
     * state : 状态
     * content:评论内容
     * userNickname:发布该评论的用户昵称
     * replyUserNickname：回复的用户昵称
     * replyCommentUserNickname：回复评论的用户昵称
     * userHeadImg:评论用户头像
     * userSex
     * isLike
     */

    private int id;
    private int schoolId;
    private String userId;
    /**
     * Primitive ids and counts default to 0 when never set, so an unset replyUserId cannot be told
     * apart from a real id of 0.
     */
    private int replyUserId;
    private int replyCommentId;
    /**
     * ActivityRecommentAdapter uses this id, not userId, both for the author-nickname link and for
     * choosing between deleting and replying when the row is tapped.
     */
    private int replyCommentUserId;
    /**
     * Stored exactly as received; nothing here splits the comma-joined values or checks that the
     * ids line up with notifyUserNicknames.
     */
    private String notifyUserIds;
    private String notifyUserNicknames;
    private int activityId;
    private int likeCount;
    private int status;
    /**
     * Typed as java.util.Date, so whatever fills this model must supply Date values for createTime
     * and updateTime rather than raw strings.
     */
    private Date createTime;
    private String createBy;
    private Date updateTime;
    private String updateBy;
    private int sortBy;
    private int state;
    private String content;
    /**
     * Held as a single String rather than a list of models; nothing here parses it.
     */
    private String subActivityCommentList;
    /**
     * ActivityRecommentAdapter overwrites this with the logged-in user's nickname when it is
     * empty, so the value may not come from the server.
     */
    private String userNickname;
    /**
     * Concatenated after " 回复 " in the row text; a null value shows up there as the text "null".
     */
    private String replyUserNickname;
    private String replyCommentUserNickname;
    private String userHeadImg;
    private String userSex;
    /**
     * A String rather than a boolean; any test on it is a string comparison left to callers.
     */
    private String isLike;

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

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public int getActivityId() {
        return activityId;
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

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setSubActivityCommentList(String subActivityCommentList) {
        this.subActivityCommentList = subActivityCommentList;
    }

    public String getSubActivityCommentList() {
        return subActivityCommentList;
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

    public void setReplyCommentUserNickname(String replyCommentUserNickname) {
        this.replyCommentUserNickname = replyCommentUserNickname;
    }

    public String getReplyCommentUserNickname() {
        return replyCommentUserNickname;
    }

    public void setUserHeadImg(String userHeadImg) {
        this.userHeadImg = userHeadImg;
    }

    public String getUserHeadImg() {
        return userHeadImg;
    }

    public void setUserSex(String userSex) {
        this.userSex = userSex;
    }

    public String getUserSex() {
        return userSex;
    }

    public void setIsLike(String isLike) {
        this.isLike = isLike;
    }

    public String getIsLike() {
        return isLike;
    }
}
