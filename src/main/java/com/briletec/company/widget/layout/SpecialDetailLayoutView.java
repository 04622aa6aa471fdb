/*
 * A row with a left label, a right value and an extra label that can be hidden. The attribute
 * constructor inflates the layout, binds the three labels and sets the left label from a styled
 * attribute; the setters then change the right text, the left text and the extra label's
 * visibility.
 */
package com.briletec.company.widget.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briletec.company.R;

public class SpecialDetailLayoutView extends LinearLayout {
	@BindView(R.id.layout_tv_left)
	TextView mTvLeft;
	@BindView(R.id.layout_tv_new)
	TextView mTvNew;
	@BindView(R.id.layout_tv_right)
	TextView mTvRight;
	private String text;
	private String remark;

	public SpecialDetailLayoutView(Context context) {
		super(context);
	}

	public SpecialDetailLayoutView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		parseAttributes(context, attrs);
	}

	private void parseAttributes(Context context, AttributeSet attrs) {
		LayoutInflater.from(context).inflate(R.layout.common_special_layout, this);
		ButterKnife.bind(this);

		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CustomView);

		// getString returns null when the attribute is not set, and setText then shows an empty
		// label.
		text = array.getString(8);
		array.recycle();
		mTvLeft.setText(text);
	}

	public void setRightText(String content) {
		if (!TextUtils.isEmpty(content)) {
			mTvRight.setText(content);
		} else {
			// Null or empty content shows a fixed placeholder instead of leaving the label blank.
			mTvRight.setText("未填写");
		}
	}

	public void setLeftText(String content) {
		mTvLeft.setText(content);
	}

	public void setNewVisible(boolean vis) {
		if (vis) {
			mTvNew.setVisibility(VISIBLE);
		} else {
			// GONE, unlike INVISIBLE, also frees the label's space in the row.
			mTvNew.setVisibility(GONE);
		}
	}
}
