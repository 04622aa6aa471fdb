/*
 * Binds the six form views of a SpouseFragment by id, checking each against its custom view type
 * and storing it in the fragment's package-private fields. No click listeners are attached, so
 * unbind only nulls those fields and the target. A second unbind throws IllegalStateException.
 */
package com.briletec.tax.ui.special.spouse;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.briletec.tax.R;
import com.briletec.tax.widget.layout.CustomCountryDialogView;
import com.briletec.tax.widget.layout.CustomDateDialogView;
import com.briletec.tax.widget.layout.CustomLayoutDialogView;
import com.briletec.tax.widget.layout.CustomLayoutInputView;

public class SpouseFragmentBinder<T extends SpouseFragment>
  implements Unbinder
{
  protected T target;
  
  public SpouseFragmentBinder(T target, Finder finder, Object source)
  {
    this.target = target;
    // Each lookup throws if the id is missing from source or the view has another type, so binding
    // either fills a field with the right type or stops with an exception.
    target.mLyBirthday = finder.findRequiredViewAsType(source, R.id.spouse_ly_birthday, "field 'mLyBirthday'", CustomDateDialogView.class);
    target.mLyRelation = finder.findRequiredViewAsType(source, R.id.spouse_ly_relation, "field 'mLyRelation'", CustomLayoutDialogView.class);
    target.mLyPaper = finder.findRequiredViewAsType(source, R.id.spouse_ly_paper, "field 'mLyPaper'", CustomLayoutDialogView.class);
    target.mLyIdcard = finder.findRequiredViewAsType(source, R.id.spouse_ly_idcard, "field 'mLyIdcard'", CustomLayoutInputView.class);
    target.mLyName = finder.findRequiredViewAsType(source, R.id.spouse_ly_name, "field 'mLyName'", CustomLayoutInputView.class);
    target.mLyCountry = finder.findRequiredViewAsType(source, R.id.spouse_ly_country, "field 'mLyCountry'", CustomCountryDialogView.class);
  }
  
  @Override
  public void unbind()
  {
    // This null check is what makes repeated unbind calls fail instead of passing silently.
    T target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.mLyBirthday = null;
    target.mLyRelation = null;
    target.mLyPaper = null;
    target.mLyIdcard = null;
    target.mLyName = null;
    target.mLyCountry = null;
    this.target = null;
  }
}
