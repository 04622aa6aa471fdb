/*
 * A vertical layout that shows a text clipped to a line limit plus a button that expands or
 * collapses it. setText waits until the text has been laid out, then compares its real line count
 * with the limit to decide whether the button shows and which state to draw. A click on the button
 * flips between full height and the limit, stores the new state and tells the listener. The
 * expanded flag lasts across setText calls, so a reused view keeps its state for new text.
 */
package com.briletec.company.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvoto.doctor.common.layout.ViewUtils;
import com.briletec.company.R;

/**
 * 文本超过指定行数折叠
 *
 */

public class ExpandTextView extends LinearLayout {

    /**
     * Line limit used when the layout gives none.
     */
    public static final int DEFAULT_MAX_LINES = 3;

    private TextView contentText;
    private TextView expandButton;

    /**
     * Read from attributes before initViews, so the first limit applied to the text already
     * reflects the layout.
     */
    private int maxLines = DEFAULT_MAX_LINES;
    /**
     * True while the text is shown in full; only changed by setExpand.
     */
    private boolean expanded;
    private ExpandStatusListener expandStatusListener;

    public interface ExpandStatusListener {
        /**
         * 文本展开状态改变时，回调展开状态
         *
         * @param isExpand
         */
        void onExpandStatusChanged(boolean isExpand);
    }

    public ExpandTextView(Context context) {
        super(context);
        initViews();
    }

    public ExpandTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Attributes are read before initViews because initViews applies maxLines to the inflated
        // text view.
        readAttributes(attributeSet);
        initViews();
    }

    public ExpandTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        readAttributes(attributeSet);
        initViews();
    }

    private void initViews() {
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_magic_text, this);
        contentText = (TextView) findViewById(R.id.contentText);
        // A limit of zero or less leaves the text view unlimited.
        if (maxLines > 0) {
            contentText.setMaxLines(maxLines);
        }
        expandButton = (TextView) findViewById(R.id.textPlus);
        expandButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state is taken from the button text: showing the fixed label means
                // collapsed, so the click expands; any other text collapses.
                if ("\u5c55\u5f00\u67e5\u770b\u66f4\u591a".equals(expandButton.getText().toString().trim())) {
                    contentText.setMaxLines(Integer.MAX_VALUE);
                    // When expanded the button stays visible but with no label and no margin.
                    expandButton.setText("");
                    ViewUtils.setMarginDp(expandButton, 0, 0, 0, 0);
                    setExpand(true);
                } else {
                    contentText.setMaxLines(maxLines);
                    expandButton.setText("\u5c55\u5f00\u67e5\u770b\u66f4\u591a");
                    // In collapsed state a top margin of -10dp pulls the button up over the bottom
                    // of the clipped text.
                    ViewUtils.setMarginDp(expandButton, 0, -10, 0, 0);
                    setExpand(false);
                }
                if (expandStatusListener != null) {
                    // Called after setExpand, so the listener receives the new state.
                    expandStatusListener.onExpandStatusChanged(isExpand());
                }
            }
        });
    }

    private void readAttributes(AttributeSet attributeSet) {
        // Index 0 is the first attribute of the ExpandTextView styleable; the array is recycled in
        // finally even if reading fails.
        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attributeSet, R.styleable.ExpandTextView, 0, 0);
        try {
            maxLines = typedArray.getInt(0, DEFAULT_MAX_LINES);
        } finally {
            typedArray.recycle();
        }
    }

    public void setText(CharSequence text) {
        // The line count is known only after layout, so the check runs in a pre-draw listener that
        // removes itself on first call, once per setText.
        contentText.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                contentText.getViewTreeObserver().removeOnPreDrawListener(this);
                // The button shows only when the laid-out text has more lines than the limit;
                // otherwise it is hidden whatever the expanded flag says.
                if (contentText.getLineCount() > maxLines) {
                    //OPEN UP BUTTON
                    if (expanded){
                        contentText.setMaxLines(Integer.MAX_VALUE);
                        ViewUtils.setMarginDp(expandButton, 0, 0, 0, 0);
                        expandButton.setText("");
                    }else {
                        contentText.setMaxLines(maxLines);
                        expandButton.setText("\u5c55\u5f00\u67e5\u770b\u66f4\u591a");
                        ViewUtils.setMarginDp(expandButton, 0, -10, 0, 0);
                    }
                    expandButton.setVisibility(View.VISIBLE);
                } else {
                    expandButton.setVisibility(View.GONE);
                }
                // Returning true lets the current frame draw.
                return true;
            }
        });
        contentText.setText(text);
    }

    /**
     * makes collapsed magic text to be expanded manually
     */
    public void setExpand(boolean expand) {
        // Only stores the flag; it shows on screen at the next setText or button click.
        this.expanded = expand;
    }

    public boolean isExpand() {
        return expanded;
    }

    public void setExpandStatusListener(ExpandStatusListener listener) {
        this.expandStatusListener = listener;
    }
}
