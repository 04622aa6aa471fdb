/*
 * Shows the list of problems with paged refresh, a button to ask a question, and taps that open
 * the detail screen. The problems list is shared with ProblemAdapter and is filled first from
 * CacheManager and then by RefreshController, which asks for pages through onPageRequest and
 * loadProblems. A tap records the problem, opens ProblemDetailActivity and raises its look count.
 * Like changes from that screen come back as ProblemSelection events through EventBus and are
 * applied to the recorded problem.
 */
package com.briletec.company.ui.problem;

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
import com.cyvoto.live.api.request.BusinessApi;
import com.briletec.company.R;
import com.briletec.company.ui.problem.add.ProblemAddActivity;
import com.briletec.company.util.CacheManager;
import com.briletec.company.util.DateFormatter;
import com.briletec.company.util.PrefKeys;
import com.briletec.model.ListResponse;
import com.briletec.model.problem.ProblemInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProblemFragment extends BaseFragment implements RefreshController.PageRequestListener {
    private ProblemAdapter adapter;
    private BusinessApi problemApi;
    private RefreshController listRefresher;
    @BindView(R.id.common_recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.refresh_layout)
    CustomRefreshLayout mRefreshLayout;
    /**
     * The adapter holds this same list, so anything added here shows in the rows once the adapter
     * is notified.
     */
    private List<ProblemInfo> problems;
    /**
     * The last problem that was tapped. Like events change this object, which is also the entry in
     * problems, so the row changes too.
     */
    private ProblemInfo selectedProblem;

    public static ProblemFragment newInstance() {
        return new ProblemFragment();
    }

    public ProblemFragment() {
        problems = new ArrayList<>();
    }

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = wrapContentView(container, R.layout.common_recyclerview_refresh);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events are received from the
        // activity's creation until the fragment is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        showToolbar();
        getToolbar().setMainTitle("问税");
        getToolbar().setMainTitleRightText("提问");
        problemApi = new BusinessApi();
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ProblemAdapter(problems);
        mRecyclerview.setAdapter(adapter);
        listRefresher = new RefreshController(getContext(), mRecyclerview, mRefreshLayout, adapter);
        listRefresher.setListener(this);
        // show the cached list until the first page arrives
        List<ProblemInfo> cacheList = (List<ProblemInfo>) CacheManager.getInstance().loadCache(ProblemFragment.class.getSimpleName());
        if (cacheList != null) {
            problems.addAll(cacheList);
        }
        // Starting the refresh makes the controller request the first page through onPageRequest.
        mRefreshLayout.startRefresh();
        adapter.setItemClickListener(new ItemClickListener<ProblemInfo>() {
            @Override
            public void onItemChildClick(View view, ProblemInfo info, int position) {
                selectedProblem = info;
                ProblemDetailActivity.start(getContext(), info.getId());
                // The look count is raised locally by one, for example 7 becomes 8, so the row
                // changes without a new request.
                info.setLookNumber(info.getLookNumber() + 1);
                trackEvent(PrefKeys.QUESTION_ITEM_KEY);
                listRefresher.notifyAdapter();
            }
        });
    }

    @Override
    public void onRightIconClickListener(View v) {
        super.onRightIconClickListener(v);
        if (DateFormatter.checkLogin(getContext())) {
            ProblemAddActivity.start(getContext());
        }
        trackEvent(PrefKeys.QUESTION_QUIZ_KEY);
    }

    private void loadProblems(final int page) {
        problemApi.getProblemList(page, new AbstractRequestCallback<ListResponse<ProblemInfo>>() {
            @Override
            public void onData(ListResponse<ProblemInfo> response, String msg, String stateDesc) {
                // hasMore is passed as the opposite of the response's isLast flag, and the
                // controller merges the new content into problems.
                listRefresher.onPageLoaded(page,
                        problems, response.getContent(), !response.isLast(), 6);
                // The page is cached only when the refresher's hasMore flag is set after this
                // page, and the saved content replaces what was cached under that key.
                if (listRefresher.hasMore) {
                    CacheManager.getInstance().saveCache(ProblemFragment.class.getSimpleName(), response.getContent());
                }
            }

            @Override
            public void onStatus(int code, String msg, String stateDesc) {
                // On failure the refresh and load indicators stop and the list keeps what it had.
                listRefresher.stopLoading();
            }
        });
    }

    @Override
    public void onPageRequest(int page) {
        loadProblems(page);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLikeChanged(ProblemSelection event) {
        if (selectedProblem != null) {
            if (event.selected) {
                selectedProblem.setLikeNumber(selectedProblem.getLikeNumber() + 1);
            } else {
                selectedProblem.setLikeNumber(selectedProblem.getLikeNumber() - 1);
            }
            // The count is held at zero; 0 with a false event gives -1, which is reset to 0.
            if (selectedProblem.getLikeNumber() < 0) {
                selectedProblem.setLikeNumber(0);
            }
            listRefresher.notifyAdapter();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
