/*
 * Base fragment that inflates a layout, wraps it in a RecyclerRefreshHelper and registers itself
 * with that helper as both the page-load callback and the item listener. createContentView must
 * run before initView, because the helper is built from the inflated view. Subclasses implement
 * initComponents and may override getLayoutId and the three item handlers, which are empty here.
 */
package com.cyvoto.doctor.common.component.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvoto.doctor.common.R;
import com.cyvoto.doctor.common.base.BaseFragment;
import com.cyvoto.doctor.common.component.listener.OnComponentItemListener;
import com.cyvoto.doctor.common.component.refresh.PageLoadCallback;
import com.cyvoto.doctor.common.component.refresh.RecyclerRefreshHelper;

/**
 * fragment基类, 带有recyclerview的刷新加载
 */
public abstract class BaseComponentFragment<T> extends BaseFragment implements PageLoadCallback,
        OnComponentItemListener<T> {

    // 布局
    protected ViewGroup contentView;
    // 刷新帮手
    protected RecyclerRefreshHelper presenter;

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        contentView = (ViewGroup) inflater.inflate(getLayoutId(), container, false);
        return contentView;
    }

    @Override
    public void initView() {
        presenter = new RecyclerRefreshHelper(getContext(), contentView);
        // Runs after the helper exists but before the callback and listener are bound, so
        // subclasses can set up the helper and their components here.
        initComponents();
        presenter.bindCallback(this);
        presenter.setListener(this);
        presenter.stopRefresh();
    }

    @Override
    public void onItemClick(View v, T item, int id) {
    }

    @Override
    public void onItemChildClick(int childIndex, View v, T item, int id) {
    }

    @Override
    public void onItemLongClick(View v, T item, int id) {
    }

    public int getLayoutId(){
        return R.layout.activity_sb;
    }

    public abstract void initComponents();
}
