/*
 * Shows a list of image addresses full screen, one per page of a swipeable pager. start() packs
 * the list and a starting index into the Intent, and initView() reads them back, builds each
 * page's view when the pager asks for it and keeps the toolbar title as position out of total.
 */
package com.cyvoto.doctor.common.image_support;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.cyvoto.doctor.common.R;
import com.cyvoto.doctor.common.base.BaseActivity;
import com.cyvoto.doctor.common.layout.ImageLoader;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * Images full size, one per page, swiped through; the title shows which one of how many.
 */
public class ViewPagerActivity extends BaseActivity {

    /**
     * Intent keys shared by start() and initView(); the two must stay in step.
     */
    private static final String EXTRA_URLS = "urls";
    private static final String EXTRA_INDEX = "index";

    public static void start(Context context, List<String> urls, int index) {
        Intent intent = new Intent(context, ViewPagerActivity.class);
        // The list is copied into an ArrayList because putStringArrayListExtra accepts only that
        // type.
        intent.putStringArrayListExtra(EXTRA_URLS, new ArrayList<>(urls));
        intent.putExtra(EXTRA_INDEX, index);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithHeader(R.layout.activity_view_pager);
    }

    @Override
    public void initView() {
        // The same list is captured by both anonymous classes below, so count, pages and title all
        // read one list.
        final List<String> urls = getIntent().getStringArrayListExtra(EXTRA_URLS);
        ViewPager pager = (ViewPager) findViewById(R.id.view_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the view itself as the page key, so identity comparison
                // is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A new view is made for each page the pager asks for and is removed again in
                // destroyItem, so views are not reused.
                SimpleDraweeView image = new SimpleDraweeView(container.getContext());
                String url = urls.get(position);
                ImageLoader.loadImageUri(url.startsWith("/") ? "file://" + url : url, image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Positions are zero-based, so page 2 of 5 shows "3/5".
                setToolbarTitle((position + 1) + "/" + urls.size());
            }
        });
        int index = getIntent().getIntExtra(EXTRA_INDEX, 0);
        pager.setCurrentItem(index);
        // When a new pager is set to page 0 its page does not change, so onPageSelected does not
        // fire; setting the title here makes the first screen show "1/5" for five images.
        setToolbarTitle((index + 1) + "/" + urls.size());
    }
}
