/*
 * Data bean for one push record as parsed from server JSON. Its nested objects can each be null: a
 * sender, a comment, a post, a topic or a user, plus free title, content, image and link strings.
 * Nothing here checks which fields are present, so readers such as NoticeFgt test each nested
 * object for null before use. The nested Sender class holds the short profile of the user who
 * caused the push.
 */
package com.solvirio.yjr.ui.msg.msglist.model;

import com.solvirio.yjr.model.home.TopicModel;
import com.solvirio.yjr.model.user.User;
import com.solvirio.yjr.ui.home.model.AllModel;
import com.solvirio.yjr.ui.home.model.CommitListModel;

import java.util.Date;

/**
 * 一条推送 (comment, like, @, helper or topic notice). Which fields are set depends on the push type.
 */
public class CommentListModel {
    /**
     * Id of the push record itself, kept apart from msgId below.
     */
    private int id;
    /**
     * Primitive int, so an absent value parses as 0 rather than null.
     */
    private int msgId;
    /**
     * Stays null when the JSON carries no time.
     */
    private Date createTime;
    private Sender sender;
    /**
     * NoticeFgt reads only its content and uses an empty string when the comment is absent.
     */
    private CommitListModel comment;
    /**
     * The post the push refers to; NoticeFgt shows its content as the preview of the @ row.
     */
    private AllModel msg;
    private String title;
    private String content;
    private String imgs;
    private String url;
    private TopicModel topic;
    private User user;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMsgId() {
        return msgId;
    }

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Sender getSender() {
        return sender;
    }

    public void setSender(Sender sender) {
        this.sender = sender;
    }

    public CommitListModel getComment() {
        return comment;
    }

    public void setComment(CommitListModel comment) {
        this.comment = comment;
    }

    public AllModel getMsg() {
        return msg;
    }

    public void setMsg(AllModel msg) {
        this.msg = msg;
    }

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

    public String getImgs() {
        return imgs;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public TopicModel getTopic() {
        return topic;
    }

    public void setTopic(TopicModel topic) {
        this.topic = topic;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    /**
     * The user who caused the push.
     */
    public static class Sender {
        /**
         * Primitive ints default to 0 when the JSON leaves them out.
         */
        private int id;
        private int schoolId;
        private String imageUri;
        private String nickname;
        private String schoolMajorName;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getSchoolId() {
            return schoolId;
        }

        public void setSchoolId(int schoolId) {
            this.schoolId = schoolId;
        }

        public String getImageUri() {
            return imageUri;
        }

        public void setImageUri(String imageUri) {
            this.imageUri = imageUri;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getSchoolMajorName() {
            return schoolMajorName;
        }

        public void setSchoolMajorName(String schoolMajorName) {
            this.schoolMajorName = schoolMajorName;
        }
    }
}
