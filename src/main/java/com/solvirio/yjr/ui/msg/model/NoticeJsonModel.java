/*
 * Bundles unread-message counts for five message kinds with the newest comment, notify and like
 * entries, each held as a CommentListModel behind plain getters and setters. Nothing here computes
 * or checks the values; each getter returns exactly what its setter last stored.
 */
package com.solvirio.yjr.ui.msg.model;

import com.solvirio.yjr.ui.msg.msglist.model.CommentListModel;

public class NoticeJsonModel {

    private static final String TAG = NoticeJsonModel.class.getSimpleName();
    /**
     * Each unread count is an int that reads 0 until set and accepts any value, negatives
     * included; there is no total field, so summing across kinds is left to callers.
     */
    private int notifyMsgNotReadCount;
    private int commentMsgNotReadCount;
    private int likeMsgNotReadCount;
    private int sysMsgNotReadCount;
    private int topicMsgNotReadCount;
    /**
     * The three newest-message fields share the CommentListModel type and read null until set, so
     * readers must check for null before using one; the system and topic kinds have a count but no
     * newest-message field.
     */
    private CommentListModel lastestCommentMsg; //最新评论消息
    private CommentListModel lastestNotifyMsg; //最新通知消息
    private CommentListModel lastestLikeMsg; //最新赞消息

    public int getNotifyMsgNotReadCount() {
        return notifyMsgNotReadCount;
    }

    public void setNotifyMsgNotReadCount(int notifyMsgNotReadCount) {
        this.notifyMsgNotReadCount = notifyMsgNotReadCount;
    }

    public int getCommentMsgNotReadCount() {
        return commentMsgNotReadCount;
    }

    public void setCommentMsgNotReadCount(int commentMsgNotReadCount) {
        this.commentMsgNotReadCount = commentMsgNotReadCount;
    }

    public int getLikeMsgNotReadCount() {
        return likeMsgNotReadCount;
    }

    public void setLikeMsgNotReadCount(int likeMsgNotReadCount) {
        this.likeMsgNotReadCount = likeMsgNotReadCount;
    }

    public int getSysMsgNotReadCount() {
        return sysMsgNotReadCount;
    }

    public void setSysMsgNotReadCount(int sysMsgNotReadCount) {
        this.sysMsgNotReadCount = sysMsgNotReadCount;
    }

    public int getTopicMsgNotReadCount() {
        return topicMsgNotReadCount;
    }

    public void setTopicMsgNotReadCount(int topicMsgNotReadCount) {
        this.topicMsgNotReadCount = topicMsgNotReadCount;
    }

    public CommentListModel getLastestCommentMsg() {
        return lastestCommentMsg;
    }

    public void setLastestCommentMsg(CommentListModel lastestCommentMsg) {
        this.lastestCommentMsg = lastestCommentMsg;
    }

    public CommentListModel getLastestNotifyMsg() {
        return lastestNotifyMsg;
    }

    public void setLastestNotifyMsg(CommentListModel lastestNotifyMsg) {
        this.lastestNotifyMsg = lastestNotifyMsg;
    }

    public CommentListModel getLastestLikeMsg() {
        return lastestLikeMsg;
    }

    public void setLastestLikeMsg(CommentListModel lastestLikeMsg) {
        this.lastestLikeMsg = lastestLikeMsg;
    }
}
