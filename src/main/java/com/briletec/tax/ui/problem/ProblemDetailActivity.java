/*
 * Shows a single tax question and its answer in full, fetched by the id passed to start, and lets
 * a logged-in user like or unlike it. initView sets both header types and lifts the line limits,
 * then initExtra requests the problem. initToolbar redraws every view from the stored problem, and
 * it runs again after each like response. A like response updates the stored like flag and count
 * locally and posts a ProblemSelection event carrying the new state.
 */
package com.briletec.tax.ui.problem;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvoto.doctor.common.base.BaseActivity;
import com.cyvoto.doctor.common.layout.ViewUtils;
import com.cyvoto.doctor.common.net.AbstractRequestCallback;
import com.cyvoto.live.api.request.BusinessApi;
import com.briletec.tax.R;
import com.briletec.tax.data.ApkInstaller;
import com.briletec.tax.data.CacheKeys;
import com.briletec.model.UserInfo;
import com.briletec.model.problem.ProblemInfo;

import org.greenrobot.eventbus.EventBus;

public class ProblemDetailActivity extends BaseActivity {

    private static final String EXTRA_ID = "ID";
    /**
     * Read from the Intent in initView and used for both the detail request and the like request;
     * it is null if the activity was not opened through start.
     */
    private String problemId;
    @BindView(R.id.item_promblem_ly_question)
    ProblemAvatarView mLyQuestion;
    @BindView(R.id.item_promblem_tv_question)
    TextView mTvQuestion;
    @BindView(R.id.item_promblem_ly_answer)
    ProblemAvatarView mLyAnswer;
    @BindView(R.id.item_promblem_tv_answer)
    TextView mTvAnswer;
    @BindView(R.id.item_promblem_tv_see)
    TextView mTvSee;
    @BindView(R.id.item_promblem_tv_like)
    TextView mTvLike;
    @BindView(R.id.problem_detail_tv_zan)
    TextView mTvZan;
    /**
     * Null until the detail request succeeds; while it is null, initToolbar draws nothing and the
     * like response is ignored.
     */
    private ProblemInfo problem;
    private BusinessApi problemApi;


    public static void start(Context context, String id) {
        Intent starter = new Intent(context, ProblemDetailActivity.class);
        starter.putExtra(EXTRA_ID, id);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithHeader(R.layout.activity_problem_detail);
    }

    @Override
    public void initView() {
        setToolbarTitle("问税详情");
        problemApi = new BusinessApi();
        problemId = getIntent().getStringExtra(EXTRA_ID);

        mLyQuestion.setQuestionType(ProblemAvatarView.TYPE_QUESTION);
        mLyAnswer.setQuestionType(ProblemAvatarView.TYPE_ANSWER);
        mLyQuestion.setVisibility(View.VISIBLE);
        // Removes any line limit so the whole question and answer text is shown.
        mTvQuestion.setMaxLines(Integer.MAX_VALUE);
        mTvAnswer.setMaxLines(Integer.MAX_VALUE);
        initExtra();
    }

    /**
     * Fills every text, both headers and the like button from problem. It runs again after each
     * like so the counts and the button stay current.
     */
    private void initToolbar() {
        if (problem != null) {
            mTvAnswer.setText(problem.getReply());
            mTvQuestion.setText(problem.getContent());
            mTvSee.setText("查看 " + problem.getLookNumber());
            mTvLike.setText("点赞 " + problem.getLikeNumber());
            UserInfo userInfo = new UserInfo();
            userInfo.setCreateAt(problem.getCreateAt());
            userInfo.setRealname(problem.getReplyName());
            userInfo.setAvatarUrl(problem.getReplyAvatarUrl());
            userInfo.setReplyDesignation(problem.getReplyDesignation());
            mLyAnswer.bindUserInfo(userInfo);
            // Gives the question author's UserInfo the problem's creation time so the question
            // header can show it as the date. This writes into the stored object, and getUserDTO
            // must not be null here.
            problem.getUserDTO().setCreateAt(problem.getCreateAt());
            mLyQuestion.bindUserInfo(problem.getUserDTO());

            // An isLike of 1 means the question is already liked. Any other value shows the plain
            // like label and records the questionLaudKey event on every redraw.
            if (problem.getIsLike() == 1) {
                mTvZan.setText("已点赞");
                ViewUtils.setLeftDrawableOnly(context, mTvZan, R.mipmap.ask_linkbutton2);
            } else {
                mTvZan.setText("点赞");
                trackEvent(CacheKeys.questionLaudKey);
                ViewUtils.setLeftDrawableOnly(context, mTvZan, R.mipmap.ask_linkbutton1);
            }
        }
    }

    private void initExtra() {
        showLoading();
        problemApi.getProblemDetail(problemId, new AbstractRequestCallback<ProblemInfo>() {
            @Override
            public void onData(ProblemInfo response, String msg, String stateDesc) {
                hideLoading();
                problem = response;
                initToolbar();
            }

            @Override
            public void onStatus(int code, String msg, String stateDesc) {
                // On failure the loading indicator is hidden and the screen stays empty, with no
                // message shown.
                hideLoading();
            }
        });
    }

    @OnClick(R.id.problem_detail_ly_zan)
    public void onViewClicked() {
        // Nothing happens here unless checkLogin returns true.
        if (ApkInstaller.checkLogin(context)) {
            showLoading();
            problemApi.likeProblem(problemId, new AbstractRequestCallback<ProblemInfo>() {
                @Override
                public void onData(ProblemInfo response, String msg, String stateDesc) {
                    hideLoading();
                    // Skips the update if the activity is finishing or the detail has not loaded
                    // yet.
                    if (!isFinishing() && problem != null) {
                        problem.setIsLike(response.getIsLike());
                        if (problem.getIsLike() == 1) {
                            // The response only supplies the new like state, so the count is
                            // adjusted here: a count of 5 becomes 6 on a like and 4 on an unlike.
                            problem.setLikeNumber(problem.getLikeNumber() + 1);
                            // Posts the new like state on the default EventBus for any subscriber.
                            EventBus.getDefault().post(new ProblemSelection(true));
                        } else {
                            problem.setLikeNumber(problem.getLikeNumber() - 1);
                            // Keeps the count from going negative: an unlike at 0 would give -1,
                            // which is reset to 0.
                            if (problem.getLikeNumber() < 0) {
                                problem.setLikeNumber(0);
                            }
                            EventBus.getDefault().post(new ProblemSelection(false));
                        }
                        initToolbar();
                    }
                }

                @Override
                public void onStatus(int code, String msg, String stateDesc) {
                    hideLoading();
                    // On failure the server's stateDesc is shown and the stored problem is left
                    // unchanged.
                    showToast(stateDesc);
                }
            });
        }
    }
}
