package com.cyvoto.doctor.common.widget.wheelview.adapters;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Rows of text for a wheel: each row is inflated from itemResource and its text set in the
 * TextView itemTextResource; the current row is drawn at maxTextSize, the others at minTextSize.
 */
public abstract class AbstractWheelTextAdapter {

    protected Context context;
    private final int itemResource;
    private int itemTextResource;
    private int currentIndex;
    private final int maxTextSize;
    private final int minTextSize;
    private final ArrayList<View> itemViews = new ArrayList<>();

    protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource, int currentIndex,
                                       int maxTextSize, int minTextSize) {
        this.context = context;
        this.itemResource = itemResource;
        this.itemTextResource = itemTextResource;
        this.currentIndex = currentIndex;
        this.maxTextSize = maxTextSize;
        this.minTextSize = minTextSize;
    }

    public void setItemTextResource(int itemTextResource) {
        this.itemTextResource = itemTextResource;
    }

    public abstract int getItemCount();

    protected abstract CharSequence getItemText(int index);

    /** The text views of the rows made so far. */
    public ArrayList<View> getItemViews() {
        return itemViews;
    }

    /** The wheel moved to another item: its row becomes the large one. */
    public void setCurrentIndex(int currentIndex) {
        // Applies only to rows bound after this call; WheelView sets it before rebinding its rows.
        this.currentIndex = currentIndex;
    }

    public View getItemView(int index, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated with the parent's layout params but not attached; WheelView adds it.
            convertView = LayoutInflater.from(context).inflate(itemResource, parent, false);
        }
        // itemTextResource 0 means the inflated root itself is the TextView.
        TextView text = (TextView) (itemTextResource == 0 ? convertView : convertView.findViewById(itemTextResource));
        // A row that is bound again is listed once; the list grows only when a row is inflated.
        if (!itemViews.contains(text)) {
            itemViews.add(text);
        }
        text.setText(getItemText(index));
        // Sizes are in sp; only the row whose index equals currentIndex is large.
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, index == currentIndex ? maxTextSize : minTextSize);
        return convertView;
    }
}
