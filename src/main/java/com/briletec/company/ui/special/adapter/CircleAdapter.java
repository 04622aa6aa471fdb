/*
 * Shows one circle chart per SpecialStateInfo, with the item name beside it and the ratio and
 * count drawn in the chart. The progress color depends on the item's param. The row at
 * selectedPosition gets blue text, and a tap on a row reports the item and its position to the
 * ItemClickListener if one is set.
 */
package com.briletec.company.ui.special.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.utils.Utils;
import com.cyvoto.doctor.common.listener.ItemClickListener;
import com.briletec.company.R;
import com.briletec.company.widget.StatisticsCircleView;
import com.briletec.model.special.SpecialStateInfo;

import java.util.List;

public class CircleAdapter extends RecyclerView.Adapter {

  /**
   * Kept as passed, not copied; both binding and getItemCount read it directly, so it must not be
   * null.
   */
  private List<SpecialStateInfo> items;
  private ItemClickListener<SpecialStateInfo> itemClickListener;
  /**
   * Starts at 0, so the first row is drawn as selected until setSelectedPosition changes it.
   */
  private int selectedPosition=0;

  public CircleAdapter(List<SpecialStateInfo> items) {
    this.items = items;
  }

  public void setOnItemClickListener(ItemClickListener<SpecialStateInfo> itemClickListener) {
    this.itemClickListener = itemClickListener;
  }


  /**
   * Only stores the index; rows already on screen keep their colors until they are bound again.
   */
  public void setSelectedPosition(int selectedPosition) {
    this.selectedPosition = selectedPosition;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_circle, parent, false);
    return new CircleViewHolder(view);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
    final SpecialStateInfo item = items.get(position);
    CircleViewHolder viewHolder = (CircleViewHolder) holder;

    viewHolder.mTvState.setText(item.getName());
    viewHolder.mCircleView.updateProgress(item.getRatio(), String.valueOf(item.getNumber()));

    // This start value is always replaced below: JOIN gives red, FINISH gives green, and any other
    // param, null included, gives blue.
    int colorId=R.color.zx_green;
    if ("JOIN".equals(item.getParam())){
      colorId = R.color.red;
    }else if ("FINISH".equals(item.getParam())){
      colorId= R.color.zx_green;
    }else {
      colorId = R.color.common_font_blue;
    }
    // Both texts are reset to dark first because holders are recycled; without this a row that was
    // once selected would stay blue.
    viewHolder.mTvState.setTextColor(
        Utils.getContext().getResources().getColor(R.color.common_font_dark_black));
    viewHolder.mCircleView.setTextColor(
        Utils.getContext().getResources().getColor(R.color.common_font_dark_black));

    if (selectedPosition == position){
      viewHolder.mCircleView.setTextColor(
          Utils.getContext().getResources().getColor(R.color.common_font_blue));
      viewHolder.mTvState.setTextColor(
          Utils.getContext().getResources().getColor(R.color.common_font_blue));
    }

    viewHolder.mCircleView.setProgressColor(
        Utils.getContext().getResources().getColor(colorId));

    // The listener is read at click time, so one set after binding still receives clicks.
    viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (itemClickListener != null) {
          itemClickListener.onItemChildClick(v, item, position);
        }
      }
    });

  }


  @Override
  public int getItemCount() {
    return items.size();
  }

  public class CircleViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.item_circle_view)
    StatisticsCircleView mCircleView;
    @BindView(R.id.item_circle_tv_state)
    TextView mTvState;

    public CircleViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }
  }

}
