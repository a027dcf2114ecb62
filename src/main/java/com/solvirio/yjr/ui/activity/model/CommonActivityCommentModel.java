/*
 * Holds one activity comment: its id, the author's id, the activity's id, the text and time, and
 * the author's nickname, head image and sex. It also holds whether the viewer liked it and the
 * list of replies. There is no logic; the reply list and createTime are returned as stored, so
 * changes through the getters reach this object.
 */
package com.solvirio.yjr.ui.activity.model;

import java.util.Date;
import java.util.List;

/**
 * 活动评论 with its replies.
 */
public class CommonActivityCommentModel {
    private int id;
    private int userId;
    private int activityId;
    private String content;
    private Date createTime;
    private String userNickname;
    /**
     * Kept as text; nothing here loads it.
     */
    private String userHeadImg;
    private String userSex;
    /**
     * A string flag, not a boolean, and null until set, so compare it with equals.
     */
    private String isLike;
    /**
     * Replies as SubActivityCommentModel items; null until set, so check before iterating.
     */
    private List<SubActivityCommentModel> subActivityCommentList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }

    public String getUserHeadImg() {
        return userHeadImg;
    }

    public void setUserHeadImg(String userHeadImg) {
        this.userHeadImg = userHeadImg;
    }

    public String getUserSex() {
        return userSex;
    }

    public void setUserSex(String userSex) {
        this.userSex = userSex;
    }

    public String getIsLike() {
        return isLike;
    }

    public void setIsLike(String isLike) {
        this.isLike = isLike;
    }

    public List<SubActivityCommentModel> getSubActivityCommentList() {
        return subActivityCommentList;
    }

    public void setSubActivityCommentList(List<SubActivityCommentModel> subActivityCommentList) {
        this.subActivityCommentList = subActivityCommentList;
    }
}
