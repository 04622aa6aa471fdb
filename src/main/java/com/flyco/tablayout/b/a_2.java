package com.flyco.tablayout.b;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;

public class a_2 {

    private FragmentManager a;

    /**
     * Fragment所显示的布局Id
     */
    private int b;

    /**
     * 装着所有Tab对应的Fragment
     */
    private ArrayList<Fragment> c;

    /**
     * 当前点到的fragment角标
     */
    private int d;

    /**
     * @param fragmentManager {@link android.support.v4.app.FragmentManager}
     * @param containerId     {@link FragmentTransaction#add(int, Fragment)}
     * @param fragments       {@link Fragment}集合
     */
    public a_2(FragmentManager fragmentManager, int containerId, ArrayList<Fragment> fragments) {
        a = fragmentManager;
        b = containerId;
        c = fragments;
        c();
    }

    /**
     * Every fragment is added hidden, each in its own transaction, then the first one is shown.
     * With an empty list the index is still set to 0, and b() then throws.
     */
    private void c() {
        for (Fragment fragment : c) {
            a.beginTransaction().add(b, fragment).hide(fragment).commit();
        }
        a(0);
    }

    /**
     * 切换所选item
     *
     * @param currentIndex 需要展示的Tab的角标
     */
    public void a(int currentIndex) {
        // An index outside the list hides every fragment but is stored anyway.
        for (int i = 0; i < c.size(); i++) {
            FragmentTransaction transaction = a.beginTransaction();
            Fragment fragment = c.get(i);
            if (i == currentIndex) {
                transaction.show(fragment);
            } else {
                transaction.hide(fragment);
            }
            transaction.commit();
        }
        d = currentIndex;
    }

    /**
     * @return 当前所处的Tab角标
     */
    public int a() {
        return d;
    }

    /**
     * @return 当前所显示的fragment
     */
    public Fragment b() {
        return c.get(d);
    }

}
