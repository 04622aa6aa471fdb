/*
 * Drives the company app's Me tab end to end under Robolectric. setUp signs the manager up with
 * StandIn, binds two companies, saves the fetched user in SessionManager and only then starts
 * MainActivity, so every test begins signed in with both companies bound. Each test opens a screen
 * through CompanyApp, either a tab or a row index passed to me, acts on it through Ui, and then
 * checks both what the screen shows and what SessionManager or StandIn's admin lookup holds
 * afterwards.
 */
package com.briletec.company.ui.me;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briletec.company.CompanyApp;
import com.briletec.company.R;
import com.briletec.company.ui.country.CountrySelectActivity;
import com.briletec.company.ui.main.MainActivity;
import com.briletec.company.ui.me.backup.MeBackupActivity;
import com.briletec.company.ui.me.backup.add.BackUpAddActivity;
import com.briletec.company.ui.me.backup.detail.BackUpDetailActivity;
import com.briletec.company.ui.me.company.ComPanyInformationActivity;
import com.briletec.company.ui.me.company.MeCompanyActivity;
import com.briletec.company.ui.sign.SignActivity;
import com.briletec.company.widget.layout.CustomLayoutInputView;
import com.briletec.model.UserInfo;
import com.briletec.testing.Screen;
import com.briletec.testing.StandIn;
import com.briletec.testing.Ui;
import com.cyvoto.doctor.common.image_support.ViewPagerActivity;
import com.cyvoto.doctor.common.image_support.imghandle.view.ImagePickerView;
import com.cyvoto.live.api.manager.SessionManager;
import com.cyvoto.live.api.request.AccountApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The Me tab with the company switch and a new avatar, company information and its picture viewer,
 * my information (a city, a country), choosing a company, backup documents, the signature, each
 * from its row of the Me tab.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanyMeJobsTest {
    /**
     * The MainActivity started in setUp; the avatar test hands it to Ui.pickPhotos and Ui.crop.
     */
    private MainActivity main;

    /**
     * Runs before each test, so every test starts from the same manager with the same two
     * companies.
     */
    @Before
    public void setUp() throws Exception {
        StandIn.connect();
        StandIn.signUp(CompanyApp.MANAGER, "secret1");
        // The manager runs the sample company and a second one.
        for (String company : new String[]{"41", "42"}) {
            // Both companies are bound before the user info is fetched, so the session saved below
            // reflects both binds; the company switch and the two-row company list depend on that.
            new StandIn.Result<String>() {
            }.run(cb -> new AccountApi().bindCompany(company, cb)).get();
        }
        // The session is saved before CompanyApp.start, so MainActivity opens already holding this
        // user.
        SessionManager.getInstance().saveUserInfo(new StandIn.Result<UserInfo>() {
        }.run(cb -> new AccountApi().getUserInfo(cb)).get());
        main = CompanyApp.start();
    }

    /**
     * Reads the name header on page 3, the page holding the me_ views; the switch test compares it
     * before and after picking a company.
     */
    private static String meHeader() {
        return ((TextView) CompanyApp.page(3).findViewById(R.id.me_tv_name)).getText().toString();
    }

    @Test
    public void theMeTabSwitchesBetweenTheBoundCompanies() throws Exception {
        CompanyApp.tab(3);
        String first = meHeader();
        Ui.click(CompanyApp.page(3).findViewById(R.id.me_tv_company));
        Ui.pick(1);
        String second = meHeader();
        // Picking item 1 must change the header to a name starting with 示例, and that name must
        // also be the session's current company, so the switch reaches both the screen and
        // SessionManager.
        assertTrue(first + " / " + second, !first.equals(second) && second.startsWith("示例"));
        assertEquals(second, SessionManager.getInstance().getUserInfo().getCurrentCompanyDTO().getName());
    }

    @Test
    public void theAvatarIsChangedFromTheMeTab() throws Exception {
        CompanyApp.tab(3);
        Ui.click(CompanyApp.page(3).findViewById(R.id.me_sd_avatar));
        // The pick must report exactly one photo; the crop that follows is what sets the new
        // avatar.
        assertEquals(1, Ui.pickPhotos(main, "face.jpg"));
        Ui.crop(main, "face.jpg");
        String avatar = SessionManager.getInstance().getUserInfo().getAvatarUrl();
        // The avatar must be an http address both in the session and, below, in the admin record.
        assertTrue(avatar, avatar != null && avatar.startsWith("http"));
        Map<String, String> phone = new HashMap<>();
        phone.put("phone", CompanyApp.MANAGER);
        // The admin lookup is keyed by the manager's phone, and the check is a plain text search
        // for the avatarUrl field holding exactly the session's value.
        assertTrue(StandIn.admin("_admin/user", phone).contains("\"avatarUrl\":\"" + avatar + "\""));
    }

    @Test
    public void companyInformationOpensItsLogo() throws Exception {
        ComPanyInformationActivity info = CompanyApp.me(0, ComPanyInformationActivity.class);
        String rows = Screen.text(info);
        // Either bound company may be current, so either of the two codes passes.
        assertTrue(rows, rows.contains("91110000000000001X") || rows.contains("91110000000000002X"));
        Ui.click(info, R.id.company_info_img_logo);
        // Ui.opened gives the intent the logo tap started, which must name ViewPagerActivity.
        Intent viewer = Ui.opened();
        assertEquals(ViewPagerActivity.class.getName(), viewer.getComponent().getClassName());
    }

    @Test
    public void editMyInformationWithACountryAndACity() throws Exception {
        // The manager filed his passport in the tax app, so the nationality is his to choose.
        UserInfo passport = SessionManager.getInstance().getUserInfo();
        // The card type and number go to the server through updateUserInfo, and the server's
        // answer replaces the session copy before the information screen opens.
        passport.setCardType("FOREIGN_PASSPORT");
        passport.setIdCard("E1234567");
        SessionManager.getInstance().saveUserInfo(new StandIn.Result<UserInfo>() {
        }.run(cb -> new AccountApi().updateUserInfo(passport, cb)).get());
        MyInformationActivity info = CompanyApp.me(1, MyInformationActivity.class);
        ((CustomLayoutInputView) info.findViewById(R.id.informaton_ly_name)).setText("王经理");
        ((CustomLayoutInputView) info.findViewById(R.id.informaton_ly_taxnumber)).setText("E1234567");
        // The tap goes to common_ly_content inside the country row; the countries open as their
        // own activity, and row 2 is the one later saved as 法国.
        Ui.click(info.findViewById(R.id.informaton_ly_country).findViewById(R.id.common_ly_content));
        CountrySelectActivity countries = Ui.next(CountrySelectActivity.class);
        Ui.clickRow((RecyclerView) countries.findViewById(R.id.city_recyclerview), 2);
        Ui.click(info.findViewById(R.id.informaton_ly_city).findViewById(R.id.common_ly_content));
        // The city picker is a dialog; choosing row 0 on each of its three levels and pressing ok
        // gives the first city read back as 北京市.
        Dialog picker = ShadowDialog.getLatestDialog();
        for (int level = 0; level < 3; level++) {
            Ui.clickRow((RecyclerView) picker.findViewById(R.id.city_recyclerview), 0);
        }
        Ui.click(picker.findViewById(R.id.city_pick_tv_ok));
        // Nothing reaches the session until save; all three checks read the saved user.
        Ui.click(info, R.id.informaton_ly_save);
        UserInfo saved = SessionManager.getInstance().getUserInfo();
        assertEquals("法国", saved.getNation());
        assertEquals("北京市", saved.getListCity().get(0).getName());
        assertEquals("王经理", saved.getRealname());
    }

    @Test
    public void chooseTheCompanyAgain() throws Exception {
        MeCompanyActivity companies = CompanyApp.me(4, MeCompanyActivity.class);
        RecyclerView list = companies.findViewById(R.id.company_recyclerview);
        Ui.layOut(list);
        // One row per company bound in setUp.
        assertEquals(2, list.getAdapter().getItemCount());
        Ui.clickRow(list, 0);
        Ui.click(companies, R.id.family_mannage_tv_ok);
        // Choosing row 0 and confirming shows 绑定成功 and finishes the screen.
        assertEquals("绑定成功", Ui.toast());
        assertTrue(companies.isFinishing());
    }

    @Test
    public void addAndDeleteABackupDocument() throws Exception {
        MeBackupActivity folders = CompanyApp.me(3, MeBackupActivity.class);
        // The first folder opens its detail, whose ok button then opens the add screen.
        Ui.clickRow((RecyclerView) folders.findViewById(R.id.common_recyclerview), 0);
        BackUpDetailActivity folder = Ui.next(BackUpDetailActivity.class);
        Ui.click(folder, R.id.family_mannage_tv_ok);
        BackUpAddActivity add = Ui.next(BackUpAddActivity.class);
        Ui.type(add, R.id.backup_add_tv_name, "工资表");
        ImagePickerView picker = add.findViewById(R.id.auth_ip_auth);
        // The picker is measured and laid out at 720 by 2000 so its children exist; its last child
        // holds the image that opens the photo pick.
        picker.measure(0, 0);
        picker.layout(0, 0, 720, 2000);
        Ui.click(((ViewGroup) picker.getChildAt(picker.getChildCount() - 1)).findViewById(com.cyvoto.doctor.common.R.id.item_picker_img));
        // The pick of page.jpg must report 9 photos.
        assertEquals(9, Ui.pickPhotos(add, "page.jpg"));
        Ui.click(add, R.id.family_mannage_tv_ok);
        assertEquals("保存成功", Ui.toast());
        // After returning to the folder, its list is laid out again so the new 工资表 row exists
        // before it is read.
        Ui.backTo(folder);
        RecyclerView items = folder.findViewById(R.id.backup_detail_recyclerview);
        Ui.layOut(items);
        assertTrue(Screen.text(items).contains("工资表"));
        Ui.longPress(items.findViewHolderForAdapterPosition(0).itemView);
        // The long press only asks to delete: the document does not open as well.
        assertNull(Ui.opened());
        // btn_negative is the dialog button that deletes here, so the list is empty afterwards.
        Ui.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_negative));
        assertEquals(0, items.getAdapter().getItemCount());
    }

    @Test
    public void sign() throws Exception {
        SignActivity sign = CompanyApp.me(2, SignActivity.class);
        Ui.drawStroke(sign.findViewById(R.id.sign_view));
        Ui.click(sign, R.id.sign_tv_submit);
        // The autograph is read only after settle(1500) has let the submit run.
        StandIn.settle(1500);
        assertNotNull(SessionManager.getInstance().getUserInfo().getAutograph());
    }
}
