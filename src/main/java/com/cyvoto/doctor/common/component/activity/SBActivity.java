/*
 * Base list screen. onCreate passes the layout from initToolbar to setContentViewWithHeader.
 * initView then finds the container named by initExtra, falling back to contentView, and builds a
 * RecyclerRefreshHelper inside it. It lets the subclass add content through setupContent,
 * registers this activity as page callback and item listener, and starts an automatic refresh. The
 * item click hooks are empty, so subclasses override only the ones they need.
 */
package com.cyvoto.doctor.common.component.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.cyvoto.doctor.common.R;
import com.cyvoto.doctor.common.base.BaseActivity;
import com.cyvoto.doctor.common.component.listener.OnComponentItemListener;
import com.cyvoto.doctor.common.component.refresh.PageLoadCallback;
import com.cyvoto.doctor.common.component.refresh.RecyclerRefreshHelper;

public abstract class SBActivity<T> extends BaseActivity implements PageLoadCallback, OnComponentItemListener<T> {
    protected ViewGroup rootView;
    protected RecyclerRefreshHelper refreshHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithHeader(initToolbar());
    }

    @Override
    public void initView() {
        // If the layout has no view with the initExtra id, the whole contentView becomes the
        // container for the refresh list.
        rootView = (ViewGroup)findViewById(initExtra());
        if(rootView==null){
            rootView=(ViewGroup)contentView;
        }
        // The helper inflates its refresh layout into rootView at once, so rootView must be
        // resolved before this line.
        refreshHelper = new RecyclerRefreshHelper(this, rootView);
        setupContent();
        refreshHelper.bindCallback(this);
        // Must follow bindCallback, because the helper forwards the listener only to a loader it
        // has already obtained.
        refreshHelper.setListener(this);
        // Starts the refresh layout's automatic refresh, whose handler asks this activity for page
        // 1.
        refreshHelper.stopRefresh();
    }

    public int initToolbar() {
        return R.layout.activity_sb;
    }

    public int initExtra() {
        return R.id.sb_root;
    }

    @Override
    public void onItemClick(View view, T item, int position) {

    }

    @Override
    public void onItemChildClick(int resId, View view, T item, int position) {

    }

    @Override
    public void onItemLongClick(View view, Object item, int position) {

    }

    public abstract void setupContent();

}
