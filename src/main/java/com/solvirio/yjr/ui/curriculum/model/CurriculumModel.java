/*
 * Holds one lesson of the timetable as three strings with plain getters and setters. Nothing is
 * parsed or checked here, so sections stays raw text and any field may be null.
 */
package com.solvirio.yjr.ui.curriculum.model;

/**
 * 一节课: sections "1 2" 表示第1-2节.
 */
public class CurriculumModel {
    private String coursename;
    private String classroom;
    private String sections;

    public String getCoursename() {
        return coursename;
    }

    public void setCoursename(String coursename) {
        this.coursename = coursename;
    }

    public String getClassroom() {
        return classroom;
    }

    public void setClassroom(String classroom) {
        this.classroom = classroom;
    }

    public String getSections() {
        return sections;
    }

    public void setSections(String sections) {
        this.sections = sections;
    }
}
