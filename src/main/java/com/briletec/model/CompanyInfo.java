/*
 * Read-only company record: id, name, logo, type, owner, tax code, address, business licence and
 * establishment date, all Strings with getters only. UserInfo holds it three ways: one company, a
 * current company and a list of bound companies.
 */
package com.briletec.model;

import java.io.Serializable;

/**
 * A company a user can bind to.
 */
public class CompanyInfo implements Serializable {
    private String id;
    private String name;
    private String logo;
    private String type;
    private String owner;
    private String taxCode;
    private String address;
    private String businessLicense;
    /**
     * establishAt is a String, unlike the long timestamps of other models.
     */
    private String establishAt;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getType() {
        return type;
    }

    public String getOwner() {
        return owner;
    }

    public String getTaxCode() {
        return taxCode;
    }

    public String getAddress() {
        return address;
    }

    public String getBusinessLicense() {
        return businessLicense;
    }

    public String getEstablishAt() {
        return establishAt;
    }
}
