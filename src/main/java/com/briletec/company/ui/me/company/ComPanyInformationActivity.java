/*
 * Shows the signed-in user's current company as read-only detail rows, a logo and a
 * business-license image, and opens either image full-screen when tapped. initView calls
 * initToolbar, which reads the company from the session once and keeps it in companyInfo. The
 * click handler relies on that field. So when the session has no user or no current company, every
 * row stays unset and both taps do nothing. ComPanyInformationUnbinder binds the views and routes
 * the taps.
 */
package com.briletec.company.ui.me.company;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvoto.doctor.common.base.BaseActivity;
import com.cyvoto.doctor.common.image_support.ViewPagerActivity;
import com.cyvoto.doctor.common.layout.ImageLoader;
import com.cyvoto.live.api.manager.SessionManager;
import com.facebook.drawee.view.SimpleDraweeView;
import com.briletec.company.R;
import com.briletec.company.util.DateFormatter;
import com.briletec.company.widget.layout.SpecialDetailLayoutView;
import com.briletec.model.CompanyInfo;
import com.briletec.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class ComPanyInformationActivity extends BaseActivity {
    @BindView(R.id.company_info_tv_name)
    SpecialDetailLayoutView mTvName;

    @BindView(R.id.company_info_tv_taxCode)
    SpecialDetailLayoutView mTvTaxCode;

    @BindView(R.id.company_info_tv_owner)
    SpecialDetailLayoutView mTvOwner;

    @BindView(R.id.company_info_tv_type)
    SpecialDetailLayoutView mTvType;

    @BindView(R.id.company_info_tv_time)
    SpecialDetailLayoutView mTvTime;

    @BindView(R.id.company_info_tv_address)
    SpecialDetailLayoutView mTvAddress;

    @BindView(R.id.company_info_img_logo)
    SimpleDraweeView mImgLogo;

    @BindView(R.id.company_info_img_businessLicense)
    SimpleDraweeView mImgBusinessLicense;
    /**
     * Set only by initToolbar; it stays null when the session holds no current company, and the
     * click handler checks for that.
     */
    private CompanyInfo companyInfo;

    /**
     * Takes no extras, because everything shown comes from the session rather than from the
     * intent.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ComPanyInformationActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithHeader(R.layout.activity_company_info);
    }

    @Override
    public void initView() {
        setToolbarTitle("企业信息");
        initToolbar();
    }

    /**
     * Despite its name, this fills every detail row and both images from the session's current
     * company; the establishment time goes through DateFormatter before display.
     */
    private void initToolbar() {
        UserInfo userInfo = SessionManager.getInstance().getUserInfo();
        // Returning here leaves companyInfo null and the views at their layout defaults.
        if (userInfo == null || userInfo.getCurrentCompanyDTO() == null) {
            return;
        }
        companyInfo = userInfo.getCurrentCompanyDTO();
        mTvAddress.setRightText(companyInfo.getAddress());
        mTvName.setRightText(companyInfo.getName());
        mTvOwner.setRightText(companyInfo.getOwner());
        mTvTaxCode.setRightText(companyInfo.getTaxCode());
        mTvTime.setRightText(DateFormatter.formatDate(companyInfo.getEstablishAt()));
        mTvType.setRightText(companyInfo.getType());
        ImageLoader.loadImageUri(companyInfo.getLogo(), mImgLogo);
        ImageLoader.loadImageUri(companyInfo.getBusinessLicense(), mImgBusinessLicense);
    }

    @OnClick({R.id.company_info_img_logo, R.id.company_info_img_businessLicense})
    public void onViewClicked(View view) {
        // Both branches build a one-element list and open the viewer at index 0, so only the
        // tapped image is shown; a null or empty image URI opens nothing.
        switch (view.getId()) {
            case R.id.company_info_img_businessLicense:
                if (companyInfo == null || TextUtils.isEmpty(companyInfo.getBusinessLicense())) {
                    return;
                }
                List<String> imageedittings = new ArrayList<>();
                imageedittings.add(companyInfo.getBusinessLicense());
                ViewPagerActivity.start(context, imageedittings, 0);
                break;
            case R.id.company_info_img_logo:
                if (companyInfo == null || TextUtils.isEmpty(companyInfo.getLogo())) {
                    return;
                }
                List<String> imageeditting = new ArrayList<>();
                imageeditting.add(companyInfo.getLogo());
                ViewPagerActivity.start(context, imageeditting, 0);
                break;
            default:
                break;
        }
    }
}
