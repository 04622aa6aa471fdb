/*
 * Assigns and later clears the three view fields of a BackupDirViewHolder: the constructor looks
 * each id up in source through the Finder and stores the typed view, and unbind sets them back to
 * null. Each instance serves one target and can be unbound once.
 */
package com.briletec.company.ui.me.backup.adpter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.briletec.company.R;

public class BackupDirViewHolderUnbinder<T extends BackupDirViewHolder> implements Unbinder {
	protected T target;

	public BackupDirViewHolderUnbinder(T target, Finder finder, Object source) {
		super();
		this.target = target;

		View view;
		// Required lookup: if the view is absent it throws, with the quoted field name in the
		// message.
		view = finder.findRequiredViewAsType(source, R.id.company_img_avatar, "field 'mImgAvatar'",
				SimpleDraweeView.class);
		target.mImgAvatar = (SimpleDraweeView) view;

		view = finder.findRequiredViewAsType(source, R.id.item_company_tv_name, "field 'mTvName'", TextView.class);
		target.mTvName = (TextView) view;

		view = finder.findRequiredViewAsType(source, R.id.item_company_img_off, "field 'mImgOff'", ImageView.class);
		target.mImgOff = (ImageView) view;

	}

	@Override
	public void unbind() {
		T target = this.target;
		// A second unbind call fails here, because the first one cleared target.
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");

		target.mImgAvatar = null;
		target.mTvName = null;
		target.mImgOff = null;

		this.target = null;
	}
}
