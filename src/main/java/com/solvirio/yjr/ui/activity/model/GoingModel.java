/*
 * One row of the activity list: id, type, title, image, number joined and time range, plus
 * customTile. Apart from the header role noted above the class holds no logic, and the dates are
 * returned as the stored objects.
 */
package com.solvirio.yjr.ui.activity.model;

import java.util.Date;

/**
 * 活动列表项. customTile is client-only: a non-empty one makes the row a section header.
 */
public class GoingModel {
    private int id;
    /**
     * An int whose values are not defined in this class.
     */
    private int type;
    private String title;
    private String img;
    private int joinCount;
    /**
     * startTime and endTime are not checked against each other and are null until set.
     */
    private Date startTime;
    private Date endTime;
    /**
     * A header row may leave the other fields at 0 or null.
     */
    private String customTile;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getJoinCount() {
        return joinCount;
    }

    public void setJoinCount(int joinCount) {
        this.joinCount = joinCount;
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

    public String getCustomTile() {
        return customTile;
    }

    public void setCustomTile(String customTile) {
        this.customTile = customTile;
    }
}
