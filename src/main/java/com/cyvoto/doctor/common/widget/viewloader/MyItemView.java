/*
 * Reusable settings-style row. It inflates a shared layout into itself and exposes the inflated
 * child views as public fields. Setters show or hide the left icon and text, right text, arrow
 * icon, a count badge, a remote or local image, and top and bottom divider lines. Most setters
 * also make their target view visible, so a row shows only the parts that were set.
 */
package com.cyvoto.doctor.common.widget.viewloader;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvoto.doctor.common.R;
import com.cyvoto.doctor.common.layout.ImageLoader;
import com.cyvoto.doctor.common.layout.ViewUtils;
import com.facebook.drawee.view.SimpleDraweeView;

public class MyItemView extends FrameLayout {

    public ImageView  leftImage;
    public TextView   leftText;
    public TextView   descText;
    public TextView   rightText;
    public ImageView  rightImage;
    public LinearLayout mainLayout;
    public SimpleDraweeView rightSecImage;
    /**
     * Badge child found by id in the inflated layout; the cast requires that layout to declare it
     * as BNCountView.
     */
    public BNCountView countView;

    public View       line;
    public View topLine;

    public MyItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bindViews(context);
    }

    public MyItemView(Context context) {
        super(context);
        bindViews(context);
    }

    private void bindViews(Context context) {
        // Attaching to this frame (true) is what lets the findViewById calls below find the
        // children. Every field stays null if the layout lacks an id.
        LayoutInflater.from(context).inflate(R.layout.item_my_common, this, true);
        leftImage = (ImageView) findViewById(R.id.myitem_img_left);
        leftText = (TextView) findViewById(R.id.myitem_tv_left);
        descText = (TextView) findViewById(R.id.myitem_tv_desc);
        rightText = (TextView) findViewById(R.id.myitem_tv_right);
        rightImage = (ImageView) findViewById(R.id.myitem_img_right);
        mainLayout = (LinearLayout) findViewById(R.id.myitem_ly_main);
        rightSecImage = (SimpleDraweeView) findViewById(R.id.myinfo_img_sec_right);
        countView = (BNCountView) findViewById(R.id.contact_head_tv_Count);
        line = (View) findViewById(R.id.myitem_iv_line);
        topLine = (View) findViewById(R.id.myitem_iv_topline);

    }

    public void setLeftImage(int res) {
        leftImage.setVisibility(VISIBLE);
        leftImage.setImageResource(res);
    }

    /**
     * A 0 resource hides the icon with INVISIBLE, so it keeps its space; setNext(false) uses GONE
     * and frees the space.
     */
    public void setRightImage(int res) {
        if (res != 0) {
            rightImage.setVisibility(VISIBLE);
            rightImage.setImageResource(res);
        } else {
            rightImage.setVisibility(INVISIBLE);
        }
    }

    /**
     * Passing true shows the shared "more" arrow through setRightImage.
     */
    public void setNext(boolean isNext) {
        if (isNext) {
            setRightImage(R.mipmap.icon_more);
        } else {
            rightImage.setVisibility(GONE);
        }
    }

    /**
     * 设置左边文字
     */
    public void setLeftText(String text) {
        leftText.setVisibility(VISIBLE);
        leftText.setText(text);
    }

    /**
     * The argument is a color resource id resolved here, not a packed ARGB value.
     */
    public void setLeftTextColor(int resId) {
        leftText.setTextColor(getResources().getColor(resId));
    }

    public void setRightTextColor(int resId) {
        rightText.setTextColor(getResources().getColor(resId));
    }

    public void setDescViewVisible(boolean visible) {
        descText.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setDescText(boolean isShow) {

    }

    /**
     * 设置右边文字
     */
    public void setRightText(String text) {
        rightText.setVisibility(VISIBLE);
        rightText.setText(text);
    }

    /**
     * 设置右边文字，为空时显示“未填写”
     */
    public void setRightTextNull(String text) {
        rightText.setVisibility(VISIBLE);
        // Both null and "" show the placeholder text meaning "not filled in".
        if (TextUtils.isEmpty(text)) {
            rightText.setText("未填写");
        } else {
            rightText.setText(text);
        }
    }

    /**
     * Besides setting the color, this also makes the right text visible, even when it holds no
     * text.
     */
    public void setRightViewTextColor(int resId) {
        rightText.setVisibility(VISIBLE);
        rightText.setTextColor(getContext().getResources().getColor(resId));
    }

    /**
     * Text is set before the badge is shown. BNCountView recomputes its background from its height
     * on the next layout.
     */
    public void setCountText(String count) {
        countView.setText(count);
        countView.setVisibility(VISIBLE);

    }

    public void setLineVisible(boolean visible) {
        line.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setTopLineVisible(boolean visible) {
        topLine.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Margins go through ViewUtils.setMarginsDp, with zero for top and bottom. This method also
     * shows the top line, while setLineMargin leaves the bottom line's visibility alone.
     */
    public void setTopLineMargin(int left, int right) {
        topLine.setVisibility(VISIBLE);
        ViewUtils.setMarginsDp(topLine, left, 0, right, 0);
    }

    public void setLineMargin(int left, int right) {
        ViewUtils.setMarginsDp(line, left, 0, right, 0);
    }

    /**
     * Passes 10 by 10 to ViewUtils.setSizeDp for the badge.
     */
    public void layoutCount() {
        ViewUtils.setSizeDp(countView, 10, 10);

    }

    /**
     * A null uri leaves the image view as it was.
     */
    public void setRightSecImg(String uri) {
        if (uri != null) {
            rightSecImage.setVisibility(VISIBLE);
            if (uri.contains("http")){
                ImageLoader.loadImage(uri, rightSecImage);
            }else {
                ImageLoader.loadImage("file://"+uri, rightSecImage);}

        }
    }
}
