/*
 * Shows a single-button alert from a custom layout, with text held in fields instead of the
 * AlertDialog builder. Callers set title, message and button through the setters before the dialog
 * is first shown. onCreate then inflates the layout, binds the views and copies each stored value
 * in, hiding any view whose text is empty. A button click either goes to the stored listener or
 * closes the dialog.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyvoto.doctor.common.layout.ViewUtils;
import com.briletec.company.R;

/**
 * @Description: 通用警告框
 */
public class CommonAlertDialog extends AlertDialog {
    @BindView(value = R.id.title)
    TextView mTvtitle;
    @BindView(value = R.id.message)
    TextView mTvMessage;
    @BindView(value = R.id.btn)
    TextView mBtn;

    private CharSequence title;
    private CharSequence message;
    private CharSequence buttonText;
    DialogInterface.OnClickListener clickListener;

    public CommonAlertDialog(@NonNull Context context) {
        super(context);
    }

    public CommonAlertDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView( R.layout.dialog_alert );
        ButterKnife.bind( this );

        // An empty or null title hides the title view rather than leaving a blank line.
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
        mTvMessage.setText( message );
        // Without button text the button is hidden, so onClick can no longer be reached from it.
        if (TextUtils.isEmpty(buttonText)) {
            ViewUtils.setVisible(mBtn, false);
        } else {
            mBtn.setText( buttonText );
        }

        // Lets a long message scroll inside its text view.
        mTvMessage.setMovementMethod( ScrollingMovementMethod.getInstance() );
    }

    @Override
    public void setTitle(CharSequence title) {
        // The title is only stored here and reaches the view in onCreate, so later calls do not
        // change a dialog that is already created.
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
        // mTvMessage is assigned only by binding in onCreate, so this works only after the dialog
        // has been created.
        mTvMessage.setGravity( gravity );
    }

    public void setButton(CharSequence text, DialogInterface.OnClickListener listener) {
        this.buttonText = text;
        this.clickListener = listener;
    }

    @OnClick(value = R.id.btn)
    public void onClick() {
        // With a listener the dialog stays open and the listener gets which = 0, so it must
        // dismiss the dialog itself if needed.
        if (clickListener != null) {
            clickListener.onClick(this, 0);
        } else {
            dismiss();
        }
    }
}
