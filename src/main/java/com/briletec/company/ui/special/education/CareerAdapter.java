/*
 * Shows one row per career certificate in a RecyclerView and marks the fields that differ from a
 * snapshot list. onCreateViewHolder inflates item_career and binds its five detail views through
 * Butter Knife. onBindViewHolder writes the current entry's values, clears every highlight, and,
 * when a snapshot list exists, finds the snapshot entry with the same certificate number. It then
 * lets ChangeHighlighter report changed field names, each of which switches on its view's
 * highlight.
 */
package com.briletec.company.ui.special.education;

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
import com.briletec.model.special.SpecialEducationCareerInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CareerAdapter extends RecyclerView.Adapter {

    /**
     * Rows to display; its size is the item count and positions index into it directly.
     */
    private List<SpecialEducationCareerInfo> items;
    /**
     * Earlier version of the rows; null turns off all change highlighting.
     */
    private List<SpecialEducationCareerInfo> snapshotItems;

    public CareerAdapter(List<SpecialEducationCareerInfo> items, List<SpecialEducationCareerInfo> snapshotItems) {
        this.items = items;
        this.snapshotItems = snapshotItems;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_career, parent, false);
        return new CareerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        SpecialEducationCareerInfo career = items.get(position);
        CareerViewHolder viewHolder = (CareerViewHolder) holder;

        viewHolder.mLyName.setRightText(career.getCertificateName());
        viewHolder.mLyNum.setRightText(career.getCertificateNo());
        // The date is formatted to year and month, and the profession type code is looked up in
        // the qualification options.
        viewHolder.mLyTime.setRightText(DateFormatter.formatYearMonth(career.getCertificateDate()));
        viewHolder.mLyType.setRightText(DialogOptions.getQualificationTypeOptions()
                .get(career.getProfessionType()));
        viewHolder.mLyOffice.setRightText(career.getOffice());

        // Highlighting is cleared on every bind, so a recycled holder drops any highlight set by
        // an earlier bind.
        viewHolder.mLyName.setNewVisible(false);
        viewHolder.mLyNum.setNewVisible(false);
        viewHolder.mLyTime.setNewVisible(false);
        viewHolder.mLyType.setNewVisible(false);
        viewHolder.mLyOffice.setNewVisible(false);
        if (snapshotItems != null) {
            // Keys are the model field names handed to ChangeHighlighter, and the callback turns
            // each reported name back into its view, so a new highlighted field needs both a view
            // and a key here.
            Map<String, SpecialDetailLayoutView> map = new HashMap<>();
            map.put("certificateName", viewHolder.mLyName);
            map.put("certificateNo", viewHolder.mLyNum);
            map.put("certificateDate", viewHolder.mLyTime);
            map.put("professionType", viewHolder.mLyType);
            map.put("office", viewHolder.mLyOffice);

            // the snapshot entry with the same certificate number is the one to compare against
            SpecialEducationCareerInfo oldCareer = null;
            // The loop does not stop at a match, so when several entries share a number the last
            // one wins; when none matches, oldCareer stays null and is passed on as is.
            for (SpecialEducationCareerInfo snapshotItem : snapshotItems) {
                if (snapshotItem.getCertificateNo().equals(career.getCertificateNo())) {
                    oldCareer = snapshotItem;
                }
            }

            ChangeHighlighter.detect(career,
                    oldCareer,
                    map.keySet(),
                    new ChangeHighlighter.FieldCallback() {
                        @Override
                        public void onFieldChanged(String field) {
                            map.get(field).setNewVisible(true);
                        }
                    });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class CareerViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_career_ly_type)
        SpecialDetailLayoutView mLyType;
        @BindView(R.id.item_career_ly_name)
        SpecialDetailLayoutView mLyName;
        @BindView(R.id.item_career_ly_num)
        SpecialDetailLayoutView mLyNum;
        @BindView(R.id.item_career_ly_time)
        SpecialDetailLayoutView mLyTime;
        @BindView(R.id.item_career_ly_office)
        SpecialDetailLayoutView mLyOffice;

        public CareerViewHolder(View itemView) {
            super(itemView);
            // Butter Knife finds CareerAdapter$CareerViewHolder_ViewBinder for this class and
            // fills the five fields before any bind.
            ButterKnife.bind(this, itemView);
        }

    }
}
