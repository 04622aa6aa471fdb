/*
 * Shows a single-button alert. The setters only store the title, message, button text and
 * listener, and onCreate pushes them into the dialog_alert layout, so they must be set before the
 * dialog is first shown. ButterKnife.bind wires the views and sends button taps to onClick, which
 * calls the positive listener or, when there is none, dismisses. An empty title, message or button
 * text hides the matching view.
 */
package com.briletec.tax.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyvoto.doctor.common.layout.ViewUtils;
import com.briletec.tax.R;

public class CommonAlertDialog extends android.support.v7.app.AlertDialog {

    @BindView(R.id.title)
    TextView mTvtitle;
    @BindView(R.id.message)
    TextView mTvMessage;
    @BindView(R.id.btn)
    TextView mBtn;

    private CharSequence title;
    private CharSequence message;
    private CharSequence buttonText;

    /**
     * Package-private. When set, it replaces the default dismissal, so the dialog stays open
     * unless the listener closes it.
     */
    DialogInterface.OnClickListener positiveListener;

    public CommonAlertDialog(@NonNull Context context) {
        super(context);
    }

    public CommonAlertDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before ButterKnife.bind, which finds the annotated views in
        // it.
        setContentView(R.layout.dialog_alert);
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
        mTvMessage.setText(message);
        // When the button text is empty, the button is hidden.
        if (TextUtils.isEmpty(buttonText)) {
            ViewUtils.setVisible(mBtn, false);
        } else {
            mBtn.setText(buttonText);
        }
        // Lets a long message scroll inside its TextView.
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

    /**
     * Acts on the bound view directly, so it has an effect only after onCreate has bound
     * mTvMessage.
     */
    public void setMessageGravity(int gravity) {
        mTvMessage.setGravity(gravity);
    }

    /**
     * 设置确认按钮上的文字
     */
    public void setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        this.buttonText = text;
        this.positiveListener = listener;
    }

    @OnClick(R.id.btn)
    public void onClick() {
        if (positiveListener != null) {
            // The listener receives this dialog, with 0 as which.
            positiveListener.onClick(this, 0);
        } else {
            dismiss();
        }

    }
}
