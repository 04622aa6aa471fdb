/*
 * Files each of the five deductions from its tile on the home grid, from a state made ready to
 * file before every test. Each filing fills the forms the tile opens, checks the validation toasts
 * on wrong input, commits, and reads the tile's status back through grid(). Members are added on
 * the member screen through FamilyJobsTest.fillMember. Saving a child leads on to the education
 * form, which the caller must take with Ui.next. Other tests reopen past filings from the filing
 * history to check the report year, read-only old filings and a child changed after filing. Dates
 * here are fixed strings, but the report year is taken from the device clock.
 */
package com.briletec.tax.ui.special;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.briletec.tax.Form;
import com.briletec.tax.R;
import com.briletec.tax.TaxApp;
import com.briletec.tax.ui.special.alimony.AlimonyActivity;
import com.briletec.tax.ui.special.alimony.AlimonyModeActivity;
import com.briletec.tax.ui.special.children.ChildrenActivity;
import com.briletec.tax.ui.special.children.ChildrenManageActivity;
import com.briletec.tax.ui.special.children.add.ChildrenAddActivity;
import com.briletec.tax.ui.special.children.add.ChildrenEducateActivity;
import com.briletec.tax.ui.special.education.DegreeAddActivity;
import com.briletec.tax.ui.special.education.EducationActivity;
import com.briletec.tax.ui.special.history.SpecialHistoryActivity;
import com.briletec.tax.ui.special.loan.HousingLoanActivity;
import com.briletec.tax.ui.special.loan.LoanActivity;
import com.briletec.tax.ui.special.loan.LoanAddActivity;
import com.briletec.tax.ui.special.loan.LoanSpouseActivity;
import com.briletec.tax.ui.special.rental.LandlordActivity;
import com.briletec.tax.ui.special.rental.RentalActivity;
import com.briletec.tax.ui.special.rental.RentalSpouseActivity;
import com.briletec.tax.ui.special.rental.TenementAddActivity;
import com.briletec.tax.widget.layout.CustomCountryDialogView;
import com.briletec.testing.Screen;
import com.briletec.testing.StandIn;
import com.briletec.testing.Ui;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The five deductions, each opened from the home page's grid and filed, the report year, the filing
 * history, and the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class DeductionJobsTest {
    /**
     * The ID number given to the son in the children tests.
     */
    private static final String SON_ID = "110101201509010011";

    @Before
    public void setUp() throws Exception {
        StandIn.connect();
        TaxApp.startReadyToFile();
    }

    /** What the home page's deduction grid shows. */
    private static String grid() throws InterruptedException {
        // Pulling to refresh reloads the filing state. The page's list is then laid out so its
        // header exists, and the grid inside the header is laid out so its cells exist. Each call
        // does all three steps again.
        TaxApp.pullToRefresh(0);
        Ui.layOut(TaxApp.list(0));
        RecyclerView grid = TaxApp.page(0).findViewById(R.id.header_special_recylerview);
        Ui.layOut(grid);
        return Screen.text(grid);
    }

    /** Adds a member of the list's kind on the member screen and chooses it; returns the member's form. */
    private static ChildrenAddActivity addAndChoose(ChildrenManageActivity members, String idCard, String name) throws Exception {
        // Returns the member's add form, which stays reachable after saving, so a caller can still
        // read its fields.
        Ui.click(members, R.id.family_tv_add);
        ChildrenAddActivity add = Ui.next(ChildrenAddActivity.class);
        FamilyJobsTest.fillMember(add, idCard, name);
        // For a child, saving leads on to the education form. That intent is left for the caller
        // to take.
        Ui.click(add, R.id.family_mannage_tv_ok);
        return add;
    }

    private static void addSon(ChildrenManageActivity members) throws Exception {
        // Adds the son and fills his education with type 1, a start date, the first country, a
        // school and the first ratio.
        Ui.click(members, R.id.family_tv_add);
        ChildrenAddActivity add = Ui.next(ChildrenAddActivity.class);
        FamilyJobsTest.fillMember(add, SON_ID, "张小明");
        Ui.click(add, R.id.family_mannage_tv_ok);
        ChildrenEducateActivity school = Ui.next(ChildrenEducateActivity.class);
        Form.choose(school, R.id.eduvate_ly_educate_type, 1);
        Form.date(school, R.id.eduvate_ly_start_date, "2021-09-01");
        Form.country(school, R.id.eduvate_ly_countr, 0);
        Form.type(school, R.id.eduvate_ly_school, "东城区第一小学");
        Form.choose(school, R.id.eduvate_ly_ratio, 0);
        Ui.click(school, R.id.family_mannage_tv_ok);
    }

    @Test
    public void fileChildrenEducation() throws Exception {
        ChildrenActivity children = TaxApp.homeTile(0, ChildrenActivity.class);
        Ui.click(children, R.id.common_tv_commit);
        // Committing with no child chosen is refused with a toast, and the screen stays open.
        assertEquals("请选择女子信息", Ui.toast());
        Ui.click(children, R.id.family_tv_add2);
        ChildrenManageActivity members = Ui.next(ChildrenManageActivity.class);
        addSon(members);
        Ui.click(members, R.id.family_mannage_tv_ok);
        assertTrue(Screen.text(children).contains("张小明"));
        Ui.click(children, R.id.common_tv_commit);
        // The first commit only shows the pledge dialog. After it is dismissed, the second commit
        // goes through and finishes the screen.
        assertTrue(Screen.text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("本人承诺"));
        ShadowDialog.getLatestDialog().dismiss();
        Ui.click(children, R.id.common_tv_commit);
        assertTrue(children.isFinishing());
        // The children's tile is the first grid cell, so its title and then its submitted status
        // start the text.
        assertTrue(grid(), grid().startsWith("子女教育\n已提交"));
    }

    @Test
    public void aChildChangedSinceTheFilingMustBeChosenAgain() throws Exception {
        ChildrenActivity children = TaxApp.homeTile(0, ChildrenActivity.class);
        Ui.click(children, R.id.family_tv_add2);
        ChildrenManageActivity members = Ui.next(ChildrenManageActivity.class);
        addSon(members);
        Ui.click(members, R.id.family_mannage_tv_ok);
        Ui.click(children, R.id.common_tv_commit);
        ShadowDialog.getLatestDialog().dismiss();
        Ui.click(children, R.id.common_tv_commit);

        // After filing, the son is edited through the family list and renamed, and his education
        // is saved as it was.
        ChildrenManageActivity family = TaxApp.me(2, ChildrenManageActivity.class);
        RecyclerView list = family.findViewById(R.id.common_recyclerview);
        Ui.layOut(list);
        Ui.click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.children_item_tv_edit));
        ChildrenAddActivity edit = Ui.next(ChildrenAddActivity.class);
        Form.type(edit, R.id.spouse_ly_name, "张晓明");
        Ui.click(edit, R.id.family_mannage_tv_ok);
        Ui.click(Ui.next(ChildrenEducateActivity.class), R.id.family_mannage_tv_ok);

        SpecialHistoryActivity history = TaxApp.me(4, SpecialHistoryActivity.class);
        // The first history row is the filing just made. Committing it again must notice the
        // renamed child.
        Ui.clickRow((RecyclerView) history.findViewById(R.id.common_recyclerview), 0);
        ChildrenActivity filed = Ui.next(ChildrenActivity.class);
        Ui.click(filed, R.id.common_tv_commit);
        // The tip is the dialog's title; its button text is blank, which hides the button.
        android.widget.TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.title);
        assertTrue(title.isShown());
        // The tip names the child as filed, not the edited name.
        assertTrue(title.getText().toString(), title.getText().toString().contains("张小明,]已变更，请重新选择后再提交"));
        // The refused commit leaves the filed screen open.
        assertFalse(filed.isFinishing());
    }

    @Test
    public void aPreschoolChildsEducationIsShownAgainForEditing() throws Exception {
        ChildrenActivity children = TaxApp.homeTile(0, ChildrenActivity.class);
        Ui.click(children, R.id.family_tv_add2);
        ChildrenAddActivity son = addAndChoose(Ui.next(ChildrenManageActivity.class), SON_ID, "张小明");
        // Pre-school education needs no start date and no school.
        ChildrenEducateActivity school = Ui.next(ChildrenEducateActivity.class);
        // Education type 0 is the pre-school stage, and the country of study is the one at index
        // 1.
        Form.choose(school, R.id.eduvate_ly_educate_type, 0);
        Form.country(school, R.id.eduvate_ly_countr, 1);
        // The country of study is not the son's nationality on the form below.
        assertEquals("中国", ((CustomCountryDialogView) son.findViewById(R.id.spouse_ly_country)).getTextContent());
        Form.choose(school, R.id.eduvate_ly_ratio, 0);
        Ui.click(school, R.id.family_mannage_tv_ok);

        // Reopening the son through the family list must bring back the pre-school stage and the
        // chosen country, not the defaults.
        ChildrenManageActivity family = TaxApp.me(2, ChildrenManageActivity.class);
        RecyclerView list = family.findViewById(R.id.common_recyclerview);
        Ui.layOut(list);
        Ui.click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.children_item_tv_edit));
        Ui.click(Ui.next(ChildrenAddActivity.class), R.id.family_mannage_tv_ok);
        String again = Screen.text(Ui.next(ChildrenEducateActivity.class));
        assertTrue(again, again.contains("学前教育阶段") && again.contains("就读国家(地区)\n美国"));
    }

    @Test
    public void fileElderlySupportAsANonOnlyChild() throws Exception {
        AlimonyActivity alimony = TaxApp.homeTile(1, AlimonyActivity.class);
        Ui.click(alimony, R.id.alimoy_tv_add2);
        ChildrenManageActivity members = Ui.next(ChildrenManageActivity.class);
        // The mother's ID comes from FamilyJobsTest.
        addAndChoose(members, FamilyJobsTest.MOTHER_ID, "王芳");
        Ui.click(members, R.id.family_mannage_tv_ok);
        assertTrue(Screen.text(alimony).contains("王芳"));
        Ui.click(alimony, R.id.common_tv_commit);
        // A parent alone is not enough: the commit asks for a way of support first.
        assertEquals("请选择赡养方式", Ui.toast());

        Ui.click(alimony, R.id.alimoy_tv_add_mode);
        AlimonyModeActivity mode = Ui.next(AlimonyModeActivity.class);
        // Choice 1 is the not-only-child case. There an amount of 1200 is refused against the 1000
        // limit, and 800 is accepted and shown on the support screen.
        Form.choose(mode, R.id.mode_ly_onlychild, 1);
        Form.type(mode, R.id.mode_ly_cash, "1200");
        Ui.click(mode, R.id.family_mannage_tv_ok);
        assertEquals("本年度扣除金额不能大于1000", Ui.toast());
        Form.type(mode, R.id.mode_ly_cash, "800");
        Ui.click(mode, R.id.family_mannage_tv_ok);
        assertEquals("800", Ui.text(alimony, R.id.common_tv_cash));
        // A changed amount stays when the only-child choice is made again.
        Ui.click(alimony, R.id.alimoy_tv_add_mode);
        AlimonyModeActivity again = Ui.next(AlimonyModeActivity.class);
        // The amount is typed before the only-child choice is made again, so the check is that
        // choosing again keeps 500 rather than resetting it.
        Form.type(again, R.id.mode_ly_cash, "500");
        Form.choose(again, R.id.mode_ly_onlychild, 1);
        Ui.click(again, R.id.family_mannage_tv_ok);
        assertEquals("500", Ui.text(alimony, R.id.common_tv_cash));
        Ui.click(alimony, R.id.common_tv_commit);
        assertTrue(alimony.isFinishing());
        assertTrue(grid(), grid().contains("赡养老人\n已提交"));
    }

    @Test
    public void fileContinuingEducationForLastYear() throws Exception {
        EducationActivity education = TaxApp.homeTile(2, EducationActivity.class);
        Ui.click(education, R.id.education_tv_add_degree);
        DegreeAddActivity degree = Ui.next(DegreeAddActivity.class);
        // Degree type 2 is the one later shown as a bachelor's degree. An end date before the
        // start date is refused with a toast.
        Form.choose(degree, R.id.ly_degree_type, 2);
        Form.date(degree, R.id.degree_ly_start_time, "2022-09-01");
        Form.date(degree, R.id.degree_ly_start_end, "2021-07-01");
        Ui.click(degree, R.id.family_mannage_tv_ok);
        assertEquals("教育结束时间不能小于开始时间", Ui.toast());
        Form.date(degree, R.id.degree_ly_start_end, "2026-07-01");
        Ui.click(degree, R.id.family_mannage_tv_ok);
        assertTrue(Screen.text(education).contains("大学本科"));
        // Continuing education shows 400 as its amount.
        assertEquals("400", Ui.text(education, R.id.common_tv_cash));

        // The report year is picked from last year, this year and next year.
        int lastYear = Calendar.getInstance().get(Calendar.YEAR) - 1;
        // Row 0 of the year picker is last year, so the history must carry the year one below the
        // device clock's.
        Ui.click(education.findViewById(R.id.education_ly_year).findViewById(R.id.family_tv_date));
        Ui.pick(0);
        Ui.click(education, R.id.common_tv_commit);
        assertTrue(education.isFinishing());

        SpecialHistoryActivity history = TaxApp.me(4, SpecialHistoryActivity.class);
        String rows = Screen.text(history);
        assertTrue(rows, rows.contains("继续教育") && rows.contains(String.valueOf(lastYear)));
    }

    @Test
    public void fileHousingLoanInterest() throws Exception {
        LoanActivity loan = TaxApp.homeTile(3, LoanActivity.class);
        Ui.click(loan, R.id.loan_tv_add_housing_loan);
        HousingLoanActivity house = Ui.next(HousingLoanActivity.class);
        Ui.click(house.findViewById(R.id.loan_ly_city).findViewById(R.id.common_ly_content));
        Form.firstCity();
        Form.type(house, R.id.loan_ly_city_desc, "东城区2号");
        Form.type(house, R.id.loan_ly_paper_number, "京房权证001");
        // 361 months is over the 360 limit and is refused; 240 is accepted.
        Form.type(house, R.id.loan_ly_loan_count, "361");
        Ui.click(house, R.id.family_mannage_tv_ok);
        assertEquals("贷款月数不能小于0或大于360", Ui.toast());
        Form.type(house, R.id.loan_ly_loan_count, "240");
        Ui.click(house, R.id.family_mannage_tv_ok);

        Ui.click(loan, R.id.loan_tv_add_loan);
        LoanAddActivity loans = Ui.next(LoanAddActivity.class);
        Form.choose(loans, R.id.loan_tv_loan_type, 1);
        // The commercial-loan fields sit inside this section, so Form gets the section's view to
        // find them.
        View business = loans.findViewById(R.id.loan_add_ly_business);
        Form.type(business, R.id.loan_ly_bank, "中国工商银行");
        Form.type(business, R.id.loan_ly_contract, "HT-001");
        Form.date(business, R.id.loan_ly_time, "2020-01-15");
        Form.type(business, R.id.loan_ly_loan_month, "240");
        Ui.click(loans, R.id.family_mannage_tv_ok);

        Ui.click(loan, R.id.loan_tv_add_spouse);
        LoanSpouseActivity spouse = Ui.next(LoanSpouseActivity.class);
        Form.choose(spouse, R.id.loan_ly_loan_type, 1);
        Form.choose(spouse, R.id.loan_ly_borrower, 0);
        Form.choose(spouse, R.id.loan_ly_before, 1);
        Ui.click(spouse, R.id.family_mannage_tv_ok);
        String screen = Screen.text(loan);
        assertTrue(screen, screen.contains("东城区2号") && screen.contains("商业贷款"));
        // With the house, the commercial loan and the spouse details filled in, the loan screen
        // shows 1000.
        assertEquals("1000", Ui.text(loan, R.id.common_tv_cash));
        Ui.click(loan, R.id.common_tv_commit);
        assertTrue(loan.isFinishing());
        assertTrue(grid(), grid().contains("住房贷款利息\n已提交"));
    }

    @Test
    public void fileHousingRent() throws Exception {
        RentalActivity rental = TaxApp.homeTile(4, RentalActivity.class);
        // The rental screen's own city is chosen before the house, with the first city in the
        // list.
        Ui.click(rental, R.id.rental_tv_select_city);
        Form.firstCity();
        Ui.click(rental, R.id.rental_tv_add_tenement);
        TenementAddActivity house = Ui.next(TenementAddActivity.class);
        Ui.click(house.findViewById(R.id.tenement_ly_city).findViewById(R.id.common_ly_content));
        Form.firstCity();
        Form.type(house, R.id.tenement_ly_address_des, "西城区3号");
        Form.date(house, R.id.tenement_ly_start_time, "2026-01-01");
        // An end date before the start date is refused; a later end date lets the house save.
        Form.date(house, R.id.tenement_ly_end_time, "2025-12-31");
        Ui.click(house, R.id.family_mannage_tv_ok);
        assertEquals("租赁结束日期须晚于起始日期", Ui.toast());
        Form.date(house, R.id.tenement_ly_end_time, "2027-12-31");
        Ui.click(house, R.id.family_mannage_tv_ok);
        Ui.click(rental, R.id.common_tv_commit);
        // A house without a landlord cannot be committed.
        assertEquals("请添加出租方信息", Ui.toast());

        Ui.click(rental, R.id.rental_tv_add_landlord);
        LandlordActivity landlord = Ui.next(LandlordActivity.class);
        Form.type(landlord, R.id.landlord_ly_name, "李房东");
        Form.type(landlord, R.id.landlord_ly_papers_no, FamilyJobsTest.MOTHER_ID);
        Ui.click(landlord, R.id.family_mannage_tv_ok);
        String screen = Screen.text(rental);
        assertTrue(screen, screen.contains("西城区3号") && screen.contains("李房东"));
        Ui.click(rental, R.id.common_tv_commit);
        assertTrue(rental.isFinishing());
        assertTrue(grid(), grid().contains("住房租金\n已提交"));
    }

    @Test
    public void aPastFilingOpensReadOnlyFromTheHistory() throws Exception {
        for (int i = 0; i < 2; i++) {
            // Each pass discards a rent filing, which finishes the screen. Two passes put at least
            // two rows in the history.
            RentalActivity rental = TaxApp.homeTile(4, RentalActivity.class);
            Ui.click(rental, R.id.common_tv_desuetude);
            assertTrue(rental.isFinishing());
        }
        SpecialHistoryActivity history = TaxApp.me(4, SpecialHistoryActivity.class);
        RecyclerView rows = history.findViewById(R.id.common_recyclerview);
        // Row 1 is the older filing. It opens without a commit button, and adding a house is
        // refused with a toast.
        Ui.clickRow(rows, 1);
        RentalActivity older = Ui.next(RentalActivity.class);
        assertFalse(older.findViewById(R.id.common_tv_commit).isShown());
        Ui.click(older, R.id.rental_tv_add_tenement);
        assertEquals("该信息已提交，不可修改", Ui.toast());
        // Row 0, the latest filing, opens with its commit button shown.
        Ui.clickRow(rows, 0);
        RentalActivity latest = Ui.next(RentalActivity.class);
        assertTrue(latest.findViewById(R.id.common_tv_commit).isShown());
    }
}
