/*
 * Stand-in for FlycoTabLayout, which no registry serves: only the members this project calls,
 * written from their callers.
 */
package com.flyco.tablayout.listener;

/** One tab: its title and the icons shown when it is selected and when it is not. */
public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
