/*
 * Hosts the information screen, a scrollable TabLayout over a ViewPager with one
 * InformationFragment per category. initView sets the title and an initially empty pager adapter,
 * links the tabs to the pager, then requests the categories. When they arrive, the shared tags
 * list is refilled in place and the adapter notified, so tabs and pages appear. While the user
 * swipes, the offscreen page limit only grows, so pages already visited stay loaded.
 */
package com.briletec.company.ui.information;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.cyvoto.doctor.common.base.BaseActivity;
import com.cyvoto.doctor.common.net.AbstractRequestCallback;
import com.cyvoto.live.api.request.BusinessApi;
import com.briletec.company.R;
import com.briletec.model.ListResponse;
import com.briletec.model.information.CatagaryTagInfo;

import java.util.ArrayList;
import java.util.List;

public class InformationListActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.tablayout)
    TabLayout mTablayout;

    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    private InformationPagerAdapter pagerAdapter;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Shared by reference with pagerAdapter, so it is changed with clear and addAll rather than
     * reassigned.
     */
    private List<CatagaryTagInfo> tags = new ArrayList<>();

    private BusinessApi categoryApi = new BusinessApi();

    public static void start(Context context) {
        Intent intent = new Intent(context, InformationListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithHeader(R.layout.activity_information_list);
    }


    @Override
    public void initView() {
        getToolbar().setMainTitle("资讯");
        // The adapter is set before initToolbar links the tabs, so setupWithViewPager finds an
        // adapter to build tabs from and follow on data changes.
        initExtra();
        initToolbar();
        loadCategories();
    }

    private void initToolbar() {
        mTablayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        mTablayout.setupWithViewPager(mViewPager);
    }

    private void initExtra() {
        pagerAdapter = new InformationPagerAdapter(getSupportFragmentManager(), tags);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.addOnPageChangeListener(this);
    }


    private void loadCategories() {
        categoryApi.getCategoryList(new AbstractRequestCallback<ListResponse<CatagaryTagInfo>>() {
            @Override
            public void onData(ListResponse<CatagaryTagInfo> response, String desc, String successCode) {
                // Leaves the pager untouched when the activity is already finishing.
                if (!isFinishing()) {
                    tags.clear();
                    tags.addAll(response.getContent());
                    pagerAdapter.notifyDataSetChanged();
                }
            }

            // Failures are ignored and the pager stays with no tabs.
            @Override
            public void onStatus(int status, String desc, String failureCode) {
            }
        });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The limit only grows: from the default 1, scrolling at position 1 gives 2 >= 1 and sets
        // it to 2, and at position 4 it becomes 5.
        if (position + 1 >= mViewPager.getOffscreenPageLimit()) {
            mViewPager.setOffscreenPageLimit(position + 1);
        }
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * FragmentPagerAdapter calls getItem only for positions without an existing fragment, so each
     * position's fragment is created once.
     */
    static class InformationPagerAdapter extends FragmentPagerAdapter {
        List<CatagaryTagInfo> tags;

        public InformationPagerAdapter(FragmentManager fm, List<CatagaryTagInfo> tags) {
            super(fm);
            this.tags = tags;
        }

        @Override
        public Fragment getItem(int position) {
            return InformationFragment.newInstance(tags.get(position).getId());
        }

        @Override
        public int getCount() {
            return tags.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Returns an empty title for a position beyond the current tag list.
            if (tags != null && position < tags.size()) {
                return tags.get(position).getName();
            }
            return "";
        }
    }
}
