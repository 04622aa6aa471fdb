/*
 * Checks the manager's view of employees' special deductions under Robolectric. setUp creates
 * Zhang San, adds his spouse, files his rent and answers the other four kinds as IGNORE, then
 * creates Li Si with nothing filed, so the overview starts with one finished and one unfinished
 * employee. Filings go straight through SpecialApi wrapped in StandIn.Result, while screens are
 * opened with CompanyApp.menu and driven with Ui. Each filing comes right after the employee it
 * belongs to is created or logged in with CompanyApp.login, and the manager is logged in again
 * before the lists are read; this order is what decides whose filing each one is.
 */
package com.briletec.company.ui.special;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.briletec.company.CompanyApp;
import com.briletec.company.R;
import com.briletec.company.ui.change.detail.UserDetailActivity;
import com.briletec.company.ui.change.user.CompanyUserListActivity;
import com.briletec.company.ui.special.children.ChildrenDetailActivity;
import com.briletec.company.ui.special.rental.RentalDetailActivity;
import com.briletec.company.ui.special.state.SpecialUserStateActivity;
import com.briletec.company.widget.search.BNSearchView;
import com.briletec.model.UserInfo;
import com.briletec.model.city.AddressCityInfo;
import com.briletec.model.special.SpecialAlimonyInfo;
import com.briletec.model.special.SpecialChildrenInfo;
import com.briletec.model.special.SpecialEducationDegreeInfo;
import com.briletec.model.special.SpecialEducationInfo;
import com.briletec.model.special.SpecialFamilyInfo;
import com.briletec.model.special.SpecialLoanInfo;
import com.briletec.model.special.SpecialLoanItemInfo;
import com.briletec.model.special.SpecialRentalinfo;
import com.briletec.testing.Screen;
import com.briletec.testing.StandIn;
import com.briletec.testing.Ui;
import com.cyvoto.live.api.request.AccountApi;
import com.cyvoto.live.api.request.SpecialApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The home menus, the deductions overview, an employee's deduction states, a deduction's detail
 * with its changes marked, the employee detail and its confirmation, the employee and changed lists
 * with search.
 */
@RunWith(RobolectricTestRunner.class)
public class StaffJobsTest {
    /**
     * Phone numbers passed to CompanyApp.employee and CompanyApp.login; the search test expects
     * LI's number in the matching row.
     */
    private static final String ZHANG = "13800000002";
    private static final String LI = "13800000003";
    /**
     * One SpecialApi serves every filing in the tests.
     */
    private static final SpecialApi SPECIAL = new SpecialApi();

    private UserInfo zhang;
    private UserInfo li;

    /**
     * Id the server gave Zhang San's spouse in setUp; fileRent attaches it to every rent filing,
     * including the later one that changes the address.
     */
    private String spouseId;

    /**
     * Builds a city reference from a code and a name for the rent's city lists.
     */
    private static AddressCityInfo city(String id, String name) {
        AddressCityInfo city = new AddressCityInfo();
        city.setId(id);
        city.setName(name);
        return city;
    }

    /** Zhang San files his rent (work in Hangzhou, house in Shanghai) with his spouse. */
    private void fileRent(String address) throws Exception {
        SpecialRentalinfo rent = new SpecialRentalinfo();
        // Work city and house city are separate lists: the detail shows 杭州市 as the work city on
        // its own and puts 上海市 in front of the address, giving 上海市 东城区1号.
        rent.setListWorkCity(Collections.singletonList(city("330100", "杭州市")));
        rent.setListCity(Collections.singletonList(city("310100", "上海市")));
        rent.setHouseAddress(address);
        rent.setSpouseId(spouseId);
        rent.setLessorType("PERSONAGE");
        rent.setLessorName("李房东");
        rent.setDeductYear("2026");
        // FINISH marks the rent as filed; filing it again with another address is what makes the
        // rent count as changed after a confirmation.
        rent.setSpecialSubmitStatus("FINISH");
        new StandIn.Result<String>() {
        }.run(cb -> SPECIAL.submitRental(rent, cb)).get();
    }

    @Before
    public void setUp() throws Exception {
        StandIn.connect();
        // Zhang San is created first, because the spouse and the rent filed next are his.
        zhang = CompanyApp.employee(ZHANG);
        spouseId = member("王芳", "110101199003070028", "SPOUSE").getId();
        fileRent("东城区1号");
        SpecialChildrenInfo children = new SpecialChildrenInfo();
        // IGNORE answers a kind as not needed; with the rent filed, all five of Zhang San's kinds
        // are answered.
        children.setSpecialSubmitStatus("IGNORE");
        new StandIn.Result<String>() {
        }.run(cb -> SPECIAL.submitChildren(children, cb)).get();
        SpecialAlimonyInfo alimony = new SpecialAlimonyInfo();
        alimony.setSpecialSubmitStatus("IGNORE");
        new StandIn.Result<String>() {
        }.run(cb -> SPECIAL.submitAlimony(alimony, cb)).get();
        SpecialEducationInfo education = new SpecialEducationInfo();
        education.setSpecialSubmitStatus("IGNORE");
        new StandIn.Result<String>() {
        }.run(cb -> SPECIAL.submitEducation(education, cb)).get();
        SpecialLoanInfo loan = new SpecialLoanInfo();
        loan.setSpecialSubmitStatus("IGNORE");
        new StandIn.Result<String>() {
        }.run(cb -> SPECIAL.submitLoan(loan, cb)).get();
        // Li Si is created last and files nothing in setUp, so he is the unfinished employee.
        li = CompanyApp.employee(LI);
    }

    @Test
    public void theOverviewCountsStatesAndFiltersTheEmployees() throws Exception {
        CompanyApp.startAsManager();
        // Menu 2 opens the deductions overview.
        SpecialActivity overview = CompanyApp.menu(2, SpecialActivity.class);
        RecyclerView circles = overview.findViewById(R.id.special_recylerview_circle);
        Ui.layOut(circles);
        String counts = Screen.text(circles);
        assertTrue(counts, counts.contains("全部") && counts.contains("已完成") && counts.contains("未完成"));
        RecyclerView employees = overview.findViewById(R.id.common_recyclerview);
        Ui.layOut(employees);
        // Both employees are listed before any filter.
        assertEquals(2, employees.getAdapter().getItemCount());
        // 已完成: Zhang San answered all five kinds, Li Si none.
        Ui.clickRow(circles, 2);
        // After the filter tap the list is laid out again, so the count and text come from the
        // filtered rows.
        Ui.layOut(employees);
        assertEquals(1, employees.getAdapter().getItemCount());
        assertTrue(Screen.text(employees).contains("张三"));

        Ui.clickRow(employees, 0);
        SpecialUserStateActivity states = Ui.next(SpecialUserStateActivity.class);
        RecyclerView kinds = states.findViewById(R.id.common_recyclerview);
        Ui.layOut(kinds);
        String rows = Screen.text(kinds);
        // Zhang San's states show 已提交 for the rent and 暂不需要 for the four ignored kinds; row 4 is
        // the rent.
        assertTrue(rows, rows.contains("已提交") && rows.contains("暂不需要"));
        Ui.clickRow(kinds, 4);
        RentalDetailActivity rent = Ui.next(RentalDetailActivity.class);
        View screen = rent.findViewById(android.R.id.content);
        assertEquals("主要工作城市 杭州市", row(screen, R.id.rental_dtail_ly_city));
        assertEquals("房屋坐落地址 上海市 东城区1号", row(screen, R.id.rental_dtail_ly_address));
        View spouse = rent.findViewById(R.id.rental_detail_ly_spouse);
        // The spouse block shows the nationality set in member, 中国.
        assertEquals("国籍 中国", row(spouse, R.id.rental_dtail_ly_area));
    }

    /** A detail row's title and value, as the screen shows them. */
    private static String row(View parent, int id) {
        View row = parent.findViewById(id);
        // trim drops the joining space when the value is empty, so such a row reads as its title
        // alone.
        return (((TextView) row.findViewById(R.id.layout_tv_left)).getText() + " "
                + ((TextView) row.findViewById(R.id.layout_tv_right)).getText()).trim();
    }

    /**
     * Adds a family member with an IDCARD number and nationality 中国, and returns the server's
     * copy, whose getId() the filings reference.
     */
    private static SpecialFamilyInfo member(String name, String idCard, String relation) throws Exception {
        SpecialFamilyInfo member = new SpecialFamilyInfo();
        member.setName(name);
        member.setCardType("IDCARD");
        member.setCardNo(idCard);
        member.setNationality("中国");
        member.setRelation(relation);
        return new StandIn.Result<SpecialFamilyInfo>() {
        }.run(cb -> SPECIAL.addFamilyMember(member, cb)).get();
    }

    @Test
    public void eachDeductionDetailShowsTheFiling() throws Exception {
        // Li Si files the other four kinds.
        SpecialChildrenInfo children = new SpecialChildrenInfo();
        // Each filing takes the id of a member added just before it, not the member object.
        children.setChildrenList(Collections.singletonList(member("李小明", "110101201509010011", "SUN").getId()));
        children.setSpecialSubmitStatus("FINISH");
        new StandIn.Result<String>() {
        }.run(cb -> SPECIAL.submitChildren(children, cb)).get();
        SpecialAlimonyInfo alimony = new SpecialAlimonyInfo();
        alimony.setDependantsList(Collections.singletonList(member("李父", "110101196208152340", "DEPENDANT_PARENT").getId()));
        alimony.setIsOnlyChild("0");
        alimony.setShareType("AVERAGE");
        alimony.setMonthDeducted("800");
        alimony.setSpecialSubmitStatus("FINISH");
        new StandIn.Result<String>() {
        }.run(cb -> SPECIAL.submitAlimony(alimony, cb)).get();
        SpecialEducationInfo education = new SpecialEducationInfo();
        SpecialEducationDegreeInfo degree = new SpecialEducationDegreeInfo();
        degree.setEducationStage("MASTER");
        degree.setEducationBeginTime("1630425600000");
        degree.setEducationEndTime("1688140800000");
        education.setSpecialEducationDegreeDTOList(Collections.singletonList(degree));
        education.setSpecialSubmitStatus("FINISH");
        new StandIn.Result<String>() {
        }.run(cb -> SPECIAL.submitEducation(education, cb)).get();
        SpecialLoanInfo loan = new SpecialLoanInfo();
        loan.setHouseAddress("朝阳区3号");
        loan.setCertNo("京房权证002");
        loan.setLoanDeadlines("240");
        SpecialLoanItemInfo item = new SpecialLoanItemInfo();
        item.setLoanType("COMMERCIAL");
        item.setLoanBank("招商银行");
        loan.setSpecialLoanItemDTOList(Collections.singletonList(item));
        loan.setSpecialSubmitStatus("FINISH");
        new StandIn.Result<String>() {
        }.run(cb -> SPECIAL.submitLoan(loan, cb)).get();

        CompanyApp.startAsManager();
        SpecialActivity overview = CompanyApp.menu(2, SpecialActivity.class);
        // Row 1 is Li Si, the employee whose four filings were just made.
        Ui.clickRow((RecyclerView) overview.findViewById(R.id.common_recyclerview), 1);
        SpecialUserStateActivity states = Ui.next(SpecialUserStateActivity.class);
        RecyclerView specials = states.findViewById(R.id.common_recyclerview);
        // shown[k] holds the texts expected on the detail of state row k, in the order children,
        // alimony, education, loan; 800元 is the monthly amount filed above.
        String[][] shown = {{"李小明"}, {"李父", "800元"}, {"硕士"}, {"朝阳区3号", "招商银行"}};
        for (int kind = 0; kind < 4; kind++) {
            Ui.clickRow(specials, kind);
            android.content.Intent opened = Ui.opened();
            // Robolectric only records the intent from the row tap, so the test builds the named
            // activity itself with setup() and gives it settle(300) to load before reading its
            // text.
            android.app.Activity screen = org.robolectric.Robolectric.buildActivity(
                    (Class<android.app.Activity>) Class.forName(opened.getComponent().getClassName()), opened).setup().get();
            StandIn.settle(300);
            String text = Screen.text(screen);
            for (String part : shown[kind]) {
                assertTrue(part + " in\n" + text, text.contains(part));
            }
        }
    }

    @Test
    public void reviewChangesThenConfirmThem() throws Exception {
        CompanyApp.startAsManager();
        // Both employees are confirmed first, so only what changes afterwards shows as changed.
        for (UserInfo employee : new UserInfo[]{zhang, li}) {
            new StandIn.Result<Object>() {
            }.run(cb -> new AccountApi().confirmUser(employee.getId(), cb));
        }
        // Zhang San moves house afterwards.
        CompanyApp.login(ZHANG);
        fileRent("西城区2号");
        // The manager is logged in again before the changed list is opened.
        CompanyApp.login(CompanyApp.MANAGER);

        CompanyUserListActivity changes = CompanyApp.menu(1, CompanyUserListActivity.class);
        RecyclerView list = changes.findViewById(R.id.common_recyclerview);
        Ui.layOut(list);
        // Only Zhang San filed again after the confirmation, so the list has one row.
        assertEquals(1, list.getAdapter().getItemCount());
        Ui.clickRow(list, 0);
        UserDetailActivity detail = Ui.next(UserDetailActivity.class);
        RecyclerView specials = detail.findViewById(R.id.detail_recyclerview);
        Ui.layOut(specials);
        assertTrue(Screen.text(specials).contains("住房租金"));
        // Row 4 is the rent, as in the state list.
        Ui.clickRow(specials, 4);
        RentalDetailActivity rent = Ui.next(RentalDetailActivity.class);
        View address = rent.findViewById(R.id.rental_dtail_ly_address);
        assertTrue(Screen.text(address).contains("西城区2号"));
        // layout_tv_new marks a changed field: it shows beside the new address and stays hidden on
        // the name row, which did not change.
        assertTrue(address.findViewById(R.id.layout_tv_new).isShown());
        assertFalse(rent.findViewById(R.id.rental_dtail_ly_name).findViewById(R.id.layout_tv_new).isShown());

        Ui.click(detail, R.id.family_mannage_tv_ok);
        // Confirming finishes the detail; back on the list, laid out again, Zhang San no longer
        // counts as changed.
        assertTrue(detail.isFinishing());
        Ui.backTo(changes);
        Ui.layOut(list);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void aChildChangedSinceTheConfirmationIsMarked() throws Exception {
        // Li Si files for his son, with no spouse, and the manager confirms both employees.
        SpecialFamilyInfo son = member("李小明", "110101201509010011", "SUN");
        SpecialChildrenInfo children = new SpecialChildrenInfo();
        children.setChildrenList(Collections.singletonList(son.getId()));
        children.setSpecialSubmitStatus("FINISH");
        new StandIn.Result<String>() {
        }.run(cb -> SPECIAL.submitChildren(children, cb)).get();
        CompanyApp.startAsManager();
        for (UserInfo employee : new UserInfo[]{zhang, li}) {
            new StandIn.Result<Object>() {
            }.run(cb -> new AccountApi().confirmUser(employee.getId(), cb));
        }
        // He corrects his son's name and files again.
        CompanyApp.login(LI);
        // Only the name changes; submitting the same children object again files the edited son
        // under the same id.
        son.setName("李晓明");
        new StandIn.Result<SpecialFamilyInfo>() {
        }.run(cb -> SPECIAL.editFamilyMember(son, cb)).get();
        new StandIn.Result<String>() {
        }.run(cb -> SPECIAL.submitChildren(children, cb)).get();
        CompanyApp.login(CompanyApp.MANAGER);

        CompanyUserListActivity changes = CompanyApp.menu(1, CompanyUserListActivity.class);
        Ui.clickRow((RecyclerView) changes.findViewById(R.id.common_recyclerview), 0);
        UserDetailActivity detail = Ui.next(UserDetailActivity.class);
        // Row 0 of the detail is the children kind.
        Ui.clickRow((RecyclerView) detail.findViewById(R.id.detail_recyclerview), 0);
        RecyclerView rows = Ui.next(ChildrenDetailActivity.class).findViewById(R.id.children_detail_recyclerview);
        Ui.layOut(rows);
        View child = rows.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(Screen.text(child).contains("李晓明"));
        assertTrue(child.findViewById(R.id.item_children_ly_name).findViewById(R.id.layout_tv_new).isShown());
        // Only the name is marked new; the ID card did not change.
        assertFalse(child.findViewById(R.id.item_children_ly_idcard).findViewById(R.id.layout_tv_new).isShown());
    }

    @Test
    public void searchTheEmployeeList() throws Exception {
        CompanyApp.startAsManager();
        // Menu 3 opens the full employee list, which is not limited to changed employees.
        CompanyUserListActivity members = CompanyApp.menu(3, CompanyUserListActivity.class);
        RecyclerView list = members.findViewById(R.id.common_recyclerview);
        Ui.layOut(list);
        assertEquals(2, list.getAdapter().getItemCount());
        BNSearchView search = members.findViewById(R.id.user_list_search);
        // The text is set on the BNSearchView's field directly, and settle(800) lets the search
        // run before the list is laid out again.
        search.mEdInput.setText("李");
        StandIn.settle(800);
        Ui.layOut(list);
        assertEquals(1, list.getAdapter().getItemCount());
        // The one match shows LI's phone number.
        assertTrue(Screen.text(list).contains(LI));
        Ui.clickRow(list, 0);
        UserDetailActivity detail = Ui.next(UserDetailActivity.class);
        assertTrue(Screen.text(detail).contains("李四"));
        // Opened from the full employee list, the detail hides the confirm button that the changed
        // list's detail uses.
        assertFalse(detail.findViewById(R.id.family_mannage_tv_ok).isShown());
    }
}
