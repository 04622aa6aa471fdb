/*
 * Exercises BusinessApi reads and the problem, feedback and message flows against the server that
 * StandIn.connect sets up. StandIn.admin posts replies and messages on the server side. Each flow
 * runs in order: a user is signed up and creates something, an admin call changes it, and the
 * user's list, detail or message queries must then show the change. listed scans page 0 of the
 * problem list for an id.
 */
package com.cyvoto.live.api.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.briletec.model.BannerInfo;
import com.briletec.model.HomePageInfo;
import com.briletec.model.ListResponse;
import com.briletec.model.information.CatagaryTagInfo;
import com.briletec.model.information.InformationInfo;
import com.briletec.model.problem.ProblemInfo;
import com.briletec.testing.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/**
 * The content both apps show, through BusinessApi and AccountApi against the stand-in server:
 * the home page, information, problems and their replies, messages and feedback.
 */
@RunWith(RobolectricTestRunner.class)
public class BusinessApiTest {

    private final BusinessApi api = new BusinessApi();

    @Before
    public void setUp() throws Exception {
        StandIn.connect();
    }

    @Test
    public void homeAndInformationArePagedFromTheSeed() throws Exception {
        // Page 0 of the home index; the counts and titles checked below come from the server's
        // seeded content.
        HomePageInfo home = new StandIn.Result<HomePageInfo>() {
        }.run(cb -> api.getHomeIndex(0, cb)).get();
        assertEquals(2, home.getBannerDTOList().size());
        // Banner urls must start with StandIn.base(), so they point back at the same server.
        assertTrue(home.getBannerDTOList().get(0).getKv().get("url").startsWith(StandIn.base()));
        assertEquals(5, home.getSpecialStatusVoList().size());
        // Five special status entries are expected, the first with state NOT.
        assertEquals("NOT", home.getSpecialStatusVoList().get(0).getState());
        assertEquals("住房贷款利息和住房租金能否同时扣除", home.getInformation().getContent().get(0).getTitle());

        ListResponse<CatagaryTagInfo> categories = new StandIn.Result<ListResponse<CatagaryTagInfo>>() {
        }.run(cb -> api.getCategoryList(cb)).get();
        assertEquals("政策法规", categories.getContent().get(0).getName());
        // The first category's id feeds the information query; its two entries fit in page 0, so
        // isLast is true.
        ListResponse<InformationInfo> page = new StandIn.Result<ListResponse<InformationInfo>>() {
        }.run(cb -> api.getInformationList(categories.getContent().get(0).getId(), 0, cb)).get();
        assertEquals(2, page.getContent().size());
        assertTrue(page.isLast());
    }

    @Test
    public void aProblemIsListedOnceRepliedAndLikesToggle() throws Exception {
        StandIn.signUp("13900000021", "secret1");
        // addProblem returns the new problem's id as a String, and an unanswered problem is not
        // yet on page 0 of the list.
        String id = new StandIn.Result<String>() {
        }.run(cb -> api.addProblem("租房没有合同可以扣除吗？", cb)).get();
        assertFalse(listed(id));

        Map<String, String> reply = new HashMap<>();
        reply.put("id", id);
        reply.put("reply", "需要提供租赁合同或协议。");
        // The reply is posted through StandIn.admin with the problem id and the reply text, after
        // which the problem is listed.
        StandIn.admin("_admin/problem/reply", reply);
        assertTrue(listed(id));

        ProblemInfo detail = new StandIn.Result<ProblemInfo>() {
        }.run(cb -> api.getProblemDetail(id, cb)).get();
        assertEquals("需要提供租赁合同或协议。", detail.getReply());
        // Opening the detail counts one look, and this reader has not liked it yet.
        assertEquals(1, detail.getLookNumber());
        assertEquals(0, detail.getIsLike());
        // likeProblem toggles: the first call gives one like, the second takes it back to isLike 0
        // and likeNumber 0.
        assertEquals(1, new StandIn.Result<ProblemInfo>() {
        }.run(cb -> api.likeProblem(id, cb)).get().getLikeNumber());
        ProblemInfo unliked = new StandIn.Result<ProblemInfo>() {
        }.run(cb -> api.likeProblem(id, cb)).get();
        assertEquals(0, unliked.getIsLike());
        assertEquals(0, unliked.getLikeNumber());

        // the reply reached the asker as a message that leads to the problem
        BannerInfo message = new StandIn.Result<ListResponse<BannerInfo>>() {
        }.run(cb -> api.getMessageList(0, cb)).get().getContent().get(0);
        // The goto type is PROBLEM, and kv's bizId carries the problem id so the message can open
        // it.
        assertEquals("PROBLEM", message.getGotoType());
        assertEquals(id, message.getKv().get("bizId"));
    }

    /**
     * Looks only at page 0 of the problem list and compares ids with equals.
     */
    private boolean listed(String id) throws Exception {
        for (ProblemInfo problem : new StandIn.Result<ListResponse<ProblemInfo>>() {
        }.run(cb -> api.getProblemList(0, cb)).get().getContent()) {
            if (problem.getId().equals(id)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aFeedbacksReplyComesAsAMessage() throws Exception {
        AccountApi account = new AccountApi();
        StandIn.signUp("13900000022", "secret1");
        // Feedback calls go through AccountApi and the message list through BusinessApi, for the
        // same signed-up user.
        String id = new StandIn.Result<String>() {
        }.run(cb -> account.addFeedback("希望增加大病医疗", cb)).get();
        // Before any reply, the feedback detail carries a null reply.
        assertNull(new StandIn.Result<ProblemInfo>() {
        }.run(cb -> account.getFeedbackDetail(id, cb)).get().getReply());

        Map<String, String> reply = new HashMap<>();
        reply.put("id", id);
        reply.put("reply", "感谢建议，已记录。");
        StandIn.admin("_admin/feedback/reply", reply);

        BannerInfo message = new StandIn.Result<ListResponse<BannerInfo>>() {
        }.run(cb -> api.getMessageList(0, cb)).get().getContent().get(0);
        // A feedback reply arrives as a SUGGEST message whose bizId opens the feedback detail,
        // which now carries the reply text.
        assertEquals("SUGGEST", message.getGotoType());
        assertEquals("感谢建议，已记录。", new StandIn.Result<ProblemInfo>() {
        }.run(cb -> account.getFeedbackDetail(message.getKv().get("bizId"), cb)).get().getReply());
    }

    @Test
    public void aSystemMessageOpensByItsId() throws Exception {
        // The new user's id addresses the admin message through toUserId.
        String userId = StandIn.signUp("13900000023", "secret1").getId();
        Map<String, String> message = new HashMap<>();
        message.put("toUserId", userId);
        message.put("title", "填报提醒");
        message.put("content", "请在月底前确认专项附加扣除信息");
        StandIn.admin("_admin/message", message);

        BannerInfo listed = new StandIn.Result<ListResponse<BannerInfo>>() {
        }.run(cb -> api.getMessageList(0, cb)).get().getContent().get(0);
        // A message sent directly is listed as CUSTOM, and its bizId opens it through
        // getMessageDetail.
        assertEquals("CUSTOM", listed.getGotoType());
        ProblemInfo detail = new StandIn.Result<ProblemInfo>() {
        }.run(cb -> api.getMessageDetail(listed.getKv().get("bizId"), cb)).get();
        assertEquals("请在月底前确认专项附加扣除信息", detail.getContent());

        // After a second sign-up the calls act for that user, who gets 500404 when opening the
        // first user's message.
        StandIn.signUp("13900000024", "secret1");
        assertEquals(500404, new StandIn.Result<ProblemInfo>() {
        }.run(cb -> api.getMessageDetail(listed.getKv().get("bizId"), cb)).status);
    }
}
