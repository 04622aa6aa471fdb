/*
 * A bottom dialog of date and time wheels that returns the chosen values through
 * OnBirthDateSetListener. Selections live in selectedIndexes as zero-based positions: year as an
 * offset from minYear, month and day as value minus one, hour and minute as the value itself.
 * setWheelCount, setDate and resetToToday only change fields, so they must run before showDialog,
 * which builds item lists and wheels from those fields. A shared change listener rebuilds the day
 * wheel when year or month changes its length, and OK converts positions back into calendar
 * values.
 */
package com.cyvoto.doctor.common.widget.datepicker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.cyvoto.doctor.common.R;
import com.cyvoto.doctor.common.layout.ScreenUtils;
import com.cyvoto.doctor.common.widget.wheelview.OnWheelChangedListener;
import com.cyvoto.doctor.common.widget.wheelview.WheelView;
import com.cyvoto.doctor.common.widget.wheelview.adapters.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

/**
 * 类描述:
 * 日期选择器
 */
public class BirthDatePickerDialog extends Dialog implements
    OnClickListener {

  public interface OnBirthDateSetListener {
    void onDateSet(int[] timeIntValue);
  }

  View contentView;//内容view
  private Context context;
  private int minYear;
  private int maxYear;
  private int currentYear;
  private TextView okButton;
  private TextView cancelButton;
  private View birthLayout;
  private View childLayout;
  /**
   * Current length of dayItems, used to skip rebuilding the day wheel when the month length is
   * unchanged.
   */
  private int dayCount;

  /**
   * Lists are cleared and refilled rather than replaced, so the earray built in initViews keeps
   * referring to their current contents.
   */
  private ArrayList<String> yearItems = new ArrayList<String>();
  private ArrayList<String> monthItems = new ArrayList<String>();
  private ArrayList<String> dayItems = new ArrayList<String>();
  private ArrayList<String> hourItems = new ArrayList<String>();
  private ArrayList<String> minuteItems = new ArrayList<String>();
  /** Number of wheel items */
  private int wheelCount = 3;

  // adapters for each wheel
  BirthWheelAdapter[] wheelAdapters = new BirthWheelAdapter[wheelCount];

  // wheel views for each column
  WheelView[] wheelViews = new WheelView[wheelCount];
  // Index for year, month, day selections
  int[] selectedIndexes = new int[wheelCount];

  private OnBirthDateSetListener dateSetListener;

  /**
   * Upper bound of the month list; resetToToday lowers it to the current month.
   */
  private int maxMonth = 12;
  /**
   * When positive, fixes the day list length to this value instead of the month length.
   */
  private int initialDay = -1;
  /**
   * Set by setDate so loadWheelData keeps the given positions instead of defaulting to today.
   */
  private boolean dateInitialized = false;
  /**
   * Days in month
   */
  int[] daysInMonth = { 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };


  /**
   * The year range runs from 1900 to fifty years past the current year, and the wheels start on
   * today unless setDate is called.
   */
  public BirthDatePickerDialog(Context context) {
    super(context, R.style.DialogStyle);
    this.context = context;
    Calendar calendar = Calendar.getInstance();
    minYear = 1900;
    currentYear = calendar.get(Calendar.YEAR);
    maxYear = currentYear + 50;
  }

  /**
   * Keeps existing positions and zero-fills new slots; count must be 2 to 5, since loadWheelData
   * always writes the month slot and initViews reads five-entry id and list arrays.
   */
  public void setWheelCount(int count) {
    this.wheelCount = count;
    wheelAdapters = new BirthWheelAdapter[count];
    wheelViews = new WheelView[count];
    selectedIndexes = Arrays.copyOf(selectedIndexes, count);
  }

  /**
   * Caps the year list at this year, the month list at this month and the day list at today's
   * date; on the 15th the day wheel shows 1 to 15.
   */
  public void resetToToday() {
    Calendar calendar = Calendar.getInstance();
    maxYear = calendar.get(Calendar.YEAR);
    maxMonth = calendar.get(Calendar.MONTH) + 1;
    initialDay = calendar.get(Calendar.DAY_OF_MONTH);
  }

  /**
   * WheelItem if count is 3， this is "年" "月" "日";
   */
  enum WheelItem {
    /**
     * Ordinals double as positions in selectedIndexes, wheelViews, ids and earray, so the order
     * must match.
     */
    ITEM_YEAR, ITEM_MONTH, ITEM_DAY, ITEM_HOUR, ITEM_MIN
  }

  private void initViews() {
    contentView =
        LayoutInflater.from(context).inflate(R.layout.dialog_changebirth,
            null);
    int[] ids =
        new int[] { R.id.wv_birth_year, R.id.wv_birth_month, R.id.wv_birth_day, R.id.wv_birth_hour,
                R.id.wv_birth_min };
    // Same order as WheelItem; entry i here and in ids must describe the same wheel.
    ArrayList[] earray =
        new ArrayList[] { yearItems, monthItems, dayItems, hourItems, minuteItems };
    loadWheelData();

    // keeps the day wheel in step with year and month
    OnWheelChangedListener wheelListener = new OnWheelChangedListener() {
      @Override
      public void onChanged(WheelView wheel, int oldValue, int newValue) {
        int index = 0;
        // Identifies the changed wheel by reference and records its new position.
        for (int i = 0; i < wheelViews.length; i++) {
          if (wheel == wheelViews[i]) {
            selectedIndexes[i] = wheel.getCurrentItem();
            index = i;
            break;
          }
        }
        if ((index == WheelItem.ITEM_YEAR.ordinal() || index == WheelItem.ITEM_MONTH.ordinal())
                && wheelCount >= 3) {
          // Month or year changed, update day wheel
          int value = getDaysInMonth();
          // Skips the rebuild when the length is unchanged, e.g. moving from January to March,
          // both 31 days.
          if (value == dayCount) {
            return;
          }
          setDayCount(value);
          index = WheelItem.ITEM_DAY.ordinal();
          WheelView wheelView = wheelViews[index];
          // Clamps the day: 31 March (position 30) moved to April gives 30 days, so the position
          // becomes 29, i.e. 30 April.
          if (selectedIndexes[index] > value - 1) {
            selectedIndexes[index] = value - 1;
          }
          // setDayCount refilled dayItems in place, so the new adapter sees the new length.
          wheelAdapters[index] =
              new BirthWheelAdapter(wheelView, context, earray[index], selectedIndexes[index],
                  18, 14);
          wheelView.setViewAdapter(wheelAdapters[index]);
          wheelView.setCurrentItem(selectedIndexes[index]);
        }
      }
    };

    // create views for wheels
    for (int i = 0; i < wheelCount; i++) {
      WheelView wView = (WheelView) contentView.findViewById(ids[i]);
      wheelAdapters[i] =
          new BirthWheelAdapter(wView, context, earray[i], selectedIndexes[i], 18, 14);
      wView.setVisibleItems(6);
      wView.setViewAdapter(wheelAdapters[i]);
      wView.setCurrentItem(selectedIndexes[i]);
      wView.addChangingListener(wheelListener);
      wView.setVisibility(View.VISIBLE);
      wheelViews[i] = wView;
    }

    birthLayout = contentView.findViewById(R.id.ly_myinfo_changebirth);
    // birthLayout takes taps around the panel and childLayout taps on the panel itself; onClick
    // treats them differently.
    childLayout = contentView.findViewById(R.id.ly_myinfo_changebirth_child);

    okButton = (TextView) contentView.findViewById(R.id.selectdate_tv_ok);
    cancelButton = (TextView) contentView.findViewById(R.id.selectdate_tv_cancel);

    birthLayout.setOnClickListener(this);
    childLayout.setOnClickListener(this);
    okButton.setOnClickListener(this);
    cancelButton.setOnClickListener(this);

    Window window = getWindow();
    window.setGravity(Gravity.BOTTOM);
    window.setBackgroundDrawableResource(R.color.white);

    // clear the decor view padding
    window.getDecorView().setPadding(0, 0, 0, 0);

    WindowManager.LayoutParams params = window.getAttributes();
    // The Activity cast means the context given to the constructor must be an Activity.
    params.width = ScreenUtils.getScreenWidth((Activity) context);
    window.setAttributes(params);
    window.setWindowAnimations(R.style.dialogAnim); // 添加动画
    setContentView(contentView);
  }

  /**
   * Views are rebuilt on every call, so lists and default selections are recomputed from the
   * fields each time.
   */
  public void showDialog() {
    initViews();
    show();
  }

  /**
   * Set day count in day wheel, start from 1
   */
  public void setDayCount(int count) {
    dayCount = count;

    dayItems.clear();
    // Texts are 1-based, so position i holds day i + 1.
    for (int i = 1; i <= dayCount; i++) {
      dayItems.add(String.format("%d", i));
    }
  }

  /**
   * Set date listener
   * 
   * @param listener Date listener
   */
  public void setOnDateSetListener(OnBirthDateSetListener listener) {
    this.dateSetListener = listener;
  }

  /**
   * Get number of days in the selected month
   * 
   * @return Number of days in month
   */
  public int getDaysInMonth() {
    int year = selectedIndexes[WheelItem.ITEM_YEAR.ordinal()] + minYear;
    // Month is a zero-based position, so 1 means February.
    int month = selectedIndexes[WheelItem.ITEM_MONTH.ordinal()];

    // Feb of leap year
    if (month == 1 && ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0)) {
      return 29;
    } else {
      return daysInMonth[month];
    }
  }

  @Override
  public void onClick(View view) {

    if (view == okButton) {
      if (dateSetListener != null) {
        // turn the selected indexes into year, month and day values
        int[] values = selectedIndexes.clone();
        values[WheelItem.ITEM_YEAR.ordinal()] += minYear;
        values[WheelItem.ITEM_MONTH.ordinal()]++;
        if (wheelCount >= 3) {
          values[WheelItem.ITEM_DAY.ordinal()]++;
        }
        dateSetListener.onDateSet(values);
      }
    } else {
      // Taps on the panel are swallowed so only the surrounding area and Cancel close the dialog.
      if (view == childLayout) {
        return;
      }
      dismiss();
    }

    dismiss();
  }

  public void loadWheelData() {
    Calendar c = Calendar.getInstance();
    // Defaults to today's position unless setDate ran first.
    if (!dateInitialized) {
      selectedIndexes[WheelItem.ITEM_YEAR.ordinal()] = currentYear - minYear;
      selectedIndexes[WheelItem.ITEM_MONTH.ordinal()] = c.get(Calendar.MONTH);
      if (wheelCount >= 3) {
        selectedIndexes[WheelItem.ITEM_DAY.ordinal()] = c.get(Calendar.DAY_OF_MONTH) - 1;
      }
    }
    yearItems.clear();
    // The year list is inclusive at both ends.
    for (int i = minYear; i <= maxYear; i++) {
      yearItems.add("" + i);
    }

    monthItems.clear();
    for (int i = 1; i <= maxMonth; i++) {
      monthItems.add("" + i);
    }
    // A positive initialDay from resetToToday wins over the month length.
    if (initialDay > 0) {
      setDayCount(initialDay);
    } else {
      setDayCount(getDaysInMonth());
    }

    hourItems.clear();
    for (int i = 0; i < 24; i++) {
      // Two-digit hour labels with a unit suffix; positions 0 to 23 match the hour value.
      hourItems.add(String.format("%02d时", i));
    }

    minuteItems.clear();
    for (int i = 0; i < 60; i++) {
      minuteItems.add(String.format("%02d分", i));
    }
  }

  /**
   * set current date of date picker
   */
  public void setDate(int year, int month, int day, int hour, int min) {
    dateInitialized = true;
    // Month is taken as zero-based and day as 1-based: setDate(1990, 0, 15, 8, 30) gives {90, 0,
    // 14, 8, 30}; only the first selectedIndexes.length values are kept, so with three wheels hour
    // and minute are dropped.
    int[] values = new int[] { year - minYear, month, day - 1, hour, min };
    for (int i = 0; i < selectedIndexes.length; i++) {
      selectedIndexes[i] = values[i];
    }
  }

  private class BirthWheelAdapter extends AbstractWheelTextAdapter {

    ArrayList<String> items;

    WheelView wheelView;

    protected BirthWheelAdapter(WheelView wheelView, Context context, ArrayList<String> items,
            int current, int smallSize, int largeSize) {
      super(context, R.layout.gp_item_birth_year, 0, current, smallSize, largeSize);
      this.items = items;
      this.wheelView = wheelView;

      setItemTextResource(R.id.tempValue);
    }

    @Override
    public View getItemView(int index, View convertView, ViewGroup parent) {
      return super.getItemView(index, convertView, parent);
    }

    @Override
    public int getItemCount() {
      return items.size();
    }

    @Override
    protected CharSequence getItemText(int index) {
      // A null entry becomes the text "null" through string concatenation.
      return "" + items.get(index);
    }

  }
}
