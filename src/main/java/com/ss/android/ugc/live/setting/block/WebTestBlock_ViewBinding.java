/*
 * Binds WebTestBlock's container and label and sends taps on the container to onClickDesc. unbind
 * nulls the fields, removes the listener and clears target, so it can succeed only once.
 */
package com.ss.android.ugc.live.setting.block;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.live.R;

public class WebTestBlock_ViewBinding<T extends WebTestBlock> implements Unbinder {
    protected T target;

    private View descView;

    public WebTestBlock_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Required lookup: a layout without this id throws, and the quoted text names the field
        // and method.
        view = Utils.findRequiredView(source, R.id.text_desc, "field 'desc' and method 'onClickDesc'");
        target.desc = Utils.castView(view, R.id.text_desc, "field 'desc'", FrameLayout.class);
        // The container is kept only so that unbind can detach its listener.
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

        // Detaching the listener keeps the view from holding the cleared block through the click
        // handler.
        descView.setOnClickListener(null);
        descView = null;

        this.target = null;
    }
}
