/*
 * Shows one feedback entry. start puts the entry id into the Intent, and initView reads it back
 * and requests the detail from AccountApi. The success callback fills the question, reply and
 * creation time, and an error is shown as a toast. A loading indicator covers the request and is
 * hidden in both callbacks.
 */
package com.briletec.tax.ui.me.setting.feedback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvoto.doctor.common.base.BaseActivity;
import com.cyvoto.doctor.common.net.AbstractRequestCallback;
import com.cyvoto.live.api.request.AccountApi;
import com.blankj.utilcode.utils.TimeUtils;
import com.briletec.model.problem.ProblemInfo;
import com.briletec.tax.R;

public class FeedBackDetailActivity extends BaseActivity {

	private String bizId;
	/**
	 * The key written by start and read by initView; both must use it for the id to arrive.
	 */
	private static final String EXTRA_BIZ_ID = "BIZID";
	@BindView(R.id.feedback_detail_tv_question)
	TextView mTvQuestion;
	@BindView(R.id.feedback_detail_tv_answer)
	TextView mTvAnswer;
	@BindView(R.id.feedback_detail_tv_time)
	TextView mTvTime;
	private AccountApi detailApi;

	public static void start(Context context, String bizId) {
		Intent starter = new Intent(context, FeedBackDetailActivity.class);
		starter.putExtra(EXTRA_BIZ_ID, bizId);

		context.startActivity(starter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithHeader(R.layout.activity_feedback_detail);
		ButterKnife.bind(this);
	}

	@Override
	public void initView() {
		setToolbarTitle("意见反馈");
		// getStringExtra yields null when the Activity was started without this extra, and that
		// null is passed to the request unchanged.
		bizId = getIntent().getStringExtra(EXTRA_BIZ_ID);
		detailApi = new AccountApi();
		initToolbar();
	}

	/**
	 * Fetches the detail for bizId and fills the text views. The views are bound in onCreate, so
	 * the callback writes to them directly.
	 */
	private void initToolbar() {
		showLoading();
		detailApi.getFeedbackDetail(bizId, new AbstractRequestCallback<ProblemInfo>() {
			@Override
			public void onData(ProblemInfo entity, String code, String error) {
				hideLoading();
				mTvQuestion.setText(entity.getContent());
				mTvAnswer.setText(entity.getReply());
				// getCreateAt is read as epoch milliseconds and shown with the pattern yyyy-MM-dd
				// HH:mm, so seconds are dropped.
				mTvTime.setText(TimeUtils.millis2String(entity.getCreateAt(), "yyyy-MM-dd HH:mm"));
			}

			@Override
			public void onStatus(int code, String errorCode, String error) {
				hideLoading();
				showToast(error);
			}
		});

	}

}
