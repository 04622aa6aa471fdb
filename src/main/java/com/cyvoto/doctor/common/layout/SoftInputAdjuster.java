/*
 * Detects the soft keyboard opening and closing by watching the window's visible frame, and can
 * shift a content view so a focused input stays above the keyboard. attach sets pan mode, hooks
 * the decor view's first child and records the display height. The layout listener compares each
 * visible bottom with the first one seen and reports a show once, then reports a hide after
 * hideDelay if the frame is still at the baseline. adjustForKeyboard, restoreView and detachView
 * use contentView, so attach or attachView must run first; the static helpers show, hide or test
 * the keyboard and read the status bar height.
 */
package com.cyvoto.doctor.common.layout;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

/**
 * 软键盘弹出管理
 */
public class SoftInputAdjuster {
    /**
     * Display height in pixels, set only by attach; adjustView treats it as the screen bottom, and
     * it stays 0 if only attachView was called.
     */
    public int screenHeight;
    /**
     * Guards against repeated onKeyboardShown calls while the frame stays short.
     */
    public boolean keyboardShown;
    /**
     * Milliseconds to wait before confirming that the keyboard has closed.
     */
    public int hideDelay = 300;
    public View contentView;
    /**
     * Bottom of the visible frame on the first layout pass, used as the keyboard-closed baseline;
     * 0 until that pass.
     */
    private int visibleBottom;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    private OnSoftInputListener listener;

    public void setListener(OnSoftInputListener listener) {
        this.listener = listener;
    }

    public void attach(Activity act) {
        Window window = act.getWindow();
        if (window != null) {
            // Pan mode keeps the layout from being resized when the keyboard opens.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            ViewGroup decorView = (ViewGroup) window.getDecorView();
            if (decorView != null) {
                attachView(decorView.getChildAt(0));
            }
            screenHeight = act.getWindowManager().getDefaultDisplay().getHeight();
        }
    }

    public void attachView(View contentView) {
        if (contentView != null) {
            this.contentView = contentView;
            layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    final Rect rc = new Rect();
                    SoftInputAdjuster.this.contentView.getWindowVisibleDisplayFrame(rc);
                    // The first frame is assumed to have the keyboard closed; if the keyboard is
                    // already open then, its shortened bottom becomes the baseline.
                    if (visibleBottom == 0) {
                        visibleBottom = rc.bottom;
                    }

                    // The reported height is the baseline minus the current bottom, e.g. 1920 -
                    // 1100 = 820 pixels.
                    if (rc.bottom < visibleBottom && !keyboardShown) {
                        keyboardShown = true;
                        if (listener != null) {
                            listener.onKeyboardShown(visibleBottom - rc.bottom);
                        }
                    }

                    // The flag clears at once, but the callback waits hideDelay and reads the
                    // frame again, so a hide is reported only if the frame is still back at the
                    // baseline.
                    if (rc.bottom == visibleBottom && keyboardShown) {
                        keyboardShown = false;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                SoftInputAdjuster.this.contentView.getWindowVisibleDisplayFrame(rc);
                                if (listener != null && rc.bottom == visibleBottom) {
                                    // Reached only when the bottom equals the baseline, so the
                                    // height passed here is always 0.
                                    listener.onKeyboardHidden(visibleBottom - rc.bottom);
                                }
                            }
                        }, hideDelay);
                    }
                }
            };
            contentView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
    }

    /**
     * contentView and layoutListener are set in attachView, which must run before this.
     */
    @RequiresApi(api = 16)
    public void detachView() {
        contentView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
    }

    public void adjustForKeyboard(View focusView, int p1, int p2) {
        adjustView(contentView, focusView, p1, p2);
    }

    /**
     * Moves targetView up so that focusView's bottom edge lands p1 + p2 pixels above screenHeight.
     */
    public void adjustView(View targetView, View focusView, int p1, int p2) {
        // 调整应用内容的显示，保证键盘弹出时candidate view仍可见（不被键盘遮住）
        Rect inputViewRect = ViewUtils.getScreenRect(focusView);
        int bottomMargin = inputViewRect.bottom;
        Rect lastChildRect = ViewUtils.getScreenRect(targetView);
        // Trace: screenHeight 1920, view height 1920 at y 0, focus bottom 1500, p1 0, p2 800 gives
        // adjust 380 and newTop -380, so the focus bottom moves to 1120.
        int adjust = p2 - (lastChildRect.bottom - bottomMargin);

        int newTop = screenHeight - targetView.getHeight() - adjust;
        int oldTop = (int) targetView.getY();
        newTop -= (lastChildRect.top - oldTop + p1);
        // Only moves the view upward; a target that already clears the keyboard stays where it is.
        if (newTop < oldTop) {
            targetView.setY(newTop);
        }
    }

    public void restoreView() {
        // Aligns the view's bottom with the baseline, e.g. baseline 1920 and height 1800 give y
        // 120.
        contentView.setY(visibleBottom - contentView.getHeight());
    }

    /**
     * Opening focuses the view, requests the input method for it, and also forces a toggle;
     * closing hides by the application window token.
     */
    public static void toggleKeyboard(View view, boolean shouldOpen) {
        if (shouldOpen) {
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
     * For a 1920-pixel display and a 72-pixel status bar the limit is 1848, so a bottom of 1100
     * counts as visible and 0 does not.
     */
    public static boolean isKeyboardVisible(Activity act, int visibleBottom) {
        int availableHeight = act.getWindowManager().getDefaultDisplay().getHeight() - getStatusBarHeight(act);
        return visibleBottom > 0 && visibleBottom < availableHeight;
    }

    /**
     * 获取状态栏高度
     *
     * @param context context
     * @return 状态栏高度的像素值。
     */
    public static int getStatusBarHeight(Context context) {
        Class<?> c = null;
        Object obj = null;
        Field field = null;
        int x, sbar = 0;
        try {
            // Reads the status bar dimension id by reflection on the platform's internal resource
            // class; any failure leaves the result 0.
            c = Class.forName("com.android.internal.R$dimen");
            obj = c.newInstance();
            field = c.getField("status_bar_height");
            x = Integer.parseInt(field.get(obj).toString());
            sbar = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return sbar;
    }

    /**
     * 隐藏软键盘
     *
     * @param inputView input view
     */
    public static void hideKeyboard(View inputView, Context context) {
        // Does nothing when either argument is null.
        if (inputView != null && context != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(inputView.getWindowToken(), 0);
        }
    }

    /**
     * Called from the global layout listener on the UI thread; the hidden callback comes hideDelay
     * milliseconds after the frame returns.
     */
    public interface OnSoftInputListener {
        void onKeyboardShown(int keyboardHeight);

        void onKeyboardHidden(int keyboardHeight);
    }
}
