/*
 * A search bar that inflates layout_search into itself, binds its query field, action text and
 * root with ButterKnife, and reports events to a single SearchListener. Text changes move a mode
 * field between cancel and search, relabel the action text to match, and send onSearch(null) when
 * the field becomes empty. With autoSearch on and a listener set, each change cancels the pending
 * PollingTimer task and schedules a new one. After lockSearch, only root clicks reach the
 * listener.
 */
package com.briletec.company.widget.search;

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
import com.briletec.company.R;

public class BNSearchView extends LinearLayout {
  public static final int MODE_CANCEL = 0;
  public static final int MODE_SEARCH = 1;
  public static final int MODE_DISABLED = 2;

  /**
   * When false, text changes still switch modes and labels but never schedule a search.
   */
  public boolean autoSearch = true;
  /**
   * Handle of the most recently scheduled search, kept so that the next change can cancel it.
   */
  PollingTimer.PollingHandler delayedTask;
  @BindView(R.id.search_root) public LinearLayout mRootView;
  @BindView(R.id.query) public ClearEditText mEdInput;
  @BindView(R.id.search_friend_tv_search) public TextView mTvSearch;
  private Context context;
  private SearchListener searchListener;
  private boolean cancelHidden;
  /**
   * Starts at 0, which is MODE_CANCEL, before any text is typed.
   */
  private int mode;
  private int searchInterval;

  public BNSearchView(Context context) {
    super(context);
    initView(context);
  }

  public BNSearchView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  /**
   * Takes effect at once only in cancel mode; the flag also applies on later text changes.
   */
  public void setHidenCancel(boolean flag) {
    this.cancelHidden = flag;
    if (mode == MODE_CANCEL) {
      mTvSearch.setVisibility(flag ? View.GONE : View.VISIBLE);
    }
  }

  /**
   * Only cancel mode changes the view here, by hiding the action text; the other modes set the
   * field and keep the current label and visibility.
   */
  public void setMode(int mode) {
    this.mode = mode;
    if (mode == MODE_CANCEL) {
      mTvSearch.setVisibility(View.GONE);
    }
  }

  private void initView(final Context context) {
    this.context = context;
    LayoutInflater.from(this.context).inflate(R.layout.layout_search, this, true);
    ButterKnife.bind(this, this);
    mEdInput.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

      @Override
      public void onTextChanged(final CharSequence s, int start, int before, int count) {
        // Returning here skips only the scheduling, so afterTextChanged still updates the mode for
        // this change.
        if (searchListener == null || !autoSearch) { return; }

        // debounce: only the last change within 500 ms triggers a search
        if (delayedTask != null) {
          delayedTask.cancelTask();
        }

        delayedTask = PollingTimer.startPolling(500, new PollingTimer.Condition() {
          @Override
          public boolean check() {
            // Checked again because the listener may be set to null between scheduling and
            // running.
            if (searchListener != null) {
              searchListener.onSearch(s.toString());
            }
            return false;
          }
        });
      }

      @Override
      public void afterTextChanged(Editable s) {
        // Labels change only on transitions: typing "a" then "ab" switches to search mode once, at
        // "a".
        if (s.length() > 0) {
          if (mode != MODE_SEARCH) {
            if (cancelHidden) {
              mTvSearch.setVisibility(View.GONE);
            } else {
              mTvSearch.setVisibility(View.VISIBLE);
            }
            mTvSearch.setText(context.getString(R.string.search));
            mode = MODE_SEARCH;
          }
        } else {
          if (mode != MODE_CANCEL) {
            // When cancelHidden is false, visibility is left as it was, so an action text that was
            // hidden stays hidden.
            if (cancelHidden) {
              mTvSearch.setVisibility(View.GONE);
            }
            mTvSearch.setText(context.getString(R.string.cancel));
            mode = MODE_CANCEL;
          }
          // Sent on every change that leaves the field empty, including clearInput.
          if (searchListener != null) {
            searchListener.onSearch(null);
          }
        }
      }
    });
  }


  @OnClick({R.id.search_friend_tv_search, R.id.search_root}) public void onClick(View v) {
    switch (v.getId()) {
      case R.id.search_friend_tv_search:

        // Searches the current text at once, without the delay. In disabled mode, this click does
        // nothing.
        if (mode == MODE_SEARCH) {
          String queryStr = mEdInput.getText().toString();
          if (searchListener != null) {
            searchListener.onSearch(queryStr);
          }
        } else if (mode == MODE_CANCEL) {
          if (searchListener != null) {
            searchListener.onCancel();
          }
        }
        break;
      case R.id.search_root:
        // Root clicks reach the listener only after lockSearch has set disabled mode.
        if (mode == MODE_DISABLED && searchListener != null) {
          searchListener.onRootClick();
        }
        break;
      default:
        break;
    }
  }

  public void setSearchInterval(int searchInterval) {
  }

  public void lockSearch() {
    mEdInput.setEnabled(false);
    mTvSearch.setVisibility(View.GONE);
    mode = MODE_DISABLED;
  }

  public void clearInput() {
    mEdInput.setText("");
  }

  public void setSearchListener(SearchListener searchListener) {
    this.searchListener = searchListener;
  }
}
