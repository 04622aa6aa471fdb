/*
 * Base screen. Both setContentView and setContentViewWithHeader put the layout in a vertical
 * LinearLayout under a CommonToolbar and bind ButterKnife. Only setContentViewWithHeader schedules
 * initView, which then runs in onPostCreate; screens that use setContentView must call initView
 * themselves. The toolbar's left icon finishes the screen. EventBus registration is tracked by a
 * flag, so onDestroy unregisters only what was registered, and the loading dialog is dismissed
 * there too.
 */
package com.cyvoto.doctor.common.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;

import com.cyvoto.doctor.common.layout.ToastUtil;
import com.cyvoto.doctor.common.widget.CommonToolbar;
import com.cyvoto.doctor.common.widget.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;

/**
 * The common screen: a title bar over the layout, views bound by ButterKnife, a loading dialog,
 * toasts, EventBus and analytics events.
 */
public abstract class BaseActivity extends AppCompatActivity implements CommonToolbar.OnToolbarClickListener {

    /**
     * Set to this in onCreate; it is null before that.
     */
    protected Context context;
    /** The screen's own layout, below the title bar. */
    protected View contentView;
    private CommonToolbar toolbar;
    private LoadingDialog loadingDialog;
    /**
     * Set by setContentViewWithHeader and read in onPostCreate to decide whether to call initView.
     */
    private boolean initViewAfterCreate;
    /**
     * Lets registerEventBus register at most once, and tells onDestroy whether to unregister.
     */
    private boolean eventBusRegistered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
    }

    /**
     * Shows the layout under the title bar and binds its views; the screen calls initView itself.
     */
    @Override
    public void setContentView(int layoutResID) {
        showLayout(layoutResID);
    }

    /**
     * Shows the layout under the title bar and binds its views; initView runs once onCreate has
     * returned.
     */
    protected void setContentViewWithHeader(int layoutResID) {
        showLayout(layoutResID);
        initViewAfterCreate = true;
    }

    private void showLayout(int layoutResID) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        toolbar = new CommonToolbar(this);
        toolbar.setListener(this);
        root.addView(toolbar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        // The layout is inflated against root without attaching, so its own layout attributes
        // resolve, and it is then added with height 0 and weight 1 to fill the space under the
        // toolbar.
        contentView = getLayoutInflater().inflate(layoutResID, root, false);
        root.addView(contentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        super.setContentView(root);
        // Binding comes after super.setContentView, so ButterKnife can find the inflated views.
        ButterKnife.bind(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // onPostCreate runs after the subclass's onCreate has returned, so code placed after
        // setContentViewWithHeader in onCreate runs before initView.
        if (initViewAfterCreate) {
            initView();
        }
    }

    public abstract void initView();

    public CommonToolbar getToolbar() {
        return toolbar;
    }

    /**
     * toolbar exists only after a layout has been shown; before that these toolbar methods throw
     * NullPointerException.
     */
    public void setToolbarTitle(String title) {
        toolbar.setMainTitle(title);
    }

    public void setToolbarTitleRes(int titleRes) {
        setToolbarTitle(getString(titleRes));
    }

    public void hideToolbar() {
        toolbar.setVisibility(View.GONE);
    }

    public void showToast(CharSequence message) {
        ToastUtil.showToast(message);
    }

    /**
     * The dialog is created once and reused, and it is not shown while the screen is finishing.
     */
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        if (!isFinishing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /** Registers this screen for its @Subscribe methods until it is destroyed. */
    public void registerEventBus() {
        if (!eventBusRegistered) {
            EventBus.getDefault().register(this);
            eventBusRegistered = true;
        }
    }

    public void trackEvent(String key) {
        MobclickAgent.onEvent(this, key);
    }

    @Override
    public void onLeftIconClickListener(View v) {
        // By default the back icon closes the screen; subclasses may override it.
        finish();
    }

    @Override
    public void onRightIconClickListener(View v) {
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the screen goes away, so it is not left attached to a
        // destroyed window.
        hideLoading();
        if (eventBusRegistered) {
            EventBus.getDefault().unregister(this);
            eventBusRegistered = false;
        }
        super.onDestroy();
    }
}
