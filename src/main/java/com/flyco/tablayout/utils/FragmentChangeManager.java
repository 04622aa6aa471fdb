package com.flyco.tablayout.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;

public class FragmentChangeManager {

    private FragmentManager mFragmentManager;

    /**
     * Fragment所显示的布局Id
     */
    private int mContainerViewId;

    /**
     * 装着所有Tab对应的Fragment
     */
    private ArrayList<Fragment> mFragments;

    /**
     * 当前点到的fragment角标
     */
    private int mCurrentTab;

    /**
     * @param fragmentManager {@link android.support.v4.app.FragmentManager}
     * @param containerId     {@link FragmentTransaction#add(int, Fragment)}
     * @param fragments       {@link Fragment}集合
     */
    public FragmentChangeManager(FragmentManager fragmentManager, int containerId, ArrayList<Fragment> fragments) {
        mFragmentManager = fragmentManager;
        mContainerViewId = containerId;
        // The list is held as given, so later changes to it change what setFragments walks
        // through.
        mFragments = fragments;
        initFragments();
    }

    /**
     * Every fragment is added hidden, each in its own transaction, then the first one is shown.
     * With an empty list the index is still set to 0, and getCurrentFragment() then throws.
     */
    private void initFragments() {
        for (Fragment fragment : mFragments) {
            // Each fragment is added in its own transaction; commit() only schedules it, so every
            // fragment is in place once the main looper has run.
            mFragmentManager.beginTransaction().add(mContainerViewId, fragment).hide(fragment).commit();
        }
        setFragments(0);
    }

    /**
     * 切换所选item
     *
     * @param currentIndex 需要展示的Tab的角标
     */
    public void setFragments(int currentIndex) {
        // An index outside the list hides every fragment but is stored anyway.
        for (int i = 0; i < mFragments.size(); i++) {
            // One commit per fragment; like the adds, the switch appears only after the main
            // looper runs.
            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            Fragment fragment = mFragments.get(i);
            if (i == currentIndex) {
                transaction.show(fragment);
            } else {
                transaction.hide(fragment);
            }
            transaction.commit();
        }
        mCurrentTab = currentIndex;
    }

    /**
     * @return 当前所处的Tab角标
     */
    public int getCurrentTab() {
        return mCurrentTab;
    }

    /**
     * @return 当前所显示的fragment
     */
    public Fragment getCurrentFragment() {
        // Throws IndexOutOfBoundsException for any stored index outside the list, not only 0 on an
        // empty one.
        return mFragments.get(mCurrentTab);
    }

}
