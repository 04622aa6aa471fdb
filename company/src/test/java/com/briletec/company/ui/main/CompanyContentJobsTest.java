/*
 * Exercises the content screens of the employer app, each test starting already signed in as the
 * manager through CompanyApp.startAsManager: message paging and routing, information articles by
 * category, opening and liking a problem, asking a question with its length limit, and calling the
 * service phone. Data is seeded through StandIn.admin where a test needs it, then the app is
 * driven through its tabs with CompanyApp and Ui, and results are read from the next started
 * screen, toast or rendered text.
 */
package com.briletec.company.ui.main;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.EditText;

import com.briletec.company.CompanyApp;
import com.briletec.company.R;
import com.briletec.company.ui.common.CommonWebViewActivity;
import com.briletec.company.ui.information.InformationListActivity;
import com.briletec.company.ui.problem.ProblemDetailActivity;
import com.briletec.company.ui.problem.add.ProblemAddActivity;
import com.briletec.testing.Screen;
import com.briletec.testing.StandIn;
import com.briletec.testing.Ui;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Messages (paging, a message routed), information by category, problems, a problem with its like,
 * asking a question and the service phone.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanyContentJobsTest {

    @Before
    public void setUp() throws Exception {
        StandIn.connect();
        CompanyApp.startAsManager();
    }

    @Test
    public void theMessageListPagesAndRoutesAMessage() throws Exception {
        // One map is reused for all twelve messages: the first has gotoType PROBLEM and bizId 51,
        // the next eleven change only the title and gotoType, so bizId 51 stays set on them too.
        Map<String, String> message = new HashMap<>();
        message.put("title", "问税回复");
        message.put("gotoType", "PROBLEM");
        message.put("bizId", "51");
        StandIn.admin("_admin/message", message);
        message.put("gotoType", "CUSTOM");
        for (int i = 1; i <= 11; i++) {
            message.put("title", "通知" + i);
            StandIn.admin("_admin/message", message);
        }
        CompanyApp.tab(2);
        CompanyApp.pullToRefresh(2);
        RecyclerView list = CompanyApp.list(2);
        Ui.layOut(list);
        // The first load shows 10 of the 12 messages; scrolling to row 9, the last loaded one,
        // makes the list fetch the next page, giving 12.
        assertEquals(10, list.getAdapter().getItemCount());
        list.scrollToPosition(9);
        Ui.layOut(list);
        StandIn.settle(300);
        assertEquals(12, list.getAdapter().getItemCount());
        // Row 11 is the PROBLEM message posted first, so the list shows newest first; opening it
        // leads to the detail of problem 51.
        Ui.clickRow(list, 11);
        assertTrue(Screen.text(Ui.next(ProblemDetailActivity.class)).contains("专项附加扣除信息每年都需要重新填报吗"));
    }

    @Test
    public void informationByCategoryOpensAnArticle() throws Exception {
        CompanyApp.tab(0);
        Ui.layOut(CompanyApp.list(0));
        Ui.click(CompanyApp.page(0).findViewById(R.id.main_page_tv_more));
        InformationListActivity information = Ui.next(InformationListActivity.class);
        // Takes the first category's fragment from the information screen and opens its first
        // article, whose web view must load an address under pages/information/.
        Fragment first = information.getSupportFragmentManager().getFragments().get(0);
        RecyclerView articles = first.getView().findViewById(R.id.common_recyclerview);
        Ui.clickRow(articles, 0);
        WebView page = Ui.next(CommonWebViewActivity.class).findViewById(R.id.common_webview);
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("pages/information/"));
    }

    @Test
    public void openAProblemAndLikeIt() throws Exception {
        CompanyApp.tab(1);
        RecyclerView problems = CompanyApp.list(1);
        Ui.clickRow(problems, 0);
        ProblemDetailActivity detail = Ui.next(ProblemDetailActivity.class);
        Ui.click(detail, R.id.problem_detail_ly_zan);
        assertEquals("已点赞", Ui.text(detail, R.id.problem_detail_tv_zan));
        // The problem list is laid out again without a pull to refresh, yet must show the new like
        // count of 1, so the like reaches the list's data.
        Ui.layOut(problems);
        assertTrue(Screen.text(problems).contains("点赞 1"));
    }

    @Test
    public void askAQuestionOrCallTheServicePhone() throws Exception {
        CompanyApp.tab(1);
        Ui.click(CompanyApp.page(1).findViewById(R.id.toolbar_right));
        ProblemAddActivity ask = Ui.next(ProblemAddActivity.class);
        EditText content = ask.findViewById(R.id.add_problem_ed_content);
        // 120 copies of one character are set, yet the field keeps 100, proving input is capped at
        // 100 characters.
        content.setText(new String(new char[120]).replace('\0', '问'));
        assertEquals(100, content.getText().length());
        content.setText("员工离职后专项扣除如何处理？");
        Ui.click(ask, R.id.add_problem_tv_submit);
        assertTrue(ask.isFinishing());

        CompanyApp.tab(0);
        // Leaving and re-entering the problems tab gives a fresh tap on its toolbar button to open
        // a second ask screen.
        CompanyApp.tab(1);
        Ui.click(CompanyApp.page(1).findViewById(R.id.toolbar_right));
        ProblemAddActivity phone = Ui.next(ProblemAddActivity.class);
        // CALL_PHONE is granted beforehand so the app places an ACTION_CALL intent instead of
        // asking for the permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Ui.click(phone, R.id.add_problem_ly_phone);
        // The call is on the dialog's second button (its labels are blank in the app).
        Ui.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_negative));
        Intent dial = Ui.opened();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:400-800-1234", dial.getData().toString());
    }
}
