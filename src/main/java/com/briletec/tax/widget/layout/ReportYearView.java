/*
 * A tappable year label offering the year before, the current year and the year after through a
 * wheel picker. It starts on the current year with the picker positioned on it. A pick updates the
 * label and the stored position and passes the year text to OnYearSelectedListener. getTextContent
 * returns whatever the label shows.
 */
package com.briletec.tax.widget.layout;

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
import com.briletec.tax.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ReportYearView extends LinearLayout {

    @BindView(R.id.family_tv_date)
    TextView mTvDate;

    private int selectedIndex;
    /**
     * Filled once in initView with three consecutive years as strings; selectedIndex indexes into
     * it.
     */
    private List<String> yearList = new ArrayList<>();
    private OnYearSelectedListener selectListener;

    public ReportYearView(Context context) {
        super(context);
        initView();
    }

    public ReportYearView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }


    public void setOnSelectYear(OnYearSelectedListener listener) {
        selectListener = listener;
    }

    public interface OnYearSelectedListener {
        void onYearSelected(String year);
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.common_report_year, this);
        ButterKnife.bind(this);
        // Read from the device clock at construction, so the range stays fixed for the life of the
        // view.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        mTvDate.setText(year + "");
        // Last year, this year and next year can be filed for; this year is chosen.
        for (int y = year - 1; y <= year + 1; y++) {
            yearList.add(String.valueOf(y));
        }
        selectedIndex = 1;
    }

    @OnClick(R.id.family_tv_date)
    public void onViewClicked() {
        showYearPicker();
    }

    public void showYearPicker() {
        if (yearList != null) {
            WheelPickerDialog pickerDialog = new WheelPickerDialog();
            pickerDialog.show(getContext(), selectedIndex, yearList, new WheelPickerDialog.OnWheelSelectListener() {
                @Override
                public void onSelect(String value, int index) {
                    // The tag holds the chosen index as an Integer; nothing in this class reads it
                    // back.
                    mTvDate.setTag(index);
                    selectedIndex = index;
                    mTvDate.setText(value);
                    if (selectListener != null) {
                        selectListener.onYearSelected(value);
                    }
                }

                @Override
                public void onCancel() {

                }
            });
        }
    }

    public void setText(String year) {
        if (!TextUtils.isEmpty(year)) {
            mTvDate.setText(year);
            // A year outside the three-entry list gives indexOf -1, which is clamped to 0. So for
            // current year Y, setting Y+5 shows Y+5 on the label but opens the picker on Y-1.
            selectedIndex = Math.max(0, yearList.indexOf(year));
        }
    }

    /**
     * Returns the label text, which may be a year set through setText that is not in the picker
     * list.
     */
    public String getTextContent() {
        return mTvDate.getText().toString();
    }
}
