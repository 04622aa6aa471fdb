/*
 * Account and profile record shared across screens. Identifiers, tokens, degree, email, counts and
 * company links have getters only, while the profile fields have setters too, so a loaded instance
 * is edited in place. It nests other models: AddressCityInfo places, a SpecialFamilyInfo spouse,
 * CompanyInfo records and another UserInfo as snapShootDTO, so serializing one user serializes all
 * of these.
 */
package com.briletec.model;

import com.briletec.model.city.AddressCityInfo;
import com.briletec.model.special.SpecialFamilyInfo;

import java.io.Serializable;
import java.util.List;

/**
 * A user of either app: the account, the profile and, for the employer's views, the confirmed snapshot.
 */
public class UserInfo implements Serializable {
    private String id;
    private String token;
    private String accessToken;
    private String openid;
    private String unionid;
    private String authCode;
    /**
     * phone and the other profile setters below assign without checks, so empty or null values are
     * stored as given.
     */
    private String phone;
    private String realname;
    private String avatarUrl;
    private String autograph;
    private String gender;
    private String birthday;
    private String nation;
    private String cardType;
    private String idCard;
    private String taxNumber;
    private String address;
    /**
     * The setter keeps the caller's list reference and the getter returns it, so later changes to
     * that list show through this record.
     */
    private List<AddressCityInfo> listCity;
    private String degree;
    private String email;
    private String replyDesignation;
    /**
     * createAt is a long timestamp while birthday is a String; DateFormatter.formatDate accepts
     * only digit-only strings and gives an empty string for anything else.
     */
    private long createAt;
    private String typeStr;
    /**
     * memberCount is held as a String and percentage as an int; neither has a setter.
     */
    private String memberCount;
    private int percentage;
    /**
     * company, currentCompanyDTO and boundCompanyList are three separate references; nothing here
     * keeps the current company inside the bound list.
     */
    private CompanyInfo company;
    private CompanyInfo currentCompanyDTO;
    private List<CompanyInfo> boundCompanyList;
    /**
     * The spouse uses the same SpecialFamilyInfo shape as the other family members, and setSpouse
     * stores the given instance itself.
     */
    private SpecialFamilyInfo spouse;
    /**
     * A nested UserInfo of the same type; it may carry its own snapshot in turn, and serialization
     * follows that chain.
     */
    private UserInfo snapShootDTO;

    public String getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getOpenid() {
        return openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getAutograph() {
        return autograph;
    }

    public void setAutograph(String autograph) {
        this.autograph = autograph;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getTaxNumber() {
        return taxNumber;
    }

    public void setTaxNumber(String taxNumber) {
        this.taxNumber = taxNumber;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public List<AddressCityInfo> getListCity() {
        return listCity;
    }

    public void setListCity(List<AddressCityInfo> listCity) {
        this.listCity = listCity;
    }

    public String getDegree() {
        return degree;
    }

    public String getEmail() {
        return email;
    }

    public String getReplyDesignation() {
        return replyDesignation;
    }

    public void setReplyDesignation(String replyDesignation) {
        this.replyDesignation = replyDesignation;
    }

    public long getCreateAt() {
        return createAt;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public String getTypeStr() {
        return typeStr;
    }

    public String getMemberCount() {
        return memberCount;
    }

    public int getPercentage() {
        return percentage;
    }

    public CompanyInfo getCompany() {
        return company;
    }

    public CompanyInfo getCurrentCompanyDTO() {
        return currentCompanyDTO;
    }

    public List<CompanyInfo> getBoundCompanyList() {
        return boundCompanyList;
    }

    public SpecialFamilyInfo getSpouse() {
        return spouse;
    }

    public void setSpouse(SpecialFamilyInfo spouse) {
        this.spouse = spouse;
    }

    public UserInfo getSnapShootDTO() {
        return snapShootDTO;
    }
}
