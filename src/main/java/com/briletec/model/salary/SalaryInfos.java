/*
 * Carries a salary list as a serializable pair: a boolean flag and a ListResponse of UserInfo,
 * each read and written directly.
 */
package com.briletec.model.salary;

import com.briletec.model.ListResponse;
import com.briletec.model.UserInfo;

import java.io.Serializable;

/**
 * @类描述：工资列表信息
 *
 */
public class SalaryInfos implements Serializable {

    /**
     * Primitive, so it is false until set and has no separate unset state.
     */
    private  boolean  paySlips;       //是否开启工资条;
    private  ListResponse<UserInfo>  salaryDataDTOS;//工资条列表数据;

    public boolean isPaySlips() {
        return paySlips;
    }
    public void setPaySlips(boolean paySlips) {
        this.paySlips = paySlips;
    }
    public ListResponse<UserInfo> getSalaryDataDTOS() {
        return salaryDataDTOS;
    }
    public void setSalaryDataDTOS(ListResponse<UserInfo> salaryDataDTOS) {
        this.salaryDataDTOS = salaryDataDTOS;
    }


}
