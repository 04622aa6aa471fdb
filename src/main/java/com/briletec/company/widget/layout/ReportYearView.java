/*
 * Shows a year label that starts at the current calendar year and lets the user pick a year from a
 * wheel dialog. initView inflates the layout, binds mTvDate through ButterKnife and builds the
 * year list. showYearPicker opens the dialog at selectedIndex; on selection it writes the chosen
 * value to the label and passes it to the listener if one is set.
 */
package com.briletec.company.widget.layout;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyvoto.doctor.common.widget.WheelPickerDialog;
import com.briletec.company.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ReportYearView extends LinearLayout {

	@BindView(R.id.family_tv_date)
	TextView mTvDate;
	private List<String> years = new ArrayList<>();
	private YearSelectListener listener;
	/**
	 * Index into years that the picker opens on.
	 */
	private int selectedIndex;

	public ReportYearView(Context context) {
		super(context);
		initView();
	}

	public ReportYearView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public void setOnSelectYear(YearSelectListener listener) {
		this.listener = listener;
	}

	private void initView() {
		LayoutInflater.from(getContext()).inflate(R.layout.common_report_year, this);
		// Binding has to follow inflation so that the date view exists; setText and getTextContent
		// both need mTvDate to be bound.
		ButterKnife.bind(this);
		int year = Calendar.getInstance().get(Calendar.YEAR);
		mTvDate.setText(year + "");
		// Last year, this year and next year are offered; this year is chosen.
		for (int y = year - 1; y <= year + 1; y++) {
			years.add(String.valueOf(y));
		}
		selectedIndex = 1;
	}

	@OnClick(R.id.family_tv_date)
	public void onViewClicked() {

	}

	public void showYearPicker() {
		if (years != null) {
			new WheelPickerDialog().show(
					getContext(), selectedIndex, years, new WheelPickerDialog.OnWheelSelectListener() {
						@Override
						public void onSelect(String value, int index) {
							// The chosen index is kept as the label's tag, next to the shown
							// value.
							mTvDate.setTag(index);
							mTvDate.setText(value);
							if (listener != null) {
								listener.onYearSelected(value);
							}
						}

						@Override
						public void onCancel() {
						}
					});
		}
	}

	/**
	 * 设置默认显示的文本，为空时不修改
	 */
	public void setText(String text) {
		if (!TextUtils.isEmpty(text)) {
			mTvDate.setText(text);
		}
	}

	public interface YearSelectListener {

		void onYearSelected(String year);
	}

	public String getTextContent() {
		// Returns whatever the label currently shows, whether it was set at start, by setText or
		// by the picker.
		return mTvDate.getText().toString();
	}
}
