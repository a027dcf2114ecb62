/*
 * Carries the summary numbers for the contacts screen header: four same-group counts and a
 * new-follower count, plus a list of User objects. Each value sits behind a plain getter and
 * setter pair with no checks.
 */
package com.solvirio.yjr.ui.msg.model;

import com.solvirio.yjr.model.user.User;

import java.util.List;

/**
 * 联系人页面头部model
 */
public class ContactModelHead {
    private static final String TAG = ContactModelHead.class.getSimpleName();
    /**
     * All five counts start at 0 until set, so an unset count and a real zero look the same.
     */
    private int schoolMateCount; //同校数
    private int departmentMateCount; //同院系数
    private int majorMateCount; //同专业数
    private int classMateCount; //同班数
    private int newFansCount; //新粉丝数
    /**
     * Null until setUserList runs; getUserList returns the stored list itself, so edits made
     * through it change this model.
     */
    private List<User> userList; //用户列表

    public int getSchoolMateCount() {
        return schoolMateCount;
    }

    public void setSchoolMateCount(int schoolMateCount) {
        this.schoolMateCount = schoolMateCount;
    }

    public int getDepartmentMateCount() {
        return departmentMateCount;
    }

    public void setDepartmentMateCount(int departmentMateCount) {
        this.departmentMateCount = departmentMateCount;
    }

    public int getMajorMateCount() {
        return majorMateCount;
    }

    public void setMajorMateCount(int majorMateCount) {
        this.majorMateCount = majorMateCount;
    }

    public int getClassMateCount() {
        return classMateCount;
    }

    public void setClassMateCount(int classMateCount) {
        this.classMateCount = classMateCount;
    }

    public int getNewFansCount() {
        return newFansCount;
    }

    public void setNewFansCount(int newFansCount) {
        this.newFansCount = newFansCount;
    }

    public List<User> getUserList() {
        return userList;
    }

    public void setUserList(List<User> userList) {
        this.userList = userList;
    }
}
