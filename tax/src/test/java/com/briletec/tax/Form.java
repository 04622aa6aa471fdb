package com.briletec.tax;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.blankj.utilcode.utils.TimeUtils;
import com.briletec.tax.ui.country.CountrySelectActivity;
import com.briletec.tax.widget.layout.CustomDateDialogView;
import com.briletec.tax.widget.layout.CustomLayoutInputView;
import com.briletec.testing.Ui;

import org.robolectric.shadows.ShadowDialog;

/**
 * Test helper: fills the app's form rows as a user does.
 */
public final class Form {
    private Form() {
    }

    public static void type(Activity screen, int row, String text) {
        type(screen.getWindow().getDecorView(), row, text);
    }

    public static void type(View part, int row, String text) {
        ((CustomLayoutInputView) part.findViewById(row)).setText(text);
    }

    /** Opens an option row and picks the option at that place on the wheel. */
    public static void choose(View row, int option) throws InterruptedException {
        // Option rows keep their clickable part under common_ly_content or ly_content; the first
        // one found is clicked.
        View content = row.findViewById(R.id.common_ly_content);
        Ui.click(content != null ? content : row.findViewById(R.id.ly_content));
        Ui.pick(option);
    }

    public static void choose(Activity screen, int row, int option) throws InterruptedException {
        choose(screen.findViewById(row), option);
    }

    /** A date picked on a date row, given as yyyy-MM-dd. */
    public static void date(Activity screen, int row, String date) {
        date(screen.getWindow().getDecorView(), row, date);
    }

    public static void date(View part, int row, String date) {
        ((CustomDateDialogView) part.findViewById(row)).setText(String.valueOf(TimeUtils.string2Millis(date, "yyyy-MM-dd")));
    }

    /** Opens a country row and picks the entry at that place of the list. */
    public static void country(Activity screen, int row, int entry) throws InterruptedException {
        Ui.click(screen.findViewById(row).findViewById(R.id.common_ly_content));
        CountrySelectActivity countries = Ui.next(CountrySelectActivity.class);
        Ui.clickRow((RecyclerView) countries.findViewById(R.id.city_recyclerview), entry);
    }

    /** Opens the city picker and picks the first entry at each level down to a district. */
    public static void firstCity() throws InterruptedException {
        // The picker must already be open as the latest dialog. Clicking row 0 moves the same list
        // one level down, so three clicks reach a district.
        Dialog picker = ShadowDialog.getLatestDialog();
        for (int level = 0; level < 3; level++) {
            Ui.clickRow((RecyclerView) picker.findViewById(R.id.city_recyclerview), 0);
        }
        Ui.click(picker.findViewById(R.id.city_pick_tv_ok));
    }
}
