package com.briletec.company.ui.main;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * One tab of the main screen: its title and its icons when selected and when not.
 */
public class TabItem implements CustomTabEntity {
    private final String title;
    /**
     * The icons are resource ids fixed at construction, and the tab layout reads them through the
     * getters.
     */
    private final int selectedIcon;
    private final int unselectedIcon;

    public TabItem(String title, int selectedIcon, int unselectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unselectedIcon = unselectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unselectedIcon;
    }
}
