/*
 * The lower half of the city picker: a vertical list of one level of cities, each click forwarded
 * to the registered listener with the clicked city. The caller swaps the level shown with
 * setCities and moves the highlight with setCurrentId; the view keeps no notion of which level it
 * shows.
 */
package com.briletec.tax.ui.city;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvoto.doctor.common.listener.ItemClickListener;
import com.briletec.tax.R;
import com.briletec.tax.ui.city.adpter.CityAdapter;
import com.briletec.model.city.AddressCityInfo;

import java.util.ArrayList;
import java.util.List;

public class CityBottomView extends LinearLayout {
    @BindView(R.id.city_recyclerview)
    RecyclerView mRecyclerview;

    /**
     * Refilled in place by setCities rather than replaced, because this list object is the one
     * handed to the adapter in initView.
     */
    private List<AddressCityInfo> cities = new ArrayList<>();
    private CityAdapter adapter;
    private OnCitySelectListener citySelectListener;

    public CityBottomView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CityBottomView(Context context) {
        super(context);
        initView();
    }

    public void setOnCitySelectLinstener(OnCitySelectListener listener){
        this.citySelectListener = listener;
    }

    public void initView(){
        LayoutInflater.from(getContext()).inflate(R.layout.city_list, this);
        ButterKnife.bind(this);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CityAdapter(cities);
        mRecyclerview.setAdapter(adapter);
        // Clicks do nothing until a listener is set.
        adapter.setOnItemClickListener(new ItemClickListener<AddressCityInfo>() {
            @Override
            public void onItemChildClick(View view, AddressCityInfo data, int position) {
                if(citySelectListener != null){
                    citySelectListener.onCitySelect(data);
                }
            }
        });
    }

    public void setCities(List<AddressCityInfo> cities, String cityId) {
        this.cities.clear();
        this.cities.addAll(cities);
        // setCurrentId also triggers the redraw, so the new list and its highlight appear
        // together.
        setCurrentId(cityId);
    }

    public void setCurrentId(String cityId){
        // adapter is set in initView, which both constructors call.
        if(adapter != null){
            adapter.setSelectedId(cityId);
            adapter.notifyDataSetChanged();
        }
    }

    public interface OnCitySelectListener{
        void onCitySelect(AddressCityInfo info);
    }
}
