/*
 * Static helpers that build, show and return the app's standard dialogs, so callers can keep a
 * handle to dismiss them. Each helper creates a new dialog, fills in its texts and listeners, and
 * calls show() before returning. Alert helpers use CommonAlertDialog, confirm helpers use
 * CommonConfirmDialog, the version helper uses VersionUpdateDialog, and showLayoutDialog wraps any
 * layout in a plain Dialog sized to its content.
 */
package com.briletec.company.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;

import com.briletec.company.R;
import com.briletec.company.widget.dialog.CommonAlertDialog;
import com.briletec.company.widget.dialog.CommonConfirmDialog;
import com.briletec.company.widget.dialog.VersionUpdateDialog;

/**
 * 封装通用的dialog
 *
 */
public class Dialogs {

    /**
     * 消息提示，无button，可以用来作为progressbar或者alert的替代
     *
     * @param context
     * @param title
     * @return
     */
    public static Dialog showMessage(Context context, CharSequence title) {
        // Same as showAlert but with no button label and no listener, so the dialog only carries
        // its title.
        CommonAlertDialog dlg = new CommonAlertDialog(context);

        dlg.setTitle(title);
        dlg.setButton("", null);

        dlg.show();

        return dlg;
    }

    /**
     * 简单的弹窗,只有一个按钮
     *
     * @param context
     * @param title
     * @return
     */
    public static Dialog showAlert(Context context, CharSequence title, CharSequence buttonName) {
        // The button gets a null listener, so a click does nothing beyond what CommonAlertDialog
        // does by default.
        CommonAlertDialog dlg = new CommonAlertDialog(context);

        dlg.setTitle(title);
        dlg.setButton(buttonName, null);
        dlg.show();
        return dlg;
    }

    /**
     * The parameter named buttonName becomes the dialog title; buttonLabel is the text on the
     * button and listener handles its click.
     */
    public static Dialog showAlertWithButton(Context context, CharSequence buttonName, CharSequence buttonLabel, DialogInterface.OnClickListener listener) {
        CommonAlertDialog dlg = new CommonAlertDialog(context);

        dlg.setTitle(buttonName);
        dlg.setButton(buttonLabel, listener);

        dlg.show();

        return dlg;
    }

    public static CommonConfirmDialog showConfirm(Context context, CharSequence title, CharSequence message, CharSequence positiveButtonTxt, DialogInterface.OnClickListener positiveListener, CharSequence negativeButtonTxt, DialogInterface.OnClickListener negativeListener) {
        // Two-button confirm dialog; each button gets its own text and listener, and cancelability
        // is left at the dialog's default.
        CommonConfirmDialog alertDialog = new CommonConfirmDialog(context);
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setPositiveButton(positiveButtonTxt, positiveListener);
        alertDialog.setNegativeButton(negativeButtonTxt, negativeListener);
        alertDialog.show();
        return alertDialog;
    }

    public static CommonConfirmDialog showCancelableConfirm(Context context, boolean cancelable, CharSequence title, CharSequence message, CharSequence positiveButtonTxt, DialogInterface.OnClickListener positiveListener, CharSequence negativeButtonTxt, DialogInterface.OnClickListener negativeListener) {
        CommonConfirmDialog alertDialog = new CommonConfirmDialog(context);
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setPositiveButton(positiveButtonTxt, positiveListener);
        alertDialog.setNegativeButton(negativeButtonTxt, negativeListener);
        // The only difference from showConfirm: cancelable decides whether back press can close
        // the dialog.
        alertDialog.setCancelable(cancelable);
        alertDialog.show();
        return alertDialog;
    }

    public static CommonAlertDialog showAlertWithListener(Context context, CharSequence title, CharSequence message, CharSequence buttonLabel, DialogInterface.OnClickListener listener) {
        // Like showAlertWithButton but with a separate message below the title.
        CommonAlertDialog dlg = new CommonAlertDialog(context);

        dlg.setTitle(title);
        dlg.setMessage(message);
        dlg.setButton(buttonLabel, listener);

        dlg.show();

        return dlg;
    }

    /**
     * 显示自定义的dialog
     *
     * @param context
     * @param id            只需要传自定义的dialog的布局id即可
     * @param isCanableable dialog以外的地方是否能够取消dialog 如果false 点击物理下面为点不掉
     * @return
     */
    public static Dialog showLayoutDialog(Context context, int id, boolean isCanableable) {
        // The layout is inflated with no parent, so its root layout parameters are not used for
        // sizing.
        Dialog dialog = new Dialog(context, R.style.AlertDialog);
        View view = View.inflate(context, id, null);
        dialog.setContentView(view);
        //设置点击外面是否可以消失包括dialog上面的物理按钮
        dialog.setCancelable(isCanableable);
        dialog.setCanceledOnTouchOutside(isCanableable);
        //获取自定义大小，并设置dialog大小
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int measuredHeight = view.getMeasuredHeight();
        int measuredWidth = view.getMeasuredWidth();
        // The window is set to exactly that measured size, so the dialog wraps its content instead
        // of taking the theme's width.
        dialog.getWindow().setLayout(measuredWidth, measuredHeight);
        //指定dialog显示的位置
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
        return dialog;
    }

    /**
     * 显示版本信息
     */
    public static VersionUpdateDialog showVersionUpdate(Context context, CharSequence title, CharSequence message, CharSequence buttonLabel, DialogInterface.OnClickListener listener) {
        // Uses the DialogStyle theme, unlike the other helpers, and returns the typed dialog so
        // callers can reach its own methods.
        VersionUpdateDialog dlg = new VersionUpdateDialog(context, R.style.DialogStyle);
        dlg.setTitle(title);
        dlg.setMessage(message);
        dlg.setButton(buttonLabel, listener);
        dlg.show();
        return dlg;
    }
}
