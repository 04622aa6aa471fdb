/*
 * Pairs a paged ListResponse of UserInfo with a list of SpecialStateInfo in one serializable
 * object. The two parts are set independently, and nothing here checks that they describe the same
 * users.
 */
package com.briletec.model.special;

import com.briletec.model.ListResponse;
import com.briletec.model.UserInfo;

import java.io.Serializable;
import java.util.List;

/**
 * @类描述：员工专项信息传输对象
 *
 */
public class SpecialInfos  implements Serializable{

    private ListResponse<UserInfo> userPage;

    private List<SpecialStateInfo> countList;

    public ListResponse<UserInfo> getUserPage() {
        return userPage;
    }

    public void setUserPage(ListResponse<UserInfo> userPage) {
        this.userPage = userPage;
    }

    public List<SpecialStateInfo> getCountList() {
        return countList;
    }

    public void setCountList(List<SpecialStateInfo> countList) {
        this.countList = countList;
    }


}
