/*
 * Tabbed news screen with one InformationFragment page per category tag, titled by the tag name.
 * initView builds the pager adapter over the still-empty tag list and links the TabLayout to the
 * pager. It then asks BusinessApi for the categories, and when they arrive the list is replaced
 * and the adapter notified, which creates the tabs. While the user scrolls, the offscreen page
 * limit only grows, so pages already visited stay in memory.
 */
package com.briletec.tax.ui.information;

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
import com.briletec.model.ListResponse;
import com.briletec.model.information.CatagaryTagInfo;
import com.briletec.tax.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯大list
 */

public class InformationListActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.tablayout)
    TabLayout mTablayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    private List<Fragment> fragments =new ArrayList<>();
    /**
     * Shared by reference with TagPagerAdapter, so refilling it here changes the adapter's count
     * and titles.
     */
    private List<CatagaryTagInfo> tags=new ArrayList<>();
    private BusinessApi api=new BusinessApi();
    private TagPagerAdapter pagerAdapter;
    public static void start(Context context) {
        context.startActivity(new Intent(context, InformationListActivity.class));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithHeader(R.layout.activity_information_list);
    }

    @Override
    public void initView() {
        getToolbar().setMainTitle("资讯");
        // initExtra must run before initToolbar, because setupWithViewPager takes its tabs from
        // the adapter already set on the pager.
        initExtra();
        initToolbar();
        loadTags();
    }
    private void initToolbar() {
        mTablayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        mTablayout.setupWithViewPager(mViewPager);
    }
    private void initExtra() {
        pagerAdapter = new TagPagerAdapter(getSupportFragmentManager(), tags);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.addOnPageChangeListener(this);
    }

    private void loadTags(){
        api.getCategoryList(new AbstractRequestCallback<ListResponse<CatagaryTagInfo>>() {
            @Override
            public void onData(ListResponse<CatagaryTagInfo> data, String msg, String code) {
                 // Skips the update if the activity is finishing, because the response can arrive
                 // after the user has left.
                 if(!isFinishing()){
                     tags.clear();
                     // Replaces the list instead of appending, so a repeated load does not
                     // duplicate tabs.
                     tags.addAll(data.getContent());
                     pagerAdapter.notifyDataSetChanged();
                 }
            }

            // Status callbacks do nothing, so if the request fails no tabs appear.
            @Override
            public void onStatus(int code, String message, String errorCode) {

            }
        });
    }

    /**
     * A static nested class, so the adapter holds no reference to the activity. It keeps only the
     * shared tag list.
     */
    static class TagPagerAdapter extends FragmentPagerAdapter {
        List<CatagaryTagInfo> tags;
        public TagPagerAdapter(FragmentManager fm,List<CatagaryTagInfo> tags) {
            super(fm);
            this.tags=tags;
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only when its fragment manager has no fragment
            // yet for that position, so each position gets its fragment once.
            return InformationFragment.newInstance(tags.get(position).getId());
        }

        @Override
        public int getCount() {
            return tags.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Returns an empty title when the position is past the end of the list.
            return tags!=null&&position<tags.size()?tags.get(position).getName():"";
        }
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Raises the limit to position+1 whenever that is at least the current limit. For example,
        // with the default limit of 1, scrolling at position 3 sets it to 4. The limit is never
        // lowered.
        if (position+1>=mViewPager.getOffscreenPageLimit()){
            mViewPager.setOffscreenPageLimit(position+1);
        }
    }

    /**
     * Nothing to do on selection. This method and the next exist only to satisfy
     * ViewPager.OnPageChangeListener.
     */
    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
