/*
 * Plain data holder for one course entry offered for adding, keeping every field as a string
 * behind a getter and setter pair. Nothing here checks or defaults a value, so a field stays null
 * until its setter is called.
 */
package com.solvirio.yjr.ui.curriculum.model;

public class AddCurriculumModel {
    private String id;
    private String coursename;
    private String sections;
    private String teacher;
    private String classroom;
    private String week;
    private String weeknumber;
    private String schoolid;
    private String departmentid;
    private String majorid;
    private String classid;
    /**
     * Shown as the row's class name text in AddCurriculumAdapter.
     */
    private String classname;
    /**
     * createtime and updatetime are kept as raw strings and are never parsed into dates here.
     */
    private String createtime;
    private String updatetime;
    /**
     * Read by AddCurriculumAdapter: "N" in any case marks the entry as not yet added, any other
     * value marks it as added, and null makes the adapter throw.
     */
    private String isadd;
    /**
     * Shown as the row's major text alongside classname.
     */
    private String majorname;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setCoursename(String coursename) {
        this.coursename = coursename;
    }

    public String getCoursename() {
        return coursename;
    }

    public void setSections(String sections) {
        this.sections = sections;
    }

    public String getSections() {
        return sections;
    }

    public void setTeacher(String teacher) {
        this.teacher = teacher;
    }

    public String getTeacher() {
        return teacher;
    }

    public void setClassroom(String classroom) {
        this.classroom = classroom;
    }

    public String getClassroom() {
        return classroom;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getWeek() {
        return week;
    }

    public void setWeeknumber(String weeknumber) {
        this.weeknumber = weeknumber;
    }

    public String getWeeknumber() {
        return weeknumber;
    }

    public void setSchoolid(String schoolid) {
        this.schoolid = schoolid;
    }

    public String getSchoolid() {
        return schoolid;
    }

    public void setDepartmentid(String departmentid) {
        this.departmentid = departmentid;
    }

    public String getDepartmentid() {
        return departmentid;
    }

    public void setMajorid(String majorid) {
        this.majorid = majorid;
    }

    public String getMajorid() {
        return majorid;
    }

    public void setClassid(String classid) {
        this.classid = classid;
    }

    public String getClassid() {
        return classid;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }

    public String getClassname() {
        return classname;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    /**
     * Changing this and having the row redrawn is what switches the row between its add and added
     * looks.
     */
    public void setIsadd(String isadd) {
        this.isadd = isadd;
    }

    public String getIsadd() {
        return isadd;
    }

    public void setMajorname(String majorname) {
        this.majorname = majorname;
    }

    public String getMajorname() {
        return majorname;
    }
}
