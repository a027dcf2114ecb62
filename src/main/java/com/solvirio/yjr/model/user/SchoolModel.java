/*
 * Holds a school's numeric id and name, 0 and null until set, with no logic.
 */
package com.solvirio.yjr.model.user;

/**
 * 学校.
 */
public class SchoolModel {
    private int schoolId;
    private String schoolName;

    public int getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(int schoolId) {
        this.schoolId = schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }
}
