/*
 * Binds StartActivity's views from source by id and wires the skip label's click; unbind undoes
 * all of it. Each lookup fails if its view is missing or of another type, so the layout must
 * contain every one of these ids.
 */
package com.briletec.company.ui.start;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cyvoto.doctor.common.widget.CustomTextView;
import com.briletec.company.R;

/**
 * Unbinder 文件由 ButterKnife 编译器自动生成. 不应该被手动修改.
 */
public class StartActivityUnbinder<T extends StartActivity> implements Unbinder {

    protected T target;

    private View clickView;

    public StartActivityUnbinder(T target, Finder finder, Object source) {

        this.target = target;


        target.mImgCover = finder.findRequiredViewAsType(source, R.id.img, "field 'mImgCover'", ImageView.class);

        // The skip label is found once and kept in clickView so that unbind can remove the click
        // listener attached here.
        View view = finder.findRequiredView(source, R.id.tv_count, "field 'mTvJump' and method 'onViewClicked'");

        target.mTvJump = finder.castView(view, R.id.tv_count, "field 'mTvJump'", CustomTextView.class);

        clickView = view;
        // DebouncingOnClickListener ignores further clicks until it re-enables itself, so a fast
        // double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });

        target.mLyServer = finder.findRequiredViewAsType(source, R.id.ly_txserver, "field 'mLyServer'", LinearLayout.class);

        target.mTvServer = finder.findRequiredViewAsType(source, R.id.txserver, "field 'mTvServer'", TextView.class);

        target.mTvServer0 = finder.findRequiredViewAsType(source, R.id.txserver0, "field 'mTvServer0'", TextView.class);

        target.mTvServer1 = finder.findRequiredViewAsType(source, R.id.txserver1, "field 'mTvServer1'", TextView.class);

        target.mTvServer2 = finder.findRequiredViewAsType(source, R.id.txserver2, "field 'mTvServer2'", TextView.class);

        target.mTvDownLoad = finder.findRequiredViewAsType(source, R.id.txdownload, "field 'mTvDownLoad'", TextView.class);

        target.mVersionTime = finder.findRequiredViewAsType(source, R.id.version_time, "field 'mVersionTime'", TextView.class);

        target.mIp = finder.findRequiredViewAsType(source, R.id.txip, "field 'mIp'", TextView.class);

        target.mPb = finder.findRequiredViewAsType(source, R.id.txpb, "field 'mPb'", ProgressBar.class);
    }


    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target was cleared at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mImgCover = null;

        target.mTvJump = null;

        target.mLyServer = null;

        target.mTvServer = null;

        target.mTvServer0 = null;

        target.mTvServer1 = null;

        target.mTvServer2 = null;

        target.mTvDownLoad = null;

        target.mVersionTime = null;

        target.mIp = null;

        target.mPb = null;


        // Clears whatever listener the view holds at this point, including one that showCoverAd
        // set in place of the debouncing one.
        clickView.setOnClickListener(null);
        clickView = null;

        this.target = null;
    }
}
