/*
 * Binds TitlebarBlock's back and title views and routes taps on back to finishActivity. unbind
 * clears both fields, detaches the back listener and nulls target, which makes a repeat unbind
 * throw.
 */
package com.ss.android.ugc.live.setting.block;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.live.R;

public class TitlebarBlock_ViewBinding<T extends TitlebarBlock> implements Unbinder {
    protected T target;

    private View backView;

    public TitlebarBlock_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The lookup is required, so the bind fails if the layout has no back view.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'finishActivity'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", TextView.class);
        // The back view is kept so its listener can be cleared in unbind.
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.finishActivity();
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.back = null;
        target.title = null;

        // This releases the click handler's captured reference to target.
        backView.setOnClickListener(null);
        backView = null;

        this.target = null;
    }
}
