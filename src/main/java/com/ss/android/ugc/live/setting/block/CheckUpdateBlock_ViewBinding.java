/*
 * Binds CheckUpdateBlock's clickable frame and its two labels, the left one for the title and the
 * right one for the version. Clicks on the frame are debounced and passed to onClickDesc. unbind()
 * nulls all three fields and removes the listener; calling it twice throws IllegalStateException.
 */
package com.ss.android.ugc.live.setting.block;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.live.R;

public class CheckUpdateBlock_ViewBinding<T extends CheckUpdateBlock> implements Unbinder {
	protected T target;

	private View sourceView;

	public CheckUpdateBlock_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		view = Utils.findRequiredView(source, R.id.text_desc, "field 'desc' and method 'onClickDesc'");
		target.desc = Utils.castView(view, R.id.text_desc, "field 'desc'", FrameLayout.class);
		// Saved so that unbind() can detach the click listener. The two TextViews get no listener,
		// so they need no saved reference.
		sourceView = view;
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override public void doClick(View v) {
				target.onClickDesc();
			}
		});
		target.leftTextView = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'leftTextView'", TextView.class);
		target.rightTextView = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'rightTextView'", TextView.class);
	}

	@Override public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.desc = null;
		target.leftTextView = null;
		target.rightTextView = null;

		sourceView.setOnClickListener(null);
		sourceView = null;

		this.target = null;
	}
}
