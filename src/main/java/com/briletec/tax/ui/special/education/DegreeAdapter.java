/*
 * Shows degree continuing-education entries as RecyclerView rows, one multi-line text per entry,
 * and reports row taps to an optional ItemClickListener. Each row shows the stage label looked up
 * in DialogOptions.degreeMap() at 1.33 times the base size, followed by the formatted begin and
 * end dates joined by " ~ ". The adapter keeps the list passed in, so getItemCount() and binding
 * read its current contents.
 */
package com.briletec.tax.ui.special.education;

import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvoto.doctor.common.layout.ScreenUtils;
import com.cyvoto.doctor.common.listener.ItemClickListener;
import com.blankj.utilcode.utils.Utils;
import com.briletec.model.special.SpecialEducationDegreeInfo;
import com.briletec.tax.R;
import com.briletec.tax.data.ApkInstaller;
import com.briletec.tax.data.DialogOptions;

import java.util.List;

/**
 * 学历继续教育
 */
public class DegreeAdapter extends RecyclerView.Adapter {

    private List<SpecialEducationDegreeInfo> degrees;
    /**
     * Null until setOnItemClickListener is called; taps before that do nothing.
     */
    private ItemClickListener<SpecialEducationDegreeInfo> itemClickListener;

    public DegreeAdapter(List<SpecialEducationDegreeInfo> degrees) {
        this.degrees = degrees;
    }

    public void setOnItemClickListener(ItemClickListener<SpecialEducationDegreeInfo> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the RecyclerView attaches rows itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.common_textview, parent, false);
        return new DegreeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        DegreeViewHolder holder = (DegreeViewHolder) viewHolder;
        final SpecialEducationDegreeInfo degree = degrees.get(position);
        if (degree != null) {
            // The size is set in raw pixels from 12 converted by ScreenUtils.toScaledPixels, so
            // with the span below the title renders at about 12 × 1.33 ≈ 16 of the same unit.
            holder.tvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.toScaledPixels(Utils.getContext(), 12.0F));
            String title = DialogOptions.degreeMap().get(degree.getEducationStage());
            SpannableString content =
                    new SpannableString(title + "\n" + ApkInstaller.formatDate(degree.getEducationBeginTime())
                            + " ~ " + ApkInstaller.formatDate(degree.getEducationEndTime()));
            RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.33f);
            // The span covers indices 0 to title.length(), so only the first line is enlarged; for
            // a four-character title it is 0..4, and the newline and dates keep the base size.
            content.setSpan(sizeSpan, 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tvContent.setText(content);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // Reports the entry together with the position captured at bind time.
                        itemClickListener.onItemChildClick(v, degree, position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return degrees.size();
    }

    public class DegreeViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_content)
        TextView tvContent;

        public DegreeViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
