/*
 * Collects feedback text and sends it through AccountApi.addFeedback. The submit tap checks the
 * text and shows a loading view, and the screen closes only on success.
 */
package com.briletec.company.ui.me.setting.feedback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyvoto.doctor.common.base.BaseActivity;
import com.cyvoto.doctor.common.net.AbstractRequestCallback;
import com.cyvoto.live.api.request.AccountApi;
import com.briletec.company.R;

public class FeedBackActivity extends BaseActivity {

	public static void start(Context context) {
		Intent starter = new Intent(context, FeedBackActivity.class);
		context.startActivity(starter);
	}

	@BindView(R.id.feedback_ed_content)
	EditText mEdContent;
	@BindView(R.id.feedback_tv_submit)
	TextView mTvSubmit;
	private AccountApi feedbackApi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithHeader(R.layout.activity_feed_back);
		// Bound after the layout is set, because the binder looks the views up in it.
		ButterKnife.bind(this);
	}

	@Override
	public void initView() {
		setToolbarTitle("意见反馈");
		// Created here and used only in submitFeedback, so initView must run before any submit.
		feedbackApi = new AccountApi();

	}

	@OnClick(R.id.feedback_tv_submit)
	public void onViewClicked() {

		String content = mEdContent.getText().toString();
		// Only an empty field is rejected; text made only of spaces is sent.
		if (TextUtils.isEmpty(content)) {
			showToast("请输入反馈意见");
		} else {

			submitFeedback(content);
		}

	}

	private void submitFeedback(String content) {
		showLoading();
		feedbackApi.addFeedback(content, new AbstractRequestCallback<String>() {
			@Override
			public void onData(String entity, String code, String error) {
				// Both callbacks hide the loading view first, so it does not stay up after a
				// reply.
				hideLoading();
				showToast("提交成功");
				finish();
			}

			@Override
			public void onStatus(int code, String errorCode, String error) {
				// On failure the screen stays open with the text kept, so the user can retry after
				// the error toast.
				hideLoading();
				showToast(error);
			}
		});

	}
}
