/*
 * A bottom-sheet dialog that hosts the two city views and a confirm button, with CityPickPresenter
 * doing the picking logic. Callers set the starting path and the level limit before the dialog is
 * first shown, since both are read only in onCreate; confirm hands the presenter's finished path
 * to the listener.
 */
package com.briletec.tax.ui.city;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briletec.tax.R;
import com.briletec.model.city.AddressCityInfo;

import java.util.List;

public class CityPickDialog extends Dialog {
    CityPickPresenter presenter;
    @BindView(R.id.city_pick_ly_topview)
    CityTopView mLyTopview;
    @BindView(R.id.city_pick_ly_bottomview)
    CityBottomView mLyBottomview;
    @BindView(R.id.city_pick_tv_ok)
    TextView mTvOk;
    /**
     * Same default as the presenter's; passed on in onCreate.
     */
    private int levelLimit = 10;
    private List<AddressCityInfo> selectedCities;
    private List<AddressCityInfo> initialCities;
    private CityPickListener confirmListener;

    public CityPickDialog(@NonNull Context context, int themeResId, List<AddressCityInfo> cities) {
        super(context, themeResId);
        this.initialCities = cities;
    }

    public void setOnCityPickListener(CityPickListener listener){
        this.confirmListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_city_pick);

        // Pinned to the bottom at full screen width, with the dialog's own enter and exit
        // animation.
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setWindowAnimations(R.style.dialogAnim);

        // Must run before the presenter is built, because the presenter needs the bound views.
        ButterKnife.bind(this);

        presenter = new CityPickPresenter(mLyBottomview, mLyTopview, initialCities);
        // Restores a prior pick: for a path [province, city] the tabs show both, the list shows
        // level 1 (the province's children) with the city highlighted, and tab 1 is current.
        if(selectedCities != null && !selectedCities.isEmpty()){
            presenter.setSelectedPath(selectedCities);
            List<AddressCityInfo> cities = presenter.getCitiesAtLevel(selectedCities.size()-1);
            presenter.showCities(selectedCities.get(selectedCities.size()-1).getId(), cities);
            presenter.showLevel(selectedCities.size()-1);
        }
        presenter.setLevelLimit(levelLimit);
    }

    public void setLevelLimit(int levelLimit){
        this.levelLimit = levelLimit;
    }

    @OnClick(R.id.city_pick_tv_ok)
    public void onViewClicked() {
        // null until the presenter marks the path complete, so taps before then do nothing; the
        // dialog is not dismissed here.
        List<AddressCityInfo> cities = presenter.getConfirmedSelection();
        if(cities != null && !cities.isEmpty()){
            if(confirmListener != null){
                confirmListener.onCitiesPicked(cities);
            }
        }
    }

    /**
     * null until onCreate has run.
     */
    public CityPickPresenter getPresenter() {
        return presenter;
    }

    public void setSelectedCities(List<AddressCityInfo> selectedCities) {
        this.selectedCities = selectedCities;
    }

    public interface CityPickListener{
        void onCitiesPicked(List<AddressCityInfo> cities);
    }
}
