/*
 * Shows one system message. start passes the message id in the Intent, and initView reads it and
 * asks BusinessApi for the detail. If an entity comes back, the success callback fills the content
 * and time views. A failure shows the error as a toast.
 */
package com.briletec.tax.ui.messge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.cyvoto.doctor.common.base.BaseActivity;
import com.cyvoto.doctor.common.net.AbstractRequestCallback;
import com.cyvoto.live.api.request.BusinessApi;
import com.blankj.utilcode.utils.TimeUtils;
import com.briletec.model.problem.ProblemInfo;
import com.briletec.tax.R;

public class SystemMsgDetailActivity extends BaseActivity {

	private String msgId;
	/**
	 * The extra key written by start and read by initView.
	 */
	private static final String EXTRA_ID = "ID";
	@BindView(R.id.msg_detail_tv_content)
	TextView mTvContent;
	@BindView(R.id.msg_detail_tv_time)
	TextView mTvTime;
	private BusinessApi messageApi;

	public static void start(Context context, String id) {
		Intent starter = new Intent(context, SystemMsgDetailActivity.class);
		starter.putExtra(EXTRA_ID, id);
		context.startActivity(starter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithHeader(R.layout.activity_sys_msg_detail);
	}

	@Override
	public void initView() {
		setToolbarTitle("系统消息");
		messageApi = new BusinessApi();
		msgId = getIntent().getStringExtra(EXTRA_ID);
		initToolbar();
	}

	/**
	 * Loads the message detail rather than configuring a toolbar; no loading indicator is shown
	 * around this request.
	 */
	private void initToolbar() {
		messageApi.getMessageDetail(msgId, new AbstractRequestCallback<ProblemInfo>() {
			@Override
			public void onData(ProblemInfo entity, String code, String error) {
				// A null entity leaves both views with their layout text instead of failing.
				if (entity != null) {
					mTvContent.setText(entity.getContent());
					// The creation time is read as epoch milliseconds and shown to the minute with
					// the pattern yyyy-MM-dd HH:mm.
					mTvTime.setText(TimeUtils.millis2String(entity.getCreateAt(), "yyyy-MM-dd HH:mm"));
				}
			}

			@Override
			public void onStatus(int code, String errorCode, String error) {
				showToast(error);
			}
		});

	}
}
