/*
 * Binds SetPrivacyBlock's container and label by id and forwards taps on the container to
 * onClickDesc. unbind nulls the fields, detaches the listener and clears target, so a second
 * unbind call throws IllegalStateException.
 */
package com.ss.android.ugc.live.setting.block;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.live.R;

public class SetPrivacyBlock_ViewBinding<T extends SetPrivacyBlock> implements Unbinder {
    protected T target;

    private View descView;

    public SetPrivacyBlock_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The view is required, so a missing id fails here and the quoted text names what was
        // expected.
        view = Utils.findRequiredView(source, R.id.text_desc, "field 'desc' and method 'onClickDesc'");
        target.desc = Utils.castView(view, R.id.text_desc, "field 'desc'", FrameLayout.class);
        // The container is kept here so that unbind can remove its click listener later.
        descView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickDesc();
            }
        });
        target.textView = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textView'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.desc = null;
        target.textView = null;

        // Without this step the listener would keep the cleared target reachable through the view.
        descView.setOnClickListener(null);
        descView = null;

        this.target = null;
    }
}
