/*
 * Base RecyclerView adapter that shows either data rows or a built-in empty page, optionally with
 * one extra top row. Which of these appears is set by the caller through setMode and by whether
 * getEmptyView returns non-null; it does not depend on how much data there is. Together these two
 * decide getItemCount and the view type of each row. onCreateViewHolder then inflates
 * item_empty_view for TYPE_EMPTY, asks createSpecialHolder for the top row, and asks
 * createItemHolder for everything else. Binding fills the empty page from getEmptyTitle and then
 * from the values stored by setEmptyConfig.
 */
package com.cyvoto.doctor.common.base;

import android.graphics.drawable.Drawable;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cyvoto.doctor.common.R;
import com.blankj.utilcode.utils.Utils;

/**
 * 支持空白页的adapter
 */

public abstract class AbstractEmptyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {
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
     * Starts in MODE_FIXED, so no empty page appears until setMode(MODE_AUTO) is called. The same
     * numbers double as view-type codes: MODE_AUTO equals TYPE_EMPTY (1), MODE_FIXED equals
     * TYPE_BLANK (2), and MODE_HEADER (3) is returned as the top row's view type.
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
    private int lastSpan;

    /**
     * Only stores the value; the adapter must be notified afterwards before RecyclerView
     * recomputes the row count and view types.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }


    /**
     * Only position 0 can differ, and only when getEmptyView is non-null; every other row is
     * TYPE_EMPTY in MODE_AUTO and TYPE_BLANK in any other mode, so createItemHolder always
     * receives 2. Example: with an empty view in MODE_FIXED, position 0 is 3 and positions 1 and
     * up are 2.
     */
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
            } else if (getMode() == MODE_AUTO) {
                return TYPE_EMPTY;
            } else {
                return TYPE_BLANK;
            }
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_EMPTY) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_empty_view, parent, false);
            holder = new AbstractEmptyViewHolder(view);
        } else if (viewType == MODE_HEADER) {
            holder = createSpecialHolder(parent, viewType);
        } else {
            holder = createItemHolder(parent, viewType);
        }
        return holder;
    }

    /**
     * 获取item的viewHolder
     */
    public abstract RecyclerView.ViewHolder createItemHolder(ViewGroup parent, int viewType);

    /**
     * 获取空view的文本
     */
    protected abstract CharSequence getEmptyTitle();

    /**
     * The empty holder gets the subclass title first, and bindEmptyHolder may then overwrite it
     * with the configured text. convertItem runs for every row, including the empty page and the
     * top row, so implementations must check the holder type and position themselves.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof AbstractEmptyViewHolder) {
            AbstractEmptyViewHolder emptyHolder = ((AbstractEmptyViewHolder) holder);
            emptyHolder.emptyText.setText(getEmptyTitle());
            //刷新
            bindEmptyHolder(emptyHolder);
        }
        convertItem(holder, position);
    }

    protected abstract void convertItem(RecyclerView.ViewHolder holder, int position);

    /**
     * 获取空布局资源View
     */
    public abstract View getEmptyView();

    /**
     * 创建空布局的ViewHolder，如果需要请实现
     */
    protected abstract RecyclerView.ViewHolder createSpecialHolder(ViewGroup parent, int viewType);

    /**
     * Does nothing unless emptyText is non-empty, and in that case emptyIconRes must name an
     * existing drawable because it is loaded unconditionally. Bounds are set because
     * setCompoundDrawables draws with whatever bounds the drawable already has.
     */
    protected void bindEmptyHolder(AbstractEmptyViewHolder holder) {
        if (!TextUtils.isEmpty(emptyText)) {
            if (!TextUtils.isEmpty(emptyHint)) {
                holder.buttonLayout.setVisibility(View.VISIBLE);
                holder.buttonText.setText(emptyHint);
            }
            Drawable drawable = ResourcesCompat.getDrawable(Utils.getContext().getResources(), emptyIconRes, null);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.emptyText.setCompoundDrawables(null, drawable, null, null);
            holder.emptyText.setText(emptyText);
        }
    }

    /**
     * Example with 5 data items: no empty view in MODE_FIXED gives 5 rows. No empty view in any
     * other mode gives 1 (the empty page). An empty view in MODE_FIXED gives 6 (top row plus
     * data). An empty view in any other mode gives 2 (top row plus empty page).
     */
    @Override
    public int getItemCount() {
        //不能用list是否为空来进行状态的切换
        int size = getEmptyView() == null ?
                (getMode() == MODE_FIXED ? getDataCount() : 1)
                : (getMode() == MODE_FIXED ? getDataCount() + 1 : 2);
        return size;
    }

    public abstract int getDataCount();


    /**
     * A null config keeps the previous values. A non-null config replaces all three values,
     * including with nulls.
     */
    public void setEmptyConfig(AbstractEmptyConfig config) {
        if (config != null) {
            emptyHint = config.hint;
            emptyIconRes = config.iconRes;
            emptyText = config.text;

        }
    }

    public static class AbstractEmptyConfig {
        //空图标的res
        public int iconRes;
        //空文本
        public String text;
        //空提示
        public String hint;

        public AbstractEmptyConfig(int iconRes, String text, String hint) {
            this.iconRes = iconRes;
            this.text = text;
            this.hint = hint;
        }
    }

    protected class AbstractEmptyViewHolder extends RecyclerView.ViewHolder {
        public TextView emptyText;
        public TextView buttonText;
        public FrameLayout buttonLayout;

        public AbstractEmptyViewHolder(View view) {
            super(view);
            emptyText = (TextView) view.findViewById(R.id.tv_empty);
            buttonLayout = (FrameLayout) view.findViewById(R.id.layout_btn);
            buttonText = (TextView) view.findViewById(R.id.btn_create);
        }
    }
}
