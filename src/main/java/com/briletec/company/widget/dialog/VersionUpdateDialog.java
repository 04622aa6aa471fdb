/*
 * Shows an update prompt with a title, a scrolling message, one action button and an optional
 * close icon. onCreate copies the values stored by the setters into the bound views with no empty
 * checks, so any unset text shows as blank. Close visibility can still change after creation,
 * because setCloseVisible updates the icon directly once it is bound.
 */
package com.briletec.company.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.v7.app.AlertDialog;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyvoto.doctor.common.layout.ViewUtils;
import com.briletec.company.R;

public class VersionUpdateDialog extends AlertDialog {
    @BindView(value = R.id.dia_update_tv_title)
    TextView mTvtitle;
    @BindView(value = R.id.dia_update_tv_msg)
    TextView mTvMsg;
    @BindView(value = R.id.dia_update_tv_ok)
    TextView mTvOk;
    @BindView(value = R.id.dia_update_iv_close)
    ImageView mIvClose;

    private CharSequence title;
    private CharSequence message;
    private CharSequence buttonText;
    DialogInterface.OnClickListener clickListener;
    /**
     * The close icon starts hidden, and INVISIBLE keeps its space in the layout.
     */
    private boolean showClose = false;

    public VersionUpdateDialog(@NonNull Context context) {
        super(context);
    }

    public VersionUpdateDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView( R.layout.dialog_version_update );
        ButterKnife.bind( this );

        mTvtitle.setText( title );
        mTvMsg.setText( message );
        mTvOk.setText( buttonText );
        // Applies a setCloseVisible call that was made before the views existed.
        mIvClose.setVisibility( showClose ? View.VISIBLE : View.INVISIBLE );

        mTvMsg.setMovementMethod( ScrollingMovementMethod.getInstance() );

        // Styles the action button with a gradient built from the two color strings.
        ViewUtils.setGradientBackground(mTvOk, 0, 1000, null, new String[]{"#32D092", "#8CEA61"});

    }

    @Override
    public void setTitle(CharSequence title) {
        this.title = title;
    }

    @Override
    public void setMessage(CharSequence message) {
        this.message = message;
    }

    public void setCloseVisible(boolean isVisible) {
        showClose = isVisible;
        // Before onCreate the icon is not bound, so only the flag is stored and onCreate applies
        // it.
        if (mIvClose != null) {
            mIvClose.setVisibility(showClose ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public void setButton(CharSequence text, DialogInterface.OnClickListener listener) {
        buttonText = text;
        clickListener = listener;
    }


    @OnClick(value = R.id.dia_update_iv_close)
    public void onClose() {
        // The close icon always just dismisses, and clickListener is not told.
        dismiss();
    }

    @OnClick(value = R.id.dia_update_tv_ok)
    public void onClick() {
        // With a listener the dialog stays open unless the listener dismisses it.
        if (clickListener != null) {
            clickListener.onClick(this, 0);
        } else {
            dismiss();
        }
    }
}
