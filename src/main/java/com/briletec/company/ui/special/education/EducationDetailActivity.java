/*
 * Screen listing a user's career certificates and degrees, each in its own RecyclerView under a
 * header. start packs the user id and the showNew flag into the Intent, and initView reads them
 * back, sets up both lists and calls loadData. The loadData callback builds a CareerAdapter and a
 * DegreeAdapter from the response, passing each the matching snapshot list when the response
 * carries one.
 */
package com.briletec.company.ui.special.education;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.cyvoto.doctor.common.base.BaseActivity;
import com.cyvoto.doctor.common.net.AbstractRequestCallback;
import com.cyvoto.live.api.request.SpecialApi;
import com.briletec.company.R;
import com.briletec.model.special.SpecialEducationInfo;

public class EducationDetailActivity extends BaseActivity {


    /**
     * Extra keys shared by start and initView; changing one side alone loses the value.
     */
    private static final String USER_ID_EXTRA = "USERID";
    private static final String IS_SHOW_NEW_EXTRA = "ISSHOWNEW";

    @BindView(R.id.tv_degree)
    TextView mTvDegree;
    @BindView(R.id.degree_recyclerview)
    RecyclerView mDegreeRecyclerview;
    @BindView(R.id.tv_career)
    TextView mTvCareer;
    @BindView(R.id.career_recyclerview)
    RecyclerView mCareerRecyclerview;

    public String userId;
    private boolean showNew;

    private SpecialApi educationModel;

    public static void start(Context context, String userId, boolean showNew) {
        Intent intent = new Intent(context, EducationDetailActivity.class);
        intent.putExtra(USER_ID_EXTRA, userId);
        intent.putExtra(IS_SHOW_NEW_EXTRA, showNew);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithHeader(R.layout.activity_education_detail);
    }

    @Override
    public void initView() {
        setToolbarTitle("继续教育");
        userId = getIntent().getStringExtra(USER_ID_EXTRA);
        // When the extra is absent, showNew defaults to true.
        showNew = getIntent().getBooleanExtra(IS_SHOW_NEW_EXTRA, true);
        educationModel = new SpecialApi();
        // Layout managers are set before loadData, so the adapters set in its callback have a
        // layout manager for their rows.
        mCareerRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mDegreeRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        loadData();
    }

    public void loadData() {
        educationModel.getLastEducation(userId, showNew, new AbstractRequestCallback<SpecialEducationInfo>() {
            @Override
            public void onData(SpecialEducationInfo info, String msg, String tag) {
                // The response can arrive after the screen has begun closing; in that case no
                // views are touched.
                if (!EducationDetailActivity.this.isFinishing()) {
                    // A section's header is made visible, and its adapter set, only when its list
                    // is non-null and non-empty; otherwise both stay as the layout left them.
                    if (info.getSpecialEducationCareerDTOList() != null && !info.getSpecialEducationCareerDTOList().isEmpty()) {
                        mTvCareer.setVisibility(View.VISIBLE);
                        mCareerRecyclerview.setAdapter(
                                new CareerAdapter(info.getSpecialEducationCareerDTOList(),
                                        info.getSnapShootDTO() != null ? info.getSnapShootDTO().getSpecialEducationCareerDTOList() : null)
                        );
                    }

                    if (info.getSpecialEducationDegreeDTOList() != null && !info.getSpecialEducationDegreeDTOList().isEmpty()) {
                        mTvDegree.setVisibility(View.VISIBLE);
                        mDegreeRecyclerview.setAdapter(new DegreeAdapter(info.getSpecialEducationDegreeDTOList(),
                                info.getSnapShootDTO() != null ? info.getSnapShootDTO().getSpecialEducationDegreeDTOList() : null));
                    }
                }
            }

            @Override
            public void onStatus(int statusCode, String msg, String tag) {

            }
        });
    }
}
