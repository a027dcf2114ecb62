/*
 * Holds the detail reply for one activity: an ActivityBean with the activity's own data and a list
 * of JoinUserList entries for the users enrolled. Both are plain getter and setter holders with no
 * checks. The join flags are strings, so callers compare them with equals against the literal
 * values.
 */
package com.solvirio.yjr.ui.activity.model;

import com.solvirio.yjr.model.JoinUserList;

import java.util.Date;
import java.util.List;

/**
 * 活动详情: the activity and the users enrolled in it.
 */
public class ActivityDetailModel {
    private ActivityBean activity;
    /**
     * The list is stored and returned as the same reference, so changes through the getter change
     * this model; null until set.
     */
    private List<JoinUserList> joinUserList;

    public ActivityBean getActivity() {
        return activity;
    }

    public void setActivity(ActivityBean activity) {
        this.activity = activity;
    }

    public List<JoinUserList> getJoinUserList() {
        return joinUserList;
    }

    public void setJoinUserList(List<JoinUserList> joinUserList) {
        this.joinUserList = joinUserList;
    }

    /**
     * The activity. userId is its organiser; isJoin "Y" = the viewer enrolled, canJoin "N" = closed,
     * joinTipStr is the enrol button's text.
     */
    public static class ActivityBean {
        /**
         * An int, so an id that was never set reads as 0.
         */
        private int id;
        private int userId;
        private String title;
        private String detail;
        private String img;
        private String address;
        /**
         * Date is mutable and the getter hands out the stored object, so changing it changes this
         * bean.
         */
        private Date startTime;
        /**
         * Nothing here checks that endTime comes after startTime, or that either is set.
         */
        private Date endTime;
        /**
         * Nothing here keeps joinCount at or below joinLimit; both read 0 until set.
         */
        private int joinCount;
        private int joinLimit;
        /**
         * Count kept as sent; adding or deleting a comment does not change it here.
         */
        private int commentCount;
        /**
         * A string flag, not a boolean; compare with equals, as it may be null until set.
         */
        private String isJoin;
        /**
         * Also a string flag, null until set; a caller treating null as open or closed must choose
         * which.
         */
        private String canJoin;
        private String joinTipStr;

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

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public Date getStartTime() {
            return startTime;
        }

        public void setStartTime(Date startTime) {
            this.startTime = startTime;
        }

        public Date getEndTime() {
            return endTime;
        }

        public void setEndTime(Date endTime) {
            this.endTime = endTime;
        }

        public int getJoinCount() {
            return joinCount;
        }

        public void setJoinCount(int joinCount) {
            this.joinCount = joinCount;
        }

        public int getJoinLimit() {
            return joinLimit;
        }

        public void setJoinLimit(int joinLimit) {
            this.joinLimit = joinLimit;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public String getIsJoin() {
            return isJoin;
        }

        public void setIsJoin(String isJoin) {
            this.isJoin = isJoin;
        }

        public String getCanJoin() {
            return canJoin;
        }

        public void setCanJoin(String canJoin) {
            this.canJoin = canJoin;
        }

        public String getJoinTipStr() {
            return joinTipStr;
        }

        public void setJoinTipStr(String joinTipStr) {
            this.joinTipStr = joinTipStr;
        }
    }
}
