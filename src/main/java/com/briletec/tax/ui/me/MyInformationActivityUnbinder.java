/*
 * Binds MyInformationActivity's profile form and its save button. The form has rows for name, ID
 * card type and number, birth date, sex, country, city, street address, tax number and phone. Each
 * row is looked up by id and cast to its custom input or dialog view type. Only the save button
 * gets a click listener, which forwards to the activity's onViewClicked. unbind nulls all eleven
 * fields, detaches the save listener and clears the target, after which a further unbind call
 * throws.
 */
package com.briletec.tax.ui.me;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.briletec.tax.R;
import com.briletec.tax.widget.layout.CustomCityDialogView;
import com.briletec.tax.widget.layout.CustomCountryDialogView;
import com.briletec.tax.widget.layout.CustomDateDialogView;
import com.briletec.tax.widget.layout.CustomLayoutDialogView;
import com.briletec.tax.widget.layout.CustomLayoutInputView;

public class MyInformationActivityUnbinder<T extends MyInformationActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the save button, the only view given a listener, so unbind can detach it later.
     */
    private View view;

    public MyInformationActivityUnbinder(final T target, Finder finder, Object source) {
        this.target = target;

        // Lookups run in this order, and a missing id or a wrong view type throws from the finder
        // before the later fields are set.
        target.mLyName = finder.findRequiredViewAsType(source, R.id.informaton_ly_name, "field 'mLyName'", CustomLayoutInputView.class);
        target.mLyIdcardType = finder.findRequiredViewAsType(source, R.id.informaton_ly_idcard_type, "field 'mLyIdcardType'", CustomLayoutDialogView.class);
        target.mLyIdcard = finder.findRequiredViewAsType(source, R.id.informaton_ly_idcard, "field 'mLyIdcard'", CustomLayoutInputView.class);
        target.mLyDate = finder.findRequiredViewAsType(source, R.id.informaton_ly_date, "field 'mLyDate'", CustomDateDialogView.class);
        target.mLySex = finder.findRequiredViewAsType(source, R.id.informaton_ly_sex, "field 'mLySex'", CustomLayoutDialogView.class);
        target.mLyCountry = finder.findRequiredViewAsType(source, R.id.informaton_ly_country, "field 'mLyCountry'", CustomCountryDialogView.class);
        target.mLyCity = finder.findRequiredViewAsType(source, R.id.informaton_ly_city, "field 'mLyCity'", CustomCityDialogView.class);
        target.mLyCityAddress = finder.findRequiredViewAsType(source, R.id.informaton_ly_city_address, "field 'mLyCityAddress'", CustomLayoutInputView.class);
    View    view;
        // The save view is fetched untyped first because one lookup serves both the mTvSave field
        // and the click binding.
        view = finder.findRequiredView(source, R.id.informaton_ly_save, "field 'mTvSave' and method 'onViewClicked'");
        target.mTvSave = finder.castView(view, R.id.informaton_ly_save, "field 'mTvSave'", TextView.class);
        this.view = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.mLyTaxnumber = finder.findRequiredViewAsType(source, R.id.informaton_ly_taxnumber, "field 'mLyTaxnumber'", CustomLayoutInputView.class);
        target.mLyPhone = finder.findRequiredViewAsType(source, R.id.information_ly_phone, "field 'mLyPhone'", CustomLayoutInputView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is cleared last in unbind, so this check is what detects a repeated call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mLyName = null;
        target.mLyIdcardType = null;
        target.mLyIdcard = null;
        target.mLyDate = null;
        target.mLySex = null;
        target.mLyCountry = null;
        target.mLyCity = null;
        target.mLyCityAddress = null;
        target.mTvSave = null;
        target.mLyTaxnumber = null;
        target.mLyPhone = null;

        // Removing the listener breaks the anonymous class's hold on the activity through its
        // captured target.
        view.setOnClickListener(null);
        view = null;

        this.target = null;
    }
}
