/*
 * Binds EventSendHostBlock's container, text field and OK button. Debounced taps on the button
 * call saveEventHost. unbind() nulls the three fields and removes the button listener, and it
 * throws IllegalStateException if called a second time.
 */
package com.ss.android.ugc.live.setting.block;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.live.R;

public class EventSendHostBlock_ViewBinding<T extends EventSendHostBlock> implements Unbinder {
	protected T target;

	private View hostOkView;

	public EventSendHostBlock_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		target.mEventHostView = Utils.findRequiredView(source, R.id.event_host, "field 'mEventHostView'");
		target.mEventHostEditText = Utils.findRequiredViewAsType(source, R.id.host_input, "field 'mEventHostEditText'", EditText.class);
		view = Utils.findRequiredView(source, R.id.host_ok, "field 'mEventHostOkBtn' and method 'saveEventHost'");
		// The same view goes into the public field on the block and into the private hostOkView,
		// which unbind() uses to detach the listener.
		target.mEventHostOkBtn = view;
		hostOkView = view;
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override public void doClick(View v) {
				target.saveEventHost();
			}
		});
	}

	@Override public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mEventHostView = null;
		target.mEventHostEditText = null;
		target.mEventHostOkBtn = null;

		hostOkView.setOnClickListener(null);
		hostOkView = null;

		this.target = null;
	}
}
