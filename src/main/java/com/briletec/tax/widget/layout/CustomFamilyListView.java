/*
 * Shows a vertical list of family members and opens the edit screen for a tapped member. Both
 * constructors inflate common_recyclerview, bind it, and attach a ChildrenAdapter that was given
 * the families list. setListFamily refills that same list object and notifies the adapter. A child
 * click is refused with a toast when the member is read-only or marked deleted; otherwise it
 * starts ChildrenAddActivity in a mode picked from the member's relation.
 */
package com.briletec.tax.widget.layout;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvoto.doctor.common.layout.ToastUtil;
import com.cyvoto.doctor.common.listener.ItemClickListener;
import com.cyvoto.live.api.common.ChildrenAddMode;
import com.briletec.model.special.SpecialFamilyInfo;
import com.briletec.tax.R;
import com.briletec.tax.ui.special.children.RelationType;
import com.briletec.tax.ui.special.children.adapter.ChildrenAdapter;
import com.briletec.tax.ui.special.children.add.ChildrenAddActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 家庭成员
 *
 */
public class CustomFamilyListView extends LinearLayout {
    @BindView(R.id.common_recyclerview)
    RecyclerView mRecyclerview;
    /**
     * The adapter was given this object, so setListFamily clears and refills it rather than
     * replacing it.
     */
    private List<SpecialFamilyInfo> families = new ArrayList<>();
    private ChildrenAdapter adapter;

    public CustomFamilyListView(Context context) {
        super(context);
        initList();
    }

    public CustomFamilyListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initList();
    }

    private void initList() {
        LayoutInflater.from(getContext()).inflate(R.layout.common_recyclerview, this);
        ButterKnife.bind(this);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));

        adapter = new ChildrenAdapter(families);
        mRecyclerview.setAdapter(adapter);
        adapter.setListener(new ItemClickListener<SpecialFamilyInfo>() {
            @Override
            public void onItemChildClick(View view, SpecialFamilyInfo item, int position) {
                // A readOnly value of 1 blocks editing; any other value passes.
                if (item.getReadOnly() == 1) {
                    ToastUtil.showToast(getContext().getString(R.string.special_error));
                    return;
                }
                // An obsolete value of 2 means the entry was deleted; the toast says it can no
                // longer be edited.
                if (item.getObsolete() == 2) {
                    ToastUtil.showToast("该信息已删除不可编辑");
                    return;
                }
                // relation is compared with enum constant names, so it must hold the exact name.
                // SUN or DAUGHTER opens CHILDREN, DEPENDANT_OTHER or DEPENDANT_PARENT opens
                // DEPENDANT, SUPPORT opens SUPPORT, and anything else, null included, opens OTHER.
                if (RelationType.SUN.name().equals(item.getRelation()) ||
                        RelationType.DAUGHTER.name().equals(item.getRelation())) {
                    ChildrenAddActivity.startWithInfo(getContext(), item, ChildrenAddMode.CHILDREN);
                } else if (RelationType.DEPENDANT_OTHER.name().equals(item.getRelation())
                        || RelationType.DEPENDANT_PARENT.name().equals(item.getRelation())) {
                    ChildrenAddActivity.startWithInfo(getContext(), item, ChildrenAddMode.DEPENDANT);
                } else if (RelationType.SUPPORT.name().equals(item.getRelation())) {
                    ChildrenAddActivity.startWithInfo(getContext(), item, ChildrenAddMode.SUPPORT);
                } else {
                    ChildrenAddActivity.startWithInfo(getContext(), item, ChildrenAddMode.OTHER);
                }
            }
        });
    }

    public void setListFamily(List<SpecialFamilyInfo> listFamily) {
        // Null is ignored; an empty list clears every row.
        if (listFamily != null) {
            families.clear();
            families.addAll(listFamily);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns the live list the adapter shows, not a copy.
     */
    public List<SpecialFamilyInfo> getListFamily() {
        return families;
    }
}
