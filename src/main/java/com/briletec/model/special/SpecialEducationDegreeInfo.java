/*
 * Holds one education entry as a serializable bean. The id, begin and end times and stage are all
 * Strings, and the related education record is held as an id string rather than as an object
 * reference.
 */
package com.briletec.model.special;

import java.io.Serializable;

public class SpecialEducationDegreeInfo implements Serializable {

    private String id;
    /**
     * Begin and end times are free text. Nothing here parses them or checks that the begin comes
     * before the end.
     */
    private String educationBeginTime;
    private String educationEndTime;
    private String educationStage;
    private String specialEducationId;
    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getEducationBeginTime() {
        return educationBeginTime;
    }
    public void setEducationBeginTime(String educationBeginTime) {
        this.educationBeginTime = educationBeginTime;
    }
    public String getEducationEndTime() {
        return educationEndTime;
    }
    public void setEducationEndTime(String educationEndTime) {
        this.educationEndTime = educationEndTime;
    }
    public String getEducationStage() {
        return educationStage;
    }
    public void setEducationStage(String educationStage) {
        this.educationStage = educationStage;
    }
    public String getSpecialEducationId() {
        return specialEducationId;
    }
    public void setSpecialEducationId(String specialEducationId) {
        this.specialEducationId = specialEducationId;
    }
}
