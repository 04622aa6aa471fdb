/*
 * Shows one row per degree entry in a RecyclerView and marks the fields that changed since a
 * snapshot. onBindViewHolder writes the stage and the begin and end dates into three detail views
 * and clears their highlights. When a snapshot list exists, it hands the entry and its counterpart
 * to ChangeHighlighter, and each field name that comes back turns a highlight on.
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
import com.briletec.model.special.SpecialEducationDegreeInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DegreeAdapter extends RecyclerView.Adapter {

    private List<SpecialEducationDegreeInfo> items;
    private List<SpecialEducationDegreeInfo> snapshotItems;

    public DegreeAdapter(List<SpecialEducationDegreeInfo> items, List<SpecialEducationDegreeInfo> snapshotItems) {
        this.items = items;
        this.snapshotItems = snapshotItems;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_degree, parent, false);
        return new DegreeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        SpecialEducationDegreeInfo degree = items.get(position);
        DegreeViewHolder viewHolder = (DegreeViewHolder) holder;

        // The stage code is looked up in the education degree options; both dates go through
        // DateFormatter.formatDate.
        viewHolder.mLyDegreeType.setRightText(DialogOptions.getEducationDegreeOptions()
                .get(degree.getEducationStage()));
        viewHolder.mLyStartTime.setRightText(DateFormatter.formatDate(degree.getEducationBeginTime()));
        viewHolder.mLyEndTime.setRightText(DateFormatter.formatDate(degree.getEducationEndTime()));

        // Highlights are cleared first, so recycled rows do not keep stale ones.
        viewHolder.mLyDegreeType.setNewVisible(false);
        viewHolder.mLyStartTime.setNewVisible(false);
        viewHolder.mLyEndTime.setNewVisible(false);
        // A null snapshot list means nothing is compared and all three highlights stay off.
        if (snapshotItems != null) {
            // Keys must match the model field names ChangeHighlighter reports, since the callback
            // looks each reported name up here.
            Map<String, SpecialDetailLayoutView> map = new HashMap<>();
            map.put("educationStage", viewHolder.mLyDegreeType);
            map.put("educationBeginTime", viewHolder.mLyStartTime);
            map.put("educationEndTime", viewHolder.mLyEndTime);

            // degrees are compared with the snapshot entry at the same position
            ChangeHighlighter.detect(degree,
                    snapshotItems.size() > position ? snapshotItems.get(position) : null,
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

    class DegreeViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_ly_degree_type)
        SpecialDetailLayoutView mLyDegreeType;
        @BindView(R.id.item_degree_ly_start_time)
        SpecialDetailLayoutView mLyStartTime;
        @BindView(R.id.item_degree_ly_end_time)
        SpecialDetailLayoutView mLyEndTime;

        public DegreeViewHolder(View itemView) {
            super(itemView);
            // Butter Knife finds DegreeAdapter$DegreeViewHolder_ViewBinder and fills the three
            // fields.
            ButterKnife.bind(this, itemView);
        }
    }
}
