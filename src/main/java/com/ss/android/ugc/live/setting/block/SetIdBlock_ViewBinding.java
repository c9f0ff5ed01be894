/*
 * Attaches a SetIdBlock to its inflated row. It fills desc, textView and textViewTwo from the
 * required views, and routes debounced clicks on desc to onClickDesc. unbind nulls all three
 * fields and detaches the listener. Calling unbind again throws IllegalStateException, because the
 * target has already been cleared.
 */
package com.ss.android.ugc.live.setting.block;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.live.R;

public class SetIdBlock_ViewBinding<T extends SetIdBlock> implements Unbinder {
    protected T target;
    private View clickableView;

    public SetIdBlock_ViewBinding(final T target, View source) {
        this.target = target;
        // desc is looked up once because it is both a bound field and the click source.
        // clickableView keeps it so unbind can remove the listener.
        View view = Utils.findRequiredView(source, R.id.text_desc, "field 'desc' and method 'onClickDesc'");
        target.desc = Utils.castView(view, R.id.text_desc, "field 'desc'", FrameLayout.class);
        this.clickableView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickDesc();
            }
        });
        target.textView = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textView'", TextView.class);
        target.textViewTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textViewTwo'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.desc = null;
            target.textView = null;
            target.textViewTwo = null;
            this.clickableView.setOnClickListener(null);
            this.clickableView = null;
            this.target = null;
        }
    }
}
