/*
 * Turns the content row into a city picker. Each instance builds one CityPickDialog over the
 * cities from RegionDataLoader and shows it when the content text is tapped. A pick is written
 * into the content as names followed by spaces; then the dialog is dismissed and the caller's
 * listener gets copies that carry only id and name. selectedCities changes only through
 * setCityList, and a tap preselects it in the dialog.
 */
package com.briletec.tax.widget.layout;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import butterknife.OnClick;

import com.briletec.model.city.AddressCityInfo;
import com.briletec.tax.R;
import com.briletec.tax.data.RegionDataLoader;
import com.briletec.tax.ui.city.CityPickDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市选择
 */
public class CustomCityDialogView extends BaseCustomLayout {

    private CityPickDialog pickerDialog;

    private ArrayList<AddressCityInfo> cityData;
    private List<AddressCityInfo> selectedCities;
    private CityPickDialog.CityPickListener cityPickCallback;

    public void setOnCityPickerViewCallback(CityPickDialog.CityPickListener cityPickCallback) {
        this.cityPickCallback = cityPickCallback;
    }

    public CustomCityDialogView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initDialog();
    }

    public CustomCityDialogView(Context context) {
        super(context);
        initDialog();
    }

    private void initDialog() {
        // The city list is fetched once per instance, at construction.
        cityData = RegionDataLoader.getInstance().getCities();
        pickerDialog = new CityPickDialog(getContext(), R.style.DialogStyle, cityData);
        pickerDialog.setOnCityPickListener(new CityPickDialog.CityPickListener() {
            @Override
            public void onCitiesPicked(List<AddressCityInfo> selecetedCities) {
                StringBuffer stringBuffer = new StringBuffer();
                // Copies get only id and name set, so the listener never sees the dialog's own
                // objects.
                List<AddressCityInfo> addressInfos=new ArrayList<>();
                for (AddressCityInfo bean : selecetedCities) {
                	AddressCityInfo info=new AddressCityInfo();
                	info.setId(bean.getId());
                	info.setName(bean.getName());
                	addressInfos.add(info);
                    // Each name is followed by one space: two cities A and B show as "A B " with a
                    // trailing space.
                    stringBuffer.append(bean.getName() + " ");
                }
                mTvContent.setText(stringBuffer);
                // The dialog is dismissed before the outside listener runs.
                pickerDialog.dismiss();
                if(cityPickCallback!=null){
                	cityPickCallback.onCitiesPicked(addressInfos);
                }
            }
        });
    }

    public void setCityList(List<AddressCityInfo> list) {
        // Null or empty input leaves both the shown text and any earlier selection unchanged.
        if (list == null || list.isEmpty()) {
            return;
        }
        // Keeps the caller's list object itself, so later changes to it reach the next tap.
        selectedCities = list;
        StringBuffer stringBuffer = new StringBuffer();
        for (AddressCityInfo bean : selectedCities) {
            stringBuffer.append(bean.getName() + " ");
        }
        mTvContent.setText(stringBuffer);
    }

    @OnClick(R.id.common_tv_content)
    public void onViewClicked() {
        // Preselects only when a non-empty list came through setCityList.
        if (selectedCities != null && !selectedCities.isEmpty()) {
            pickerDialog.setSelectedCities(selectedCities);
        }
        pickerDialog.show();
    }
}
