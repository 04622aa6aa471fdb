/*
 * Lists company employees page by page from BusinessApi.searchUsers into one shared users list.
 * Results can be narrowed by an optional search key and, for the changed list, by a changed
 * filter. RefreshController drives paging: reloads end in onPageRequest, whose callback hands each
 * page to pageLoader.onPageLoaded. The search view feeds onSearch, which stores the key and
 * reloads, and a tapped row opens UserDetailActivity with the same changed flag. initView must run
 * before onResume, onSearch or onPageRequest, since they all use pageLoader.
 */
package com.briletec.company.ui.change.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.briletec.company.R;
import com.briletec.company.ui.change.detail.UserDetailActivity;
import com.briletec.company.widget.search.BNSearchView;
import com.briletec.company.widget.search.SearchListener;
import com.briletec.model.ListResponse;
import com.briletec.model.UserInfo;
import com.cyvoto.doctor.common.base.BaseActivity;
import com.cyvoto.doctor.common.base.RefreshController;
import com.cyvoto.doctor.common.listener.ItemClickListener;
import com.cyvoto.doctor.common.net.AbstractRequestCallback;
import com.cyvoto.doctor.common.widget.CustomRefreshLayout;
import com.cyvoto.live.api.request.BusinessApi;

import java.util.ArrayList;
import java.util.List;

/**
 * The company's employees, searchable by name or phone; the changed list shows only those with
 * changes to review, and opens them with the changes marked.
 */
public class CompanyUserListActivity extends BaseActivity implements RefreshController.PageRequestListener, SearchListener {
    private static final String EXTRA_TITLE = "TITLE";
    private static final String EXTRA_CHANGED = "CHANGED";

    private final BusinessApi api = new BusinessApi();
    private final List<UserInfo> users = new ArrayList<>();
    private RefreshController pageLoader;
    private boolean changed;
    private String searchKey;

    /**
     * Both extras are read back in initView; when the changed extra is absent it defaults to
     * false, which gives the full employee list.
     */
    public static void start(Context context, String title, boolean changed) {
        Intent intent = new Intent(context, CompanyUserListActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_CHANGED, changed);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithHeader(R.layout.activity_company_user_list);
    }

    @Override
    public void initView() {
        setToolbarTitle(getIntent().getStringExtra(EXTRA_TITLE));
        changed = getIntent().getBooleanExtra(EXTRA_CHANGED, false);
        ((BNSearchView) findViewById(R.id.user_list_search)).setSearchListener(this);
        RecyclerView list = (RecyclerView) findViewById(R.id.common_recyclerview);
        list.setLayoutManager(new LinearLayoutManager(context));
        CompanyUserAdapter adapter = new CompanyUserAdapter(users);
        // The changed flag is read once in initView, so every detail screen opened from this list
        // gets the value the activity was started with.
        adapter.setItemClickListener(new ItemClickListener<UserInfo>() {
            @Override
            public void onItemChildClick(View view, UserInfo user, int position) {
                UserDetailActivity.start(context, user, changed);
            }
        });
        pageLoader = new RefreshController(context, list, (CustomRefreshLayout) findViewById(R.id.refresh_layout), adapter);
        pageLoader.setListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A confirmed employee leaves the changed list.
        pageLoader.reload();
    }

    @Override
    public void onPageRequest(final int page) {
        // The changed list sends "1" as the filter and the full list sends null. searchKey is null
        // until a search is made, and again after onCancel. page is final so that the callback
        // reports the page it asked for.
        api.searchUsers(searchKey, changed ? "1" : null, page, new AbstractRequestCallback<ListResponse<UserInfo>>() {
            @Override
            public void onData(ListResponse<UserInfo> data, String requestPath, String msg) {
                // onPageLoaded gets the shared users list, the new rows, and whether more pages
                // follow (the inverse of isLast); 15 is passed through as its last argument.
                pageLoader.onPageLoaded(page, users, data.getContent(), !data.isLast(), 15);
            }

            @Override
            public void onStatus(int status, String requestPath, String errorMsg) {
                // On failure the refresh indicator is stopped, so the list can be pulled again,
                // and the server's message is shown.
                pageLoader.stopLoading();
                showToast(errorMsg);
            }
        });
    }

    @Override
    public void onSearch(String key) {
        // The key must be stored before reloading, because reload leads to onPageRequest, which
        // reads searchKey.
        searchKey = key;
        pageLoader.reload();
    }

    @Override
    public void onCancel() {
        // Cancelling clears the key and reloads, which returns the screen to the unfiltered state
        // it starts in.
        onSearch(null);
    }

    @Override
    public void onRootClick() {
    }
}
