/*
 * Binds BackUpAddActivity's name field, image picker and save button by id, and sends save taps to
 * its onViewClicked through a debouncing listener that drops rapid repeat taps. The save view is
 * kept in a field because it is the only one with a listener. unbind nulls all three fields,
 * detaches that listener and clears the target, so a second unbind throws.
 */
package com.briletec.tax.ui.me.backup.add;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cyvoto.doctor.common.image_support.imghandle.view.ImagePickerView;
import com.briletec.tax.R;

public class BackUpAddActivityUnbinder<T extends BackUpAddActivity> implements Unbinder {
    protected T target;

    private View view;

    public BackUpAddActivityUnbinder(final T target, Finder finder, Object source) {
        this.target = target;

        target.mEdName = finder.findRequiredViewAsType(source, R.id.backup_add_tv_name, "field 'mEdName'", EditText.class);
        target.mPickerView = finder.findRequiredViewAsType(source, R.id.auth_ip_auth, "field 'mPickerView'", ImagePickerView.class);
        View view;
        // One lookup serves both the mTvOk field and the click binding, so the view is fetched
        // untyped and cast separately.
        view = finder.findRequiredView(source, R.id.family_mannage_tv_ok, "field 'mTvOk' and method 'onViewClicked'");
        target.mTvOk = finder.castView(view, R.id.family_mannage_tv_ok, "field 'mTvOk'", TextView.class);
        this.view = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is cleared only at the end of unbind, so this check is what catches a repeated
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mEdName = null;
        target.mPickerView = null;
        target.mTvOk = null;

        // Detaching breaks the listener's link back to the activity, which it would otherwise keep
        // through the captured target.
        view.setOnClickListener(null);
        view = null;

        this.target = null;
    }
}
