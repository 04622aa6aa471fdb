/*
 * Binds the views of ComPanyInformationActivity and undoes that binding. The constructor looks up
 * six detail rows and two images by id, and the finder fails if any is missing or of the wrong
 * type. Taps on both images go to onViewClicked through debouncing listeners. The two clickable
 * views are kept so unbind can detach their listeners. Unbind then nulls every bound field and may
 * run only once.
 */
package com.briletec.company.ui.me.company;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.briletec.company.R;
import com.briletec.company.widget.layout.SpecialDetailLayoutView;

public class ComPanyInformationUnbinder<T extends ComPanyInformationActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the click listener; the activity's own field is nulled
     * separately.
     */
    private View logoView;

    private View businessLicenseView;

    public ComPanyInformationUnbinder(final T target, Finder finder, Object source) {
        this.target = target;

        target.mTvName = finder.findRequiredViewAsType(source, R.id.company_info_tv_name, "field 'mTvName'", SpecialDetailLayoutView.class);
        target.mTvTaxCode = finder.findRequiredViewAsType(source, R.id.company_info_tv_taxCode, "field 'mTvTaxCode'", SpecialDetailLayoutView.class);
        target.mTvOwner = finder.findRequiredViewAsType(source, R.id.company_info_tv_owner, "field 'mTvOwner'", SpecialDetailLayoutView.class);
        target.mTvType = finder.findRequiredViewAsType(source, R.id.company_info_tv_type, "field 'mTvType'", SpecialDetailLayoutView.class);
        target.mTvTime = finder.findRequiredViewAsType(source, R.id.company_info_tv_time, "field 'mTvTime'", SpecialDetailLayoutView.class);
        target.mTvAddress = finder.findRequiredViewAsType(source, R.id.company_info_tv_address, "field 'mTvAddress'", SpecialDetailLayoutView.class);

        // Found as a plain View first so the same instance is cast into mImgLogo and also carries
        // the click listener; the description string appears in the finder's error when the id is
        // missing.
        View view = finder.findRequiredView(source, R.id.company_info_img_logo, "field 'mImgLogo' and method 'onViewClicked'");
        target.mImgLogo = finder.castView(view, R.id.company_info_img_logo, "field 'mImgLogo'", SimpleDraweeView.class);
        logoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = finder.findRequiredView(source, R.id.company_info_img_businessLicense, "field 'mImgBusinessLicense' and method 'onViewClicked'");
        target.mImgBusinessLicense = finder.castView(view, R.id.company_info_img_businessLicense, "field 'mImgBusinessLicense'", SimpleDraweeView.class);
        businessLicenseView = view;
        // Passes the clicked view on, so onViewClicked tells the two images apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is cleared at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvName = null;
        target.mTvTaxCode = null;
        target.mTvOwner = null;
        target.mTvType = null;
        target.mTvTime = null;
        target.mTvAddress = null;
        target.mImgLogo = null;
        target.mImgBusinessLicense = null;

        logoView.setOnClickListener(null);
        logoView = null;

        businessLicenseView.setOnClickListener(null);
        businessLicenseView = null;

        this.target = null;

    }
}
