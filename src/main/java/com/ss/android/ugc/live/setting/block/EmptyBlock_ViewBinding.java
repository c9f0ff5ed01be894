/*
 * Looks up the spacer's required FrameLayout and assigns it to EmptyBlock.layout. unbind() clears
 * that field and throws if it is called again.
 */
package com.ss.android.ugc.live.setting.block;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.live.R;

public class EmptyBlock_ViewBinding<T extends EmptyBlock> implements Unbinder {
	protected T target;

	public EmptyBlock_ViewBinding(T target, View source) {
		this.target = target;

		target.layout = Utils.findRequiredViewAsType(source, R.id.empty_block, "field 'layout'", FrameLayout.class);
	}

	@Override public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.layout = null;

		this.target = null;
	}
}
