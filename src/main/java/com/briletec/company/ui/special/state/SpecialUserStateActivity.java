/*
 * Lists one user's special-deduction items with their submission status. start() passes the
 * UserInfo as a serializable intent extra, and initView reads it back, sets the title, wires the
 * list and adapter, then fetches the statuses through SpecialApi. The fetched items replace the
 * contents of the specialInfos list that the adapter shares. Tapping an item opens its detail only
 * when its status is FINISH.
 */
package com.briletec.company.ui.special.state;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.cyvoto.doctor.common.base.BaseActivity;
import com.cyvoto.doctor.common.listener.ItemClickListener;
import com.cyvoto.doctor.common.net.AbstractRequestCallback;
import com.cyvoto.live.api.request.SpecialApi;
import com.briletec.company.R;
import com.briletec.company.util.DateFormatter;
import com.briletec.model.ListResponse;
import com.briletec.model.SpecialInfo;
import com.briletec.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class SpecialUserStateActivity extends BaseActivity {


    @BindView(R.id.common_recyclerview)
    RecyclerView mRecyclerview;
    private static final String USER_INFO_EXTRA = "USERINFO";


    private SpecialApi api;
    private UserInfo userInfo;
    private SpecialStateAdapter adapter;
    /**
     * Shared with the adapter by reference; initToolbar refills it in place rather than replacing
     * it, so the adapter keeps seeing the current data.
     */
    private List<SpecialInfo> specialInfos = new ArrayList<>();

    public static void start(Context context, UserInfo userInfo) {
        Intent intent = new Intent(context, SpecialUserStateActivity.class);
        intent.putExtra(USER_INFO_EXTRA, userInfo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentViewWithHeader(R.layout.common_recyclerview);
    }

    @Override
    public void initView() {
        api = new SpecialApi();
        // Expects the extra set by start(); without it userInfo is null and the title line below
        // throws.
        userInfo = (UserInfo) getIntent().getSerializableExtra(USER_INFO_EXTRA);
        setToolbarTitle(userInfo.getRealname() + "专项附加扣除");
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SpecialStateAdapter(specialInfos);
        mRecyclerview.setAdapter(adapter);
        // Must run after api, userInfo and adapter are set, because the request uses the first two
        // and its callback notifies the adapter.
        initToolbar();
        adapter.setListener(new ItemClickListener<SpecialInfo>() {
            @Override
            public void onItemChildClick(View v, SpecialInfo model, int position) {
                if ("FINISH".equals(model.getStatus())) {
                    DateFormatter.openSpecialDetail(context, model.getType(), userInfo.getId(), false);
                }

            }
        });
    }

    private void initToolbar() {
        api.getSpecialStatus(userInfo.getId(), new AbstractRequestCallback<ListResponse<SpecialInfo>>() {
            @Override
            public void onData(ListResponse<SpecialInfo> data, String code, String message) {
                // Updates are skipped once the activity is finishing, because the response can
                // arrive after the user has left.
                if (!isFinishing()) {
                    specialInfos.clear();
                    specialInfos.addAll(data.getContent());
                    adapter.notifyDataSetChanged();

                }
            }

            @Override
            public void onStatus(int errCode, String code, String message) {
                // On an error only the server message is shown; the list keeps its previous
                // contents.
                showToast(message);
            }
        });

    }
}
