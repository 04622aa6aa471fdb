/*
 * Walks the special deduction flows end to end. Family members are added through SpecialApi, and a
 * children filing lists them by id; the filing's detail, the history and the to-do buttons are
 * checked before and after a member changes. The second test has an employee join the seeded
 * company and file, then signs up the manager's phone so that the company counts, user detail,
 * search, confirmation and pay slips are seen from that side. A final login as the employee reads
 * the pay slip message. joinCompany and child hold the setup both tests repeat.
 */
package com.cyvoto.live.api.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.briletec.model.BannerInfo;
import com.briletec.model.ListResponse;
import com.briletec.model.SpecialInfo;
import com.briletec.model.UserInfo;
import com.briletec.model.company.UserDetailInfo;
import com.briletec.model.special.SpecialChildrenInfo;
import com.briletec.model.special.SpecialFamilyInfo;
import com.briletec.model.special.SpecialHistoryInfo;
import com.briletec.model.special.SpecialInfos;
import com.briletec.model.special.SpecialStateInfo;
import com.briletec.testing.StandIn;
import com.cyvoto.live.api.common.ChildrenAddMode;
import com.cyvoto.live.api.manager.SessionManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/**
 * Deductions through SpecialApi and BusinessApi against the stand-in server: an employee's child
 * and children-education filing, what its history and later changes show, and what the company's
 * manager sees, confirms and sends.
 */
@RunWith(RobolectricTestRunner.class)
public class SpecialApiTest {

    private final SpecialApi special = new SpecialApi();
    private final AccountApi account = new AccountApi();
    private final BusinessApi business = new BusinessApi();

    @Before
    public void setUp() throws Exception {
        StandIn.connect();
    }

    /**
     * Signs up the phone, then binds it to the first company its company list offers; get(0)
     * throws if that list is empty.
     */
    private UserInfo joinCompany(String phone) throws Exception {
        UserInfo user = StandIn.signUp(phone, "secret1");
        String companyId = new StandIn.Result<ListResponse<com.briletec.model.CompanyInfo>>() {
        }.run(cb -> account.getCompanyList(cb)).get().getContent().get(0).getId();
        new StandIn.Result<String>() {
        }.run(cb -> account.bindCompany(companyId, cb)).get();
        return user;
    }

    /**
     * Builds an unsaved child record with relation SUN, an IDCARD number and deduction ratio ALL;
     * only the name varies.
     */
    private SpecialFamilyInfo child(String name) {
        SpecialFamilyInfo child = new SpecialFamilyInfo();
        child.setName(name);
        child.setRelation("SUN");
        child.setCardType("IDCARD");
        child.setCardNo("110101201001010011");
        child.setDeductRatio("ALL");
        return child;
    }

    @Test
    public void aChildrenFilingComesBackInTheHistoryAndAChangedChildIsObsolete() throws Exception {
        StandIn.signUp("13900000041", "secret1");
        // The returned member carries the id the server assigned, which the filing and the edit
        // below use.
        SpecialFamilyInfo child = new StandIn.Result<SpecialFamilyInfo>() {
        }.run(cb -> special.addFamilyMember(child("小明"), cb)).get();
        // That member is then the one entry listed under TYPE_CHILDREN.
        assertEquals(1, new StandIn.Result<ListResponse<SpecialFamilyInfo>>() {
        }.run(cb -> special.listFamilyMembers(ChildrenAddMode.TYPE_CHILDREN, cb)).get().getContent().size());

        SpecialChildrenInfo filing = new SpecialChildrenInfo();
        // The filing refers to the children by id only, for deduct year 2019, and is sent with
        // SUBMIT_STATUS_COMMIT.
        filing.setChildrenList(Collections.singletonList(child.getId()));
        filing.setDeductYear("2019");
        filing.setSpecialSubmitStatus(ChildrenAddMode.SUBMIT_STATUS_COMMIT);
        String filingId = new StandIn.Result<String>() {
        }.run(cb -> special.submitChildren(filing, cb)).get();

        // Given the filing id, getLastChildren returns the children in full, with obsolete 0 and
        // an amount deducted of 1000.
        SpecialChildrenInfo last = new StandIn.Result<SpecialChildrenInfo>() {
        }.run(cb -> special.getLastChildren(filingId, cb)).get();
        assertEquals("小明", last.getChildrens().get(0).getName());
        assertEquals(0, last.getChildrens().get(0).getObsolete());
        assertEquals("1000", last.getAmountDeducted());
        // The first history entry on page 0 is this filing, of type CHILDREN.
        SpecialHistoryInfo history = new StandIn.Result<ListResponse<SpecialHistoryInfo>>() {
        }.run(cb -> special.getSpecialHistory(0, cb)).get().getContent().get(0);
        assertEquals(filingId, history.getSpecialId());
        assertEquals("CHILDREN", history.getSpecialType());

        // Editing the child after filing must turn obsolete to 1 in the same filing's detail.
        child.setName("王小明");
        new StandIn.Result<SpecialFamilyInfo>() {
        }.run(cb -> special.editFamilyMember(child, cb)).get();
        assertEquals(1, new StandIn.Result<SpecialChildrenInfo>() {
        }.run(cb -> special.getLastChildren(filingId, cb)).get().getChildrens().get(0).getObsolete());

        // the to-do list no longer offers children education
        for (SpecialInfo kind : new StandIn.Result<ListResponse<SpecialInfo>>() {
        }.run(cb -> special.getSpecialButtons(cb)).get().getContent()) {
            // The constant is compared first, so a null type does not throw and counts as a pass.
            assertTrue(!"CHILDREN".equals(kind.getType()));
        }
    }

    @Test
    public void theManagerSeesAFilingConfirmsItAndSendsPaySlips() throws Exception {
        // The employee is 13800000003; the manager below signs up as 13800000001 and is expected
        // to see this employee.
        UserInfo employee = joinCompany("13800000003");
        SpecialFamilyInfo child = new StandIn.Result<SpecialFamilyInfo>() {
        }.run(cb -> special.addFamilyMember(child("小红"), cb)).get();
        // Unlike the first test, this filing sets no deduct year.
        SpecialChildrenInfo filing = new SpecialChildrenInfo();
        filing.setChildrenList(Collections.singletonList(child.getId()));
        filing.setSpecialSubmitStatus(ChildrenAddMode.SUBMIT_STATUS_COMMIT);
        new StandIn.Result<String>() {
        }.run(cb -> special.submitChildren(filing, cb)).get();
        // another employee may not look at him
        assertEquals(500403, new StandIn.Result<UserDetailInfo>() {
        }.run(cb -> business.getUserDetail(employee.getId(), cb)).status);

        // Signing up the manager's phone makes the calls that follow act for the manager.
        joinCompany("13800000001");
        SpecialInfos infos = new StandIn.Result<SpecialInfos>() {
        }.run(cb -> special.getSpecialInfos("JOIN", 0, cb)).get();
        // Index 1 of countList must be the JOIN entry, with number 1 and ratio 50.
        SpecialStateInfo joined = infos.getCountList().get(1);
        assertEquals("JOIN", joined.getParam());
        assertEquals(1, joined.getNumber());
        assertEquals(50, joined.getRatio());
        assertEquals("未完成", infos.getUserPage().getContent().get(0).getTypeStr());

        // Before confirmation the employee's first special entry has state 1, and searchUsers with
        // 1 as its second argument finds one user.
        UserDetailInfo detail = new StandIn.Result<UserDetailInfo>() {
        }.run(cb -> business.getUserDetail(employee.getId(), cb)).get();
        assertEquals("1", detail.getUserSpecialDTOs().get(0).getState());
        assertEquals(1, new StandIn.Result<ListResponse<UserInfo>>() {
        }.run(cb -> business.searchUsers(null, "1", 0, cb)).get().getContent().size());

        // confirmUser moves that entry to state 0, after which the same search comes back empty.
        new StandIn.Result<Object>() {
        }.run(cb -> account.confirmUser(employee.getId(), cb)).get();
        assertEquals("0", new StandIn.Result<UserDetailInfo>() {
        }.run(cb -> business.getUserDetail(employee.getId(), cb)).get().getUserSpecialDTOs().get(0).getState());
        assertTrue(new StandIn.Result<ListResponse<UserInfo>>() {
        }.run(cb -> business.searchUsers(null, "1", 0, cb)).get().getContent().isEmpty());

        // Pay slips are sent for 2019 month 3, after which the salary list for that month reports
        // isPaySlips true.
        new StandIn.Result<Object>() {
        }.run(cb -> business.sendPaySlips("2019", "3", cb)).get();
        assertTrue(new StandIn.Result<com.briletec.model.salary.SalaryInfos>() {
        }.run(cb -> business.getSalaryUsers("2019", "3", 0, cb)).get().isPaySlips());
        // Logging in as the employee and saving the session makes the message list his; its first
        // entry is the pay slip, titled with the year and month.
        SessionManager.getInstance().saveUserInfo(new StandIn.Result<UserInfo>() {
        }.run(cb -> account.login("13800000003", "secret1", null, "PWD", cb)).get());
        BannerInfo slip = new StandIn.Result<ListResponse<BannerInfo>>() {
        }.run(cb -> business.getMessageList(0, cb)).get().getContent().get(0);
        assertEquals("PAYSLIP", slip.getGotoType());
        assertEquals("2019年3月工资条", slip.getTitle());
    }
}
