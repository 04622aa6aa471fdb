/*
 * Shows vocational-qualification continuing-education entries as RecyclerView rows and reports
 * taps to an optional ItemClickListener. Each row is one text of five lines: the type label looked
 * up in DialogOptions.qualificationMap(), enlarged 1.33 times, then the formatted certificate
 * date, issuing office, certificate name and certificate number. The adapter reads the list it was
 * given directly, so changes to that list appear once the RecyclerView rebinds.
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
import com.briletec.model.special.SpecialEducationCareerInfo;
import com.briletec.tax.R;
import com.briletec.tax.data.ApkInstaller;
import com.briletec.tax.data.DialogOptions;

import java.util.List;

/**
 * 职业资格继续教育
 */

public class OccupationAdapter extends RecyclerView.Adapter {

    private List<SpecialEducationCareerInfo> careers;
    /**
     * Optional; while it is null, row taps do nothing.
     */
    private ItemClickListener<SpecialEducationCareerInfo> itemClickListener;

    public OccupationAdapter(List<SpecialEducationCareerInfo> careers) {
        this.careers = careers;
    }

    public void setOnItemClickListener(ItemClickListener<SpecialEducationCareerInfo> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.common_textview, parent, false);
        return new OccupationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        OccupationViewHolder holder = (OccupationViewHolder) viewHolder;
        final SpecialEducationCareerInfo career = careers.get(position);
        if (career != null) {
            // The text size is set in pixels from 12 scaled through ScreenUtils, so the enlarged
            // type line comes out near 12 × 1.33 ≈ 16.
            holder.tvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.toScaledPixels(Utils.getContext(), 12.0F));
            String title = DialogOptions.qualificationMap().get(career.getProfessionType());
            SpannableString content =
                    new SpannableString(title
                            + "\n发证日期:" + ApkInstaller.formatDate(career.getCertificateDate())
                            + "\n发证机关:" + career.getOffice()
                            + "\n证书名称:" + career.getCertificateName()
                            + "\n证书编号：" + career.getCertificateNo());
            RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.33f);
            // Only the type line is enlarged; the labelled lines after the first newline keep the
            // base size.
            content.setSpan(sizeSpan, 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tvContent.setText(content);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // Passes the listener the entry and the position it had when it was bound.
                        itemClickListener.onItemChildClick(v, career, position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The list must not be null; an empty list shows no rows.
        return careers.size();
    }

    public class OccupationViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_content)
        TextView tvContent;

        public OccupationViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
