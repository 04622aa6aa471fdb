/*
 * Builds and shows a bottom-anchored, full-width selection dialog whose rows are generated from a
 * string array. show delegates to buildDialog, which inflates the layout and sets or hides the
 * title. It then adds one clickable TextView per item, separated by one-pixel dividers, and wires
 * the OK view to just dismiss. Tapping a row dismisses the dialog first and then reports the row
 * text through OnItemSelectListener. The screen-size helpers cast the context to Activity, so
 * callers must pass an Activity.
 */
package com.cyvoto.doctor.common.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvoto.doctor.common.R;

/**
 * 多选提示框
 * 
 */
public class ListDialog {

  public static final int TYPE_FIRST = 1;
  public static final int TYPE_SECOND = 2;

  public interface ActionListener {
    void onConfirm();

    void onCancel();
  }

  public interface MultiActionListener {
    void onFirstAction();

    void onSecondAction();

    void onThirdAction();

    void onFourthAction();
  }

  /**
   * Receives the tapped row's text; buildDialog always passes null for id.
   */
  public static interface OnItemSelectListener {
    public void onItemSelected(String content, String id);
  }

  public interface IndexChangeListener {
    void onIndexChanged(int index);
  }

  private IndexChangeListener listener;

  public void setListener(IndexChangeListener listener) {
    this.listener = listener;
  }

  /**
   * Returns a dialog that is already showing, since buildDialog calls show() itself; items must be
   * non-null because its length is read directly, and an empty array yields a dialog with no rows.
   */
  public static Dialog show(Context context, String title, String[] items,
          OnItemSelectListener listener) {
    Dialog dialog = buildDialog(context, title, items, listener);
    return dialog;
  }

  private static Dialog buildDialog(final Context context, String title,
          String[] items, final OnItemSelectListener listener) {
    final Dialog dialog = new Dialog(context, R.style.DialogStyle);
    // Dialog.setCanceledOnTouchOutside(true) also turns cancelable back on, so after these two
    // calls outside taps and Back both cancel the dialog.
    dialog.setCancelable(false);
    dialog.setCanceledOnTouchOutside(true);
    LayoutInflater inflater = LayoutInflater.from(context);
    View contentView = inflater.inflate(R.layout.dialog_radio, null);
    TextView mTitleTextView = (TextView) contentView.findViewById(R.id.title);
    dialog.setContentView(contentView);
    if (title != null) {
      mTitleTextView.setText(title);
    } else {
      mTitleTextView.setVisibility(View.GONE);
    }
    LinearLayout layout1 = (LinearLayout) contentView
            .findViewById(R.id.dialogLayout);
    // Placeholder children of the layout are cleared so only the generated rows remain.
    layout1.removeAllViews();
    int length = items.length;
    for (int i = 0; i < items.length; i++) {
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
              LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
      params.rightMargin = 1;
      final TextView button = new TextView(context);
      button.setLayoutParams(params);
      button.setTextSize(18);
      button.setText(items[i]);
      button.setTextColor(context.getResources().getColor(
              R.color.dialogTxtColor));
      int padding = context.getResources().getDimensionPixelSize(
              R.dimen.padding10);
      button.setPadding(padding, padding, padding, padding);
      button.setSingleLine(true);
      button.setGravity(Gravity.CENTER);

      TextView line = (TextView) contentView.findViewById(R.id.line);
      line.setVisibility(View.GONE);
      // The background picks a top, center or bottom selector by position; three items get top,
      // center, bottom, and a single item gets only the top one because i == 0 is tested first.
      if (i == 0) {
        button.setBackgroundResource(R.drawable.menudialog_top2_selector);
      } else if (i != length - 1) {
        button.setBackgroundResource(R.drawable.menudialog_center_selector);
      } else {
        button.setBackgroundResource(R.drawable.menudialog_bottom2_selector);
      }

      button.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(final View v) {
          // Dismisses before the callback, so the listener runs with the dialog already closing.
          dialog.dismiss();
          if (listener != null) {
            listener.onItemSelected(button.getText().toString(), null);
          }
        }
      });

      layout1.addView(button);
      // Dividers go only between rows, so n items produce 2n - 1 children; three items give five.
      if (i != length - 1) {
        final TextView divider = new TextView(context);
        divider.setLayoutParams(new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, 1));
        divider.setBackgroundResource(android.R.color.darker_gray);
        layout1.addView(divider);
      }
    }

    View ok = contentView.findViewById(R.id.ok);
    ok.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(final View v) {
        dialog.dismiss();
      }
    });
    Window window = dialog.getWindow();
    WindowManager.LayoutParams params = window.getAttributes();
    // Full screen width plus bottom gravity makes the dialog span the bottom edge.
    params.width = getScreenWidth(context);
    window.setGravity(Gravity.BOTTOM);
    window.setWindowAnimations(R.style.dialogAnim); // 添加动画
    window.setAttributes(params);
    dialog.show();
    return dialog;
  }

  /**
   * Reads the default display's metrics through the Activity's WindowManager; a non-Activity
   * context throws ClassCastException.
   */
  public static int getScreenWidth(Context context) {
    DisplayMetrics dm = new DisplayMetrics();
    ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
    return dm.widthPixels;
  }

  public static int getScreenHeight(Context context) {
    DisplayMetrics dm = new DisplayMetrics();
    ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
    return dm.heightPixels;
  }
}
