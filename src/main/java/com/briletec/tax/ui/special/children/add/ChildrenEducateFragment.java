/*
 * Collects the education details of a child record and saves the record through ChildrenPresenter.
 * The record arrives through the fragment arguments, its stored values fill the form in initView,
 * and the chosen education stage makes the start date and school optional or required. On confirm
 * the inputs are checked in a fixed order, copied onto the record, and sent as an add when the
 * record has no id and as an update otherwise. The presenter's callback caches the record, posts a
 * ChildrenEvent of type CHILDREN and finishes the host activity. ChildrenAddActivity also closes
 * on that event.
 */
package com.briletec.tax.ui.special.children.add;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvoto.doctor.common.base.BaseMvpFragment;
import com.cyvoto.doctor.common.base.BasePresenter;
import com.cyvoto.live.api.common.ChildrenAddMode;
import com.blankj.utilcode.utils.TimeUtils;
import com.briletec.model.special.SpecialFamilyInfo;
import com.briletec.tax.R;
import com.briletec.tax.data.DialogOptions;
import com.briletec.tax.data.FamilyInfoCache;
import com.briletec.tax.ui.special.children.ChildrenEvent;
import com.briletec.tax.ui.special.children.ChildrenPresenter;
import com.briletec.tax.ui.special.children.ChildrenView;
import com.briletec.tax.widget.layout.BaseCustomLayout;
import com.briletec.tax.widget.layout.CustomCountryDialogView;
import com.briletec.tax.widget.layout.CustomDateDialogView;
import com.briletec.tax.widget.layout.CustomLayoutDialogView;
import com.briletec.tax.widget.layout.CustomLayoutInputView;

import org.greenrobot.eventbus.EventBus;

public class ChildrenEducateFragment extends BaseMvpFragment implements ChildrenView {

    private static final String EXTRA_FAMILY_INFO = "FAMILY_INFO";
    @BindView(R.id.family_mannage_tv_ok)
    TextView mTvOk;
    @BindView(R.id.eduvate_ly_educate_type)
    CustomLayoutDialogView mLyEducateType;
    @BindView(R.id.eduvate_ly_start_date)
    CustomDateDialogView   mLyStartDate;
    @BindView(R.id.eduvate_ly_end_date)
    CustomDateDialogView   mLyEndDate;
    @BindView(R.id.eduvate_ly_stop_date)
    CustomDateDialogView   mLyStopDate;
    @BindView(R.id.eduvate_ly_countr)
    CustomCountryDialogView mLyCountr;
    @BindView(R.id.eduvate_ly_school)
    CustomLayoutInputView mLySchool;
    @BindView(R.id.eduvate_ly_ratio)
    CustomLayoutDialogView mLyRatio;

    /**
     * Read once in onCreate from the arguments, then changed in place by onViewClicked before
     * saving.
     */
    private SpecialFamilyInfo familyInfo;

    @Override
    public BasePresenter createPresenter() {
        return createEducatePresenter();
    }

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
       return wrapContentView(container, R.layout.activity_family_educate);
    }

    /**
     * The record is put in the arguments, which the framework keeps when the fragment is
     * recreated, so onCreate reads it from there.
     */
    public static ChildrenEducateFragment newInstance(SpecialFamilyInfo familyInfo) {
        ChildrenEducateFragment fragment = new ChildrenEducateFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_FAMILY_INFO, familyInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This relies on newInstance having set the arguments; the record inside them may still be
        // null.
        familyInfo = (SpecialFamilyInfo) getArguments().getSerializable(EXTRA_FAMILY_INFO);
    }


    public ChildrenPresenter createEducatePresenter() {
        return new ChildrenPresenter();
    }

    @Override
    public void initView() {
        // Both pickers get their options from DialogOptions. The ratio map is the same one
        // ChildrenManageAdapter uses to label the ratio.
        mLyEducateType.setListCotentDefault(DialogOptions.educationStageMap());
        mLyRatio.setListCotentDefault(DialogOptions.deductionRatioMap());
        mLyStartDate.setMaxItemCount(2);
        mLyEndDate.setMaxItemCount(2);
        mLyStopDate.setMaxItemCount(2);

        // Hints are applied for the picker's value at this point and again for each selection
        // reported to the listener.
        updateFieldHints(mLyEducateType.getTextContent());
        mLyEducateType.setOnDialogLinstener(new BaseCustomLayout.OnDialogListener() {
            @Override
            public void onValueSelected(String key) {
                updateFieldHints(key);
            }
        });

        // The form is filled last, after the options and the stage listener are in place.
        fillForm();
    }

    /**
     * 根据教育阶段改变输入框提示语
     */
    private void updateFieldHints(String key) {
        // PER is the one stage key that makes start date and school optional. The same key relaxes
        // both checks in onViewClicked.
        if ("PER".equals(key)) {
            mLyStartDate.getTextView().setText("选填");
            mLySchool.getContentEditText().setHint("选填");
        } else {
            mLyStartDate.getTextView().setText("选择开始时间");
            mLySchool.getContentEditText().setHint("请输入学校名称");
        }
    }

    /**
     * 填充表单
     */
    private void fillForm() {
        // Only a record that already has an education stage counts as filled in before; otherwise the
        // fields keep their defaults.
        if (familyInfo == null || TextUtils.isEmpty(familyInfo.getCurrentEducationPhase())) {
            return;
        }

        // Values are set as stored, as keys and raw date strings, with the education stage set
        // last.
        mLyRatio.setText(familyInfo.getDeductRatio());
        mLyCountr.setText(familyInfo.getEducationEare());
        mLyStartDate.setText(familyInfo.getCurrentEducationBeginTime());
        mLyEndDate.setText(familyInfo.getCurrentEducationEndTime());
        mLyStopDate.setText(familyInfo.getEducationEndTime());
        mLySchool.setText(familyInfo.getEducationSchool());
        mLyEducateType.setText(familyInfo.getCurrentEducationPhase());
    }

    /**
     * Formats epoch milliseconds with the pattern from the tea_date_format string resource.
     */
    public String formatDate(long time) {
        return TimeUtils.millis2String(time, getString(R.string.tea_date_format));
    }

    @OnClick(R.id.family_mannage_tv_ok)
    public void onViewClicked(View view) {
        // Only the confirm button is bound, so the switch has one real case.
        switch (view.getId()) {
            case R.id.family_mannage_tv_ok: {
                // The checks stop at the first failure and show one toast each, in this order:
                // stage, start date unless PER, country, date order, school unless PER, ratio.
                if (TextUtils.isEmpty(mLyEducateType.getTextContent())) {
                    showToast("请选择教育阶段");
                    return;
                }
                if (!"PER".equals(mLyEducateType.getTextContent()) && TextUtils.isEmpty(mLyStartDate.getDate())) {
                    showToast("请选择教育阶段开始时间");
                    return;
                }

                if (TextUtils.isEmpty(mLyCountr.getTextContent())) {
                    showToast("请选择就读国家");
                    return;
                }

                // The dates are compared as numbers, so getDate must return numeric strings here.
                // The check runs only when the end date is non-null and the start date is
                // non-empty. For example, a start of 200 and an end of 100 fail, while equal
                // values pass.
                if (mLyEndDate.getDate() != null && !TextUtils.isEmpty(mLyStartDate.getDate())
                        && Long.parseLong(mLyEndDate.getDate()) < Long.parseLong(mLyStartDate.getDate())) {
                    showToast("教育结束时间不能小于开始时间");
                    return;
                }

                if (!"PER".equals(mLyEducateType.getTextContent()) && TextUtils.isEmpty(mLySchool.getTextContent())) {
                    showToast("请填写就读学校");
                    return;
                }

                if (TextUtils.isEmpty(mLyRatio.getTextContent())) {
                    showToast("请选择扣除比例");
                    return;
                }

                // Fields are copied only after every check passes, so a failed check leaves the
                // record unchanged. The stop date is saved without any check.
                familyInfo.setCurrentEducationPhase(mLyEducateType.getTextContent());
                familyInfo.setCurrentEducationBeginTime(mLyStartDate.getDate());
                familyInfo.setCurrentEducationEndTime(mLyEndDate.getDate());
                familyInfo.setEducationEndTime(mLyStopDate.getDate());
                familyInfo.setEducationEare(mLyCountr.getTextContent());
                familyInfo.setEducationSchool(mLySchool.getTextContent());
                familyInfo.setDeductRatio(mLyRatio.getTextContent());

                // An empty id means a new record, which is added; otherwise the record is updated.
                // The result comes back through onFamilyAdded or onFamilyUpdated.
                if (familyInfo == null || TextUtils.isEmpty(familyInfo.getId())) {
                    ((ChildrenPresenter) presenter).addFamily(familyInfo);
                } else {
                    ((ChildrenPresenter) presenter).updateFamily(familyInfo);
                }
            }
            default:
                break;
        }
    }

    @Override
    public void onFamilyAdded(SpecialFamilyInfo familyInfo) {
        // 保存本地
        publishFamilyInfo(familyInfo);
    }

    @Override
    public void onFamilyUpdated(SpecialFamilyInfo familyInfo) {
        // 保存本地
        publishFamilyInfo(familyInfo);

    }

    /**
     * The event type is fixed to CHILDREN because this screen handles only children. The event
     * reaches every subscriber, including ChildrenAddActivity, which finishes on it.
     */
    private void publishFamilyInfo(SpecialFamilyInfo familyInfo) {
        FamilyInfoCache.getInstance().putFamily(familyInfo);

        ChildrenEvent tempEvent = new ChildrenEvent(familyInfo, ChildrenAddMode.CHILDREN);
        EventBus.getDefault().post(tempEvent);

        // This closes the hosting ChildrenEducateActivity.
        getActivity().finish();
    }
}
