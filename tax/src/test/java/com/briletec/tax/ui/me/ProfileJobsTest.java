/*
 * Checks the Me tab's information and signature screens for a user started by TaxApp.startSignedIn
 * in setUp. Results are read from the saved user in SessionManager and from the screens
 * themselves.
 */
package com.briletec.tax.ui.me;


import com.briletec.model.UserInfo;
import com.briletec.tax.Form;
import com.briletec.tax.R;
import com.briletec.tax.TaxApp;
import com.briletec.tax.ui.sign.SignActivity;
import com.briletec.testing.StandIn;
import com.briletec.testing.Ui;
import com.cyvoto.live.api.manager.SessionManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * My information (with a city), the signature.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

    @Before
    public void setUp() throws Exception {
        StandIn.connect();
        // Each test begins signed in on the main screen, bound to company 41.
        TaxApp.startSignedIn();
    }

    @Test
    public void editMyInformation() throws Exception {
        MyInformationActivity info = TaxApp.me(0, MyInformationActivity.class);
        // The ID card and its number come from the employer's roster.
        assertEquals("110101199003071233", ((android.widget.TextView) info.findViewById(R.id.informaton_ly_idcard)
                .findViewById(R.id.common_tv_content)).getText().toString());
        // Differs from the ID number in its last digit, so saving is refused.
        Form.type(info, R.id.informaton_ly_taxnumber, "110101199003071234");
        Ui.click(info, R.id.informaton_ly_save);
        assertEquals("纳税人识别号和身份证不一致", Ui.toast());
        Form.type(info, R.id.informaton_ly_taxnumber, "110101199003071233");
        Ui.click(info.findViewById(R.id.informaton_ly_city).findViewById(R.id.common_ly_content));
        // The city row opens the picker; the first entry at each of three levels is chosen and
        // stored, in order, in the user's city list.
        Form.firstCity();
        Form.type(info, R.id.informaton_ly_city_address, "东城区1号");
        Ui.click(info, R.id.informaton_ly_save);
        assertTrue(info.isFinishing());

        UserInfo saved = SessionManager.getInstance().getUserInfo();
        assertEquals("中国", saved.getNation());
        assertEquals("110101199003071233", saved.getTaxNumber());
        assertEquals("北京市", saved.getListCity().get(0).getName());
        // Of the three picked levels, index 0 holds the top one and index 2 the district.
        assertEquals("东城区", saved.getListCity().get(2).getName());
    }

    @Test
    public void signAndSeeTheSignatureAgain() throws Exception {
        SignActivity sign = TaxApp.me(1, SignActivity.class);
        // Submitting before any stroke is refused.
        Ui.click(sign, R.id.sign_tv_submit);
        assertEquals("你尚未签名", Ui.toast());
        Ui.drawStroke(sign.findViewById(R.id.sign_view));
        Ui.click(sign, R.id.sign_tv_submit);
        // Gives the signature upload time to finish before its toast is read.
        StandIn.settle(1500);
        assertEquals("签名提交成功", Ui.toast());
        String autograph = SessionManager.getInstance().getUserInfo().getAutograph();
        assertNotNull(autograph);

        SignActivity again = TaxApp.me(1, SignActivity.class);
        // Reopening the screen shows the saved signature as a cover image.
        assertTrue(again.findViewById(R.id.sign_img_cover).isShown());
    }
}
