/*
 * Adapter for an optional header view, a list of items, and an empty mode that replaces everything
 * with a single empty view. setLoader reads the item component class by reflection from the first
 * type argument of the loader's generic superclass. createHolder instantiates that class for each
 * item holder, and bindHolder hands each item, at its header-adjusted index, to the loader.
 * setLoader must run before the RecyclerView creates item holders, since getLayoutId and
 * createHolder throw until the class is known.
 */
package com.cyvoto.doctor.common.component.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.cyvoto.doctor.common.component.adapter2.ComponentAdapter;
import com.cyvoto.doctor.common.component.holder.BaseComponent;
import com.cyvoto.doctor.common.component.holder.Component;
import com.cyvoto.doctor.common.component.holder.ComponentViewHolder;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Recyclerview adapter
 * 
 */
public class ListAdapter extends BaseHolderAdapter {

    /**
     * Item, header and empty view types; the header, when set, always sits at position 0.
     */
    public static final int TYPE_ITEM = 0;
    public static final int TYPE_HEADER = 1;
    private static final int TYPE_EMPTY = 2;

    private View headerView;
    protected List items = new ArrayList();
    private View emptyView;
    public ComponentAdapter loader;
    public Component itemHolder;
    public Class holderClass;
    private boolean emptyMode;

    /**
     * Example: with a header and 3 items the count is 4. In empty mode it is 1 whatever items
     * holds.
     */
    @Override
    public int getDataCount() {
        if (!emptyMode) {
            int count = 0;
            if (headerView != null) {
                count++;
            }
            if (items != null) {
                count += items.size();
            }
            return count;
        } else {
            return 1;
        }
    }

    public List getItems() {
        return items;
    }

    public void setItems(List items) {
        this.items = items;
    }
    
    public void setLoader(ComponentAdapter loader) {
        if (loader == null) {
            throw new IllegalArgumentException("loader 不能为空");
        }
        this.loader = loader;
        loader.setData(items);
        // The cast below needs the loader's direct superclass to be parameterized, otherwise it
        // throws ClassCastException. Only when there are exactly two type arguments is the first
        // one taken as the component class.
        Type type = loader.getClass().getGenericSuperclass();
        ParameterizedType pt = (ParameterizedType) type;
        Type[] types = pt.getActualTypeArguments();
        if (types != null && types.length == 2) {
            try {
                holderClass = (Class) types[0];
                // This instance is only used to ask for the layout id. newInstance needs an
                // accessible no-argument constructor, which a non-static inner class does not
                // have.
                itemHolder = (Component) holderClass.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
                throw new IllegalArgumentException("loader holder 内部类时必须为静态");
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Empty and header rows wrap the stored views directly, so emptyView and headerView must
        // be set before those types are shown. Only item rows go through the inflated component
        // holder.
        if (viewType == TYPE_EMPTY) {
            return new RecyclerView.ViewHolder(emptyView) {

            };
        } else if (viewType == TYPE_HEADER) {
            return new RecyclerView.ViewHolder(headerView) {

            };
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        // Empty mode takes precedence over the header, so a set header is hidden while the list is
        // empty.
        if (emptyMode) {
            return TYPE_EMPTY;
        }
        return headerView != null && position == 0 ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public BaseComponent createHolder() {
        if (holderClass == null) {
            throw new IllegalArgumentException("holder 未设置");
        }
        try {
            return (BaseComponent) holderClass.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            throw new IllegalArgumentException("holder 异常 检查holder是否为静态");
        }
    }

    @Override
    public void bindHolder(RecyclerView.ViewHolder holder, int position) {
        // Empty and header rows have nothing to bind. With a header, adapter position 3 maps to
        // items index 2.
        if (emptyMode) {
            return;
        }
        if (headerView != null) {
            if (position == 0) {
                return;
            } else
                position--;
        }

        final ComponentViewHolder vh = (ComponentViewHolder) holder;
        final Object item = items.get(position);
        // Without a loader, item rows are created but left unbound.
        if (loader != null) {
            BaseComponent component = vh.getComponent();
            if (!component.checkAndMarkInitialized()) {
                loader.clearResources();
            }
            loader.bindItem(component, item, position);
        }
    }

    @Override
    public int getLayoutId() {
        if (itemHolder == null) {
            throw new IllegalArgumentException("holder 未设置");
        }
        return itemHolder.getLayoutId();
    }

    public void setEmptyView(View v) {
        emptyView = v;
    }

    /**
     * emptyMode is not derived from items. Whoever changes the list must set it and notify the
     * adapter.
     */
    public void setEmptyMode(boolean b) {
        emptyMode = b;
    }

    public void setHeaderView(View v) {
        headerView = v;
    }

}
