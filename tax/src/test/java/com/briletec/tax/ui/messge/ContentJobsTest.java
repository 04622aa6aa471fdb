/*
 * Robolectric tests that drive the message, information and problem screens from a signed-in
 * start, with all data coming from StandIn. The message() helper posts a message through StandIn's
 * admin path. The messages() helper opens tab 2 and refreshes it so that messages posted after
 * startup appear in the list. Each test clicks rows and buttons, then asserts on adapter counts,
 * screen text, the activity that follows and the intents sent out. Message tests rely on the list
 * putting the last posted message at row 0.
 */
package com.briletec.tax.ui.messge;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.EditText;

import com.briletec.tax.R;
import com.briletec.tax.TaxApp;
import com.briletec.tax.ui.common.CommonWebViewActivity;
import com.briletec.tax.ui.information.InformationListActivity;
import com.briletec.tax.ui.problem.ProblemDetailActivity;
import com.briletec.tax.ui.problem.add.ProblemAddActivity;
import com.briletec.tax.ui.special.alimony.AlimonyActivity;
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
 * Messages (with paging), a system message, the deduction reminder, routing a message, information,
 * problems, a problem with its like, asking a question.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentJobsTest {

    /**
     * Runs before every test, so each one begins signed in after a fresh StandIn connection.
     */
    @Before
    public void setUp() throws Exception {
        StandIn.connect();
        TaxApp.startSignedIn();
    }

    /**
     * Content is always the title plus a fixed suffix, so the message titled "通知12" gets the
     * content "通知12的内容" that the paging test looks for. gotoType chooses which screen a click on
     * the row opens.
     */
    private static void message(String title, String gotoType, String bizId) throws Exception {
        Map<String, String> message = new HashMap<>();
        message.put("title", title);
        message.put("content", title + "的内容");
        message.put("gotoType", gotoType);
        // CUSTOM, URL and SYNTHESIS messages pass null and carry no bizId; the PROBLEM message
        // passes "51" to name the problem its detail screen shows.
        if (bizId != null) {
            message.put("bizId", bizId);
        }
        StandIn.admin("_admin/message", message);
    }

    private static RecyclerView messages() throws InterruptedException {
        TaxApp.tab(2);
        // Messages are posted to StandIn after the app has started, so the list is refreshed
        // before it is read.
        TaxApp.pullToRefresh(2);
        RecyclerView list = TaxApp.list(2);
        Ui.layOut(list);
        return list;
    }

    @Test
    public void theMessageListPagesAndOpensASystemMessage() throws Exception {
        // Twelve messages against a first page of ten: the list shows 10 rows, and after the
        // scroll the 2 remaining rows arrive, making 12.
        for (int i = 1; i <= 12; i++) {
            message("通知" + i, "CUSTOM", null);
        }
        RecyclerView list = messages();
        assertEquals(10, list.getAdapter().getItemCount());
        // Scrolling to the last row loads the next page.
        list.scrollToPosition(9);
        Ui.layOut(list);
        // StandIn.settle(300) comes between the scroll and the recount, before the second page is
        // counted.
        StandIn.settle(300);
        assertEquals(12, list.getAdapter().getItemCount());
        // Row 0 holds the last message posted, "通知12", which is why the detail screen must contain
        // "通知12的内容".
        Ui.clickRow(list, 0);
        SystemMsgDetailActivity detail = Ui.next(SystemMsgDetailActivity.class);
        assertTrue(Screen.text(detail).contains("通知12的内容"));
    }

    @Test
    public void theReminderListsTheDeductionsStillToFile() throws Exception {
        // A SYNTHESIS message opens MessageSpecialActivity, whose list starts with 5 deduction
        // kinds.
        message("还有专项未填报", "SYNTHESIS", null);
        Ui.clickRow(messages(), 0);
        MessageSpecialActivity reminder = Ui.next(MessageSpecialActivity.class);
        RecyclerView kinds = reminder.findViewById(R.id.common_recyclerview);
        Ui.layOut(kinds);
        assertEquals(5, kinds.getAdapter().getItemCount());
        // Marking the first kind as not needed removes it, so 5 rows become 4 and its label "子女教育"
        // leaves the list. The "perfect" button on the new first row then leads to
        // AlimonyActivity.
        Ui.click(kinds.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.message_special_tv_need_not));
        Ui.layOut(kinds);
        assertEquals(4, kinds.getAdapter().getItemCount());
        assertTrue(!Screen.text(kinds).contains("子女教育"));
        Ui.click(kinds.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.message_special_tv_perfect));
        Ui.next(AlimonyActivity.class);
    }

    @Test
    public void messagesRouteToTheirScreens() throws Exception {
        // Posted in the order URL then PROBLEM, so the PROBLEM message sits at row 0 and the web
        // message at row 1.
        message("网页", "URL", null);
        message("问税回复", "PROBLEM", "51");
        RecyclerView list = messages();
        Ui.clickRow(list, 0);
        String problem = Screen.text(Ui.next(ProblemDetailActivity.class));
        assertTrue(problem, problem.contains("专项附加扣除信息每年都需要重新填报吗"));
        Ui.clickRow(list, 1);
        // The web message is checked through the target class of the Intent it sends, not through
        // a started screen.
        Intent web = Ui.opened();
        assertEquals(CommonWebViewActivity.class.getName(), web.getComponent().getClassName());
    }

    @Test
    public void informationByCategoryOpensAnArticle() throws Exception {
        // The "more" link on the home page opens the information list, which has 3 category tabs.
        TaxApp.tab(0);
        Ui.layOut(TaxApp.list(0));
        Ui.click(TaxApp.page(0).findViewById(R.id.main_page_tv_more));
        InformationListActivity information = Ui.next(InformationListActivity.class);
        android.support.design.widget.TabLayout tabs = information.findViewById(R.id.tablayout);
        assertEquals(3, tabs.getTabCount());
        // Fragment 0 is taken as the page of the first category; its list must hold at least one
        // article.
        Fragment first = information.getSupportFragmentManager().getFragments().get(0);
        RecyclerView articles = first.getView().findViewById(R.id.common_recyclerview);
        Ui.layOut(articles);
        assertTrue(articles.getAdapter().getItemCount() > 0);
        Ui.clickRow(articles, 0);
        CommonWebViewActivity web = Ui.next(CommonWebViewActivity.class);
        WebView page = web.findViewById(R.id.common_webview);
        // The article must open in the shared web view at a URL under "pages/information/".
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().contains("pages/information/"));
    }

    @Test
    public void openAProblemAndLikeIt() throws Exception {
        TaxApp.tab(1);
        RecyclerView problems = TaxApp.list(1);
        Ui.layOut(problems);
        // Liking toggles. The first tap sets the label to "已点赞" and the count to "点赞 1", and the
        // problem list shows the same count after it is laid out again. A second tap turns the
        // label back to "点赞".
        assertEquals(2, problems.getAdapter().getItemCount());
        Ui.clickRow(problems, 0);
        ProblemDetailActivity detail = Ui.next(ProblemDetailActivity.class);
        Ui.click(detail, R.id.problem_detail_ly_zan);
        assertEquals("已点赞", Ui.text(detail, R.id.problem_detail_tv_zan));
        assertEquals("点赞 1", Ui.text(detail, R.id.item_promblem_tv_like));
        Ui.layOut(problems);
        assertTrue(Screen.text(problems).contains("点赞 1"));
        Ui.click(detail, R.id.problem_detail_ly_zan);
        assertEquals("点赞", Ui.text(detail, R.id.problem_detail_tv_zan));
    }

    @Test
    public void askAQuestionOrCallTheServicePhone() throws Exception {
        TaxApp.tab(1);
        Ui.click(TaxApp.page(1).findViewById(R.id.toolbar_right));
        ProblemAddActivity ask = Ui.next(ProblemAddActivity.class);
        EditText content = ask.findViewById(R.id.add_problem_ed_content);
        StringBuilder tooLong = new StringBuilder();
        // 120 characters are typed but only 100 remain, so the content field holds at most 100.
        for (int i = 0; i < 120; i++) {
            tooLong.append('问');
        }
        content.setText(tooLong);
        assertEquals(100, content.getText().length());
        content.setText("租房合同必须备案才能扣除吗？");
        // A valid question submits and closes the ask screen.
        Ui.click(ask, R.id.add_problem_tv_submit);
        assertTrue(ask.isFinishing());

        // The test returns to the problem tab by way of tab 0, then opens the ask screen a second
        // time.
        TaxApp.tab(0);
        TaxApp.tab(1);
        Ui.click(TaxApp.page(1).findViewById(R.id.toolbar_right));
        ProblemAddActivity phone = Ui.next(ProblemAddActivity.class);
        // CALL_PHONE is granted before the tap, so the dial shows up as an ACTION_CALL intent to
        // the number shown in the dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Ui.click(phone, R.id.add_problem_ly_phone);
        assertTrue(Screen.text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("400-800-1234"));
        // The call is on the dialog's second button (its labels are blank in the app).
        Ui.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_negative));
        Intent dial = Ui.opened();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:400-800-1234", dial.getData().toString());
    }
}
