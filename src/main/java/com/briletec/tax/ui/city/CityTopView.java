/*
 * The tab row above the city list, one tab per entry of the path list it is given, showing each
 * entry's name and underlining the current one. Tab views are created once per position and
 * cached, then reused or hidden as the path grows and shrinks; a tab tap sets the current index
 * and reports that tab's city id and position to the listener.
 */
package com.briletec.tax.ui.city;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briletec.tax.R;
import com.briletec.model.city.AddressCityInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CityTopView extends LinearLayout {
    @BindView(R.id.top_view_ly_content)
    LinearLayout mLyContent;
    /**
     * Held by reference, so it follows the caller's list; refreshTabs must be called after that
     * list changes.
     */
    private List<AddressCityInfo> cities;
    private OnCityTabListener tabListener;
    //用来缓存的集合
    private Map<Integer, TabHolder> tabHolders = new HashMap<>();
    /**
     * The highlighted tab position; written by tab taps and by setCurrentIndex, which does not
     * redraw by itself.
     */
    public int currentIndex;

    public CityTopView(Context context) {
        super(context);
        initView();
    }

    public CityTopView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public void setOnCityTabLinstener(OnCityTabListener listener) {
        this.tabListener = listener;
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.city_top_view, this);
        ButterKnife.bind(this);
    }

    public void setCitySelect(List<AddressCityInfo> cities) {
        this.cities = cities;
        refreshTabs();
    }

    public void refreshTabs() {
        if (cities != null) {
            for (int i = 0; i < cities.size(); i++) {
                // A holder is inflated and added to the layout only the first time its position is
                // needed.
                if (tabHolders.get(i) == null) {
                    View tabItemView = LayoutInflater.from(getContext()).inflate(R.layout.item_city_top_view, null);
                    final TextView tabTitle = (TextView) tabItemView.findViewById(R.id.text_title);
                    final View view = tabItemView.findViewById(R.id.text_viewline);
                    TabHolder tab = new TabHolder();
                    tab.itemView = tabItemView;
                    tab.titleView = tabTitle;
                    tab.lineView = view;
                    tabHolders.put(i, tab);
                    mLyContent.addView(tabItemView);
                }
                final TabHolder tab = tabHolders.get(i);
                final AddressCityInfo city = cities.get(i);
                //先显示
                tab.titleView.setVisibility(VISIBLE);
                tab.titleView.setText(city.getName());
                // The view id stores the position, which the click handler reads back as the new
                // current index.
                tab.titleView.setId(i);
                tab.titleView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Without a listener a tap changes nothing, not even the highlight.
                        if (tabListener != null) {
                            currentIndex = tab.titleView.getId();
                            tabListener.onCityTab(city.getId(), currentIndex);
                            updateTabHighlight();
                        }
                    }
                });
            }
            //剩余的holder隐藏
            for (int i = cities.size(); i < tabHolders.size(); i++) {
                TabHolder tab = tabHolders.get(i);
                tab.titleView.setVisibility(GONE);
                tab.lineView.setVisibility(GONE);
            }
            updateTabHighlight();
        }
    }

    private void updateTabHighlight() {
        // Resets every cached tab to plain text without underline, then marks only currentIndex;
        // an index with no tab marks nothing.
        for (int i = 0; i < tabHolders.size(); i++) {
            TabHolder tabHolder = tabHolders.get(i);
            tabHolder.lineView.setVisibility(GONE);
            tabHolder.titleView.setTextColor(getResources().getColor(R.color.common_font_dark_black));
            if (i == currentIndex) {
                tabHolder.titleView.setTextColor(getResources().getColor(R.color.common_font_blue));
                tabHolder.lineView.setVisibility(VISIBLE);
            }
        }
    }

    private class TabHolder {
        private View itemView;
        private TextView titleView;
        private View lineView;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public interface OnCityTabListener {
        void onCityTab(String cityId, int level);
    }
}
