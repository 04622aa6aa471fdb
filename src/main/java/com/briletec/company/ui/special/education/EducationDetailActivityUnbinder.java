/*
 * Fills and later clears the activity's two headers and two lists. The constructor requires each
 * id to resolve to a view of the stated type in source and fails otherwise, naming the quoted
 * field. unbind nulls the four fields and the activity reference.
 */
package com.briletec.company.ui.special.education;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.briletec.company.R;

public class EducationDetailActivityUnbinder<T extends EducationDetailActivity> implements Unbinder {
  protected T target;

  public EducationDetailActivityUnbinder(T target, Finder finder, Object source) {
    
    this.target = target;

    target.mTvDegree = finder.findRequiredViewAsType(source, R.id.tv_degree, "field 'mTvDegree'", TextView.class);
    target.mDegreeRecyclerview = finder.findRequiredViewAsType(source, R.id.degree_recyclerview, "field 'mDegreeRecyclerview'", RecyclerView.class);
    target.mTvCareer = finder.findRequiredViewAsType(source, R.id.tv_career, "field 'mTvCareer'", TextView.class);
    target.mCareerRecyclerview = finder.findRequiredViewAsType(source, R.id.career_recyclerview, "field 'mCareerRecyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvDegree = null;
    target.mDegreeRecyclerview = null;
    target.mTvCareer = null;
    target.mCareerRecyclerview = null;

    this.target = null;
  }
}
