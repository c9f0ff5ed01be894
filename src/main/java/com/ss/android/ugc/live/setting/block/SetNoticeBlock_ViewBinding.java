/*
 * Connects SetNoticeBlock's fields and click handler to views in a given tree. The constructor
 * looks up both views and routes taps on the container to onClickDesc, and unbind undoes all of
 * it. Each instance can be unbound only once, because target is cleared on the first call.
 */
package com.ss.android.ugc.live.setting.block;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.live.R;

public class SetNoticeBlock_ViewBinding<T extends SetNoticeBlock> implements Unbinder {
    protected T target;

    private View descView;

    public SetNoticeBlock_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The view must exist under this id, and the quoted text names the field and method in the
        // failure message.
        view = Utils.findRequiredView(source, R.id.text_desc, "field 'desc' and method 'onClickDesc'");
        target.desc = Utils.castView(view, R.id.text_desc, "field 'desc'", FrameLayout.class);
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

        // Removing the listener drops the anonymous class's reference to target, so the block is
        // no longer held through the view.
        descView.setOnClickListener(null);
        descView = null;

        this.target = null;
    }
}
