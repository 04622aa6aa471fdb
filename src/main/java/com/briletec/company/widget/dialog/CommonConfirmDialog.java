/*
 * Shows a two-button confirmation from a custom layout. The setters store title, message, button
 * texts and listeners, and these are applied only in onCreate. onCreate inflates the layout, binds
 * the views and hides the title or message view when its text is empty. Both buttons route to one
 * onClick, which tells them apart by view id. The positive path closes the dialog before notifying
 * its listener, while the negative path only notifies.
 */
package com.briletec.company.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyvoto.doctor.common.layout.ViewUtils;
import com.briletec.company.R;

public class CommonConfirmDialog extends AlertDialog {
    @BindView(value = R.id.title)
    TextView mTvtitle;
    @BindView(value = R.id.message)
    TextView mTvMessage;
    @BindView(value = R.id.btn_positive)
    TextView mBtnPositive;
    @BindView(value = R.id.btn_negative)
    TextView mBtnNegative;

    private CharSequence title;
    private CharSequence message;
    private CharSequence positiveText;
    private CharSequence negativeText;
    /**
     * A null listener makes a negative click do nothing and a positive click only close the
     * dialog.
     */
    DialogInterface.OnClickListener positiveListener;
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
        setContentView( R.layout.dialog_confirm );
        ButterKnife.bind( this );

        if (!TextUtils.isEmpty( title )) {
            mTvtitle.setText( title );
        } else {
            ViewUtils.setVisible( mTvtitle, false );
        }
        if (!TextUtils.isEmpty( message )) {
            mTvMessage.setText( message );
        } else {
            ViewUtils.setVisible( mTvMessage, false );
        }
        // Button labels are applied without the empty check used for title and message, so an
        // unset label leaves its button with no text.
        mBtnNegative.setText(negativeText);
        mBtnPositive.setText(positiveText);
        mTvMessage.setMovementMethod( ScrollingMovementMethod.getInstance() );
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
     * 设置消息文本显示方式
     * @param gravity
     */
    public void setMessageGravity(int gravity) {
        // Needs the bound message view, so it works only after onCreate.
        mTvMessage.setGravity( gravity );
    }

    public void setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        positiveText = text;
        positiveListener = listener;
    }

    public void setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        negativeText = text;
        negativeListener = listener;
    }

    public void setNegativeButtonIcon(Context context, int id) {
        // Depends on mBtnNegative, which is bound only in onCreate, so call this after the dialog
        // is created.
        ViewUtils.setCompoundDrawableResources( context, mBtnNegative, id, 0, 0, 0 );
    }

    @OnClick({R.id.btn_positive, R.id.btn_negative})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_positive:
                // Dismiss runs first, so the positive listener is called with the dialog already
                // closing and gets which = 0.
                dismiss();
                if (positiveListener != null) {
                    positiveListener.onClick(this, 0);
                }
                break;
            case R.id.btn_negative:
                // The negative path does not dismiss. Its listener gets which = 1 and decides
                // whether to close, and with no listener the click does nothing.
                if (negativeListener != null) {
                    negativeListener.onClick(this, 1);
                }
                break;
            default:
                break;
        }

    }
}
