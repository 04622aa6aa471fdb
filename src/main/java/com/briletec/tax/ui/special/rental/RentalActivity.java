/*
 * Shows and files the housing-rent deduction held in one SpecialRentalinfo: work cities, the
 * rented house, the landlord, the spouse and the report year, at a fixed monthly amount. initView
 * loads the last record through SpecialApi, and refreshViews redraws every label from rentalInfo.
 * Work cities are picked in a dialog on this screen. Landlord results return as a RentalInfoEvent
 * carrying the whole record, and RentalSpouseActivity returns a spouse or null as a
 * SpouseInfoEvent; each is merged before redrawing. Commit checks cities, house and landlord
 * before sending with submitRental.
 */
package com.briletec.tax.ui.special.rental;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cyvoto.doctor.common.net.AbstractRequestCallback;
import com.cyvoto.live.api.common.ChildrenAddMode;
import com.cyvoto.live.api.request.SpecialApi;
import com.briletec.model.city.AddressCityInfo;
import com.briletec.model.EnumMessageType;
import com.briletec.tax.ui.special.SpecialFilingActivity;
import com.briletec.model.special.SpecialRentalinfo;
import com.briletec.tax.R;
import com.briletec.tax.data.CacheKeys;
import com.briletec.tax.data.RegionDataLoader;
import com.briletec.tax.ui.city.CityPickDialog;
import com.briletec.tax.ui.special.spouse.SpouseInfoEvent;
import com.briletec.tax.widget.layout.ReportYearView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * 住房租金: work city, rented house, landlord and spouse, filed for a report year.
 */
public class RentalActivity extends SpecialFilingActivity {
    /** Monthly deduction for housing rent. */
    static final int MONTHLY_AMOUNT = 1500;

    TextView mTvAddTenement;
    TextView mTvAddLandlord;
    TextView mTvSelectCity;
    TextView mTvAddSpouse;
    TextView mTvCash;
    TextView mTvCommit;
    TextView mTvDesuetude;
    ReportYearView mLyYear;

    private final SpecialApi specialApi = new SpecialApi();
    /**
     * Replaced by the loaded record and by each RentalInfoEvent, so read it through the field each
     * time.
     */
    SpecialRentalinfo rentalInfo = new SpecialRentalinfo();
    private String rentalId;

    public static void start(Context context, String rentalId, String state) {
        context.startActivity(filing(context, RentalActivity.class, rentalId, state));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithHeader(R.layout.activity_rental);
        // Registered for the screen's life so that both subscribers receive results from the
        // screens opened here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        setToolbarTitle("住房租金");
        rentalId = openFiling(mTvDesuetude);
        refreshViews();
        specialApi.getLastRental(rentalId, false, new AbstractRequestCallback<SpecialRentalinfo>() {
            @Override
            public void onData(SpecialRentalinfo data, String requestPath, String msg) {
                // Skips the reply when the screen is already closing, and keeps the current record
                // on a null reply.
                if (data != null && !isFinishing()) {
                    rentalInfo = data;
                    refreshViews();
                }
            }

            @Override
            public void onStatus(int status, String requestPath, String errorMsg) {
                showToast(errorMsg);
            }
        });
    }

    void refreshViews() {
        // Each label shows its prompt until its part is entered: cities once the list is
        // non-empty, the house once the address is set, the landlord once a type is set.
        mTvSelectCity.setText(cityNames(rentalInfo.getListWorkCity(), "请选择主要工作城市"));
        mTvAddTenement.setText(TextUtils.isEmpty(rentalInfo.getHouseAddress())
                ? "+ 添加租房信息" : cityNames(rentalInfo.getListCity(), "") + rentalInfo.getHouseAddress());
        mTvAddLandlord.setText(TextUtils.isEmpty(rentalInfo.getLessorType()) ? "+ 添加出租方信息"
                : TextUtils.isEmpty(rentalInfo.getLessorName()) ? rentalInfo.getLessorUnitName() : rentalInfo.getLessorName());
        mTvAddSpouse.setText(rentalInfo.getSpouse() == null ? "+ 添加配偶信息" : rentalInfo.getSpouse().getName());
        // The amount does not depend on the record, so it is written back on every redraw for the
        // submitted record to carry.
        mTvCash.setText(String.valueOf(MONTHLY_AMOUNT));
        rentalInfo.setAmountDeducted(String.valueOf(MONTHLY_AMOUNT));
        if (!TextUtils.isEmpty(rentalInfo.getDeductYear())) {
            mLyYear.setText(rentalInfo.getDeductYear());
        }
        if (rentalInfo.getReadOnly() == 1) {
            mTvCommit.setVisibility(View.GONE);
        }
    }

    /**
     * Joins city names, each followed by a space. Cities A and B give "A B ", so the house label
     * reads "A B " plus the address; a null or empty list gives the fallback text.
     */
    private static String cityNames(List<AddressCityInfo> cities, String empty) {
        if (cities == null || cities.isEmpty()) {
            return empty;
        }
        StringBuilder names = new StringBuilder();
        for (AddressCityInfo city : cities) {
            names.append(city.getName()).append(' ');
        }
        return names.toString();
    }

    public void onViewClicked(View view) {
        if (refused(rentalInfo.getReadOnly(), view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.rental_tv_select_city:
                final CityPickDialog dialog = new CityPickDialog(context, R.style.DialogStyle, RegionDataLoader.getInstance().getCities());
                dialog.setOnCityPickListener(new CityPickDialog.CityPickListener() {
                    @Override
                    public void onCitiesPicked(List<AddressCityInfo> cities) {
                        // The picked list replaces the work cities outright, and the labels are
                        // redrawn.
                        dialog.dismiss();
                        rentalInfo.setListWorkCity(cities);
                        refreshViews();
                    }
                });
                dialog.show();
                break;
            case R.id.rental_tv_add_tenement:
                TenementAddActivity.start(context, rentalInfo);
                break;
            case R.id.rental_tv_add_landlord:
                LandlordActivity.start(context, rentalInfo);
                break;
            case R.id.rental_tv_add_spouse:
                // Only the spouse is passed; the answer comes back through onSpouseInfo.
                RentalSpouseActivity.start(context, rentalInfo.getSpouse());
                break;
            case R.id.common_tv_desuetude:
                trackEvent(CacheKeys.rentalSubmitNotKey);
                rentalInfo.setSpecialSubmitStatus(ChildrenAddMode.SUBMIT_STATUS_DESUETUDE);
                submit();
                break;
            case R.id.common_tv_commit:
                // The checks run in this order: work city, house address, landlord type, then
                // readyToFile; a spouse is not required. The year and commit status are written
                // only after all pass.
                if (rentalInfo.getListWorkCity() == null || rentalInfo.getListWorkCity().isEmpty()) {
                    showToast("请选择主要工作城市");
                    return;
                }
                if (TextUtils.isEmpty(rentalInfo.getHouseAddress())) {
                    showToast("请添加租房信息");
                    return;
                }
                if (TextUtils.isEmpty(rentalInfo.getLessorType())) {
                    showToast("请添加出租方信息");
                    return;
                }
                if (!readyToFile()) {
                    return;
                }
                rentalInfo.setDeductYear(mLyYear.getTextContent());
                rentalInfo.setSpecialSubmitStatus(ChildrenAddMode.SUBMIT_STATUS_COMMIT);
                submit();
                trackEvent(CacheKeys.rentalSubmitKey);
                break;
            case R.id.special_tv_help:
                openHelp(EnumMessageType.RENTAL);
                break;
        }
    }

    private void submit() {
        specialApi.submitRental(rentalInfo, filed());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRentalInfo(RentalInfoEvent event) {
        // The whole record is taken from the event, as LandlordActivity posts it.
        rentalInfo = event.rentalInfo;
        refreshViews();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSpouseInfo(SpouseInfoEvent event) {
        // A null spouse, posted when the user has none, clears both the spouse and its id.
        rentalInfo.setSpouse(event.familyInfo);
        rentalInfo.setSpouseId(event.familyInfo == null ? null : event.familyInfo.getId());
        refreshViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
