/*
 * Turns the content row into a date picker that keeps the chosen date in date, as a string of
 * epoch milliseconds. A tap opens a BirthDatePickerDialog with maxItemCount wheels, preset from
 * date when one is held. A pick is formatted by formatDate, parsed back to millis, stored and
 * shown. setText goes the other way, from a millis string to display text and a year. maxItemCount
 * chooses the year-month patterns when it is 2 and the full-date patterns otherwise, so set it
 * before text or picks arrive.
 */
package com.briletec.tax.widget.layout;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;

import butterknife.OnClick;

import com.cyvoto.doctor.common.widget.datepicker.BirthDatePickerDialog;
import com.blankj.utilcode.utils.TimeUtils;
import com.briletec.tax.R;

import java.util.Calendar;

/**
 * 日期选择
 */
public class CustomDateDialogView extends BaseCustomLayout {

    /**
     * Epoch milliseconds as a decimal string; null until setText or a pick sets it.
     */
    String date;
    private int year;
    /**
     * Three wheels by default; 2 switches every format and parse to the year-month patterns.
     */
    private int maxItemCount = 3;

    public CustomDateDialogView(Context context) {
        super(context);

    }

    public CustomDateDialogView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @OnClick(R.id.common_tv_content)
    public void onViewClicked() {
        showDatePicker();
    }

    private void showDatePicker() {
        // A new dialog is built on every tap, so no wheel state carries over except what date
        // presets.
        BirthDatePickerDialog pickerDialog = new BirthDatePickerDialog(getContext());
        //需要显示的时间框个数，2个时为年月
        pickerDialog.setWheelCount(maxItemCount);
        //设置日期
        if (!TextUtils.isEmpty(date)) {
            Calendar cal = Calendar.getInstance();
            // date must be a millis string here; anything else makes parseLong throw.
            cal.setTimeInMillis(Long.parseLong(date));
            // Calendar.MONTH is zero-based (January is 0) and is passed on unchanged.
            pickerDialog.setDate(cal.get(Calendar.YEAR),
                    cal.get(Calendar.MONTH),
                    cal.get(Calendar.DAY_OF_MONTH),
                    cal.get(Calendar.HOUR_OF_DAY),
                    cal.get(Calendar.MINUTE));
        }
        //设置回调
        pickerDialog.setOnDateSetListener(new BirthDatePickerDialog.OnBirthDateSetListener() {
            @Override
            public void onDateSet(int[] dateArr) {
                String text = formatDate(dateArr);
                // date holds the value parsed from the text just built, not a time read from the
                // dialog.
                long time = parseToMillis(text);
                date = String.valueOf(time);
                mTvContent.setText(text);
            }
        });
        pickerDialog.showDialog();
    }


    private String formatDate(int[] data) {
        // data[0] is the year. Two wheels use data[0] and data[1]; any other count also reads
        // data[2].
        year = data[0];
        return maxItemCount == 2 ? String
                .format(getResources().getString(R.string.tea_date_format_year2),
                        data[0], data[1])
                : String.format(getResources().getString(R.string.tea_date_format_2),
                data[0], data[1], data[2]);
    }

    public int getYear() {
        return year;
    }
    public String getDate() {
        return date;
    }

    @Override
    public void setText(String text) {
        // Null or empty text leaves everything unchanged. A non-numeric string throws in
        // formatMillis before date is assigned.
        if (!TextUtils.isEmpty(text)) {
            mTvContent.setText(formatMillis(text));
            this.date = text;

            try {
                // The year is the part before the first hyphen of the formatted text: for
                // 2020-03-15 it becomes 2020. A failure is swallowed, and year keeps its earlier
                // value.
                String aa=formatMillis(text);
                if(null!=aa){
                    String str[] = aa.split("-");
                    this.year = Integer.parseInt(str[0]);
                }
            }catch (Exception ex){

            }
        }
    }

    /**
     * Converts a millis string to display text with the pattern chosen by maxItemCount. parseLong
     * throws on non-numeric input.
     */
    public String formatMillis(String millis) {
        return maxItemCount == 2 ? TimeUtils
                .millis2String(Long
                        .parseLong(millis), getResources().getString(R.string.tea_date_format_year))
                : TimeUtils.millis2String(Long.parseLong(millis),
                getResources().getString(R.string.tea_date_format));
    }

    /**
     * The inverse of formatMillis, using the same pair of patterns.
     */
    public long parseToMillis(String datetime) {
        return maxItemCount == 2 ? TimeUtils
                .string2Millis(datetime, getResources().getString(R.string.tea_date_format_year))
                : TimeUtils.string2Millis(datetime, getResources().getString(R.string.tea_date_format));
    }

    /**
     * Affects only later formatting and parsing; text already shown is not redrawn.
     */
    public void setMaxItemCount(int count) {
        this.maxItemCount = count;
    }
}
