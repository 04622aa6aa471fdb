/*
 * Shows a short toast with the utility library's context, cancelling the previous toast first so
 * rapid calls replace it rather than queue behind it.
 */
package com.cyvoto.doctor.common.layout;

import android.widget.Toast;

import com.blankj.utilcode.utils.Utils;

public class ToastUtil {
    public static Toast toast;

    public static void showToast(CharSequence msg) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(Utils.getContext(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }
}
