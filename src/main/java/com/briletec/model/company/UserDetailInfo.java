/*
 * Bundles one CompanyUserInfo with a list of SpecialInfo entries into one serializable object.
 * Getters return, and setters store, the plain references without copying, and either may be null.
 */
package com.briletec.model.company;

import com.briletec.model.SpecialInfo;

import java.io.Serializable;
import java.util.List;

/**
 * @类描述：员工、股东详情
 *
 */
public class UserDetailInfo implements Serializable {

    private CompanyUserInfo companyUserDTO;
    private List<SpecialInfo> userSpecialDTOs;

    public CompanyUserInfo getCompanyUserDTO() {
        return companyUserDTO;
    }

    public void setCompanyUserDTO(CompanyUserInfo companyUserDTO) {
        this.companyUserDTO = companyUserDTO;
    }

    public List<SpecialInfo> getUserSpecialDTOs() {
        return userSpecialDTOs;
    }

    public void setUserSpecialDTOs(List<SpecialInfo> userSpecialDTOs) {
        this.userSpecialDTOs = userSpecialDTOs;
    }

}
