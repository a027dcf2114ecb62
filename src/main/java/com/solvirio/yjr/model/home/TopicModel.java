/*
 * Holds a topic's id, name, image, content and number of participants, with no logic.
 */
package com.solvirio.yjr.model.home;

import java.io.Serializable;

/**
 * 话题. Serializable: a User may carry it through lastestMsg.topicList.
 */
public class TopicModel implements Serializable {
    /**
     * An int, so an id that was never set reads as 0.
     */
    private int id;
    private String name;
    private String img;
    private String content;
    /**
     * Reads 0 until set; nothing keeps it in step with real participants.
     */
    private int joinCount;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getJoinCount() {
        return joinCount;
    }

    public void setJoinCount(int joinCount) {
        this.joinCount = joinCount;
    }
}
