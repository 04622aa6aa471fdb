/*
 * Shows a list of CompanyInfo entries as rows of logo, name, address and a select indicator, and
 * reports row taps to an ItemClickListener. onCreateViewHolder inflates item_company, and the
 * holder binds its four views through ButterKnife. onBindViewHolder fills those views from the
 * entry at that position. The selected row is tracked only by its position in selectedPosition,
 * which a tap or setSelectedPosition changes without redrawing any row.
 */
package com.briletec.company.ui.login.adpter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvoto.doctor.common.listener.ItemClickListener;
import com.cyvoto.doctor.common.layout.ImageLoader;
import com.facebook.drawee.view.SimpleDraweeView;
import com.briletec.company.R;
import com.briletec.model.CompanyInfo;

import java.util.List;

public class CompanyAdapter extends RecyclerView.Adapter {

  private List<CompanyInfo> companies;

  /**
   * -1 marks no selection, since no row position is negative.
   */
  private int selectedPosition = -1;

  public CompanyAdapter(List<CompanyInfo> companies) {
    this.companies = companies;
  }

  public void setSelectedPosition(int position) {
    this.selectedPosition = position;
  }

  private ItemClickListener<CompanyInfo>
      itemClickListener;

  public void setOnItemClickListener(ItemClickListener<CompanyInfo> listener) {
    itemClickListener = listener;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    View view =
        LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_company, viewGroup, false);
    return new CompanyViewHolder(view);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
    final CompanyInfo info = companies.get(position);
    CompanyViewHolder viewHolder = (CompanyViewHolder) holder;
    if (info != null) {
      ImageLoader.loadImage(info.getLogo(), viewHolder.mImgAvatar);
      viewHolder.mTvName.setText(info.getName());
      viewHolder.mTvAddress.setText(info.getAddress());

      // The off image is set first because rows are recycled: with selectedPosition 2, row 2 ends
      // with icon_select_on and every other row is reset to off.
      viewHolder.mImgOff.setImageResource(R.mipmap.icon_select_off);
      if (selectedPosition == position) {
        viewHolder.mImgOff.setImageResource(R.mipmap.icon_select_on);
      }
      viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          // Without a listener a tap changes nothing, not even the selection.
          if (itemClickListener != null) {
            // position is the value captured when this row was bound, not re-read at click time.
            selectedPosition = position;
            itemClickListener.onItemChildClick(v, info, position);
          }
        }
      });
    }
  }

  @Override
  public int getItemCount() {
    return companies.size();
  }

  class CompanyViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.company_img_avatar)
    SimpleDraweeView mImgAvatar;
    @BindView(R.id.item_company_tv_name)
    TextView mTvName;
    @BindView(R.id.item_company_tv_address)
    TextView mTvAddress;
    @BindView(R.id.item_company_img_off)
    ImageView mImgOff;

    public CompanyViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

}
