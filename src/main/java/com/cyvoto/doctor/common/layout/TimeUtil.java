/*
 * Formats times for display. friendlyTime turns a past timestamp into a relative or calendar label
 * in Chinese, and formatDuration renders a length of time as hh:mm:ss. Both use the millisecond
 * constants defined here, and friendlyTime compares against the current clock and the start of
 * today in the default time zone.
 */
package com.cyvoto.doctor.common.layout;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil {

    public static final int ONE = 1;

    public static final int MS_PER_SECOND = 1000;
    public static final int MS_PER_MINUTE = 60 * MS_PER_SECOND;
    public static final int MS_PER_HOUR = 60 * MS_PER_MINUTE;
    /**
     * 86,400,000 ms, which still fits in an int.
     */
    public static final int MS_PER_DAY = 24 * TimeUtil.MS_PER_HOUR;

    /**
     * 求友好的时间显示
     *
     * @param timeMs 时间
     * @return 友好的时间文本
     */
    @SuppressLint("DefaultLocale")
    public static String friendlyTime(long timeMs) {
        String text;
        // A future timestamp gives a negative diff and so falls into the 刚刚 case.
        long diff = System.currentTimeMillis() - timeMs;

        // Whole units are truncated, e.g. a diff of 45,900 ms shows 45秒前 and 150,000 ms shows
        // 2分钟前.
        if (diff < 1000)
            text = "刚刚";
        else if (diff < MS_PER_MINUTE)
            text = String.format("%d秒前", diff / MS_PER_SECOND);
        else if (diff < MS_PER_HOUR)
            text = String.format("%d分钟前", diff / MS_PER_MINUTE);
        else {
            Date dateTime = new Date();
            // Formatting the date and parsing it back drops the time of day, giving today's
            // midnight in the default time zone.
            String currentDateStr = new SimpleDateFormat("yyyy-MM-dd").format(dateTime);

            // 今天零点零分零秒的毫秒数
            long currentDate = 0;
            try {
                currentDate = new SimpleDateFormat("yyyy-MM-dd").parse(currentDateStr).getTime();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // %tR prints 24-hour HH:mm, so 08:05 today gives 今天08:05; up to one day before
            // midnight gives 昨天, and older times print %tF as yyyy-MM-dd.
            if (timeMs >= currentDate)
                text = String.format("今天%tR", timeMs);
            else if (timeMs >= currentDate - MS_PER_DAY)
                text = String.format("昨天%tR", timeMs);
            else
                text = String.format("%tF", timeMs);
        }

        return text;
    }

    /**
     * 格式化时间显示:hh:mm:ss
     * @param milliseconds 时间,milliseconds
     * @return 时间显示
     */
    public static String formatDuration(long milliseconds) {
        // Hours wrap at one day, so 90,000,000 ms (25 hours) shows 01.
        long hour = milliseconds % MS_PER_DAY / MS_PER_HOUR;
        long minute = milliseconds % MS_PER_HOUR / MS_PER_MINUTE;
        // Seconds are rounded to the nearest whole second, e.g. 1,500 ms gives 2.
        long second = Math.round((float) (milliseconds % MS_PER_MINUTE) / MS_PER_SECOND);


        String duration = "";

        // Each field is zero-padded to two digits, e.g. 3,725,000 ms gives 01:02:05.
        if (hour < 10)
            duration += "0";
        duration += hour + ":";

        if (minute < 10)
            duration += "0";
        duration += minute + ":";

        if (second < 10)
            duration += "0";
        duration += second;

        return duration;
    }
}
