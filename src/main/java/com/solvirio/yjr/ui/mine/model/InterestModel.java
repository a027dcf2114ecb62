/*
 * Plain Serializable bean for one interest, so it can travel in an Intent or Bundle; it has only
 * getters and setters with no checks.
 */
package com.solvirio.yjr.ui.mine.model;

import java.io.Serializable;

/**
 * 兴趣: name in the option list, interestName inside User.userInterestList; check is client-only.
 */
public class InterestModel implements Serializable {
    private int id;
    private String name;
    private String interestName;
    /**
     * Defaults to false in every newly built object, including parsed ones, so any selection state
     * has to be set afterwards.
     */
    private boolean check;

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

    public String getInterestName() {
        return interestName;
    }

    public void setInterestName(String interestName) {
        this.interestName = interestName;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
