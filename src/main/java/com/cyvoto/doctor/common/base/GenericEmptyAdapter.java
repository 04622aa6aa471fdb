/*
 * Generic adapter over a List<T> whose data rows use a holder class K, built by reflection from
 * layoutResId. It has the same mode-driven empty page and optional top row as
 * AbstractEmptyAdapter, but the top row is a View supplied through setEmptyView. It remembers the
 * RecyclerView passed to onCreateViewHolder. When that RecyclerView uses a GridLayoutManager, it
 * narrows the grid to one column for the empty page or a non-fixed mode, saving the old span count
 * for setMode(MODE_FIXED) to restore. Holders of class K are bound through convertItem with
 * positions shifted past the top row.
 */
package com.cyvoto.doctor.common.base;

import android.graphics.drawable.Drawable;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cyvoto.doctor.common.R;
import com.cyvoto.doctor.common.listener.ItemClickListener;
import com.blankj.utilcode.utils.Utils;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

/**
 * 不继承AbstractEmptyAdapter
 */

public abstract class GenericEmptyAdapter<T, K extends RecyclerView.ViewHolder> extends RecyclerView.Adapter  {
    /**
     * 空数据时的页面标示
     */
    public static final int TYPE_EMPTY = 1;

    /**
     * 包含正常数据
     */
    public static final int TYPE_BLANK = 2;

    /**
     * 自动判断模式
     */
    public static final int MODE_AUTO = 1;

    /**
     * 固定空白页面模式，也就是不显示空白页面
     */
    public static final int MODE_FIXED = 2;

    /**
     * 本布局作为HEADER显示，也就是Header的Layout存在
     */
    public static final int MODE_HEADER = 3;

    /**
     * As in AbstractEmptyAdapter, 1 and 2 serve both as modes and as view types, and MODE_HEADER
     * (3) is the top row's view type.
     */
    private int mode = MODE_FIXED;

    /**
     * 空图标的id
     */
    protected int emptyIconRes;

    /**
     * 空文本
     */
    protected String emptyText;

    /**
     * 空提示
     */
    protected String emptyHint;

    /**
     * 外部替换的空布局
     */
    private View emptyView;


    /**
     * RecycleView
     */
    protected ViewGroup recyclerView;

    /**
     * The three-argument constructor replaces this list with the caller's, which may be null;
     * getDataCount treats null as zero rows.
     */
    protected List<T> data = new ArrayList<>();

    protected ItemClickListener itemClickListener;
    /**
     * spanCount，占据的列数
     */
    int savedSpanCount = -1;

    private int layoutResId;

    private Class<K> holderClass;


    /**
     * Leaves holderClass null and layoutResId 0, so a subclass using this constructor cannot rely
     * on the reflective data-row branch or the holderClass check in onBindViewHolder.
     */
    protected GenericEmptyAdapter() {

    }


    public GenericEmptyAdapter(List<T> data, Class<K> holderClass, int layoutResId) {
        this.layoutResId = layoutResId;
        this.holderClass = holderClass;
        this.data = data;
    }

    /**
     * Span handling happens only once recyclerView is known, which is after the first
     * onCreateViewHolder. Example: switching a 3-column grid to MODE_AUTO sets 1 column and saves
     * 3, and setMode(MODE_FIXED) restores 3 columns. A saved value of -1 means nothing was saved.
     */
    public void setMode(int mode) {
        this.mode = mode;
        if (recyclerView != null) {
            if (mode == MODE_FIXED) {
                if (savedSpanCount != -1) {
                    setSpanCount(savedSpanCount);
                }
            } else {
                int spanCount = getSpanCount();
                if (spanCount != 1) {
                    savedSpanCount = spanCount;
                    setSpanCount(1);
                }
            }
        }
    }

    public int getMode() {
        return mode;
    }


    @Override
    public int getItemViewType(int position) {
        //如果没有提供自定义空页面
        if (getEmptyView() == null) {
            if (getMode() == MODE_AUTO) {
                //加载空页面
                return TYPE_EMPTY;
            } else {
                //加载包含数据的页面
                return TYPE_BLANK;
            }
        } else {
            if (position == 0) {
                return MODE_HEADER;
            } else {
                if (getMode() == MODE_AUTO) {
                    return TYPE_EMPTY;
                } else {
                    return TYPE_BLANK;
                }
            }
        }
    }

    /**
     * 添加外部Empty视图
     */
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView passes itself as parent, and getSpanCount and setSpanCount depend on this
        // reference.
        this.recyclerView = parent;
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_EMPTY) {
            // Collapsing the grid here as well covers a setMode call made while recyclerView was
            // still null.
            int spanCount = getSpanCount();
            if (spanCount != 1) {
                savedSpanCount = spanCount;
                setSpanCount(1);
            }
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_empty_view, parent, false);
            holder = new EmptyViewHolder(view);
        } else if (viewType == MODE_HEADER) {
            holder = createEmptyHolder(parent, viewType);
        } else {
            // The layout is inflated, then the first public constructor found that takes a View
            // (or a supertype of View) is invoked. It may take the View as its only parameter, or
            // as its second parameter with this adapter passed first, as a non-static inner class
            // of the adapter would. If nothing matches, or inflation or construction throws, the
            // stack trace is printed and null is returned.
            try {
                View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
                Constructor<?>[] constructors = holderClass.getConstructors();
                for (int index = 0; index < constructors.length; index++) {
                    Class[] cls = constructors[index].getParameterTypes();

                    if (cls.length == 1 && cls[0].isAssignableFrom(View.class)) {
                        // 如果只有一个参数,且为View的switch(ViewHolder)
                        return (RecyclerView.ViewHolder) constructors[index].newInstance(view);
                    } else if (cls.length == 2 && cls[1].isAssignableFrom(View.class)) {
                        // 如果有两个参数,第一个不要管,在内部类中第一个参数是外部类
                        return (RecyclerView.ViewHolder) constructors[index].newInstance(this, view);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            holder = null;
        }

        return holder;

    }

    /**
     * 获取占据的列数
     */
    protected int getSpanCount() {
        if (recyclerView == null) {
            return 1;
        }
        if (recyclerView instanceof RecyclerView) {
            RecyclerView.LayoutManager layoutManager = ((RecyclerView) recyclerView).getLayoutManager();
            if (layoutManager instanceof GridLayoutManager) {
                return ((GridLayoutManager) layoutManager).getSpanCount();
            } else if (layoutManager instanceof LinearLayoutManager) {
                return 1;
            }
        }
        return 1;

    }

    protected void setSpanCount(int spanCount) {
        if (recyclerView != null) {
            if (recyclerView instanceof RecyclerView) {
                RecyclerView recyclerView = (RecyclerView) this.recyclerView;
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof GridLayoutManager) {
                    ((GridLayoutManager) layoutManager).setSpanCount(spanCount);
                }
            }
        }
    }

    /**
     * For the empty holder, emptyText is set, then icon and button are applied, then the title is
     * hidden when emptyText is null, which also hides an icon drawn on it. Example: with an empty
     * view at row 0, adapter position 3 is passed to convertItem as data index 2. Any other holder
     * reaches onBindOther only at position 0.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EmptyViewHolder) {
            EmptyViewHolder emptyHolder = ((EmptyViewHolder) holder);
            emptyHolder.emptyText.setText(emptyText);
            //刷新
            bindEmptyHolder(emptyHolder);
            emptyHolder.emptyText.setVisibility(emptyText==null?View.GONE:View.VISIBLE);
        } else {
            if (holderClass.isInstance(holder)) {
                int correctPosition = getEmptyView() != null ? position - 1 : position;
                convertItem((K) holder, correctPosition);
            } else {
                if (position == 0) {
                    onBindOther(holder);
                }
            }
        }
    }

    protected void onBindOther(RecyclerView.ViewHolder holder){

    }

    public int getDataCount() {
        return data == null ? 0 : data.size();
    }

    protected abstract void convertItem(K holder, int position);

    /**
     * 获取空布局资源View
     */
    protected View getEmptyView() {
        return emptyView;
    }

    /**
     * 创建空布局的ViewHolder，如果需要请实现
     */
    protected RecyclerView.ViewHolder createEmptyHolder(ViewGroup parent, int viewType) {

        // Wraps the single view given to setEmptyView, so each call reuses that same View
        // instance.
        View view = getEmptyView();
        return view != null ? new RecyclerView.ViewHolder(view) {
        } : null;
    }

    /**
     * An icon id of 0, the field default, means no icon is drawn. The button row is made visible
     * whenever a hint is set.
     */
    protected void bindEmptyHolder(EmptyViewHolder holder) {
        if (emptyIconRes != 0) {
            Drawable drawable = ResourcesCompat.getDrawable(Utils.getContext().getResources(), emptyIconRes, null);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.emptyText.setCompoundDrawables(null, drawable, null, null);
        }
        if (emptyHint != null) {
            holder.buttonLayout.setVisibility(View.VISIBLE);
            holder.buttonText.setText(emptyHint);
        }
    }

    /**
     * Same rule as AbstractEmptyAdapter. Example with 4 items and an empty view: MODE_FIXED gives
     * 5 rows and MODE_AUTO gives 2.
     */
    @Override
    public int getItemCount() {
        //不能用list是否为空来进行状态的切换
        int size = getEmptyView() == null ?
                (getMode() == MODE_FIXED ? getDataCount() : 1)
                : (getMode() == MODE_FIXED ? getDataCount() + 1 : 2);
        return size;
    }

    public void setItemClickListener(ItemClickListener<T> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * A null config keeps the old values. Otherwise all three values are replaced, and a null text
     * later hides the empty title.
     */
    public void setEmptyConfig(EmptyConfig config) {
        if (config != null) {
            emptyHint = config.hint;
            emptyIconRes = config.iconRes;
            emptyText = config.text;

        }
    }


    public static class EmptyViewHolder extends RecyclerView.ViewHolder{
        public TextView emptyText;
        public TextView buttonText;
        public FrameLayout buttonLayout;

        public EmptyViewHolder(View view) {
            super(view);
            emptyText = (TextView) view.findViewById(R.id.tv_empty);
            buttonLayout = (FrameLayout) view.findViewById(R.id.layout_btn);
            buttonText = (TextView) view.findViewById(R.id.btn_create);
        }
    }

    public static class EmptyConfig {
        //空图标的res
        public int iconRes;
        //空文本
        public String text;
        //空提示
        public String hint;

        public EmptyConfig(int iconRes, String text, String hint) {
            this.iconRes = iconRes;
            this.text = text;
            this.hint = hint;
        }
    }
}
