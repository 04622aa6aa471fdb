/*
 * A titled row that picks cities. Construction loads the city list from CityDataManager and builds
 * a single CityPickDialog. The dialog's confirm handler copies the picked entries, shows their
 * names separated by spaces and forwards the copies to an optional callback. setCityList preloads
 * a selection, and a tap on the content container passes that selection to the dialog before
 * showing it.
 */
package com.briletec.company.widget.layout;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import butterknife.OnClick;

import com.briletec.company.R;
import com.briletec.company.ui.city.CityPickDialog;
import com.briletec.company.util.CityDataManager;
import com.briletec.model.city.AddressCityInfo;

import java.util.ArrayList;
import java.util.List;

public class CustomCityDialogView extends BaseCustomLayout {
    private CityPickDialog pickDialog;
    private CityPickDialog.OnConfirmListener pickCallback;
    private ArrayList<AddressCityInfo> cities;
    private List<AddressCityInfo> selectedCities;

    public void setOnCityPickerViewCallback(CityPickDialog.OnConfirmListener callback) {
        this.pickCallback = callback;
    }

    public CustomCityDialogView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initDialog();
    }

    /**
     * Delegates with null attributes, so the layout is still inflated and the dialog is still
     * built.
     */
    public CustomCityDialogView(Context context){
        this(context, null);
    }

    private void initDialog() {
        cities = CityDataManager.getInstance().getCities();
        pickDialog = new CityPickDialog(getContext(), R.style.DialogStyle, cities);
        pickDialog.setOnConfirmListener(new CityPickDialog.OnConfirmListener() {
            @Override
            public void onConfirm(List<AddressCityInfo> list) {
                StringBuffer sb = new StringBuffer();
                // This local list shadows the cities field; it holds new objects that carry only
                // id and name, so the callback receives fresh instances.
                List<AddressCityInfo> cities = new ArrayList<AddressCityInfo>();
                for (AddressCityInfo cityInfo : list) {
                    AddressCityInfo info = new AddressCityInfo();
                    info.setId(cityInfo.getId());
                    info.setName(cityInfo.getName());
                    cities.add(info);
                    // Each name is followed by a space; for example, cities A and B display as "A
                    // B " with a trailing space.
                    sb.append(cityInfo.getName() + " ");
                }
                mTvContent.setText(sb);
                pickDialog.dismiss();
                if (pickCallback != null) {
                    pickCallback.onConfirm(cities);
                }
            }
        });
    }

    public void setCityList(List<AddressCityInfo> list) {
        if (list != null && !list.isEmpty()) {
            // Null or empty input leaves the previous selection and text unchanged; the list is
            // kept by reference.
            selectedCities = list;
            StringBuffer sb = new StringBuffer();
            for (AddressCityInfo cityInfo : selectedCities) {
                sb.append(cityInfo.getName() + " ");
            }
            mTvContent.setText(sb);
        }
    }
    @OnClick(R.id.common_ly_content)
    public void onViewClicked() {
        // Only a non-empty preset is pushed to the dialog; confirming in the dialog does not
        // update selectedCities, only setCityList does.
        if (selectedCities != null && !selectedCities.isEmpty()) {
            pickDialog.setSelectedCities(selectedCities);
        }
        pickDialog.show();
    }
}
