/*
 * Stand-in for FlycoTabLayout, which no registry serves: only the members this project calls,
 * written from their callers.
 */
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
