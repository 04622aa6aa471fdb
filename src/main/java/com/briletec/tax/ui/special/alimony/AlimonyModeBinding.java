/*
 * Binds the alimony mode screen's views to fields of the target activity and sends clicks on the
 * two add-support views and the OK view to the activity's onViewClicked. The constructor looks up
 * every view through the Finder and must finish before the activity reads those fields. unbind
 * nulls the same fields, removes the three click listeners and drops the target, so the binding
 * works only once and a second unbind throws IllegalStateException.
 */
package com.briletec.tax.ui.special.alimony;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.briletec.tax.R;
import com.briletec.tax.widget.layout.CustomFamilyListView;
import com.briletec.tax.widget.layout.CustomLayoutDialogView;
import com.briletec.tax.widget.layout.CustomLayoutInputView;
import com.briletec.tax.widget.layout.CustomSingleDialogView;

public class AlimonyModeBinding<T extends AlimonyModeActivity> implements Unbinder {
  /**
   * The activity whose fields are filled in; it stays non-null until unbind, which uses a null
   * value to detect a repeated call.
   */
  protected T target;

  /**
   * The clickable views are kept here as well as in the target's fields, so unbind can still
   * remove their listeners after it has nulled those fields.
   */
  private View addSupportView;

  private View addSupportView2;

  private View okView;

  /**
   * Each required lookup fails when its id is missing from source, so the layout must contain
   * every id listed here.
   */
  public AlimonyModeBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mLyOnlychild = finder.findRequiredViewAsType(source, R.id.mode_ly_onlychild, "field 'mLyOnlychild'", CustomSingleDialogView.class);
    view = finder.findRequiredView(source, R.id.mode_tv_add_support, "field 'mTvAddSupport' and method 'onViewClicked'");
    target.mTvAddSupport = finder.castView(view, R.id.mode_tv_add_support, "field 'mTvAddSupport'", TextView.class);
    addSupportView = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap on an add view reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mode_tv_add_support2, "field 'mTvAddSupport2' and method 'onViewClicked'");
    target.mTvAddSupport2 = finder.castView(view, R.id.mode_tv_add_support2, "field 'mTvAddSupport2'", TextView.class);
    addSupportView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLyApportion = finder.findRequiredViewAsType(source, R.id.mode_ly_apportion, "field 'mLyApportion'", CustomLayoutDialogView.class);
    target.mLyCash = finder.findRequiredViewAsType(source, R.id.mode_ly_cash, "field 'mLyCash'", CustomLayoutInputView.class);
    target.mLyContent = finder.findRequiredViewAsType(source, R.id.alimony_mode_ly_content, "field 'mLyContent'", LinearLayout.class);
    target.mLyBili = finder.findRequiredViewAsType(source, R.id.mode_ly_bili, "field 'mLyBili'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.family_mannage_tv_ok, "field 'mTvOk' and method 'onViewClicked'");
    target.mTvOk = finder.castView(view, R.id.family_mannage_tv_ok, "", TextView.class);
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list view is bound last and has no click handler, so unbind only clears its field.
    target.mLyListView = finder.findRequiredViewAsType(source, R.id.alimony_ly_listview, "field 'mLyListView'", CustomFamilyListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of calling setOnClickListener on views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLyOnlychild = null;
    target.mTvAddSupport = null;
    target.mTvAddSupport2 = null;
    target.mLyApportion = null;
    target.mLyCash = null;
    target.mLyContent = null;
    target.mLyBili = null;
    target.mTvOk = null;
    target.mLyListView = null;

    // The listeners are removed through the saved references, because the matching target fields
    // were nulled above.
    addSupportView.setOnClickListener(null);
    addSupportView = null;
    addSupportView2.setOnClickListener(null);
    addSupportView2 = null;
    okView.setOnClickListener(null);
    okView = null;

    // Clearing target last means the guard above rejects any later unbind.
    this.target = null;
  }
}
