/*
 * Static helpers that each build a dialog, set its texts and listeners, show it at once and return
 * it so the caller can keep or dismiss it. Most of them use the shared alert or confirm dialog
 * classes. showLayoutDialog instead inflates any layout into a plain Dialog and sizes the window
 * to fit that layout.
 */
package com.briletec.tax.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.View.MeasureSpec;

import com.briletec.tax.R;
import com.briletec.tax.widget.dialog.CommonAlertDialog;
import com.briletec.tax.widget.dialog.CommonConfirmDialog;
import com.briletec.tax.widget.dialog.VersionUpdateDialog;

/**
 * 各种对话框封装
 */
public class DialogHelper {
    /**
     * The message is shown as the dialog title, and the single positive button gets empty text and
     * no listener.
     */
    public static Dialog showAlert(Context context, CharSequence message){
        CommonAlertDialog alertDialog=new CommonAlertDialog(context);
        alertDialog.setTitle(message);
        alertDialog.setPositiveButton("",null);
        alertDialog.show();
        return alertDialog;
    }

    /**
     * Despite the parameter name, message becomes the positive button's text, not body text.
     */
    public static Dialog showAlertWithMessage(Context context,CharSequence title,CharSequence message){
        CommonAlertDialog alertDialog=new CommonAlertDialog(context);
        alertDialog.setTitle(title);
        alertDialog.setPositiveButton(message,null);
        alertDialog.show();
        return alertDialog;
    }


    /**
     * 弹窗：buttonTxt 作为标题，message 作为按钮文本，onClickListener 为按钮点击事件
     */
    public static Dialog showAlertWithListener(Context context, CharSequence buttonTxt, CharSequence message, DialogInterface.OnClickListener onClickListener){
        CommonAlertDialog alertDialog=new CommonAlertDialog(context);
        alertDialog.setTitle(buttonTxt);
        alertDialog.setPositiveButton(message,onClickListener);
        alertDialog.show();
        return alertDialog;
    }

    /**
     * Two-button dialog: the title and body come from the arguments, and each button has its own
     * text and click listener.
     */
    public static CommonConfirmDialog showConfirm(Context context, CharSequence title, CharSequence message,
                                                  CharSequence posBtnText,
                                                  DialogInterface.OnClickListener posListener,
                                                  CharSequence negBtnText,
                                                  DialogInterface.OnClickListener negListener){
        CommonConfirmDialog alertDialog=new CommonConfirmDialog(context);
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setPositiveButton(posBtnText,posListener);
        alertDialog.setNegativeButton(negBtnText,negListener);
        alertDialog.show();
        return  alertDialog;
    }


    /**
     * Same as showConfirm, but cancelable is applied before show so it decides from the start
     * whether back can close the dialog.
     */
    public static CommonConfirmDialog showCancelableConfirm(Context context,boolean cancelable, CharSequence title, CharSequence message,
                                                  CharSequence posBtnText,
                                                  DialogInterface.OnClickListener posListener,
                                                  CharSequence negBtnText,
                                                  DialogInterface.OnClickListener negListener){
        CommonConfirmDialog alertDialog=new CommonConfirmDialog(context);
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setPositiveButton(posBtnText,posListener);
        alertDialog.setNegativeButton(negBtnText,negListener);
        alertDialog.setCancelable(cancelable);
        alertDialog.show();
        return  alertDialog;
    }

    /**
     * One-button alert that, unlike showAlert, also fills in a body message under the title.
     */
    public static CommonAlertDialog showAlertWithOptions(Context context, CharSequence title, CharSequence content,
                                                   CharSequence posText,
                                                   DialogInterface.OnClickListener posListener){
        CommonAlertDialog alertDialog=new CommonAlertDialog(context);
        alertDialog.setTitle(title);
        alertDialog.setMessage(content);
        alertDialog.setPositiveButton(posText,posListener);
        alertDialog.show();
        return  alertDialog;
    }

    /**
     * Builds a plain Dialog with the AlertDialog style around an inflated layout; cancelable
     * controls both the back key and touches outside the dialog.
     */
    public static Dialog showLayoutDialog(Context context,int layoutId,boolean cancelable){
        Dialog dialog=new Dialog(context,R.style.AlertDialog);
        View contentView=View.inflate(context,layoutId,null);
        dialog.setContentView(contentView);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        // Measuring with UNSPECIFIED gives the layout's natural size with no parent limits, and
        // that size is then used for the window.
        contentView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int height = contentView.getMeasuredHeight();
        int width=contentView.getMeasuredWidth();
        // The window takes exactly the measured size, so a layout that measures 300 by 200 pixels
        // gives a 300 by 200 window, centred on screen.
        dialog.getWindow().setLayout(width,height);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
        return dialog;
    }

    /**
     * The version update dialog uses the DialogStyle theme and gets its single button through
     * setOkButton.
     */
    public static VersionUpdateDialog showVersionUpdate(Context context, CharSequence title, CharSequence content,
                                                        CharSequence posText,
                                                        DialogInterface.OnClickListener posListener){
        VersionUpdateDialog alertDialog=new VersionUpdateDialog(context,R.style.DialogStyle);
        alertDialog.setTitle(title);
        alertDialog.setMessage(content);
        alertDialog.setOkButton(posText,posListener);
        alertDialog.show();
        return  alertDialog;
    }

}
