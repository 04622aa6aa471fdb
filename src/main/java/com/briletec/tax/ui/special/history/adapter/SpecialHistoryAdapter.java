/*
 * Shows special-deduction history records in a list, one row per SpecialHistoryInfo, grouped by
 * the calendar month of each record's update time. bindItem fills in the name, amount and dates.
 * It then compares this row's month start with the previous row's and hides the month header when
 * they match, so only the first row of each month shows it. Grouping therefore depends on the list
 * already being ordered by month. Row clicks go to the inherited itemClickListener with the record
 * and its position.
 */
package com.briletec.tax.ui.special.history.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvoto.doctor.common.base.GenericEmptyAdapter;
import com.blankj.utilcode.utils.TimeUtils;
import com.briletec.model.special.SpecialHistoryInfo;
import com.briletec.tax.R;

import java.util.List;

/**
 * 专项扣除 适配器
 */
public class SpecialHistoryAdapter extends GenericEmptyAdapter<SpecialHistoryInfo, SpecialHistoryAdapter.SpecialHistoryViewHolder> {
    
    public SpecialHistoryAdapter(List<SpecialHistoryInfo> contacts) {
        super(contacts, SpecialHistoryViewHolder.class, R.layout.item_special_history);
    }
    
    @Override
    protected void convertItem(SpecialHistoryViewHolder holder, int position) {
        bindItem(holder, position);
    }
    
    protected void bindItem(SpecialHistoryViewHolder holder, int position) {
        SpecialHistoryInfo info = data.get(position);
        
        holder.mTvName.setText(info.getSpecialName());
        holder.mTvCash.setText(info.getAmountDeducted() + "元");
        holder.mTvTips.setText(TimeUtils.millis2String(info.getUpdateAt(),"yyyy年MM月"));
        holder.mTvTime.setText("填报时间:"+TimeUtils.millis2String(info.getUpdateAt(),"yyyy-MM-dd")
        +"\n填报年度:"+info.getDeductYear());
        //计算本条跟上一条的开始时间
        long thisMonthStartMillis = 0;
        long preMonthStartMillis = 0;
        
        thisMonthStartMillis = monthStartMillis(info.getUpdateAt());
        
        // At position 0 the previous start stays 0, so the first row normally keeps its header.
        if (position < data.size() && position > 0) {
            preMonthStartMillis = monthStartMillis(data.get(position - 1).getUpdateAt());
        }
        
        // Reset to visible first, because a recycled holder may still carry GONE from an earlier
        // row.
        holder.mLyTitle.setVisibility(View.VISIBLE);
        //隐藏当月第2条以后
        if (preMonthStartMillis == thisMonthStartMillis) {
            holder.mLyTitle.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, info, position);
                }
            }
        });
    }
    public long monthStartMillis(long millis) {
        // Formats the time as year-month and parses it back, which drops the day and time. Any two
        // timestamps in the same month therefore give the same value.
        return TimeUtils.string2Millis(TimeUtils.millis2String(millis,"yyyy-MM"),"yyyy-MM");
    }
    public class SpecialHistoryViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.common_tv_tips)
        TextView mTvTips;
        @BindView(R.id.special_history_tv_name)
        TextView mTvName;
        @BindView(R.id.special_history_tv_time)
        TextView mTvTime;
        @BindView(R.id.special_history_tv_cash)
        TextView mTvCash;
        @BindView(R.id.special_history_ly_title)
        LinearLayout mLyTitle;
        
        public SpecialHistoryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    
}
