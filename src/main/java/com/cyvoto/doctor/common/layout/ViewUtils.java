/*
 * Static helpers for Android views: they convert dp to pixels, resize views and set their margins
 * through their layout params, build GradientDrawable backgrounds, attach compound drawables to
 * TextViews, show or hide the soft keyboard, run slide animations and read required text. The dp
 * conversions share one static density value, set by initDensity or dpToPx(Context); until either
 * runs, one dp counts as one pixel. Most background setters pass to the five-argument
 * setBackground, which gets its shape from createGradientDrawable. Those setters take colours as
 * strings and parse them with Color.parseColor.
 */
package com.cyvoto.doctor.common.layout;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.v4.content.res.ResourcesCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvoto.doctor.common.R;
import com.blankj.utilcode.utils.Utils;

public class ViewUtils {
    /**
     * Hex #RRGGBB strings in the form Color.parseColor accepts, so they can go straight into the
     * background helpers.
     */
    public static final String COLOR_BLUE = "#51AFF0";
    public static final String COLOR_ORANGE = "#FF723C";
    public static final String COLOR_GRAY = "#CCCCCC";
    public static final String COLOR_DARK_GRAY = "#434343";
    public static final String COLOR_WHITE = "#FFFFFF";

    /**
     * Pixels per dp, shared by every dp helper in the class; the default of 1 passes dp values
     * through unchanged.
     */
    static float density = 1;

    /**
     * Call this before the dp helpers that take no Context, or they keep converting at the default
     * density.
     */
    public static void initDensity(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel for positive input: at density
     * 1.5, 15 dp gives 22.5 + 0.5 = 23. The cast truncates toward zero, so negative input rounds
     * differently: -10 dp at density 1 gives -9.5, which becomes -9.
     */
    public static int dpToPx(float dp) {
        return (int) (density * dp + 0.5f);
    }

    /**
     * Overwrites the shared density as a side effect, so later calls to dpToPx(float) use this
     * context's density.
     */
    public static int dpToPx(Context context, float dp) {
        density = context.getResources().getDisplayMetrics().density;
        return dpToPx(dp);
    }

    /**
     * A negative argument leaves that dimension as it is. This means MATCH_PARENT (-1) and
     * WRAP_CONTENT (-2) cannot be set here; use setHeight or setWidth for those. The view must
     * already have layout params.
     */
    public static void setSize(View view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (width >= 0) {
            params.width = width;
        }
        if (height >= 0) {
            params.height = height;
        }
        view.setLayoutParams(params);
    }

    /**
     * The negative check runs on the dp value before conversion, so 0 dp still sets a size of 0.
     */
    public static void setSizeDp(View view, int widthDp, int heightDp) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (widthDp >= 0) {
            params.width = dpToPx(widthDp);
        }
        if (heightDp >= 0) {
            params.height = dpToPx(heightDp);
        }
        view.setLayoutParams(params);
    }

    /**
     * Unlike setSize, any value is written, including MATCH_PARENT and WRAP_CONTENT.
     */
    public static void setHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height;
        view.setLayoutParams(params);
    }

    /**
     * The float overload keeps fractional dp: 0.5 dp at density 3 gives 1.5 + 0.5, which becomes 2
     * px.
     */
    public static void setHeightDp(View view, float heightDp) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = dpToPx(heightDp);
        view.setLayoutParams(params);
    }

    public static void setHeightDp(View view, int heightDp) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = dpToPx(heightDp);
        view.setLayoutParams(params);
    }

    public static void setWidth(View view, int width) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        view.setLayoutParams(params);
    }

    /**
     * Returns the requested layout height, not the measured one, so the result may be MATCH_PARENT
     * or WRAP_CONTENT.
     */
    public static int getHeight(View view) {
        return view.getLayoutParams().height;
    }

    public static int getWidth(View view) {
        return view.getLayoutParams().width;
    }

    /**
     * Every side is converted and applied, with no skip for negative values as setMargins has.
     */
    public static void setPaddingDp(View view, int lDp, int tDp, int rDp, int bDp) {
        view.setPadding(dpToPx(lDp), dpToPx(tDp), dpToPx(rDp), dpToPx(bDp));
    }

    /**
     * Does the same as setMarginsDp below.
     */
    public static void setMarginDp(View view, int lDp, int tDp, int rDp, int bDp) {
        setMargins(view, dpToPx(lDp), dpToPx(tDp), dpToPx(rDp), dpToPx(bDp));
    }

    /**
     * The cast requires MarginLayoutParams and throws ClassCastException otherwise. A negative
     * argument leaves that margin unchanged, so negative margins cannot be set through this
     * method.
     */
    public static void setMargins(View view, int left, int top, int right, int bottom) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        if (left >= 0) {
            params.leftMargin = left;
        }
        if (right >= 0) {
            params.rightMargin = right;
        }
        if (top >= 0) {
            params.topMargin = top;
        }
        if (bottom >= 0) {
            params.bottomMargin = bottom;
        }
        view.setLayoutParams(params);
    }

    public static void setMarginsDp(View view, int left, int top, int right, int bottom) {
        setMargins(view, dpToPx(left), dpToPx(top), dpToPx(right), dpToPx(bottom));
    }

    /**
     * A null view gives an empty rect. Otherwise the rect is built from the view's absolute screen
     * position plus its current laid-out size, so it is zero-sized before layout.
     */
    public static Rect getScreenRect(View view) {
        Rect rect;
        if (view == null) {
            rect = new Rect(0, 0, 0, 0);
        } else {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            int x = location[0];
            int y = location[1];
            rect = new Rect(x, y, location[0] + view.getWidth(), location[1] + view.getHeight());
        }
        return rect;
    }

    /**
     * Same as getScreenRect, but the coordinates are relative to the view's window rather than the
     * screen, so the two differ by the window's own offset.
     */
    public static Rect getWindowRect(View view) {
        Rect rect;
        if (view == null) {
            rect = new Rect(0, 0, 0, 0);
        } else {
            int[] location = new int[2];
            view.getLocationInWindow(location);
            int x = location[0];
            int y = location[1];
            rect = new Rect(x, y, location[0] + view.getWidth(), location[1] + view.getHeight());
        }
        return rect;
    }

    /**
     * Assumes the parent is a ViewGroup, because of the cast.
     */
    public static void removeFromParent(View view) {
        if (view != null) {
            ViewGroup group = (ViewGroup) view.getParent();
            if (group != null) {
                group.removeView(view);
            }
        }
    }

    /**
     * Does nothing if the view is already a child of this parent. Otherwise it detaches the view
     * from its old parent first, because addView throws when the view still has a parent. The view
     * is added at the end of the parent's children.
     */
    public static void addViewIfAbsent(ViewGroup parent, View view) {
        if (view != null && parent != null && view.getParent() != parent) {
            removeFromParent(view);
            parent.addView(view);
        }
    }

    /**
     * Uses the layout-param width in pixels as the corner radius, so a view 40 px wide gets radius
     * 40. With both colours null, the fill is transparent and the stroke has zero width.
     */
    public static void setCornerRadiusToWidth(View view) {
        setBackground(view, 0, getWidth(view), (String) null, (String) null);
    }

    public static void setCornerRadius(View view, int radius) {
        setBackground(view, 0, radius, (String) null, (String) null);
    }

    /**
     * Applies a 1000 px corner radius, so the colour is drawn as a rounded shape rather than a
     * plain rectangle.
     */
    public static void setBackgroundColor(View view, String color) {
        setBackground(view, 0, 1000, (String) null, color);
    }

    public static void setBackground(View view, int corner, String color) {
        setBackground(view, 0, corner, (String) null, color);
    }

    public static void setBackgroundDp(View view, int corner, String color) {
        setBackground(view, 0, dpToPx(corner), (String) null, color);
    }

    /**
     * Converts both width and corner from dp. The colour goes to the border; the fill stays
     * transparent.
     */
    public static void setBorderBackgroundDp(View view, int width, int corner, String color) {
        setBackground(view, dpToPx(width), dpToPx(corner), color, (String) null);
    }

    /**
     * The drawable is always built, but it is applied only when the view is non-null and the API
     * level is 16 or higher; otherwise it is discarded.
     */
    public static void setBackground(View view, int lineWidth, int corner, String lineColor, String bgColor) {
        GradientDrawable drawable = createGradientDrawable(lineWidth, corner, lineColor, bgColor);
        if (view != null) {
            if (Build.VERSION.SDK_INT >= 16) {
                view.setBackground(drawable);
            }
        }
    }

    /**
     * Applies the drawable only on API 16 and above.
     */
    public static void setBackgroundResource(Context context, View view, int resid) {
        Resources res = context.getResources();
        Drawable drawable = ResourcesCompat.getDrawable(res, resid, null);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        if (Build.VERSION.SDK_INT >= 16) {
            view.setBackground(drawable);
        }
    }

    /**
     * A null colour becomes 0, which is fully transparent. Color.parseColor throws
     * IllegalArgumentException for a string it does not recognise. A line width of 0 draws no
     * border.
     */
    public static GradientDrawable createGradientDrawable(int lineWidth, int corner, String lineColor, String bgColor) {
        int borderColor = lineColor != null ? Color.parseColor(lineColor) : 0;
        int backgroundColor = bgColor != null ? Color.parseColor(bgColor) : 0;

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(backgroundColor);
        gradientDrawable.setCornerRadius(corner);
        gradientDrawable.setStroke(lineWidth, borderColor);
        return gradientDrawable;
    }

    /**
     * Corner radii come as x,y pairs in the order top-left, top-right, bottom-right, bottom-left,
     * so only the two left corners are rounded. This array replaces the 0 radius set by
     * createGradientDrawable. Line width and corner are in pixels here.
     */
    public static void setLeftRoundedBackground(View view, int lineWidth, float corner, String lineColor, String bgColor) {
        GradientDrawable drawable = createGradientDrawable(lineWidth, 0, lineColor, bgColor);
        drawable.setCornerRadii(new float[] { corner, corner, 0, 0, 0, 0, corner, corner });
        if (Build.VERSION.SDK_INT >= 16) {
            view.setBackground(drawable);
        }
    }

    /**
     * The corner goes through dpToPx, which returns an int, so any fractional pixel is lost before
     * it becomes a float radius again.
     */
    public static void setLeftRoundedBackgroundDp(View view, int lineWidth, float corner, String lineColor, String bgColor) {
        GradientDrawable drawable = createGradientDrawable(dpToPx(lineWidth), 0, lineColor, bgColor);
        float cornerPx = dpToPx(corner);
        drawable.setCornerRadii(new float[] { cornerPx, cornerPx, 0, 0, 0, 0, cornerPx, cornerPx });
        if (Build.VERSION.SDK_INT >= 16) {
            view.setBackground(drawable);
        }
    }

    /**
     * Stroke only, with a transparent fill; the 1000 px radius gives a pill shape.
     */
    public static void setPillBackground(View view, int width, String color) {
        setBackground(view, width, 1000, color, (String) null);
    }

    public static void setPillBackgroundDp(View view, int width, String color) {
        setPillBackground(view, dpToPx(width), color);
    }

    public static void setPillBackground(View view, int width, String lineColor, String bgColor) {
        setBackground(view, width, 1000, lineColor, bgColor);
    }

    /**
     * Does the same as setBorderBackgroundDp.
     */
    public static void setBackgroundDp(View view, int width, int corner, String color) {
        setBackground(view, dpToPx(width), dpToPx(corner), color, (String) null);
    }

    /**
     * The show path requests focus first because showSoftInput acts on the focused view;
     * toggleSoftInput with SHOW_FORCED then forces the keyboard open. The hide path closes the
     * keyboard using the application window token.
     */
    public static void setSoftInputVisible(final View view, boolean visible) {
        if (visible) {
            view.requestFocus();
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, 0);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        } else {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, 0);
            imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
        }
    }

    /**
     * Uses Resources.getDrawable(int), which loads the drawable without a theme.
     */
    public static void setImageResource(ImageView imgView, Context context, int res) {
        imgView.setImageDrawable(context.getResources().getDrawable(res));
    }

    public static void startSlideAnimation(final View target, boolean isIn, final OnSlideEndListener listener) {
        // Moves along Y in multiples of the view's own height. Sliding in goes from 1.0 (one
        // height below) to 0; sliding out goes from 0 to 1.0.
        TranslateAnimation mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, isIn ? 1.0f : 0.0f, Animation.RELATIVE_TO_SELF, isIn ? 0.0f : 1.0f);
        mHiddenAction.setDuration(500);
        // With fill-after, the view stays drawn at its end offset. Its visibility and layout
        // position do not change.
        mHiddenAction.setFillAfter(true);
        target.startAnimation(mHiddenAction);
        // The listener is optional; when given, onSlideEnd is called from onAnimationEnd.
        if (listener != null) {
            mHiddenAction.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    listener.onSlideEnd();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

    /**
     * Horizontal version: sliding in goes from one width to the right back to 0. It runs for 400
     * ms and takes no end callback.
     */
    public static void animateSlide(View target, boolean isIn) {
        TranslateAnimation mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, isIn ? 1.0f : 0.0f, Animation.RELATIVE_TO_SELF, isIn ? 0.0f : 1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        mHiddenAction.setDuration(400);
        mHiddenAction.setFillAfter(true);
        target.startAnimation(mHiddenAction);
    }

    /**
     * Skips setVisibility when the state already matches. Hiding uses GONE, so the view also gives
     * up its layout space.
     */
    public static void setVisible(View view, boolean isVisible) {
        if (isVisible) {
            if (view.getVisibility() != View.VISIBLE) {
                view.setVisibility(View.VISIBLE);
            }
        } else {
            if (view.getVisibility() != View.GONE) {
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns null for null or empty text, so callers must handle null. The colour is an ARGB int,
     * not a string. Because the span is inclusive at both ends, text inserted at either end of an
     * editable copy also takes the colour.
     */
    public static CharSequence createColoredSpannable(String originalText, int color) {
        CharSequence sequence = null;
        if (!TextUtils.isEmpty(originalText)) {
            SpannableString spannableString = new SpannableString(originalText);
            spannableString.setSpan(new ForegroundColorSpan(color), 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            sequence = spannableString;
        }
        return sequence;
    }

    /**
     * setCompoundDrawables needs bounds, hence setBounds with the drawable's minimum size. Top,
     * right and bottom drawables are cleared in both branches. Passing res 0 hides the left
     * drawable instead.
     */
    public static void setLeftDrawable(TextView tv, Context context, int res) {
        if (res != 0) {
            Resources res2 = context.getResources();
            Drawable drawable = ResourcesCompat.getDrawable(res2, res, null);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv.setCompoundDrawables(drawable, null, null, null);
        } else {
            hideLeftDrawable(tv, context);
        }
    }

    public static void hideLeftDrawable(TextView tv, Context context) {
        // An empty BitmapDrawable with zero bounds takes no space but still fills the slot; the
        // other three sides are cleared.
        Drawable drawable = new BitmapDrawable();
        drawable.setBounds(0, 0, 0, 0);
        tv.setCompoundDrawables(drawable, null, null, null);
    }

    public static void hideRightDrawable(TextView tv, Context context) {
        Drawable drawable = new BitmapDrawable();
        drawable.setBounds(0, 0, 0, 0);
        tv.setCompoundDrawables(null, null, drawable, null);
    }

    public static void setTopDrawable(Context context, TextView btn, int resId) {
        Resources res2 = context.getResources();
        Drawable drawable = ResourcesCompat.getDrawable(res2, resId, null);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // getCompoundDrawables returns left, top, right, bottom in that order. The second call
        // restores the other three sides, so only the top drawable changes.
        Drawable[] drawables = btn.getCompoundDrawables();
        btn.setCompoundDrawables(null, drawable, null, null);
        btn.setCompoundDrawables(drawables[0], drawable, drawables[2], drawables[3]);
    }

    public static void setRightDrawable(Context context, TextView btn, int resId) {
        Resources res2 = context.getResources();
        Drawable drawable = ResourcesCompat.getDrawable(res2, resId, null);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        Drawable[] drawables = btn.getCompoundDrawables();
        // Keeps left, top and bottom, and replaces only the right drawable.
        btn.setCompoundDrawables(drawables[0], drawables[1], drawable, drawables[3]);
    }

    public static void setLeftDrawableOnly(Context context, TextView btn, int resId) {
        Resources res2 = context.getResources();
        Drawable drawable = ResourcesCompat.getDrawable(res2, resId, null);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        btn.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * A 0 id for any side leaves that side empty, through getDrawable2.
     */
    public static void setCompoundDrawableResources(Context context, TextView tv, int left, int top, int right, int bottom) {
        tv.setCompoundDrawables(getDrawable2(context, left), getDrawable2(context, top),
                getDrawable2(context, right), getDrawable2(context, bottom));
    }

    /**
     * Returns null for id 0 or when the lookup yields null. A nonzero id that does not exist
     * throws Resources.NotFoundException from the resources lookup.
     */
    public static Drawable getDrawable2(Context context, int resId) {
        if (resId != 0) {
            Resources res2 = context.getResources();
            Drawable drawable = ResourcesCompat.getDrawable(res2, resId, null);
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                return drawable;
            }
        }
        return null;
    }

    public static void resetTextView(TextView tv) {
    }

    /**
     * Trims the text, so text made only of whitespace counts as empty. Empty text shows the tip as
     * a toast and returns null. A null TextView returns null without showing a toast.
     */
    public static String getNonEmptyText(TextView et, String tip) {
        if (et != null) {
            String text = et.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                ToastUtil.showToast(tip);
            } else {
                return text;
            }
        }
        return null;
    }

    /**
     * Colours run from left to right in array order, and each one is parsed with Color.parseColor.
     * bgColors must be non-null. A null lineColor gives a transparent border.
     */
    public static void setGradientBackground(View btn, int lineWidth, int corner, String lineColor, String[] bgColors) {
        int borderColor = lineColor != null ? Color.parseColor(lineColor) : 0;
        int[] colors = new int[bgColors.length];
        for (int i = 0; i < bgColors.length; i++) {
            colors[i] = Color.parseColor(bgColors[i]);
        }
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColors(colors);
        gradientDrawable.setCornerRadius(corner);
        gradientDrawable.setStroke(lineWidth, borderColor);
        gradientDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        btn.setBackground(gradientDrawable);
    }

    /**
     * Turning off long-click along with focus stops the long-press selection menu. Text set from
     * code still changes the field.
     */
    public static void setEditable(EditText editText, boolean editable) {
        editText.setFocusable(editable);
        editText.setFocusableInTouchMode(editable);
        editText.setLongClickable(editable);
    }


    /**
     * Called by startSlideAnimation when the slide animation ends.
     */
    public interface OnSlideEndListener {
        void onSlideEnd();
    }
}
