/*
 * Serializable and cloneable holder for app configuration values: contact and message texts,
 * links, version strings, two BannerInfo banners, a bank list, an IM map and integer flags. Each
 * accessor reads or writes its field directly, with no checks or copying, and isRealanme turns the
 * IS_REALNAME flag into a boolean. Getters return the stored list, map and banner objects
 * themselves, so changes made through them change this object.
 */
package com.briletec.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AppConfigInfo implements Serializable, Cloneable {
  private String SERVICE_PHONE;
  private String LIVE_DISABLE_MESSAGE;
  /**
   * Starts as an empty list, so getBANK_LIST returns non-null unless setBANK_LIST is given null.
   */
  private List<String> BANK_LIST = new ArrayList<>();
  private String USAGE_GUIDANCE_PAGE_URL;
  private String DOWNLOAD_URL;
  private String MD5;
  private BannerInfo HOME_AD;
  private String WECHAT_SHARE_URL;
  private String WHATS_NEW;
  private String QRCODE_DOMAIN;
  private BannerInfo AD;
  /**
   * Like the other int fields below, it defaults to 0 when never set.
   */
  private int CASH_QUOTA;
  private String LATEST_VERSION;
  private String OTA_VERSION;
  private String TS;
  private String IM_STATUS;
  /**
   * Left null until set. Unlike BANK_LIST, it has no default value.
   */
  private Map<String, String> IM_BIZ;
  private String QA_URL;
  private String REALNAME_URL;
  private String GENSEE_DOMAIN;
  private String DOCTOR_INVITE_REWARD_MSG;
  private String DOCTOR_AUDIT_REWARD_MSG;
  private String MICRO_CREATE_MSG;
  /**
   * Only this flag has a boolean accessor. CAMERA_CLOSABLE and LIVE_AUDIO_AVAILABLE are exposed as
   * raw ints.
   */
  private int IS_REALNAME;
  private int CAMERA_CLOSABLE;
  private int LIVE_AUDIO_AVAILABLE;

  public String getSERVICE_PHONE() {
    return SERVICE_PHONE;
  }

  public void setSERVICE_PHONE(String SERVICE_PHONE) {
    this.SERVICE_PHONE = SERVICE_PHONE;
  }

  public String getLIVE_DISABLE_MESSAGE() {
    return LIVE_DISABLE_MESSAGE;
  }

  public void setLIVE_DISABLE_MESSAGE(String LIVE_DISABLE_MESSAGE) {
    this.LIVE_DISABLE_MESSAGE = LIVE_DISABLE_MESSAGE;
  }

  public int getLIVE_AUDIO_AVAILABLE() {
    return LIVE_AUDIO_AVAILABLE;
  }

  public void setLIVE_AUDIO_AVAILABLE(int LIVE_AUDIO_AVAILABLE) {
    this.LIVE_AUDIO_AVAILABLE = LIVE_AUDIO_AVAILABLE;
  }

  public int getCAMERA_CLOSABLE() {
    return CAMERA_CLOSABLE;
  }

  public void setCAMERA_CLOSABLE(int CAMERA_CLOSABLE) {
    this.CAMERA_CLOSABLE = CAMERA_CLOSABLE;
  }

  public List<String> getBANK_LIST() {
    return BANK_LIST;
  }

  /**
   * Stores the given list reference as is. Later edits to the caller's list show up here.
   */
  public void setBANK_LIST(List<String> BANK_LIST) {
    this.BANK_LIST = BANK_LIST;
  }

  public String getUSAGE_GUIDANCE_PAGE_URL() {
    return USAGE_GUIDANCE_PAGE_URL;
  }

  public void setUSAGE_GUIDANCE_PAGE_URL(String USAGE_GUIDANCE_PAGE_URL) {
    this.USAGE_GUIDANCE_PAGE_URL = USAGE_GUIDANCE_PAGE_URL;
  }

  public BannerInfo getHOME_AD() {
    return HOME_AD;
  }

  public void setHOME_AD(BannerInfo HOME_AD) {
    this.HOME_AD = HOME_AD;
  }

  public String getDOCTOR_AUDIT_REWARD_MSG() {
    return DOCTOR_AUDIT_REWARD_MSG;
  }

  public void setDOCTOR_AUDIT_REWARD_MSG(String DOCTOR_AUDIT_REWARD_MSG) {
    this.DOCTOR_AUDIT_REWARD_MSG = DOCTOR_AUDIT_REWARD_MSG;
  }

  public String getMICRO_CREATE_MSG() {
    return MICRO_CREATE_MSG;
  }

  public void setMICRO_CREATE_MSG(String MICRO_CREATE_MSG) {
    this.MICRO_CREATE_MSG = MICRO_CREATE_MSG;
  }

  public String getDOCTOR_INVITE_REWARD_MSG() {
    return DOCTOR_INVITE_REWARD_MSG;
  }

  public void setDOCTOR_INVITE_REWARD_MSG(String DOCTOR_INVITE_REWARD_MSG) {
    this.DOCTOR_INVITE_REWARD_MSG = DOCTOR_INVITE_REWARD_MSG;
  }

  /**
   * True only when IS_REALNAME is exactly 1. The default 0, and values such as 2 or -1, give
   * false.
   */
  public boolean isRealanme() {
    return IS_REALNAME == 1 ? true : false;
  }

  public int getIS_REALNAME() {
    return IS_REALNAME;
  }

  public void setIS_REALNAME(int IS_REALNAME) {
    this.IS_REALNAME = IS_REALNAME;
  }

  public String getDOWNLOAD_URL() {
    return DOWNLOAD_URL;
  }

  public String getMD5() {
    return MD5;
  }

  public void setMD5(String MD5) {
    this.MD5 = MD5;
  }

  public void setDOWNLOAD_URL(String DOWNLOAD_URL) {
    this.DOWNLOAD_URL = DOWNLOAD_URL;
  }

  public String getWECHAT_SHARE_URL() {
    return WECHAT_SHARE_URL;
  }

  public void setWECHAT_SHARE_URL(String WECHAT_SHARE_URL) {
    this.WECHAT_SHARE_URL = WECHAT_SHARE_URL;
  }

  public String getWHATS_NEW() {
    return WHATS_NEW;
  }

  public void setWHATS_NEW(String WHATS_NEW) {
    this.WHATS_NEW = WHATS_NEW;
  }

  public String getQRCODE_DOMAIN() {
    return QRCODE_DOMAIN;
  }

  public void setQRCODE_DOMAIN(String QRCODE_DOMAIN) {
    this.QRCODE_DOMAIN = QRCODE_DOMAIN;
  }

  public BannerInfo getAD() {
    return AD;
  }

  public void setAD(BannerInfo AD) {
    this.AD = AD;
  }

  public int getCASH_QUOTA() {
    return CASH_QUOTA;
  }

  public void setCASH_QUOTA(int CASH_QUOTA) {
    this.CASH_QUOTA = CASH_QUOTA;
  }

  public String getLATEST_VERSION() {
    return LATEST_VERSION;
  }

  public void setLATEST_VERSION(String LATEST_VERSION) {
    this.LATEST_VERSION = LATEST_VERSION;
  }

  public String getOTA_VERSION() {
    return OTA_VERSION;
  }

  public void setOTA_VERSION(String OTA_VERSION) {
    this.OTA_VERSION = OTA_VERSION;
  }

  public String getTS() {
    return TS;
  }

  public void setTS(String TS) {
    this.TS = TS;
  }

  public String getIM_STATUS() {
    return IM_STATUS;
  }

  public void setIM_STATUS(String IM_STATUS) {
    this.IM_STATUS = IM_STATUS;
  }

  public Map<String, String> getIM_BIZ() {
    return IM_BIZ;
  }

  public void setIM_BIZ(Map<String, String> IM_BIZ) {
    this.IM_BIZ = IM_BIZ;
  }

  public String getQA_URL() {
    return QA_URL;
  }

  public void setQA_URL(String QA_URL) {
    this.QA_URL = QA_URL;
  }

  public String getREALNAME_URL() {
    return REALNAME_URL;
  }

  public void setREALNAME_URL(String REALNAME_URL) {
    this.REALNAME_URL = REALNAME_URL;
  }

  public String getGENSEE_DOMAIN() {
    return GENSEE_DOMAIN;
  }

  public void setGENSEE_DOMAIN(String GENSEE_DOMAIN) {
    this.GENSEE_DOMAIN = GENSEE_DOMAIN;
  }

  /**
   * Includes only six fields. The banners, bank list, URLs other than QA_URL, and the flags do not
   * appear in the output.
   */
  @Override public String toString() {
    return "AppConfigInfo{" +
        "LATEST_VERSION='" + LATEST_VERSION + '\'' +
        ", OTA_VERSION='" + OTA_VERSION + '\'' +
        ", TS='" + TS + '\'' +
        ", IM_STATUS='" + IM_STATUS + '\'' +
        ", IM_BIZ=" + IM_BIZ +
        ", QA_URL='" + QA_URL + '\'' +
        '}';
  }

  /**
   * super.clone makes a shallow copy. The list, map and BannerInfo objects are shared, so adding
   * to the copy's BANK_LIST also changes the original.
   */
  @Override
  public AppConfigInfo clone() {
    AppConfigInfo appConfigInfo = null;
    try {
      appConfigInfo = (AppConfigInfo) super.clone();
    } catch (CloneNotSupportedException e) {
      e.printStackTrace();
    }
    return appConfigInfo;
  }
}
