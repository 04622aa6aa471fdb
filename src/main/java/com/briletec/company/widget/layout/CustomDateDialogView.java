/*
 * A titled row that edits a date held in date as a string of epoch milliseconds. A tap opens a
 * BirthDatePickerDialog preset from that value. Each pick is formatted with a string resource,
 * parsed back to millis and stored, so date and the shown text stay in step. maxItemCount selects
 * the formats: 2 uses the year formats, and any other value uses the full-date formats. setText
 * accepts millis and formats them for display.
 */
package com.briletec.company.widget.layout;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;

import butterknife.OnClick;

import com.blankj.utilcode.utils.TimeUtils;
import com.cyvoto.doctor.common.widget.datepicker.BirthDatePickerDialog;
import com.briletec.company.R;

import java.util.Calendar;

/**
 * 日期展示控件Dialog
 */
public class CustomDateDialogView extends BaseCustomLayout {

    /**
     * Epoch milliseconds as a decimal string, or null before the first pick or setText call.
     */
    String date;
    /**
     * Wheel count handed to the picker; the value 2 switches every format and parse method to its
     * year variant.
     */
    private int maxItemCount = 3;
    private int year;

    public CustomDateDialogView(Context context) {
        super(context);
    }

    public CustomDateDialogView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @OnClick(R.id.common_ly_content)
    public void onViewClicked() {
        showPicker();
    }

    private void showPicker() {
        BirthDatePickerDialog pickerDialog = new BirthDatePickerDialog(getContext());
        pickerDialog.setWheelCount(maxItemCount);
        // Without a stored date, the dialog opens with no preset.
        if (!TextUtils.isEmpty(date)) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(Long.parseLong(date));
            // Calendar.MONTH is zero-based, so March is passed as 2; the value goes to the picker
            // unchanged.
            pickerDialog.setDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY),
                    calendar.get(Calendar.MINUTE));
        }
        pickerDialog.setOnDateSetListener(new BirthDatePickerDialog.OnBirthDateSetListener() {
            @Override
            public void onDateSet(int[] pickDate) {
                String birthDate = formatPicked(pickDate);
                // Parsing the formatted text back means date keeps only what the display format
                // expresses.
                long millis = parseToMillis(birthDate);
                date = String.valueOf(millis);
                mTvContent.setText(birthDate);
            }
        });
        pickerDialog.showDialog();
    }

    /**
     * 选择的时间拼接
     *
     * @param p 123年4月5日 输入：123   4    5
     */
    private String formatPicked(int[] p) {
        // year comes from the first wheel before formatting; p needs at least two values, or three
        // when maxItemCount is not 2.
        year = p[0];
        return maxItemCount == 2 ? String.format(getResources().getString(R.string.tea_date_format_year2), p[0], p[1])
                : String.format(getResources().getString(R.string.tea_date_format_2), p[0], p[1], p[2]);
    }

    public int getYear() {
        return year;
    }

    public String getDate() {
        return date;
    }

    @Override
    public void setText(String s) {
        if (!TextUtils.isEmpty(s)) {
            mTvContent.setText(formatMillis(s));
            // The raw string is stored only after formatMillis has parsed it; a non-numeric value
            // throws NumberFormatException on the line above.
            date = s;
            try {
                String f = formatMillis(s);
                if (f != null) {
                    // Assumes the formatted date begins with the year followed by '-'; any failure
                    // here is swallowed and leaves year unchanged.
                    year = Integer.parseInt(f.split("-")[0]);
                }
            } catch (Exception ignored) {
            }
        }
    }

    public String formatMillis(String millis) {
        return maxItemCount == 2 ? TimeUtils.millis2String(Long.parseLong(millis),
                getResources().getString(R.string.tea_date_format_year)) :
                TimeUtils.millis2String(Long.parseLong(millis),
                        getResources().getString(R.string.tea_date_format));
    }

    public long parseToMillis(String time) {
        return maxItemCount == 2 ? TimeUtils.string2Millis(time, getResources().getString(R.string.tea_date_format_year)) :
                TimeUtils.string2Millis(time, getResources().getString(R.string.tea_date_format));
    }

    public void setMaxItemCount(int maxItemCount) {
        this.maxItemCount = maxItemCount;
    }
}
