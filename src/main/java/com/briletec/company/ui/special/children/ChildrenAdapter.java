/*
 * Shows one card per child in a RecyclerView and marks each field that differs from the previous
 * snapshot. The list given to the constructor is kept, not copied, so the owner can refill it and
 * call notifyDataSetChanged. setOtherList supplies the snapshot list. Each bind fills the row's
 * twelve views and clears every "new" marker. When a snapshot list is set, the bind then finds the
 * snapshot entry with the same card number and lets ChangeHighlighter report which named fields
 * changed. The view holder's fields are filled by ButterKnife through the generated binder and
 * unbinder classes.
 */
package com.briletec.company.ui.special.children;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briletec.company.R;
import com.briletec.company.util.ChangeHighlighter;
import com.briletec.company.util.DateFormatter;
import com.briletec.company.util.DialogOptions;
import com.briletec.company.widget.layout.SpecialDetailLayoutView;
import com.briletec.model.special.SpecialFamilyInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChildrenAdapter extends RecyclerView.Adapter {

    /**
     * Backing list for the rows; getItemCount and onBindViewHolder read it directly, so changes
     * from outside need a notify call to show.
     */
    private List<SpecialFamilyInfo> children;

    //上次快照
    private List<SpecialFamilyInfo> otherList;

    public ChildrenAdapter(List<SpecialFamilyInfo> children) {
        this.children = children;
    }

    /**
     * Stays null until set; while it is null, rows show their values with no change markers.
     */
    public void setOtherList(List<SpecialFamilyInfo> otherList) {
        this.otherList = otherList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_children,
                parent, false);
        return new ChildrenViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChildrenViewHolder viewHolder = (ChildrenViewHolder) holder;
        // The position indexes straight into children, so the list must not shrink between a
        // notify call and the rebind.
        final SpecialFamilyInfo info = children.get(position);
        viewHolder.mLyName.setRightText(info.getName());
        // Shows the entry that the option table returns for the stored code, not the raw code; the
        // same applies to education phase and deduction ratio below.
        viewHolder.mLyIdcardType.setRightText(DialogOptions.getIdTypeOptions().get(info.getCardType()));
        viewHolder.mLyIdcard.setRightText(info.getCardNo());
        viewHolder.mLyBirthday.setRightText(DateFormatter.formatDate(info.getBirthday()));
        viewHolder.mLyNation.setRightText(info.getNationality());
        viewHolder.mLyEducationbeginy.setRightText(DateFormatter.formatDate(info.getCurrentEducationBeginTime()));
        viewHolder.mLyEducationendtime.setRightText(DateFormatter.formatDate(info.getCurrentEducationEndTime()));
        viewHolder.mLyEndtime.setRightText(DateFormatter.formatDate(info.getEducationEndTime()));
        viewHolder.mLyEducationphase.setRightText(DialogOptions.getEducationStageOptions().get(info.getCurrentEducationPhase()));
        viewHolder.mLySchool.setRightText(info.getEducationSchool());
        viewHolder.mLyEare.setRightText(info.getEducationEare());
        viewHolder.mLyRatio.setRightText(DialogOptions.getDeductionRatioOptions().get(info.getDeductRatio()));

        // Keys are the field names that ChangeHighlighter checks; the callback uses the same map
        // to turn a reported field name back into the view for this row.
        final Map<String, SpecialDetailLayoutView> fieldViews = new HashMap<>();
        fieldViews.put("name", viewHolder.mLyName);
        fieldViews.put("cardType", viewHolder.mLyIdcardType);
        fieldViews.put("cardNo", viewHolder.mLyIdcard);
        fieldViews.put("birthday", viewHolder.mLyBirthday);
        fieldViews.put("nationality", viewHolder.mLyNation);
        fieldViews.put("currentEducationBeginTime", viewHolder.mLyEducationbeginy);
        fieldViews.put("currentEducationEndTime", viewHolder.mLyEducationendtime);
        fieldViews.put("educationEndTime", viewHolder.mLyEndtime);
        fieldViews.put("currentEducationPhase", viewHolder.mLyEducationphase);
        fieldViews.put("educationSchool", viewHolder.mLySchool);
        fieldViews.put("educationEare", viewHolder.mLyEare);
        fieldViews.put("deductRatio", viewHolder.mLyRatio);
        // Holders are recycled, so a marker left on by an earlier row would still show here unless
        // every marker is turned off before comparing.
        for (SpecialDetailLayoutView fieldView : fieldViews.values()) {
            fieldView.setNewVisible(false);
        }

        //对比目标
        if (otherList != null) {
            // Stays null when no snapshot entry has the same card number.
            SpecialFamilyInfo other = null;
            for (SpecialFamilyInfo item : otherList) {
                // The loop does not stop at a match, so if several snapshot entries share a card
                // number, the last one is used.
                if (item.getCardNo().equals(info.getCardNo())) {
                    other = item;
                }
            }
            // Only the fields in keySet are compared; each one that detect reports changed gets
            // its marker turned back on through the callback.
            ChangeHighlighter.detect(info, other, fieldViews.keySet(), new ChangeHighlighter.FieldCallback() {
                @Override
                public void onFieldChanged(String field) {
                    fieldViews.get(field).setNewVisible(true);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return children.size();
    }

    class ChildrenViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_children_ly_name)
        SpecialDetailLayoutView mLyName;
        @BindView(R.id.item_children_ly_idcard_type)
        SpecialDetailLayoutView mLyIdcardType;
        @BindView(R.id.item_children_ly_idcard)
        SpecialDetailLayoutView mLyIdcard;
        @BindView(R.id.item_children_ly_birthday)
        SpecialDetailLayoutView mLyBirthday;
        @BindView(R.id.item_children_ly_nation)
        SpecialDetailLayoutView mLyNation;
        @BindView(R.id.item_children_ly_educationphase)
        SpecialDetailLayoutView mLyEducationphase;
        @BindView(R.id.item_children_ly_educationbeginy)
        SpecialDetailLayoutView mLyEducationbeginy;
        @BindView(R.id.item_children_ly_educationendtime)
        SpecialDetailLayoutView mLyEducationendtime;
        @BindView(R.id.item_children_ly_endtime)
        SpecialDetailLayoutView mLyEndtime;
        @BindView(R.id.item_children_ly_eare)
        SpecialDetailLayoutView mLyEare;
        @BindView(R.id.item_children_ly_school)
        SpecialDetailLayoutView mLySchool;
        @BindView(R.id.item_children_ly_ratio)
        SpecialDetailLayoutView mLyRatio;

        public ChildrenViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields for this item view so that onBindViewHolder can use them.
            ButterKnife.bind(this, itemView);
        }
    }
}
