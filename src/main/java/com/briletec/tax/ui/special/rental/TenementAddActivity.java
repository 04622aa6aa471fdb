/*
 * Edits a SpecialRentalinfo that the caller passes in through start. initView fills the city,
 * address, date and contract-number widgets from that object, and the city picker writes picked
 * cities straight back into it. The OK button checks the fields in order, copies them into the
 * same object and posts it in a RentalInfoEvent on the default EventBus before closing. The intent
 * must carry the info under EXTRA_RENTAL_INFO, because initView reads it and uses it without a
 * null check.
 */
package com.briletec.tax.ui.special.rental;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvoto.doctor.common.base.BaseActivity;
import com.briletec.model.city.AddressCityInfo;
import com.briletec.model.special.SpecialRentalinfo;
import com.briletec.tax.R;
import com.briletec.tax.ui.city.CityPickDialog;
import com.briletec.tax.widget.layout.CustomCityDialogView;
import com.briletec.tax.widget.layout.CustomDateDialogView;
import com.briletec.tax.widget.layout.CustomLayoutInputView;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 租房信息: the rented house's city, address, contract term and number, handed back as a RentalInfoEvent.
 */
public class TenementAddActivity extends BaseActivity {
    private static final String EXTRA_RENTAL_INFO = "RENTAL_INFO";

    @BindView(R.id.tenement_ly_city)
    CustomCityDialogView mLyCity;
    @BindView(R.id.tenement_ly_address_des)
    CustomLayoutInputView mLyAddressDes;
    @BindView(R.id.tenement_ly_start_time)
    CustomDateDialogView mLyStartTime;
    @BindView(R.id.tenement_ly_end_time)
    CustomDateDialogView mLyEndTime;
    @BindView(R.id.tenenment_ly_contractno)
    CustomLayoutInputView mLyContractno;
    @BindView(R.id.family_mannage_tv_ok)
    TextView mTvOk;

    private SpecialRentalinfo rentalInfo;

    public static void start(Context context, SpecialRentalinfo rentalInfo) {
        Intent intent = new Intent(context, TenementAddActivity.class);
        intent.putExtra(EXTRA_RENTAL_INFO, rentalInfo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithHeader(R.layout.activity_tenement_add);
    }

    @Override
    public void initView() {
        setToolbarTitle("租房信息");
        // initView runs from onPostCreate, after setContentViewWithHeader has bound the views, so
        // every widget used below is already set.
        rentalInfo = (SpecialRentalinfo) getIntent().getSerializableExtra(EXTRA_RENTAL_INFO);
        mLyCity.setOnCityPickerViewCallback(new CityPickDialog.CityPickListener() {
            @Override
            public void onCitiesPicked(List<AddressCityInfo> listCity) {
                // Picked cities go straight into rentalInfo, not into a field here, so the first
                // check in onViewClicked reads them from rentalInfo.
                rentalInfo.setListCity(listCity);
            }
        });
        mLyCity.setCityList(rentalInfo.getListCity());
        mLyAddressDes.setText(rentalInfo.getHouseAddress());
        mLyStartTime.setText(rentalInfo.getContractBeginTime());
        mLyEndTime.setText(rentalInfo.getContractEndTime());
        mLyContractno.setText(rentalInfo.getContractNo());
    }

    @OnClick(R.id.family_mannage_tv_ok)
    public void onViewClicked() {
        // A null list and an empty list are both refused, so the city must be picked before the
        // other fields are checked.
        if (rentalInfo.getListCity() == null || rentalInfo.getListCity().isEmpty()) {
            showToast("请选择房屋所在城市");
            return;
        }
        if (TextUtils.isEmpty(mLyAddressDes.getTextContent())) {
            showToast("请输入详细地址");
            return;
        }
        if (TextUtils.isEmpty(mLyStartTime.getDate()) || TextUtils.isEmpty(mLyEndTime.getDate())) {
            showToast("请选择租赁日期");
            return;
        }
        // Both dates are parsed as longs and compared as numbers. Equal values are refused too;
        // for example, start 1000 and end 1000 shows the toast.
        if (Long.parseLong(mLyEndTime.getDate()) <= Long.parseLong(mLyStartTime.getDate())) {
            showToast("租赁结束日期须晚于起始日期");
            return;
        }
        // rentalInfo changes only once every check has passed. The contract number is never
        // checked, so it may be stored empty.
        rentalInfo.setHouseAddress(mLyAddressDes.getTextContent());
        rentalInfo.setContractBeginTime(mLyStartTime.getDate());
        rentalInfo.setContractEndTime(mLyEndTime.getDate());
        rentalInfo.setContractNo(mLyContractno.getTextContent());
        // Subscribers to RentalInfoEvent get rentalInfo with the edited fields; the screen closes
        // right after posting.
        EventBus.getDefault().post(new RentalInfoEvent(rentalInfo));
        finish();
    }
}
