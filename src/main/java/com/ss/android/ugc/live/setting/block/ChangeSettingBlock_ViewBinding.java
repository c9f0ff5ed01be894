/*
 * Binds ChangeSettingBlock's frame and label views and routes debounced clicks on the frame to
 * onClickDesc. unbind() clears the fields and the listener, and can run only once: a second call
 * throws IllegalStateException.
 */
package com.ss.android.ugc.live.setting.block;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.live.R;

public class ChangeSettingBlock_ViewBinding<T extends ChangeSettingBlock> implements Unbinder {
	protected T target;

	private View sourceView;

	public ChangeSettingBlock_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		view = Utils.findRequiredView(source, R.id.text_desc, "field 'desc' and method 'onClickDesc'");
		target.desc = Utils.castView(view, R.id.text_desc, "field 'desc'", FrameLayout.class);
		// Holding on to the view lets unbind() detach the anonymous listener, which keeps a
		// reference to target.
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
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.desc = null;
		target.textView = null;

		sourceView.setOnClickListener(null);
		sourceView = null;

		this.target = null;
	}
}
