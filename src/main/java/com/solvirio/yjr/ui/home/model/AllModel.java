/*
 * Bean for one post, filled by fastjson in AllFragment.Success, with plain getters and setters and
 * no logic. Counts are ints and read 0 when absent; strings, lists, the date and the poster read
 * null. Because the class is Serializable, every field type it holds, including User, TopicModel
 * and CommitListModel, must also be serializable for Java serialization to succeed.
 */
package com.solvirio.yjr.ui.home.model;

import com.solvirio.yjr.model.home.TopicModel;
import com.solvirio.yjr.model.user.User;
import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 一条动态 (post). Serializable: User.lastestMsg holds one.
 */
public class AllModel implements Serializable {
    /**
     * id and userId are primitives, so a missing value reads as 0 rather than null.
     */
    private int id;
    private int userId;
    /**
     * The poster's user object, carried alongside the numeric userId.
     */
    private User msgUser;
    private String content;
    private String title;
    /**
     * The images are held as a single string, and their format is not parsed here.
     */
    private String imgs;
    private String video;
    /**
     * Parsed into a Date by the JSON library; null when the reply omits it.
     */
    private Date createTime;
    private String userTag;
    /**
     * isLike and isFollowMsgUser are flag strings kept exactly as received, and nothing here
     * interprets them.
     */
    private String isLike;
    private String isFollowMsgUser;
    private int likeCount;
    private int commentCount;
    private int shareCount;
    /**
     * The topics tagged on the post and its hot comments. Either list may be null when the reply
     * omits it.
     */
    private List<TopicModel> topicList;
    private List<CommitListModel> hotMsgCommentList;
    /**
     * notifyUserIds and notifyUserNicknames are each one string, and nothing here splits or pairs
     * them.
     */
    private String notifyUserIds;
    private String notifyUserNicknames;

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

    public User getMsgUser() {
        return msgUser;
    }

    public void setMsgUser(User msgUser) {
        this.msgUser = msgUser;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgs() {
        return imgs;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public String getUserTag() {
        return userTag;
    }

    public void setUserTag(String userTag) {
        this.userTag = userTag;
    }

    public String getIsLike() {
        return isLike;
    }

    public void setIsLike(String isLike) {
        this.isLike = isLike;
    }

    public String getIsFollowMsgUser() {
        return isFollowMsgUser;
    }

    public void setIsFollowMsgUser(String isFollowMsgUser) {
        this.isFollowMsgUser = isFollowMsgUser;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getShareCount() {
        return shareCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public List<TopicModel> getTopicList() {
        return topicList;
    }

    public void setTopicList(List<TopicModel> topicList) {
        this.topicList = topicList;
    }

    public List<CommitListModel> getHotMsgCommentList() {
        return hotMsgCommentList;
    }

    public void setHotMsgCommentList(List<CommitListModel> hotMsgCommentList) {
        this.hotMsgCommentList = hotMsgCommentList;
    }

    public String getNotifyUserIds() {
        return notifyUserIds;
    }

    public void setNotifyUserIds(String notifyUserIds) {
        this.notifyUserIds = notifyUserIds;
    }

    public String getNotifyUserNicknames() {
        return notifyUserNicknames;
    }

    public void setNotifyUserNicknames(String notifyUserNicknames) {
        this.notifyUserNicknames = notifyUserNicknames;
    }
}
