/*
 * Drives a multi-level city pick across the two views: the bottom list shows one level, the top
 * tabs show the path chosen so far. A pick replaces the path entry at the current tab and drops
 * deeper entries, then either opens the city's children behind a "请选择" placeholder tab or marks
 * the path complete. Tapping a tab reopens that level by walking the city tree along the path.
 */
package com.briletec.tax.ui.city;

import com.briletec.model.city.AddressCityInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CityPickPresenter implements CityBottomView.OnCitySelectListener, CityTopView.OnCityTabListener {
    /*市的根对象*/
    private List<AddressCityInfo> rootCities = new ArrayList<>();
    /*选择市的等级上线，默认为10*/
    private int levelLimit = 10;

    /**
     * Each of these names found in the path lowers the level limit by one, so those municipalities
     * finish a level earlier.
     */
    Set municipalityNames = new HashSet();
    /**
     * Shared by reference with the top view, which draws its tabs from it; while a deeper level is
     * open, its last entry is the placeholder.
     */
    private List<AddressCityInfo> selectedPath = new ArrayList<>();
    private CityTopView topView;
    private CityBottomView bottomView;
    /**
     * Set when a pick ends the path, cleared when a deeper level opens.
     */
    private boolean selectionConfirmed;

    public CityPickPresenter(CityBottomView bottomView, CityTopView topView, List<AddressCityInfo> list) {
        this.bottomView = bottomView;
        this.topView = topView;

        rootCities.clear();
        rootCities.addAll(list);

        this.bottomView.setCities(rootCities, null);
        this.bottomView.setOnCitySelectLinstener(this);
        this.topView.setOnCityTabLinstener(this);
        // The path starts as a single placeholder, so the top view shows one tab.
        selectedPath.add(createHintCity());
        this.topView.setCitySelect(selectedPath);
        municipalityNames.add("北京市");
        municipalityNames.add("重庆市");
        municipalityNames.add("天津市");
        municipalityNames.add("上海市");
    }

    public void setLevelLimit(int levelLimit) {
        this.levelLimit = levelLimit;
    }

    private AddressCityInfo createHintCity() {
        AddressCityInfo cityNone = new AddressCityInfo();
        cityNone.setName("请选择");
        return cityNone;
    }

    @Override
    public void onCitySelect(AddressCityInfo city) {
        //先将所有比该等级高的（大）的选择路径移除
        if (city != null) {
            int index = topView.getCurrentIndex();
            // The index comes from the top view, so it is the tab last tapped or last opened;
            // entries after it belong to the old choice and are removed.
            if (index < selectedPath.size()) {
                selectedPath.set(index, city);
            }
            for (int i = selectedPath.size() - 1; i > index; i--) {
                selectedPath.remove(i);
            }

            /*
                选择的市名字为北京市/上海市/重庆市/天津市时等级上限减一
             */
            int limit = levelLimit;
            // Example with limit 2: picking 北京市 at index 0 drops the limit to 1, so the district
            // picked at index 1 completes the path; a path starting with a province completes only
            // with the pick at index 2, unless a level has no children.
            for (AddressCityInfo picked : selectedPath)
                if(municipalityNames.contains(picked.getName()))
                    limit--;
            
            //判断是否已到最后一级
            if ((topView.getCurrentIndex() >= limit)) {
                //如果是最后一级那么直接选中该城市
                bottomView.setCurrentId(city.getId());
                topView.setCitySelect(selectedPath);
                selectionConfirmed = true;

                /*
                    如果不是最后一级且有下一级，那么进入下一级显示，顶部随之变化
                 */
            } else if (city.getChild() != null && !city.getChild().isEmpty()) {
                //下级列表不为空才需要显示
                //在路径中增加虚拟城市来显示
                bottomView.setCities(city.getChild(), city.getId());
                // The placeholder becomes the new current tab, so the next pick replaces it.
                selectedPath.add(createHintCity());
                topView.setCurrentIndex(index + 1);
                topView.setCitySelect(selectedPath);

                selectionConfirmed = false;

                /*
                    没有下一级时表示选择完成
                 */
            } else {
                bottomView.setCurrentId(city.getId());
                selectionConfirmed = true;
                topView.setCitySelect(selectedPath);
            }

        }
    }

    @Override
    public void onCityTab(String cityId, int level) {
        List<AddressCityInfo> cities = getCitiesAtLevel(level);
        showCities(cityId, cities);
    }

    public void showCities(String currentCityId, List<AddressCityInfo> data) {
        bottomView.setCities(data, currentCityId);
    }

    //沿已选路径逐级取出该等级的城市列表
    public List<AddressCityInfo> getCitiesAtLevel(int level) {
        // Precondition: level must not exceed selectedPath.size(), as one path entry is read per
        // level. For level 2 the walk goes from the roots to the children of the entry matching
        // path entry 0, then to the children of the one matching entry 1; level 0 gives the roots,
        // and a level with no id match leaves the list unchanged.
        List<AddressCityInfo> next = rootCities;
        for (int i = 0; i < level; i++) {
            for (int j = 0; j < next.size(); j++) {
                AddressCityInfo city = next.get(j);
                if (city.getId().equals(selectedPath.get(i).getId())) {
                    next = city.getChild();
                }
            }
        }
        return next;
    }

    public void setSelectedPath(List<AddressCityInfo> selectedCity) {
        if (selectedCity != null) {
            selectedPath.clear();
            selectedPath.addAll(selectedCity);

            // Leaves selectionConfirmed as it was, so a restored path is not handed out until the
            // user picks again.
            topView.setCitySelect(selectedPath);
        }
    }

    public void showLevel(int level) {
        topView.setCurrentIndex(level);

        topView.refreshTabs();

    }

    public List<AddressCityInfo> getConfirmedSelection() {
        // Returns the live path list, so later picks change what the caller holds.
        return selectionConfirmed ? selectedPath : null;
    }
}
