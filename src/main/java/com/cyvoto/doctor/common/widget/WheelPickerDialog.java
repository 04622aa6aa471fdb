/*
 * Shows a bottom-anchored, full-width dialog with one five-row wheel over a list of strings and
 * reports the outcome to an OnWheelSelectListener. Each show call builds a fresh Dialog and
 * adapter and seeds selectedText and selectedIndex from the starting index. The wheel's changing
 * listener then keeps those two fields in step with the current item. OK hands the tracked pair to
 * onSelect, while Cancel, outside taps and other dismissals end in onCancel. The context must be
 * an Activity because getScreenWidth casts it.
 */
package com.cyvoto.doctor.common.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.cyvoto.doctor.common.R;
import com.cyvoto.doctor.common.widget.wheelview.OnWheelChangedListener;
import com.cyvoto.doctor.common.widget.wheelview.WheelView;
import com.cyvoto.doctor.common.widget.wheelview.adapters.AbstractWheelTextAdapter;
import com.blankj.utilcode.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class WheelPickerDialog {

  private Dialog dialog;//弹出框
  private ListWheelAdapter adapter;//轮转adapter
  /**
   * Last text and position the wheel landed on; read by the OK handler.
   */
  private String selectedText;
  private int selectedIndex;
  private int selectedTextSize=16;
  private int unselectedTextSize=12;

  public interface  OnWheelSelectListener{
    public void onSelect(String title, int index);
    public void onCancel();
  }
  public void show(Context context, int index, List<String> items, OnWheelSelectListener listener) {
    dialog = new Dialog(context, R.style.DialogStyle);
    dialog.setCancelable(false);
    dialog.setCanceledOnTouchOutside(true);

    LayoutInflater inflater = LayoutInflater.from(context);
    View contentView = inflater.inflate(R.layout.dlg_wheel, null);
    dialog.setContentView(contentView);

    TextView mOkTextView = (TextView) contentView.findViewById(R.id.dlg_wheel_tv_ok);
    WheelView wheelView = (WheelView) contentView.findViewById(R.id.dlg_wheel);
    // Dismissal reports onCancel unless OK has already reported onSelect for a confirmed pick.
    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
      @Override public void onDismiss(DialogInterface dialog) {
        if (listener != null) {
          listener.onCancel();
        }
      }
    });
    adapter = new ListWheelAdapter(context, items, index);
    wheelView.setVisibleItems(5);
    wheelView.setViewAdapter(adapter);
    wheelView.setCurrentItem(index);
    // Clamps only the upper end: index 7 with five items selects item 4. If items is null or
    // empty, both fields keep whatever an earlier show on this instance left.
    if(items!=null&&items.size()>0) {
      int i=index;
      if(i>=items.size()){
        i=items.size()-1;
      }
      selectedText=items.get(i);
      selectedIndex=i;
    }

    // Runs while the wheel moves; the text comes from the adapter, so it is the String form of the
    // item.
    wheelView.addChangingListener(new OnWheelChangedListener() {
      @Override public void onChanged(WheelView wheel, int oldValue, int newValue) {
        LogUtils.e("123","OnWheelChangedListener---->"+oldValue+" "+newValue);
        String currentText = (String) adapter.getItemText(wheel.getCurrentItem());
        selectedText=currentText;
        selectedIndex=wheel.getCurrentItem();
      }
    });

    mOkTextView.setOnClickListener(new View.OnClickListener() {

      @Override public void onClick(View view) {
        // An empty or null selection skips onSelect, so the dismiss below still reports onCancel.
        if (!TextUtils.isEmpty(selectedText)) {
          if (listener != null) {
            listener.onSelect(selectedText,selectedIndex);
            // onSelect runs before the dismiss listener is cleared and before dismiss, so the
            // caller sees the dialog still showing during onSelect.
            dialog.setOnDismissListener(null);
          }
        }
        dialog.dismiss();
      }
    });
    contentView.findViewById(R.id.dlg_wheel_tv_cancel).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(final View v) {
        dialog.dismiss();
      }
    });

    Window window = dialog.getWindow();
    WindowManager.LayoutParams params = window.getAttributes();
    params.width = getScreenWidth(context);
    window.setGravity(Gravity.BOTTOM);
    window.setWindowAnimations(R.style.dialogAnim); // 添加动画
    window.setAttributes(params);
    if (dialog != null && !dialog.isShowing()) {
      dialog.show();
    }
  }

  /**
   * Enlarges every item view whose text equals selectText and shrinks the rest, so duplicate texts
   * are all enlarged; selectText must be non-null, and only views returned by getItemViews are
   * touched.
   */
  public void highlightSelected(String selectText, ListWheelAdapter adapter) {
    ArrayList<View> views = adapter.getItemViews();
    int len = views.size();
    for (int i = 0; i < len; i++) {
      TextView view = (TextView) views.get(i);
      if (selectText.equals(view.getText().toString())) {
        view.setTextSize(selectedTextSize);
      } else {
        view.setTextSize(unselectedTextSize);
      }
    }
  }

  private class ListWheelAdapter extends AbstractWheelTextAdapter {

    List<String> items;

    protected ListWheelAdapter(Context context, List<String> items, int current) {
      super(context, R.layout.wheekl_item, 0, current,selectedTextSize,unselectedTextSize);
      this.items = items;
      setItemTextResource(R.id.reply_dialog_item_tv_content);
    }

    @Override public View getItemView(int index, View convertView, ViewGroup parent) {
      return super.getItemView(index,convertView,parent);
    }

    @Override
    public int getItemCount() {
      return items.size();
    }

    @Override
    protected CharSequence getItemText(int index) {
      // String concatenation turns a null entry into the text "null".
      return "" + items.get(index);
    }
  }

  /**
   * Same Activity cast as ListDialog: a non-Activity context throws ClassCastException.
   */
  public static int getScreenWidth(Context context){
    DisplayMetrics dm = new DisplayMetrics();
    ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(dm);
    return dm.widthPixels;
  }

  public static int getScreenHeight(Context context){
    DisplayMetrics dm = new DisplayMetrics();
    ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(dm);
    return dm.heightPixels;
  }
}
