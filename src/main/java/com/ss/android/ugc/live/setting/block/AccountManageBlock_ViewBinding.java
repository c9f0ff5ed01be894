/*
 * Binds AccountManageBlock to its inflated view: it looks up the required frame and label, and
 * wires a debounced click on the frame to onClickDesc. unbind() nulls the block's view fields and
 * detaches the click listener, so the views can be released.
 */
package com.ss.android.ugc.live.setting.block;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.live.R;

public class AccountManageBlock_ViewBinding<T extends AccountManageBlock> implements Unbinder {
	protected T target;

	private View sourceView;

	public AccountManageBlock_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		view = Utils.findRequiredView(source, R.id.text_desc, "field 'desc' and method 'onClickDesc'");
		target.desc = Utils.castView(view, R.id.text_desc, "field 'desc'", FrameLayout.class);
		// The clicked view is kept here only so that unbind() can remove its listener later.
		sourceView = view;
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override public void doClick(View v) {
				target.onClickDesc();
			}
		});
		target.textView = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textView'", TextView.class);
	}

	@Override public void unbind() {
		T target = this.target;
		// A second unbind() call finds target already null and throws IllegalStateException
		// instead of failing silently.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.desc = null;
		target.textView = null;

		sourceView.setOnClickListener(null);
		sourceView = null;

		this.target = null;
	}
}
