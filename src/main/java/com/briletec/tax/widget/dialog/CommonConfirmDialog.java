/*
 * Shows a two-button confirm dialog. The setters store the title, message, button texts and
 * listeners, and onCreate copies them into the dialog_confirm layout once ButterKnife has bound
 * its views, so setters called after the first show change nothing visible. Taps on either button
 * reach one onClick handler. The positive button dismisses the dialog before its listener runs,
 * while the negative button only calls its listener and leaves the dialog open.
 */
package com.briletec.tax.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyvoto.doctor.common.layout.ViewUtils;
import com.briletec.tax.R;

public class CommonConfirmDialog extends android.support.v7.app.AlertDialog {
    @BindView(R.id.title)
    TextView mTvtitle;
    @BindView(R.id.message)
    TextView mTvMessage;
    @BindView(R.id.btn_positive)
    TextView mBtnPositive;
    @BindView(R.id.btn_negative)
    TextView mBtnNegative;
    private CharSequence title;
    private CharSequence message;
    private CharSequence positiveText;
    private CharSequence negativeText;

    /**
     * Receives this dialog with which = 0. When it is null, a positive tap only dismisses.
     */
    DialogInterface.OnClickListener positiveListener;
    /**
     * Receives which = 1. When it is null, a negative tap does nothing at all.
     */
    DialogInterface.OnClickListener negativeListener;

    public CommonConfirmDialog(@NonNull Context context) {
        super(context);
    }

    public CommonConfirmDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm);
        ButterKnife.bind(this);
        if (!TextUtils.isEmpty(title)) {
            mTvtitle.setText(title);
        } else {
            ViewUtils.setVisible(mTvtitle, false);
        }
        if (!TextUtils.isEmpty(message)) {
            mTvMessage.setText(message);
        } else {
            ViewUtils.setVisible(mTvMessage, false);
        }
        // Unlike the title and message, the button texts are set even when empty, and neither
        // button is hidden here.
        mBtnNegative.setText(negativeText);
        mBtnPositive.setText(positiveText);
        mTvMessage.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    @Override
    public void setTitle(CharSequence title) {
        this.title = title;
    }

    @Override
    public void setMessage(CharSequence message) {
        this.message = message;
    }

    public void setMessageGravity(int gravity) {
        // Acts on the bound view, so it works only after onCreate has run.
        mTvMessage.setGravity(gravity);
    }

    /**
     * 设置确认按钮上的文字
     */
    public void setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        this.positiveText = text;
        this.positiveListener = listener;
    }

    /**
     * 设置取消按钮上的文字
     */
    public void setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        this.negativeText = text;
        this.negativeListener = listener;
    }

    /**
     * 设置取消按钮上的图标
     */
    public void setNegativeButtonIcon(Context context, int iconId) {
        // mBtnNegative is bound in onCreate, so this works only after creation. iconId goes first
        // of the four resource ids and the other three are 0.
        ViewUtils.setCompoundDrawableResources(context, mBtnNegative, iconId, 0, 0, 0);
    }

    @OnClick({R.id.btn_positive, R.id.btn_negative})
    public void onClick(View v) {
        // Both buttons share this handler, so the view id picks the branch. Any other id is
        // ignored.
        switch (v.getId()) {
            case R.id.btn_positive:
                // Dismissal happens before the listener runs, so the listener sees a dialog that
                // is already closing.
                dismiss();
                if (positiveListener != null) {
                    positiveListener.onClick(this, 0);
                }
                break;
            case R.id.btn_negative:
                if (negativeListener != null) {
                    negativeListener.onClick(this, 1);
                }
                break;
            default:
                break;
        }
    }
}
