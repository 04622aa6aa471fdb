/*
 * Search bar that inflates its own layout, binds its children through ButterKnife, and reports to
 * one SearchListener. Text edits move it between cancel mode (empty input, button reads cancel)
 * and search mode (button reads search). While searching is enabled, each edit also restarts a
 * PollingTimer task that later reports the text. The shared searchState decides what a button or
 * root click means. disableSearch switches to a third mode in which only a root click is reported,
 * as onDismiss.
 */
package com.briletec.tax.widget.search;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyvoto.doctor.common.layout.PollingTimer;
import com.cyvoto.doctor.common.widget.ClearEditText;
import com.briletec.tax.R;

public class BNSearchView extends LinearLayout {
    @BindView(R.id.search_root)
    public LinearLayout mRootView;
    @BindView(R.id.query)
    public ClearEditText mEdInput;
    @BindView(R.id.search_friend_tv_search)
    public TextView mTvSearch;
    /**
     * Values of searchState; because the field starts at zero, a new view is in cancel mode, so
     * setHidenCancel takes effect at once before any typing.
     */
    private final int modeCancel = 0;
    private final int modeSearch = 1;
    private final int modeDisabled = 2;
    private Context context;
    /**
     * 当前操作,1 为搜索,0为取消,2为禁用
     */
    private int searchState;

    /**
     * Read on each edit; when false, typing schedules no delayed search, though emptying the input
     * still calls onSearch with null.
     */
    public boolean searchEnabled = true;
    /**
     * 是否隐藏取消按钮
     */
    private boolean cancelHidden;

    public BNSearchView(Context context) {
        super(context);
        init(context);
    }

    public BNSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private SearchListener searchListener;

    public void setHidenCancel(boolean isHiden) {
        this.cancelHidden = isHiden;
        // Takes effect at once only in cancel mode.
        if (searchState == modeCancel) {
            mTvSearch.setVisibility(isHiden ? GONE : VISIBLE);
        }
    }

    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(this.context).inflate(R.layout.layout_search, this, true);
        ButterKnife.bind(this, this);
        mEdInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(final CharSequence text, int i, int i1, int i2) {
                if (searchListener != null && searchEnabled) {
                    // Each keystroke calls cancelTask on the previous handle before starting a new
                    // one, so after typing "a" then "ab" only the handle for "ab" is kept.
                    if (searchTask != null) searchTask.cancelTask();
                    searchTask = PollingTimer.startPolling(500, new PollingTimer.Condition() {
                        @Override
                        public boolean check() {
                            if (searchListener != null)
                                searchListener.onSearch(text.toString());
                            return false;
                        }
                    });
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    // Mode changes only on a transition, e.g. "a" switches to search mode while
                    // the next character "ab" changes nothing.
                    if (searchState != modeSearch) {
                        if (cancelHidden) {
                            mTvSearch.setVisibility(GONE);
                        } else {
                            mTvSearch.setVisibility(VISIBLE);
                        }
                        mTvSearch.setText(BNSearchView.this.context.getString(R.string.search));
                        searchState = modeSearch;
                    }
                } else {
                    // Empty input returns to cancel mode, including after disableSearch if
                    // clearInput empties the text. The button is hidden here when cancelHidden is
                    // set, but is not made visible otherwise.
                    if (searchState != modeCancel) {
                        if (cancelHidden) {
                            mTvSearch.setVisibility(GONE);
                        }
                        mTvSearch.setText(BNSearchView.this.context.getString(R.string.cancel));
                        searchState = modeCancel;
                    }
                    // Runs on every empty result, even when already in cancel mode, so the
                    // listener receives null whenever the text ends up empty.
                    if (searchListener != null) {
                        searchListener.onSearch(null);
                    }
                }
            }
        });
    }

    @OnClick({R.id.search_friend_tv_search, R.id.search_root})
    public void onClick(View v) {
        // The button never reacts in disabled mode because it is hidden there, and the root reacts
        // only in that mode.
        switch (v.getId()) {
            case R.id.search_friend_tv_search:
                if (searchState == modeSearch) {
                    String key = mEdInput.getText().toString();
                    if (searchListener != null) searchListener.onSearch(key);
                } else if (searchState == modeCancel) {
                    if (searchListener != null) searchListener.onCancel();
                }
                break;
            case R.id.search_root:
                if (searchState == modeDisabled) {
                    if (searchListener != null) searchListener.onDismiss();
                }
                break;
        }
    }

    PollingTimer.PollingHandler searchTask;

    /**
     * 设置搜索间隔(未实现,调用无效果)
     *
     * @param millisecond 毫秒数
     */
    public void setSearchInterval(int millisecond) {
    }

    public void disableSearch() {
        mEdInput.setEnabled(false);
        mTvSearch.setVisibility(GONE);
        searchState = modeDisabled;
    }

    public void clearInput() {
        mEdInput.setText("");
    }

    public void setSearchListener(SearchListener listener) {
        this.searchListener = listener;
    }
}
