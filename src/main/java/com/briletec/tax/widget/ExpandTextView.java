/*
 * A vertical layout showing text cut to a set number of lines, with a toggle label under it that
 * expands or collapses the text. The line limit comes from an XML attribute, or defaults to 3.
 * setText checks the line count just before the next draw and shows the toggle only when the text
 * is longer than the limit. The expanded flag is shared by that check and by the click handler,
 * and listeners hear each toggle.
 */
package com.briletec.tax.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvoto.doctor.common.layout.ViewUtils;
import com.briletec.tax.R;

public class ExpandTextView extends LinearLayout {

    private TextView contentText;
    private TextView expandButton;
    /**
     * A value of zero or less leaves the text view without a line limit at start-up.
     */
    private int maxLines = DEFAULT_MAX_LINES;
    public static final int DEFAULT_MAX_LINES = 3;
    private boolean expanded; // 是否展开，默认为否
    private ExpandStatusListener expandListener;

    public ExpandTextView(Context context) {
        super(context);
        initView();
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read before initView because initView applies maxLines; the one-argument
        // constructor skips this and keeps the default of 3.
        applyAttributes(attrs);
        initView();
    }

    public ExpandTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(attrs);
        initView();
    }

    private void initView() {
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_magic_text, this);
        contentText = (TextView) findViewById(R.id.contentText);
        if (maxLines > 0) {
            contentText.setMaxLines(maxLines);
        }
        expandButton = (TextView) findViewById(R.id.textPlus);
        expandButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The branch is chosen by the label text rather than by the expanded flag: when it
                // reads the expand prompt, the text opens fully and the label is cleared.
                if ("展开查看更多".equals(expandButton.getText().toString().trim())) {
                    contentText.setMaxLines(Integer.MAX_VALUE);
                    expandButton.setText("");
                    ViewUtils.setMarginDp(expandButton, 0, 0, 0, 0);
                    setExpand(true);
                } else {
                    contentText.setMaxLines(maxLines);
                    expandButton.setText("展开查看更多");
                    // Collapsing restores the prompt and gives the label a negative margin, while
                    // expanding resets every margin to zero.
                    ViewUtils.setMarginDp(expandButton, 0, -10, 0, 0);
                    setExpand(false);
                }
                if (expandListener != null) {
                    expandListener.onExpandChanged(isExpanded());
                }
            }
        });

    }

    private void applyAttributes(AttributeSet attrs) {
        final TypedArray attrsArray = getContext().getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.ExpandTextView,
                0, // defStyleAttr
                0  // defStyleRes
        );

        try {
            // Index 0 is the first attribute in the ExpandTextView styleable.
            maxLines = attrsArray.getInt(0, DEFAULT_MAX_LINES);
        } finally {
            attrsArray.recycle(); // TypedArray object are shared and must be recycled.
        }
    }

    public void setText(CharSequence text) {
        // The listener is added before the text is set, so it runs after the new text has been
        // laid out and getLineCount reflects it.
        contentText.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removing itself first makes the check run once per setText call rather than on
                // every frame.
                contentText.getViewTreeObserver().removeOnPreDrawListener(this);

                // With maxLines 3, five lines of text show the toggle and two lines hide it;
                // expanded decides whether the text is shown in full or cut to 3 lines.
                if (contentText.getLineCount() > maxLines) {
                    if (expanded) {
                        contentText.setMaxLines(Integer.MAX_VALUE);
                        ViewUtils.setMarginDp(expandButton, 0, 0, 0, 0);
                        expandButton.setText("");
                    } else {
                        contentText.setMaxLines(maxLines);
                        expandButton.setText("展开查看更多");
                        ViewUtils.setMarginDp(expandButton, 0, -10, 0, 0);
                    }
                    expandButton.setVisibility(View.VISIBLE);
                } else {
                    expandButton.setVisibility(View.GONE);
                }
                // Returning true lets the current draw go ahead.
                return true;
            }
        });
        contentText.setText(text);
    }

    public void setExpand(boolean expand) {
        this.expanded = expand;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpandStatusListener(ExpandStatusListener expandStatusListener) {
        this.expandListener = expandStatusListener;
    }


    public interface ExpandStatusListener {
        void onExpandChanged(boolean expand);
    }


}
