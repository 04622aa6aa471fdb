/*
 * Wires a country dialog view: the base binder fills its title, content and container fields
 * first, and then debounced clicks on that same container call the target's onViewClicked.
 */
package com.briletec.company.widget.layout;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.briletec.company.R;

public class CountryDialogBinder<T extends CustomCountryDialogView> extends CustomLayoutBinder<T> {
	private View contentClickView;

	public CountryDialogBinder(final T target, Finder finder, Object source) {
		super(target, finder, source);

		// This looks up the same id that the base binder stored as mLyContent, so both references
		// point at one view.
		contentClickView = finder.findRequiredView(source, R.id.common_ly_content, "method 'onViewClicked'");
		contentClickView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked();
			}
		});
	}

	@Override
	public void unbind() {
		super.unbind();
		contentClickView.setOnClickListener(null);
		contentClickView = null;
	}
}
