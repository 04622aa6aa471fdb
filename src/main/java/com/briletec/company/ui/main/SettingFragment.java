/*
 * Fragment, created through a static factory, that shows the settings layout inflated straight
 * from activity_setting.
 */
package com.briletec.company.ui.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvoto.doctor.common.base.BaseFragment;
import com.briletec.company.R;

public class SettingFragment extends BaseFragment {
    public static SettingFragment newInstance() {
        return new SettingFragment();
    }

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.activity_setting, container, false);
    }

    @Override
    public void initView() {

    }
}
