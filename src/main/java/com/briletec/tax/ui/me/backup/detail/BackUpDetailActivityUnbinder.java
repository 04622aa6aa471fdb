/*
 * Binds BackUpDetailActivity's six view fields from its layout and routes clicks on the close icon
 * and the add button to onViewClicked. Each lookup requires the view to exist with the expected
 * type, so a layout that drops or retypes one fails here. The two clickable views are kept so that
 * unbind can detach their listeners as well as clearing the fields.
 */
package com.briletec.tax.ui.me.backup.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cyvoto.doctor.common.widget.CustomRefreshLayout;
import com.briletec.tax.R;

/**
 * com.briletec.tax.ui.me.backup.detail
 */

public class BackUpDetailActivityUnbinder<T extends BackUpDetailActivity> implements Unbinder {

    protected T target;
    /**
     * Kept only so unbind can remove the click listeners set in the constructor.
     */
    private View mImgCloseView;
    private View mOkView;

    public BackUpDetailActivityUnbinder(final T target, Finder finder, Object source) {
        this.target = target;


        target.mTvRemind = finder.findRequiredViewAsType(source, R.id.backup_detail_tv_remind, "field 'mTvRemind'", TextView.class);
        View view = finder.findRequiredView(source, R.id.backup_detail_img_close, "field 'mImgClose' and method 'onViewClicked'");
        target.mImgClose = finder.castView(view, R.id.backup_detail_img_close, "field 'mImgClose'", ImageView.class);
        mImgCloseView = view;
        // ButterKnife's debouncing listener drops repeat clicks that arrive in quick succession
        // before it calls doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.mRecyclerview = finder.findRequiredViewAsType(source, R.id.backup_detail_recyclerview, "field 'mRecyclerview'", RecyclerView.class);
        // The local view variable is reused for the second clickable view.
        view = finder.findRequiredView(source, R.id.family_mannage_tv_ok, "field 'mTvOk' and method 'onViewClicked'");
        target.mTvOk = finder.castView(view, R.id.family_mannage_tv_ok, "", TextView.class);
        mOkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", CustomRefreshLayout.class);
        target.mLyRemind = finder.findRequiredViewAsType(source, R.id.backup_detail_ly_remind, "field 'mLyRemind'", LinearLayout.class);
    }


    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mTvRemind = null;
        target.mImgClose = null;
        target.mRecyclerview = null;
        target.mTvOk = null;
        target.mRefreshLayout = null;
        target.mLyRemind = null;

        // Each anonymous listener captures the activity, so removing them releases that reference;
        // a second unbind throws before reaching here.
        mImgCloseView.setOnClickListener(null);
        mImgCloseView = null;
        mOkView.setOnClickListener(null);
        mOkView = null;

        this.target = null;
    }
}
