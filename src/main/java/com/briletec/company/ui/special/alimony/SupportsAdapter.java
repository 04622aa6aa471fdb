/*
 * Lists family members of an elder-support record, one card of six labelled rows per person. type
 * decides whether the relation and birthday rows show. When a snapshot list is given, each person
 * is matched to a snapshot entry by card number, so that changed fields get their new marker. The
 * activity creates one instance for supporters and one for dependants.
 */
package com.briletec.company.ui.special.alimony;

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

/*
* 赡养人适配器
* */
public class SupportsAdapter extends RecyclerView.Adapter {

  /**
   * Current entries, one row each, read directly by binding and getItemCount.
   */
  private List<SpecialFamilyInfo> families;
  /**
   * Earlier entries to compare against; null turns comparison off.
   */
  private List<SpecialFamilyInfo> snapshotFamilies;
  /**
   * Any value other than 1 is treated like 0.
   */
  private int type=0;//0,赡养人;1,被赡养人

  public SupportsAdapter(List<SpecialFamilyInfo> families,
      List<SpecialFamilyInfo> snapshotFamilies, int type) {
    this.families = families;
    this.type = type;
    this.snapshotFamilies = snapshotFamilies;
  }


  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_supporters, parent, false);
    return new SupportsViewHolder(view);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    final SpecialFamilyInfo item = families.get(position);
    SupportsViewHolder viewHolder = (SupportsViewHolder) holder;

    // Relation and card type are looked up in DialogOptions maps to get the shown text.
    viewHolder.mTvRelation.setRightText(
        DialogOptions.getDependantTypeOptions().get(item.getRelation()));
    viewHolder.mTvName.setRightText(item.getName());
    viewHolder.mTvIdcardType.setRightText(
        DialogOptions.getIdTypeOptions().get(item.getCardType()));
    viewHolder.mTvIdcard.setRightText(item.getCardNo());
    viewHolder.mTvBirthday.setRightText(
				DateFormatter.formatDate(item.getBirthday()));
    viewHolder.mTvNationa.setRightText(item.getNationality());
    // Hidden first, then shown for type 1, so supporter cards show four rows and dependant cards
    // six.
    viewHolder.mTvRelation.setVisibility(View.GONE);
    viewHolder.mTvBirthday.setVisibility(View.GONE);
    // 被赡养人
    if (type==1){
      viewHolder.mTvRelation.setVisibility(View.VISIBLE);
      viewHolder.mTvBirthday.setVisibility(View.VISIBLE);
    }

    // Changed flags are cleared first, so a recycled holder does not keep a highlight from an
    // earlier row.
    viewHolder.mTvRelation.setNewVisible(false);
    viewHolder.mTvName.setNewVisible(false);
    viewHolder.mTvIdcardType.setNewVisible(false);
    viewHolder.mTvIdcard.setNewVisible(false);
    viewHolder.mTvBirthday.setNewVisible(false);
    viewHolder.mTvNationa.setNewVisible(false);
    if (snapshotFamilies != null) {
      // 对比数据
      final Map<String, SpecialDetailLayoutView> fields=new HashMap<>();
      fields.put("relation",viewHolder.mTvRelation);
      fields.put("name",viewHolder.mTvName);
      fields.put("cardType",viewHolder.mTvIdcardType);
      fields.put("cardNo",viewHolder.mTvIdcard);
      fields.put("birthday",viewHolder.mTvBirthday);
      fields.put("nationality",viewHolder.mTvNationa);

      SpecialFamilyInfo snapShootInfo=null;
      // There is no break, so if two snapshot entries share a card number the last one is used;
      // with no match the snapshot side stays null.
      for (SpecialFamilyInfo snapShootFamily : snapshotFamilies) {
        if (snapShootFamily.getCardNo().equals(item.getCardNo())){
          snapShootInfo=snapShootFamily;
        }
      }

      // Only markers for fields that differ are turned on, after all were cleared above.
      ChangeHighlighter.detect(item, snapShootInfo, fields.keySet(), new
				ChangeHighlighter.FieldCallback() {
					@Override
					public void onFieldChanged(String s) {
						fields.get(s).setNewVisible(true);
					}
				});
    }

  }


  @Override
  public int getItemCount() {
    return families.size();
  }

  /**
   * Its constructor binds the six rows through Butter Knife.
   */
  class SupportsViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.item_supporters_tv_relation)
    SpecialDetailLayoutView mTvRelation;
    @BindView(R.id.item_supporters_tv_name)
    SpecialDetailLayoutView mTvName;
    @BindView(R.id.item_supporters_tv_idcard_type)
    SpecialDetailLayoutView mTvIdcardType;
    @BindView(R.id.item_supporters_tv_idcard)
    SpecialDetailLayoutView mTvIdcard;
    @BindView(R.id.item_supporters_tv_birthday)
    SpecialDetailLayoutView mTvBirthday;
    @BindView(R.id.item_supporters_tv_nationa)
    SpecialDetailLayoutView mTvNationa;

    public SupportsViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }
  }
}
