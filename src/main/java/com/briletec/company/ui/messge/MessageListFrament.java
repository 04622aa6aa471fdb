/*
 * Shows the user's messages as a paged list and opens a tapped message through BannerRouter.
 * RefreshController asks for pages via onPageRequest. loadMessages fetches from BusinessApi and
 * feeds results back through onPageLoaded into the messages list the adapter shows. The fragment
 * listens on EventBus from onActivityCreated to onDestroy for login events, which restart loading
 * from the first page.
 */
package com.briletec.company.ui.messge;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.cyvoto.doctor.common.base.BaseFragment;
import com.cyvoto.doctor.common.base.RefreshController;
import com.cyvoto.doctor.common.listener.ItemClickListener;
import com.cyvoto.doctor.common.net.AbstractRequestCallback;
import com.cyvoto.doctor.common.widget.CustomRefreshLayout;
import com.cyvoto.live.api.manager.SessionManager;
import com.cyvoto.live.api.request.BusinessApi;
import com.briletec.model.BannerInfo;
import com.briletec.model.ListResponse;
import com.briletec.company.R;
import com.briletec.company.util.PrefKeys;
import com.briletec.company.ui.common.router.BannerRouter;
import com.briletec.company.ui.login.LoginSuccessEvent;
import com.briletec.company.ui.messge.adapter.MessageAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表
 */

public class MessageListFrament extends BaseFragment implements
		RefreshController.PageRequestListener {
	@BindView(R.id.common_recyclerview)
	RecyclerView mRecyclerview;
	@BindView(R.id.refresh_layout)
	CustomRefreshLayout mRefreshLayout;

	private BusinessApi messageApi;
	private MessageAdapter adapter;
	/**
	 * The adapter and pageLoader.onPageLoaded share this one list instance. Replacing it would cut
	 * the adapter off from the data.
	 */
	private List<BannerInfo> messages = new ArrayList<>();
	RefreshController pageLoader;

	public static MessageListFrament newInstance() {
		return new MessageListFrament();
	}

	@Override
	public View createContentView(LayoutInflater inflater,
			@Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		return wrapContentView(container, R.layout.common_recyclerview_refresh);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Paired with unregister in onDestroy, so the fragment receives events from here until it
		// is destroyed.
		EventBus.getDefault().register(this);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void initView() {

		showToolbar();
		getToolbar().setMainTitle("消息");
		messageApi = new BusinessApi();
		mRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
		adapter = new MessageAdapter(messages);
		// RefreshController takes the recycler view, refresh layout and adapter, and sends page
		// requests back to this fragment.
		pageLoader = new RefreshController(getContext(),mRecyclerview, mRefreshLayout, adapter);
		pageLoader.setListener(this);
		// Asks the layout for a refresh at once rather than waiting for a pull.
		mRefreshLayout.autoRefresh();

		adapter.setItemClickListener(new ItemClickListener<BannerInfo>() {
			@Override
			public void onItemChildClick(View view, BannerInfo m, int position) {
				// The tap is tracked under MESSAGE_ITEM_KEY before routing; BannerRouter may still
				// stop at its login check.
				trackEvent(PrefKeys.MESSAGE_ITEM_KEY);
				new BannerRouter().open(getContext(), m);
			}
		});
	}

	private void loadMessages() {
		if (pageLoader.hasMore) {
			pageLoader.mCurrentPage = 0;
		}
		// The page is read from pageLoader.mCurrentPage here and again in onData, not from
		// onPageRequest's argument.
		messageApi.getMessageList(pageLoader.mCurrentPage, new AbstractRequestCallback<ListResponse<BannerInfo>>() {
			@Override
			public void onData(ListResponse<BannerInfo> entity, String code, String error) {
				// More pages follow while isLast is false; 6 is passed through as the last
				// argument.
				pageLoader.onPageLoaded(pageLoader.mCurrentPage, messages, entity.getContent(), !entity.isLast(), 6);
			}

			@Override
			public void onStatus(int code, String errorCode, String error) {
				// Failures only stop the refresh indicator; no message is shown and the list keeps
				// its rows.
				pageLoader.stopLoading();
			}
		});

	}

	public void onPageRequest(int page) {
		loadMessages();
	}

	@Subscribe
	public void onLoginEvent(LoginSuccessEvent eventObj) {
		// Only when a user is in the session does the list restart from page 0; with no user,
		// nothing reloads.
		if (SessionManager.getInstance().getUserInfo() != null) {
			pageLoader.mCurrentPage = 0;
			loadMessages();
		}
	}

}
