/*
 * Stores a course label, an introduction text and a boolean check state for one study plan entry,
 * with plain accessors and no logic.
 */
package com.pelleza.huabanapp.model.entity;

public class StudyPlanBean {
    private String courseLabel ;

    public String getCourseLabel() {
        return courseLabel;
    }

    public String getIntroduction() {
        return introduction;
    }

    /**
     * The boolean uses isCheck() and setCheck(), so bean tools see a property named check. The
     * field starts as false.
     */
    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setCourseLabel(String courseLabel) {
        this.courseLabel = courseLabel;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    private String introduction ;
    private boolean isCheck ;
}
