/*
 * Robolectric tests for family members: adding, editing and deleting a dependant; a spouse entered
 * with a foreign document; and the member form's checks. Each test starts signed in. Members are
 * reached through TaxApp.me(2, ...) or through the first home tile. MOTHER_ID is the valid ID
 * number shared by the tests. fillMember types the ID and name, and picks the first relation only
 * when that field is shown. What is entered in one form is checked where it lands: the family list
 * row, or the fields of the screen that opened the form.
 */
package com.briletec.tax.ui.special;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.briletec.tax.Form;
import com.briletec.tax.R;
import com.briletec.tax.TaxApp;
import com.briletec.tax.ui.special.children.ChildrenActivity;
import com.briletec.tax.ui.special.children.ChildrenManageActivity;
import com.briletec.tax.ui.special.children.add.ChildrenAddActivity;
import com.briletec.tax.ui.special.rental.RentalSpouseActivity;
import com.briletec.testing.Screen;
import com.briletec.testing.StandIn;
import com.briletec.testing.Ui;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Family members (list, add, edit, delete), a member's form with its ID-card check and the country
 * list.
 */
@RunWith(RobolectricTestRunner.class)
public class FamilyJobsTest {
    /**
     * An 18-digit ID whose birth-date digits give 1962-08-15, the birthday the form check test
     * expects.
     */
    static final String MOTHER_ID = "110101196208152340";

    @Before
    public void setUp() throws Exception {
        StandIn.connect();
        TaxApp.startSignedIn();
    }

    /** Fills the member form with an ID card, the name and the first relation offered. */
    static void fillMember(ChildrenAddActivity add, String idCard, String name) throws InterruptedException {
        Form.type(add, R.id.spouse_ly_idcard, idCard);
        Form.type(add, R.id.spouse_ly_name, name);
        // The relation field is not shown for every kind of member. For the dependant added here,
        // choice 0 produces the "父母" that the row check finds.
        if (add.findViewById(R.id.spouse_ly_relation).isShown()) {
            Form.choose(add, R.id.spouse_ly_relation, 0);
        }
    }

    @Test
    public void addEditAndDeleteAFamilyMember() throws Exception {
        ChildrenManageActivity family = TaxApp.me(2, ChildrenManageActivity.class);
        Ui.click(family, R.id.family_tv_add);
        // Item 1 of the add dialog leads to the dependant form, whose title is checked next.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ChildrenAddActivity add = Ui.next(ChildrenAddActivity.class);
        // Index 1 of the screen text split into lines is the form's title line.
        assertEquals("添加被赡养人", Screen.text(add).split("\n")[1]);
        fillMember(add, MOTHER_ID, "王芳");
        Ui.click(add, R.id.family_mannage_tv_ok);
        assertTrue(add.isFinishing());

        RecyclerView list = family.findViewById(R.id.common_recyclerview);
        assertEquals(1, list.getAdapter().getItemCount());
        // The row is clicked before its text is read, and again after the edit, before the new
        // name is checked.
        Ui.clickRow(list, 0);
        String row = Screen.text(list);
        assertTrue(row, row.contains("王芳") && row.contains(MOTHER_ID) && row.contains("父母"));

        Ui.click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.children_item_tv_edit));
        ChildrenAddActivity edit = Ui.next(ChildrenAddActivity.class);
        Form.type(edit, R.id.spouse_ly_name, "王芳芳");
        Ui.click(edit, R.id.family_mannage_tv_ok);
        Ui.clickRow(list, 0);
        assertTrue(Screen.text(list).contains("王芳芳"));

        Ui.click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.children_item_tv_delete));
        // Confirming the delete dialog with its positive button removes the only member and leaves
        // the list empty.
        Ui.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive));
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void aSpouseWithAForeignPassportPicksTheCountry() throws Exception {
        ChildrenActivity children = TaxApp.homeTile(0, ChildrenActivity.class);
        Ui.click(children, R.id.family_tv_add_spouse);
        RentalSpouseActivity spouse = Ui.next(RentalSpouseActivity.class);
        // From the children screen, the spouse path goes through RentalSpouseActivity: choose loan
        // type 0, then open the member form with "select spouse".
        Form.choose(spouse, R.id.loan_ly_loan_type, 0);
        Ui.click(spouse, R.id.loan_ly_select_spouse);
        ChildrenAddActivity add = Ui.next(ChildrenAddActivity.class);
        // After paper choice 6, the third country (index 2) is picked and must read "法国".
        Form.choose(add, R.id.spouse_ly_paper, 6);
        Form.country(add, R.id.spouse_ly_country, 2);
        assertEquals("法国", ((TextView) add.findViewById(R.id.spouse_ly_country).findViewById(R.id.common_tv_content)).getText().toString());
        Form.type(add, R.id.spouse_ly_idcard, "E12345678");
        Form.type(add, R.id.spouse_ly_name, "Marie");
        Form.date(add, R.id.spouse_ly_birthday, "1991-05-20");
        Ui.click(add, R.id.family_mannage_tv_ok);
        // The saved spouse goes back one screen at a time: first to RentalSpouseActivity, then,
        // after its own OK, to the name and ID fields of the children screen.
        assertEquals("Marie", Ui.text(spouse, R.id.loan_tv_spouse_name));
        Ui.click(spouse, R.id.family_mannage_tv_ok);
        assertEquals("Marie", Ui.text(children, R.id.family_tv_name));
        assertEquals("E12345678", Ui.text(children, R.id.family_tv_spouse_idcard));
    }

    @Test
    public void theMemberFormChecksTheIdCardAndRequiredFields() throws Exception {
        ChildrenManageActivity family = TaxApp.me(2, ChildrenManageActivity.class);
        Ui.click(family, R.id.family_tv_add);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ChildrenAddActivity add = Ui.next(ChildrenAddActivity.class);
        // 17 digits, one short of MOTHER_ID, so the ID check fails and shows its toast.
        Form.type(add, R.id.spouse_ly_idcard, "11010119620815234");
        Ui.click(add, R.id.family_mannage_tv_ok);
        assertEquals("请输入正确的身份证号", Ui.toast());
        Form.type(add, R.id.spouse_ly_idcard, MOTHER_ID);
        // Once the ID is valid, the empty name is the next field rejected, and the form stays
        // open.
        Ui.click(add, R.id.family_mannage_tv_ok);
        assertEquals("请输入姓名", Ui.toast());
        // The birthday comes from the ID card number.
        assertEquals("1962-08-15", ((TextView) add.findViewById(R.id.spouse_ly_birthday).findViewById(R.id.common_tv_content)).getText().toString());
        assertFalse(add.isFinishing());
    }
}
