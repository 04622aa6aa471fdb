/*
 * Vocational certificate record with five String fields, each with a getter and a setter, so an
 * instance can be filled field by field.
 */
package com.briletec.model.special;

import java.io.Serializable;

/**
 * A vocational qualification of the continuing-education deduction.
 */
public class SpecialEducationCareerInfo implements Serializable {
    /**
     * professionType is a free String; this class keeps no list of allowed values.
     */
    private String professionType;
    private String certificateName;
    private String certificateNo;
    private String office;
    /**
     * certificateDate is a String with no format checked here; DateFormatter's date helpers accept
     * only digit strings of milliseconds.
     */
    private String certificateDate;

    public String getProfessionType() {
        return professionType;
    }

    public void setProfessionType(String professionType) {
        this.professionType = professionType;
    }

    public String getCertificateName() {
        return certificateName;
    }

    public void setCertificateName(String certificateName) {
        this.certificateName = certificateName;
    }

    public String getCertificateNo() {
        return certificateNo;
    }

    public void setCertificateNo(String certificateNo) {
        this.certificateNo = certificateNo;
    }

    public String getOffice() {
        return office;
    }

    public void setOffice(String office) {
        this.office = office;
    }

    public String getCertificateDate() {
        return certificateDate;
    }

    public void setCertificateDate(String certificateDate) {
        this.certificateDate = certificateDate;
    }
}
