/*
 * Edits one degree continuing-education record: an education stage picked from
 * DialogOptions.degreeMap() plus begin and end dates. start() passes an existing record, or null
 * for a new one, as a serializable extra. initView() reads it back, fills the form, and offers a
 * delete action when the record already has a stage. Confirm validates the form; when it passes,
 * it writes the values into the record, posts it in an EducationInfoHolder with kind 1 over
 * EventBus and closes the screen. Delete posts a null record with the same kind.
 */
package com.briletec.tax.ui.special.education;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvoto.doctor.common.base.BaseActivity;
import com.briletec.model.special.SpecialEducationDegreeInfo;
import com.briletec.tax.R;
import com.briletec.tax.data.ApkInstaller;
import com.briletec.tax.data.DialogOptions;
import com.briletec.tax.widget.layout.CustomDateDialogView;
import com.briletec.tax.widget.layout.CustomLayoutDialogView;

/**
 * 添加学历继续教育
 */
public class DegreeAddActivity extends BaseActivity {

    private static final String EXTRA_INFO_KEY = "INFO";
    @BindView(R.id.ly_degree_type)
    CustomLayoutDialogView mLyDegreeType;
    @BindView(R.id.degree_ly_start_time)
    CustomDateDialogView mLyStartTime;
    @BindView(R.id.degree_ly_start_end)
    CustomDateDialogView mLyStartEnd;
    @BindView(R.id.family_mannage_tv_ok)
    TextView mTvOk;


    /**
     * Replaced in initView(), which falls back to a fresh record when no extra was given.
     */
    private SpecialEducationDegreeInfo degreeInfo = new SpecialEducationDegreeInfo();


    public static void start(Context context, SpecialEducationDegreeInfo info) {
        Intent intent = new Intent(context, DegreeAddActivity.class);
        intent.putExtra(EXTRA_INFO_KEY, info);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithHeader(R.layout.activity_degree_add);
    }

    @Override
    public void initView() {
        setToolbarTitle("添加学历(学位)继续教育");
        degreeInfo = (SpecialEducationDegreeInfo) getIntent().getSerializableExtra(EXTRA_INFO_KEY);
        if (degreeInfo == null) {
            degreeInfo = new SpecialEducationDegreeInfo();
        }
        // A record with a non-empty stage gets the 删除 right-hand text on the toolbar.
        if (degreeInfo != null && !TextUtils.isEmpty(degreeInfo.getEducationStage())) {
            getToolbar().setMainTitleRightText("删除");
        }
        mLyDegreeType.setListCotentDefault(DialogOptions.degreeMap());
        mLyStartTime.setMaxItemCount(2);
        mLyStartEnd.setMaxItemCount(2);
        initToolbar();
    }

    @Override
    public void onRightIconClickListener(View view) {
        super.onRightIconClickListener(view);
        // Unlike a save, this post carries a null record.
        org.greenrobot.eventbus.EventBus.getDefault().post(new EducationInfoHolder((SpecialEducationDegreeInfo) null, 1));
        finish();
    }

    private void initToolbar() {
        // Fields are prefilled only when the record has a begin time; a new record leaves the
        // pickers at their defaults.
        if (degreeInfo != null && !TextUtils.isEmpty(degreeInfo.getEducationBeginTime())) {
            mLyDegreeType.setText(degreeInfo.getEducationStage());
            mLyStartTime.setText(degreeInfo.getEducationBeginTime());
            mLyStartEnd.setText(degreeInfo.getEducationEndTime());
        }
    }

    @OnClick(R.id.family_mannage_tv_ok)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.family_mannage_tv_ok:
                // Checks run in order, and the first failure shows its toast and stops; for
                // example, an empty stage reports only that, even if both dates are also empty.
                if (TextUtils.isEmpty(mLyDegreeType.getTextContent())) {
                    showToast("请选择教育阶段");
                } else if (TextUtils.isEmpty(mLyStartTime.getDate())) {
                    showToast("请选择继续教育开始时间");
                } else if (TextUtils.isEmpty(mLyStartEnd.getDate())) {
                    showToast("请选择继续教育结束时间");
                } else if (mLyStartTime.getYear() > ApkInstaller.currentYear()) {
                    showToast("教育开始时间不能大于当前年度");
                } else if (Long.parseLong(mLyStartTime.getDate()) > Long.parseLong(mLyStartEnd.getDate())) {
                    showToast("教育结束时间不能小于开始时间");
                } else {
                    // The record taken from the intent is updated in place before it is posted.
                    degreeInfo.setEducationBeginTime(mLyStartTime.getDate());
                    degreeInfo.setEducationEndTime(mLyStartEnd.getDate());
                    degreeInfo.setEducationStage(mLyDegreeType.getTextContent());
                    org.greenrobot.eventbus.EventBus.getDefault().post(new EducationInfoHolder(degreeInfo, 1));
                    finish();
                }
                break;
        }
    }
}
