/*
 * Serializable holder for home page content: menu entries and banners, both as BannerInfo lists, a
 * ListResponse of InformationInfo items, and a list of SpecialInfo entries. Accessors read and
 * write the fields directly, with no copying or null checks, and all four fields stay null until
 * set. For Java serialization to succeed, the objects these fields hold must also be serializable.
 */
package com.briletec.model;

import com.briletec.model.information.InformationInfo;

import java.io.Serializable;
import java.util.List;

public class HomePageInfo implements Serializable {

   /**
    * Menu entries use the same BannerInfo type as bannerDTOList, so both lists carry the same kind
    * of item.
    */
   private List<BannerInfo> menuVoList;
   private ListResponse<InformationInfo> information;
   private List<BannerInfo> bannerDTOList;
   private List<SpecialInfo> specialStatusVoList;

   public List<BannerInfo> getMenuVoList() {
      return menuVoList;
   }

   public void setMenuVoList(List<BannerInfo> menuVoList) {
      this.menuVoList = menuVoList;
   }

   public ListResponse<InformationInfo> getInformation() {
      return information;
   }

   public void setInformation(ListResponse<InformationInfo> information) {
      this.information = information;
   }

   public List<BannerInfo> getBannerDTOList() {
      return bannerDTOList;
   }

   public void setBannerDTOList(List<BannerInfo> bannerDTOList) {
      this.bannerDTOList = bannerDTOList;
   }

   public List<SpecialInfo> getSpecialStatusVoList() {
      return specialStatusVoList;
   }

   public void setSpecialStatusVoList(List<SpecialInfo> specialStatusVoList) {
      this.specialStatusVoList = specialStatusVoList;
   }
}
