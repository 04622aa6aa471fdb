/*
 * Opens the wheel dialogs on a Robolectric activity, turns a wheel from code, clicks OK and checks
 * what the listener receives. WheelPickerDialog reports the chosen title and its index through the
 * shared listener, which stores them in chosen and chosenIndex. BirthDatePickerDialog hands back
 * an int array of year, month and day, and the month wheel must pull the day back into range.
 */
package com.cyvoto.doctor.common.widget;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;

import com.cyvoto.doctor.common.R;
import com.cyvoto.doctor.common.widget.datepicker.BirthDatePickerDialog;
import com.cyvoto.doctor.common.widget.wheelview.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/**
 * The wheel dialogs the forms pick options and dates with: what OK hands back after the wheels
 * moved.
 */
@RunWith(RobolectricTestRunner.class)
public class WheelPickersTest {

    private Activity activity;
    private String chosen;
    /**
     * Starts at -1 so a test whose OK never reaches onSelect fails on the index check.
     */
    private int chosenIndex = -1;

    @Before
    public void setUp() {
        // setup drives the activity through create, start and resume so that dialogs can be shown
        // on it.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private final WheelPickerDialog.OnWheelSelectListener listener = new WheelPickerDialog.OnWheelSelectListener() {
        @Override
        public void onSelect(String title, int index) {
            chosen = title;
            chosenIndex = index;
        }

        @Override
        public void onCancel() {
        }
    };

    @Test
    public void okHandsBackTheItemTheWheelStopsOn() {
        new WheelPickerDialog().show(activity, 0, Arrays.asList("本人", "配偶", "父母"), listener);
        // The dialog just shown is fetched from Robolectric's record of the latest dialog, and its
        // wheel is then turned to the third item.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((WheelView) dialog.findViewById(R.id.dlg_wheel)).setCurrentItem(2);
        dialog.findViewById(R.id.dlg_wheel_tv_ok).performClick();
        assertEquals("父母", chosen);
        assertEquals(2, chosenIndex);
    }

    @Test
    public void aStartIndexPastTheEndChoosesTheLastItem() {
        // Start index 7 with two items is clamped: OK without touching the wheel returns the last
        // item, 2020 at index 1.
        new WheelPickerDialog().show(activity, 7, Arrays.asList("2019", "2020"), listener);
        ShadowDialog.getLatestDialog().findViewById(R.id.dlg_wheel_tv_ok).performClick();
        assertEquals("2020", chosen);
        assertEquals(1, chosenIndex);
    }

    @Test
    public void datesComeBackOneBasedAndDaysFollowTheMonth() {
        final int[][] result = new int[1][];
        BirthDatePickerDialog picker = new BirthDatePickerDialog(activity);
        // setDate takes a zero-based month, so year 2024, month 0 and day 31 mean January 31st.
        picker.setDate(2024, 0, 31, 0, 0);
        picker.setOnDateSetListener(new BirthDatePickerDialog.OnBirthDateSetListener() {
            @Override
            public void onDateSet(int[] date) {
                // A copy is kept so later changes to the passed array cannot alter the checked
                // result.
                result[0] = date.clone();
            }
        });
        picker.showDialog();
        // January 31st, then February of a leap year: the day becomes the 29th
        ((WheelView) picker.findViewById(R.id.wv_birth_month)).setCurrentItem(1);
        // Wheel item 1 is February; OK then reports month 2, one-based, and day 29 because
        // February 2024 has 29 days.
        picker.findViewById(R.id.selectdate_tv_ok).performClick();
        assertArrayEquals(new int[]{2024, 2, 29}, result[0]);
    }
}
