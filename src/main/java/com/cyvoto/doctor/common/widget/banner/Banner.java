/*
 * Shows a list of items as pager pages and advances them on a timer. setBannerList has the loader
 * turn each item into a view and keeps the views in pages, and the inner adapter hands those same
 * views to the pager. The main-thread handler then runs autoPlay, which steps one page and reposts
 * itself every delayTime milliseconds.
 */
package com.cyvoto.doctor.common.widget.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cyvoto.doctor.common.widget.banner.listener.OnBannerClickListener;
import com.cyvoto.doctor.common.widget.banner.loader.BannerLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through a list of items, one view per item made by the loader, moving on by itself every
 * delay milliseconds.
 */
public class Banner extends FrameLayout {

    private final ViewPager pager;
    private final List<Object> items = new ArrayList<>();
    private final List<View> pages = new ArrayList<>();
    /**
     * Bound to the main looper, so autoPlay runs on the UI thread, where pager changes are
     * allowed.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BannerLoader loader;
    private OnBannerClickListener listener;
    private int delayTime = 3000;
    private final Runnable autoPlay = new Runnable() {
        @Override
        public void run() {
            // With 0 or 1 page nothing moves and the runnable is not reposted, so the loop ends.
            if (pages.size() > 1) {
                // Wraps to the start: with 3 pages and page 2 shown, (2 + 1) % 3 gives 0.
                pager.setCurrentItem((pager.getCurrentItem() + 1) % pages.size());
                handler.postDelayed(this, delayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as the key, so identity is the
                // match.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = pages.get(position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                // Makes the pager drop and re-create every page on notifyDataSetChanged, so a new
                // list replaces the old views.
                return POSITION_NONE;
            }
        });
    }

    public void setImageLoader(BannerLoader loader) {
        this.loader = loader;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        this.listener = listener;
    }

    /** Shows these items from the first one and starts paging through them. */
    @SuppressWarnings("unchecked")
    public void setBannerList(List<?> list) {
        // Stops any running loop first, so only one autoPlay chain is queued at a time.
        handler.removeCallbacks(autoPlay);
        items.clear();
        pages.clear();
        if (list != null) {
            items.addAll(list);
        }
        for (int i = 0; i < items.size(); i++) {
            // The loader must be set before this call; it makes one view per item and fills it.
            View page = loader.createImageView(getContext());
            loader.displayImage(getContext(), items.get(i), page);
            // Copied into a final local so that each page's click reports its own index.
            final int position = i;
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onBannerClick(position);
                    }
                }
            });
            pages.add(page);
        }
        pager.getAdapter().notifyDataSetChanged();
        pager.setCurrentItem(0, false);
        handler.postDelayed(autoPlay, delayTime);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop once detached; only another setBannerList starts it again.
        handler.removeCallbacks(autoPlay);
        super.onDetachedFromWindow();
    }
}
