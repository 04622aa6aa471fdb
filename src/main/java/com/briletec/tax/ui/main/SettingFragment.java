/*
 * Settings tab fragment that only inflates its layout; initView does nothing.
 */
package com.briletec.tax.ui.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvoto.doctor.common.base.BaseFragment;
import com.briletec.tax.R;

public class SettingFragment extends BaseFragment {
    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false returns the inflated view without attaching it to container.
        return inflater.inflate(R.layout.activity_setting,container,false);
    }

    @Override
    public void initView() {

    }

    /**
     * Factory with no arguments, matching MainPageFragment.newInstance.
     */
    public static SettingFragment newInstance(){
        return new SettingFragment();
    }

}
