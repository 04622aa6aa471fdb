/*
 * Exercises the Me tab from a signed-in main screen that is made before each test. It covers the
 * header and a new avatar, adding, editing and deleting a backup document, the fifty-picture
 * limit, and binding the company again. Photos are written to the cache by Ui.photo and handed
 * back as activity results to the screen that opened the selector or crop screen. The intent each
 * helper expects must therefore be the next one the app started. Ui.backTo pauses and resumes a
 * screen kept from Ui.next, so later list checks see what the screen shows after resuming.
 */
package com.briletec.tax.ui.me;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.briletec.tax.R;
import com.briletec.tax.TaxApp;
import com.briletec.tax.ui.main.MainActivity;
import com.briletec.tax.ui.me.backup.MeBackupActivity;
import com.briletec.tax.ui.me.backup.add.BackUpAddActivity;
import com.briletec.tax.ui.me.backup.detail.BackUpDetailActivity;
import com.briletec.tax.ui.me.company.MeCompanyActivity;
import com.briletec.testing.Screen;
import com.briletec.testing.StandIn;
import com.briletec.testing.Ui;
import com.cyvoto.doctor.common.image_support.imghandle.view.ImagePickerView;
import com.cyvoto.live.api.manager.SessionManager;
import com.cyvoto.live.api.request.AccountApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The Me tab and a new avatar, backup documents, my companies.
 */
@RunWith(RobolectricTestRunner.class)
public class MeJobsTest {
    /**
     * The main screen hosts the Me page, so the avatar's selector and crop results are delivered
     * to it.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        StandIn.connect();
        main = TaxApp.startSignedIn();
    }

    @Test
    public void theMeTabShowsTheUserAndChangesTheAvatar() throws Exception {
        // Tab 3 and page 3 are used together as the Me tab throughout this test.
        TaxApp.tab(3);
        String header = Screen.text(TaxApp.page(3));
        assertTrue(header, header.contains("张三") && header.contains(TaxApp.ZHANG) && header.contains("示例科技有限公司"));
        // Tapping the avatar opens the image selector. pickPhotos answers it, and crop then
        // expects the crop intent to be next, moves the photo to ".jpg.tmp" in the cache and
        // answers RESULT_OK.
        Ui.click(TaxApp.page(3).findViewById(R.id.me_sd_avatar));
        Ui.pickPhotos(main, "face.jpg");
        Ui.crop(main, "face.jpg");
        // The avatar must have become an http address in the session, not the local file path.
        String avatar = SessionManager.getInstance().getUserInfo().getAvatarUrl();
        assertNotNull(avatar);
        assertTrue(avatar, avatar.startsWith("http"));
    }

    @Test
    public void addEditAndDeleteABackupDocument() throws Exception {
        MeBackupActivity folders = TaxApp.me(3, MeBackupActivity.class);
        RecyclerView list = folders.findViewById(R.id.common_recyclerview);
        Ui.layOut(list);
        assertEquals(5, list.getAdapter().getItemCount());
        Ui.clickRow(list, 0);
        BackUpDetailActivity folder = Ui.next(BackUpDetailActivity.class);
        Ui.click(folder, R.id.family_mannage_tv_ok);
        BackUpAddActivity add = Ui.next(BackUpAddActivity.class);
        ImagePickerView picker = add.findViewById(R.id.auth_ip_auth);
        Ui.type(add, R.id.backup_add_tv_name, "出生证明");
        addPhotoCell(picker);
        // 9 is the "count" extra the picker put into the selector intent. For a document with no
        // pictures yet, it allows nine.
        assertEquals(9, Ui.pickPhotos(add, "a.jpg", "b.jpg"));
        // Both pictures must have finished uploading before saving, or the save would go out
        // without them.
        assertTrue(picker.isAllUploadComplete());
        Ui.click(add, R.id.family_mannage_tv_ok);
        assertEquals("保存成功", Ui.toast());
        // The detail screen is resumed by hand, and the new document must appear in its list after
        // that.
        Ui.backTo(folder);
        RecyclerView items = folder.findViewById(R.id.backup_detail_recyclerview);
        Ui.layOut(items);
        assertTrue(Screen.text(items).contains("出生证明"));

        Ui.clickRow(items, 0);
        BackUpAddActivity edit = Ui.next(BackUpAddActivity.class);
        // Opening the saved document shows the two pictures saved with it.
        assertEquals(2, ((ImagePickerView) edit.findViewById(R.id.auth_ip_auth)).getImageInfos().size());
        // The right toolbar button starts editing. The other test shows that a second tap cancels
        // the edit.
        Ui.click(edit.findViewById(R.id.toolbar_right));
        Ui.type(edit, R.id.backup_add_tv_name, "出生医学证明");
        Ui.click(edit, R.id.family_mannage_tv_ok);
        Ui.backTo(folder);
        Ui.layOut(items);
        assertTrue(Screen.text(items).contains("出生医学证明"));

        // The row is held past the tap and long-press timeouts before the finger lifts.
        Ui.longPress(items.findViewHolderForAdapterPosition(0).itemView);
        // The long press only asks to delete: the document does not open as well.
        assertNull(Ui.opened());
        // In this dialog the negative button is the one that deletes, so afterwards the list has
        // no rows.
        Ui.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_negative));
        assertEquals(0, items.getAdapter().getItemCount());
    }

    @Test
    public void aDocumentHoldsFiftyPicturesAtMost() throws Exception {
        List<String> images = new ArrayList<>();
        for (int i = 0; i < 45; i++) {
            images.add(StandIn.base() + "upload/page" + i + ".jpg");
        }
        // The document is saved straight through the API, not through the screens, so it already
        // holds 45 pictures when the screens open it.
        new StandIn.Result<Object>() {
        }.run(cb -> new AccountApi().saveBackup(null, images, "房屋租赁合同", "31", (com.cyvoto.doctor.common.net.AbstractRequestCallback) cb));
        MeBackupActivity folders = TaxApp.me(3, MeBackupActivity.class);
        Ui.clickRow((RecyclerView) folders.findViewById(R.id.common_recyclerview), 0);
        BackUpDetailActivity folder = Ui.next(BackUpDetailActivity.class);
        RecyclerView items = folder.findViewById(R.id.backup_detail_recyclerview);
        Ui.clickRow(items, 0);
        BackUpAddActivity edit = Ui.next(BackUpAddActivity.class);
        Ui.click(edit.findViewById(R.id.toolbar_right));
        addPhotoCell((ImagePickerView) edit.findViewById(R.id.auth_ip_auth));
        // 50 − 45 leaves 5 places, so the selector is asked for at most 5 photos.
        assertEquals(5, Ui.pickPhotos(edit, "c.jpg"));
        // Cancelling the edit drops the new picture and gives its place back.
        Ui.click(edit.findViewById(R.id.toolbar_right));
        // This second tap cancels the edit. The dropped picture frees its place again, so the next
        // selector is still allowed 5 and not 4.
        Ui.click(edit.findViewById(R.id.toolbar_right));
        addPhotoCell((ImagePickerView) edit.findViewById(R.id.auth_ip_auth));
        assertEquals(5, Ui.pickPhotos(edit, "d.jpg"));
    }

    /** Taps the picker's add cell, the last one. */
    private static void addPhotoCell(ImagePickerView picker) throws InterruptedException {
        // Measuring with 0 for both specs means no constraint. The layout that follows creates the
        // picker's cells, so the last child can be found.
        picker.measure(0, 0);
        picker.layout(0, 0, 720, 2000);
        ViewGroup last = (ViewGroup) picker.getChildAt(picker.getChildCount() - 1);
        Ui.click(last.findViewById(com.cyvoto.doctor.common.R.id.item_picker_img));
    }

    @Test
    public void myCompanyIsPreselectedAndBoundAgain() throws Exception {
        MeCompanyActivity companies = TaxApp.me(5, MeCompanyActivity.class);
        RecyclerView list = companies.findViewById(R.id.company_recyclerview);
        Ui.layOut(list);
        assertTrue(Screen.text(list).contains("示例科技有限公司"));
        // The company shown is already selected, so OK alone binds it again, toasts success and
        // closes the screen.
        Ui.click(companies, R.id.family_mannage_tv_ok);
        assertEquals("绑定成功", Ui.toast());
        assertTrue(companies.isFinishing());
    }
}
