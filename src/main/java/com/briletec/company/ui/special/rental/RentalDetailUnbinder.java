/*
 * Binds the rental detail activity's view fields and clears them again. The constructor keeps the
 * target and assigns each annotated field from the source by its resource id. unbind sets the same
 * fields and the stored target to null. The type parameter lets a subclass of the activity use the
 * same binder.
 */
package com.briletec.company.ui.special.rental;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.briletec.company.R;
import com.briletec.company.widget.layout.SpecialDetailLayoutView;

public class RentalDetailUnbinder<T extends RentalDetailActivity> implements Unbinder {
    /**
     * Held only between construction and unbind; null marks the bindings as cleared.
     */
    protected T activity;

    public RentalDetailUnbinder(T target, Finder finder, Object source) {
        this.activity = target;

        // findRequiredViewAsType fails if the id is missing from the source or the view is not of
        // the given class, and the quoted field text names the field in that error. Each id here
        // must match the one in the activity's BindView annotation.
        target.mLyCity = finder.findRequiredViewAsType(source, R.id.rental_dtail_ly_city, "field 'mLyCity'", SpecialDetailLayoutView.class);
        target.mLyAddress = finder.findRequiredViewAsType(source, R.id.rental_dtail_ly_address, "field 'mLyAddress'", SpecialDetailLayoutView.class);
        target.mLyStartTime = finder.findRequiredViewAsType(source, R.id.rental_dtail_ly_start_time, "field 'mLyStartTime'", SpecialDetailLayoutView.class);
        target.mLyEndTime = finder.findRequiredViewAsType(source, R.id.rental_dtail_ly_end_time, "field 'mLyEndTime'", SpecialDetailLayoutView.class);
        target.mLyNum = finder.findRequiredViewAsType(source, R.id.rental_dtail_ly_num, "field 'mLyNum'", SpecialDetailLayoutView.class);
        target.mLyType = finder.findRequiredViewAsType(source, R.id.rental_dtail_ly_type, "field 'mLyType'", SpecialDetailLayoutView.class);
        target.mLyName = finder.findRequiredViewAsType(source, R.id.rental_dtail_ly_name, "field 'mLyName'", SpecialDetailLayoutView.class);
        target.mLyIdcardType = finder.findRequiredViewAsType(source, R.id.rental_dtail_ly_idcard_type, "field 'mLyIdcardType'", SpecialDetailLayoutView.class);
        target.mLyIdcard = finder.findRequiredViewAsType(source, R.id.rental_dtail_ly_idcard, "field 'mLyIdcard'", SpecialDetailLayoutView.class);
        target.mLySpouseName = finder.findRequiredViewAsType(source, R.id.rental_dtail_ly_spouse_name, "field 'mLySpouseName'", SpecialDetailLayoutView.class);
        target.mLySpouseIdcardType = finder.findRequiredViewAsType(source, R.id.rental_dtail_ly_spouse_idcard_type, "field 'mLySpouseIdcardType'", SpecialDetailLayoutView.class);
        target.mLySpouseIdcard = finder.findRequiredViewAsType(source, R.id.rental_dtail_ly_spouse_idcard, "field 'mLySpouseIdcard'", SpecialDetailLayoutView.class);
        target.mLySpouseBirthday = finder.findRequiredViewAsType(source, R.id.rental_dtail_ly_spouse_birthday, "field 'mLySpouseBirthday'", SpecialDetailLayoutView.class);
        target.mLyArea = finder.findRequiredViewAsType(source, R.id.rental_dtail_ly_area, "field 'mLyArea'", SpecialDetailLayoutView.class);
        // The three group containers and the heading are plain LinearLayout or TextView rather
        // than detail rows, so they are cast to those classes.
        target.mLyPersonal = finder.findRequiredViewAsType(source, R.id.rental_detail_ly_personal, "field 'mLyPersonal'", LinearLayout.class);
        target.mLyUnitName = finder.findRequiredViewAsType(source, R.id.rental_dtail_ly_unit_name, "field 'mLyUnitName'", SpecialDetailLayoutView.class);
        target.mLyCreditCode = finder.findRequiredViewAsType(source, R.id.rental_dtail_ly_credit_code, "field 'mLyCreditCode'", SpecialDetailLayoutView.class);
        target.mLyUnit = finder.findRequiredViewAsType(source, R.id.rental_detail_ly_unit, "field 'mLyUnit'", LinearLayout.class);
        target.mLySpouse = finder.findRequiredViewAsType(source, R.id.rental_detail_ly_spouse, "field 'mLySpouse'", LinearLayout.class);
        target.mTvPersonal = finder.findRequiredViewAsType(source, R.id.tv_personal, "field 'mTvPersonal'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.activity;
        // A second call throws, because the first one clears the stored target at the end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        // Every field set in the constructor is nulled so the activity no longer holds the views
        // after unbind; a field added to the constructor needs a matching line here.
        target.mLyCity = null;
        target.mLyAddress = null;
        target.mLyStartTime = null;
        target.mLyEndTime = null;
        target.mLyNum = null;
        target.mLyType = null;
        target.mLyName = null;
        target.mLyIdcardType = null;
        target.mLyIdcard = null;
        target.mLySpouseName = null;
        target.mLySpouseIdcardType = null;
        target.mLySpouseIdcard = null;
        target.mLySpouseBirthday = null;
        target.mLyArea = null;
        target.mLyPersonal = null;
        target.mLyUnitName = null;
        target.mLyCreditCode = null;
        target.mLyUnit = null;
        target.mLySpouse = null;
        target.mTvPersonal = null;

        // Cleared last, so the guard above catches repeat calls.
        this.activity = null;
    }
}
