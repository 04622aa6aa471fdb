/*
 * Base page. onCreateView takes the subclass's view from createContentView and binds ButterKnife
 * to it, then onViewCreated calls initView, so views are bound whenever initView runs.
 * wrapContentView may put a hidden CommonToolbar above a layout; showToolbar and getToolbar need
 * it to have been used. The loading dialog is created lazily and dismissed in onDestroyView.
 */
package com.cyvoto.doctor.common.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cyvoto.doctor.common.layout.ToastUtil;
import com.cyvoto.doctor.common.widget.CommonToolbar;
import com.cyvoto.doctor.common.widget.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import butterknife.ButterKnife;

/**
 * The common page: its views bound by ButterKnife, an optional title bar, a loading dialog, toasts
 * and analytics events.
 */
public abstract class BaseFragment extends Fragment implements CommonToolbar.OnToolbarClickListener {

    private CommonToolbar toolbar;
    private LoadingDialog loadingDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = createContentView(inflater, container, savedInstanceState);
        // ButterKnife binds against the returned view, so the IDs may sit anywhere in it,
        // including inside a wrapContentView root.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    public abstract View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    public abstract void initView();

    /**
     * The layout under a title bar that stays hidden until showToolbar; a page has no back text.
     */
    public View wrapContentView(ViewGroup container, int layoutRes) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        toolbar = new CommonToolbar(getContext());
        toolbar.setListener(this);
        // The toolbar's left text is hidden on a page.
        toolbar.getLeftText().setVisibility(View.GONE);
        // The toolbar stays hidden until showToolbar is called.
        toolbar.setVisibility(View.GONE);
        root.addView(toolbar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        View content = LayoutInflater.from(getContext()).inflate(layoutRes, root, false);
        // Height 0 with weight 1 makes the content fill all space below the toolbar.
        root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    /**
     * toolbar is null unless wrapContentView ran, and then this throws NullPointerException.
     */
    public void showToolbar() {
        toolbar.setVisibility(View.VISIBLE);
    }

    public CommonToolbar getToolbar() {
        return toolbar;
    }

    public void showToast(CharSequence message) {
        ToastUtil.showToast(message);
    }

    public void showLoading() {
        showLoadingMessage("正在加载");
    }

    public void showLoadingMessage(String message) {
        // Without a live activity there is no window for the dialog, so the call does nothing.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
        }
        // The message is set on every call, so a reused dialog shows the latest text.
        loadingDialog.setMessage(message);
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void trackEvent(String key) {
        MobclickAgent.onEvent(getContext(), key);
    }

    @Override
    public void onLeftIconClickListener(View v) {
        // getActivity is null once the page is detached, so the finish call is skipped then.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onRightIconClickListener(View v) {
    }

    @Override
    public void onDestroyView() {
        // The dialog is dismissed before the page's views are torn down.
        hideLoading();
        super.onDestroyView();
    }
}
