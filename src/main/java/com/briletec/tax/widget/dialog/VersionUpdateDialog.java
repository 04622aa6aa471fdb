/*
 * Shows an update prompt with a title, a message, an OK button and an optional close icon. Most
 * setters only store values, which onCreate applies once the dialog_version_update layout is
 * bound. setCloseVisible also updates the icon at once if it already exists. An OK tap goes to the
 * stored listener, or dismisses when there is none, and the close icon always dismisses.
 */
package com.briletec.tax.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyvoto.doctor.common.layout.ViewUtils;
import com.briletec.tax.R;

/**
 * 〈提示用户更新软件〉<br>
 */
public class VersionUpdateDialog extends android.support.v7.app.AlertDialog {
    @BindView(R.id.dia_update_tv_title)
    TextView mTvtitle;
    @BindView(R.id.dia_update_tv_msg)
    TextView mTvMsg;
    @BindView(R.id.dia_update_tv_ok)
    TextView mTvOk;
    @BindView(R.id.dia_update_iv_close)
    ImageView mIvClose;
    private CharSequence title;
    private CharSequence message;
    private CharSequence okText;
    /**
     * onCreate reads this flag, so a value set before the first show takes effect then.
     */
    private boolean closeVisible = false;//默认关闭按钮隐藏

    DialogInterface.OnClickListener positiveListener;

    public VersionUpdateDialog(@NonNull Context context) {
        super(context);
    }

    public VersionUpdateDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_version_update);
        ButterKnife.bind(this);
        // Empty values are not hidden here. The views simply show empty text.
        mTvtitle.setText(title);
        mTvMsg.setText(message);
        mTvOk.setText(okText);
        // INVISIBLE rather than GONE keeps the icon's space in the layout while it is hidden.
        mIvClose.setVisibility(closeVisible ? View.VISIBLE : View.INVISIBLE);
        mTvMsg.setMovementMethod(ScrollingMovementMethod.getInstance());
        // Hands the OK button and the two color strings to ViewUtils to build its background.
        ViewUtils.setGradientBackground(mTvOk, 0, 1000, null, new String[]{"#32D092","#8CEA61"});
    }

    @Override
    public void setTitle(CharSequence title) {
        this.title = title;
    }

    @Override
    public void setMessage(CharSequence message) {
        this.message = message;
    }

    public void setCloseVisible(boolean visible) {
        this.closeVisible = visible;
        // Before onCreate the view is still null, so only the flag is stored and onCreate applies
        // it later.
        if (mIvClose != null) {
            mIvClose.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * 设置确认按钮上的文字
     */
    public void setOkButton(CharSequence text, DialogInterface.OnClickListener confirmListener) {
        this.okText = text;
        this.positiveListener = confirmListener;
    }

    @OnClick(R.id.dia_update_iv_close)
    public void onClose() {
        dismiss();
    }

    @OnClick(R.id.dia_update_tv_ok)
    public void onClick() {
        // The listener receives this dialog with which = 0, and it must dismiss the dialog itself
        // if it wants to close it.
        if (positiveListener != null) {
            positiveListener.onClick(this, 0);
        } else {
            dismiss();
        }
    }
}
