package com.solvirio.yjr.ui.home.model;

import com.solvirio.yjr.model.JoinUserList;
import com.solvirio.yjr.model.home.TopicModel;
import com.solvirio.yjr.model.user.User;

import java.util.List;

/**
 * 话题详情页头部: the topic and the users who posted in it.
 */
public class TopicListHeadModel {
    private topic topic;
    private List<JoinUserList> joinUserList;

    public topic getTopic() {
        return topic;
    }

    public void setTopic(topic topic) {
        this.topic = topic;
    }

    public List<JoinUserList> getJoinUserList() {
        return joinUserList;
    }

    public void setJoinUserList(List<JoinUserList> joinUserList) {
        this.joinUserList = joinUserList;
    }

    /**
     * The topic; isFollow "Y"/"N" says whether the viewer follows it, user is its creator.
     */
    public static class topic extends TopicModel {
        private String isFollow;
        private User user;

        public String getIsFollow() {
            return isFollow;
        }

        public void setIsFollow(String isFollow) {
            this.isFollow = isFollow;
        }

        public User getUser() {
            return user;
        }

        public void setUser(User user) {
            this.user = user;
        }
    }

    /**
     * A participant; its text form is the avatar URL.
     */
    public static class joinUserList {
        private String imageUri;

        public String getImageUri() {
            return imageUri;
        }

        public void setImageUri(String imageUri) {
            this.imageUri = imageUri;
        }

        @Override
        public String toString() {
            return imageUri == null ? "" : imageUri;
        }
    }
}
