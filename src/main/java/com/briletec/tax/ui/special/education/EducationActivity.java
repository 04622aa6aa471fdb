/*
 * Shows and files the continuing-education deduction: degree rows and qualification rows in two
 * lists, the monthly amount and the report year. initView loads the last record through SpecialApi
 * into educationInfo. updateViews then copies its two lists into the adapter-backed degrees and
 * careers lists, recomputes the amount and refreshes the labels. Tapping a row or an add button
 * opens the matching add screen and records the row in editingPosition. The result comes back as
 * an EducationInfoHolder on the event bus, and onEducationInfo merges it through replace. Both
 * submit paths set a submit status on educationInfo and send it with submitEducation.
 */
package com.briletec.tax.ui.special.education;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cyvoto.doctor.common.listener.ItemClickListener;
import com.cyvoto.doctor.common.net.AbstractRequestCallback;
import com.cyvoto.live.api.common.ChildrenAddMode;
import com.cyvoto.live.api.request.SpecialApi;
import com.briletec.model.EnumMessageType;
import com.briletec.tax.ui.special.SpecialFilingActivity;
import com.briletec.model.special.SpecialEducationCareerInfo;
import com.briletec.model.special.SpecialEducationDegreeInfo;
import com.briletec.model.special.SpecialEducationInfo;
import com.briletec.tax.R;
import com.briletec.tax.data.CacheKeys;
import com.briletec.tax.widget.layout.ReportYearView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 继续教育: degree studies and professional qualifications, filed for a report year.
 */
public class EducationActivity extends SpecialFilingActivity {

    TextView mTvDegree;
    TextView mTvAddOccupation;
    TextView mTvCash;
    TextView mTvCommit;
    TextView mTvDesuetude;
    ReportYearView mLyYear;
    TextView mTvAmountDeducted;
    RecyclerView mRecyclerviewDegree;
    RecyclerView mRecyclerviewOccupation;
    TextView specialTvHelp;

    private final SpecialApi specialApi = new SpecialApi();
    SpecialEducationInfo educationInfo = new SpecialEducationInfo();
    /**
     * The adapters hold these same list objects, so the lists are cleared and refilled in place
     * and never reassigned; updateViews keeps them equal to educationInfo's lists.
     */
    private final List<SpecialEducationDegreeInfo> degrees = new ArrayList<>();
    private final List<SpecialEducationCareerInfo> careers = new ArrayList<>();
    private DegreeAdapter degreeAdapter;
    private OccupationAdapter occupationAdapter;
    /** The row being edited in the add screens, -1 while adding. */
    private int editingPosition = -1;

    public static void start(Context context, String educationId, String state) {
        context.startActivity(filing(context, EducationActivity.class, educationId, state));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithHeader(R.layout.activity_education);
        // Registered from onCreate to onDestroy so that results from the add screens reach
        // onEducationInfo while this screen exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        setToolbarTitle("继续教育");
        String educationId = openFiling(mTvDesuetude);
        // The adapters must exist before the first updateViews, because it calls
        // notifyDataSetChanged on both.
        degreeAdapter = new DegreeAdapter(degrees);
        mRecyclerviewDegree.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerviewDegree.setAdapter(degreeAdapter);
        degreeAdapter.setOnItemClickListener(new ItemClickListener<SpecialEducationDegreeInfo>() {
            @Override
            public void onItemChildClick(View view, SpecialEducationDegreeInfo data, int position) {
                // A read-only record (readOnly 1) ignores row taps. Otherwise the tapped position
                // is kept, so the returning result replaces or deletes that row.
                if (educationInfo.getReadOnly() != 1) {
                    editingPosition = position;
                    DegreeAddActivity.start(context, data);
                }
            }
        });
        occupationAdapter = new OccupationAdapter(careers);
        mRecyclerviewOccupation.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerviewOccupation.setAdapter(occupationAdapter);
        occupationAdapter.setOnItemClickListener(new ItemClickListener<SpecialEducationCareerInfo>() {
            @Override
            public void onItemChildClick(View view, SpecialEducationCareerInfo data, int position) {
                if (educationInfo.getReadOnly() != 1) {
                    editingPosition = position;
                    ProfessionAddActivity.start(context, data);
                }
            }
        });
        // Draws the empty starting record at once; the server's record, if it is not null,
        // replaces it when the reply arrives.
        updateViews();
        specialApi.getLastEducation(educationId, false, new AbstractRequestCallback<SpecialEducationInfo>() {
            @Override
            public void onStatus(int status, String requestPath, String errorMsg) {
                showToast(errorMsg);
            }

            @Override
            public void onData(SpecialEducationInfo specialEducationInfo, String requestPath, String msg) {
                if (specialEducationInfo != null) {
                    educationInfo = specialEducationInfo;
                    updateViews();
                }
            }
        });
    }

    /**
     * Monthly deduction: 400 for degree studies, else 300 (3600 a year) for a qualification.
     */
    static int monthlyAmount(SpecialEducationInfo info) {
        // Degree studies take precedence. A record with one degree row and two qualification rows
        // gives 400, one with only qualification rows gives 300, and one with neither gives 0.
        if (info.getSpecialEducationDegreeDTOList() != null && !info.getSpecialEducationDegreeDTOList().isEmpty()) {
            return 400;
        }
        return info.getSpecialEducationCareerDTOList() != null && !info.getSpecialEducationCareerDTOList().isEmpty() ? 300 : 0;
    }

    void updateViews() {
        degrees.clear();
        if (educationInfo.getSpecialEducationDegreeDTOList() != null) {
            degrees.addAll(educationInfo.getSpecialEducationDegreeDTOList());
        }
        careers.clear();
        if (educationInfo.getSpecialEducationCareerDTOList() != null) {
            careers.addAll(educationInfo.getSpecialEducationCareerDTOList());
        }
        degreeAdapter.notifyDataSetChanged();
        occupationAdapter.notifyDataSetChanged();
        int amount = monthlyAmount(educationInfo);
        mTvCash.setText(String.valueOf(amount));
        mTvAmountDeducted.setText(String.valueOf(amount));
        // The amount is written back into educationInfo so that the submitted record carries the
        // figure shown.
        educationInfo.setAmountDeducted(String.valueOf(amount));
        if (!TextUtils.isEmpty(educationInfo.getDeductYear())) {
            mLyYear.setText(educationInfo.getDeductYear());
        }
        // Nothing here makes the commit button visible again, so it stays hidden once a read-only
        // record has been shown.
        if (educationInfo.getReadOnly() == 1) {
            mTvCommit.setVisibility(View.GONE);
        }
    }

    public void onViewClicked(View view) {
        // When refused returns true for the record's readOnly value and the tapped view, the click
        // does nothing.
        if (refused(educationInfo.getReadOnly(), view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.education_tv_add_degree:
                editingPosition = -1;
                DegreeAddActivity.start(context, null);
                break;
            case R.id.education_tv_add_occupation:
                editingPosition = -1;
                ProfessionAddActivity.start(context, null);
                break;
            case R.id.common_tv_desuetude:
                trackEvent(CacheKeys.educationSubmitNotKey);
                // This path submits without the list checks that the commit path makes.
                educationInfo.setSpecialSubmitStatus(ChildrenAddMode.SUBMIT_STATUS_DESUETUDE);
                submit();
                break;
            case R.id.common_tv_commit:
                // Commit needs at least one row in either list, then readyToFile. Only after both
                // pass are the year read from the year view and the status set.
                if (degrees.isEmpty() && careers.isEmpty()) {
                    showToast("请添加继续教育信息");
                    return;
                }
                if (!readyToFile()) {
                    return;
                }
                educationInfo.setDeductYear(mLyYear.getTextContent());
                educationInfo.setSpecialSubmitStatus(ChildrenAddMode.SUBMIT_STATUS_COMMIT);
                submit();
                trackEvent(CacheKeys.educationSubmitKey);
                break;
            case R.id.special_tv_help:
                openHelp(EnumMessageType.EDUCATION);
                break;
        }
    }

    private void submit() {
        specialApi.submitEducation(educationInfo, filed());
    }

    /**
     * An added or edited row replaces the one being edited; a null record deletes it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEducationInfo(EducationInfoHolder holder) {
        if (holder.type == EducationInfoHolder.TYPE_DEGREE) {
            // replace starts from the displayed degrees or careers list, which updateViews has
            // kept equal to educationInfo's list.
            educationInfo.setSpecialEducationDegreeDTOList(replace(degrees, holder.degreeInfo));
        } else {
            educationInfo.setSpecialEducationCareerDTOList(replace(careers, holder.careerInfo));
        }
        // Reset so that a later result arriving without a row tap is treated as an addition.
        editingPosition = -1;
        updateViews();
    }

    /**
     * Returns a new list instead of changing rows, because rows is the adapter's list and
     * updateViews clears it before refilling. With rows [A, B, C] and editingPosition 1, a null
     * row gives [A, C] and a row D gives [A, D, C]. With editingPosition -1, or one past the end,
     * D gives [A, B, C, D] and null gives an unchanged copy.
     */
    private <T> List<T> replace(List<T> rows, T row) {
        List<T> result = new ArrayList<>(rows);
        if (editingPosition >= 0 && editingPosition < result.size()) {
            if (row == null) {
                result.remove(editingPosition);
            } else {
                result.set(editingPosition, row);
            }
        } else if (row != null) {
            result.add(row);
        }
        return result;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
