/*
 * Shows a four-column grid of category counters above a paged, pull-to-refresh list of users.
 * RefreshController asks for pages through onPageRequest, which goes to loadPage. Each response
 * appends users through onPageLoaded and replaces the counters. Tapping a category stores its
 * param, empties the list and reloads from the first page. Tapping a user opens that user's state
 * screen.
 */
package com.briletec.company.ui.special;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.cyvoto.doctor.common.base.BaseActivity;
import com.cyvoto.doctor.common.base.RefreshController;
import com.cyvoto.doctor.common.listener.ItemClickListener;
import com.cyvoto.doctor.common.net.AbstractRequestCallback;
import com.cyvoto.doctor.common.widget.CustomRefreshLayout;
import com.cyvoto.live.api.request.SpecialApi;
import com.briletec.company.R;
import com.briletec.company.ui.special.adapter.CircleAdapter;
import com.briletec.company.ui.special.adapter.UserAdapter;
import com.briletec.company.ui.special.state.SpecialUserStateActivity;
import com.briletec.model.UserInfo;
import com.briletec.model.special.SpecialInfos;
import com.briletec.model.special.SpecialStateInfo;

import java.util.ArrayList;
import java.util.List;

public class SpecialActivity extends BaseActivity implements RefreshController.PageRequestListener {

    public static void start(Context context) {
        Intent intent = new Intent(context, SpecialActivity.class);
        context.startActivity(intent);
    }
    @BindView(R.id.special_recylerview_circle)
    RecyclerView mRecyclerviewCircle;
    /**
     * 列表分页控制器
     */
    private RefreshController pageLoader;
    @BindView(R.id.refresh_layout)
    CustomRefreshLayout mRefreshLayout;
    @BindView(R.id.common_recyclerview)
    RecyclerView mRecyclerview;

    private UserAdapter userAdapter;

    private CircleAdapter circleAdapter;
    private SpecialApi specialApi;
    /**
     * Stays null until a category is tapped, so requests made before that send a null param.
     */
    private String param;
    /**
     * Shared with UserAdapter and filled by pageLoader.onPageLoaded.
     */
    private List<UserInfo> users = new ArrayList<>();
    /**
     * Shared with CircleAdapter and refilled with the counts from each accepted response.
     */
    private List<SpecialStateInfo> stateInfos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentViewWithHeader(R.layout.activity_special);
    }

    /**
     * 初始化UI (相关view的基本配置)
     */
    @Override
    public void initView() {
        setToolbarTitle("专项附加扣除");
        specialApi = new SpecialApi();
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        userAdapter = new UserAdapter(users);
        mRecyclerview.setAdapter(userAdapter);

        mRecyclerviewCircle.setLayoutManager(new GridLayoutManager(this, 4));
        circleAdapter = new CircleAdapter(stateInfos);
        mRecyclerviewCircle.setAdapter(circleAdapter);

        pageLoader = new RefreshController(this, mRecyclerview, mRefreshLayout, userAdapter);
        pageLoader.setListener(this);
        // Starts pull-to-refresh programmatically once the adapters and the page listener are in
        // place.
        mRefreshLayout.autoRefresh();
        userAdapter.setItemClickListener(new ItemClickListener<UserInfo>() {
            @Override
            public void onItemChildClick(View view, UserInfo data, int position) {
                SpecialUserStateActivity.start(context, data);
            }
        });
        circleAdapter.setOnItemClickListener(new ItemClickListener<SpecialStateInfo>() {
            @Override
            public void onItemChildClick(View view, SpecialStateInfo data, int position) {
                param = data.getParam();
                // A tap on the already selected category only reassigns param and triggers no
                // reload. At first that is position 0, because selectedPosition starts at 0.
                if (selectedPosition != position) {
                    selectedPosition = position;
                    circleAdapter.setSelectedPosition(selectedPosition);
                    circleAdapter.notifyDataSetChanged();
                    // Old rows are removed and the adapter is refreshed before reload, so the
                    // previous category's users are not shown while the new first page loads.
                    users.clear();
                    pageLoader.notifyAdapter();
                    pageLoader.adapter.notifyDataSetChanged();
                    pageLoader.reload();
                }
            }
        });

    }

    @Override
    public void onPageRequest(int page) {
        loadPage(page);
    }

    /**
     * Read by loadPage both when it sends a request and when the reply arrives, to detect a
     * category change in between.
     */
    private int selectedPosition;

    private void loadPage(final int page) {
        // responses for a previously selected category are ignored
        final int selected = selectedPosition;
        specialApi.getSpecialInfos(param, page, new AbstractRequestCallback<SpecialInfos>() {
            @Override
            public void onData(SpecialInfos specialInfos, String message, String two) {
                if (!isFinishing()) {
                    // For example, a page requested while position 0 was selected arrives after
                    // the user tapped position 2. Here 0 != 2, so the page is dropped and neither
                    // users nor counters change.
                    if (selected == selectedPosition) {
                        if (specialInfos.getUserPage() != null && specialInfos.getUserPage().getContent() != null) {
                            // hasMore is the inverse of the page's last flag, so a last page tells
                            // the controller to stop asking for more.
                            pageLoader.onPageLoaded(page, users, specialInfos.getUserPage().getContent(), !specialInfos.getUserPage().isLast(), 6);
                        }
                        if (specialInfos.getCountList() != null) {
                            stateInfos.clear();
                            stateInfos.addAll(specialInfos.getCountList());
                            circleAdapter.notifyDataSetChanged();
                        }
                    }
                }

            }

            @Override
            public void onStatus(int code, String message, String data) {
                // Not gated by the category check, so the indicator stops and the server text is
                // shown even for a request from an earlier category.
                pageLoader.stopLoading();
                showToast(data);
            }
        });
    }
}
