/*
 * Attaches a SetLogoutBlock to its inflated view. It stores the required text_one view in textView
 * and sends debounced clicks on it to onClickDesc. unbind nulls the field and removes the
 * listener. A second unbind call throws IllegalStateException.
 */
package com.ss.android.ugc.live.setting.block;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.live.R;

public class SetLogoutBlock_ViewBinding<T extends SetLogoutBlock> implements Unbinder {
    protected T target;
    private View clickableView;

    public SetLogoutBlock_ViewBinding(final T target, View source) {
        this.target = target;
        // The single text view is both the bound field and the click source. It is looked up once
        // and kept in clickableView so unbind can detach it.
        View view = Utils.findRequiredView(source, R.id.text_one, "field 'textView' and method 'onClickDesc'");
        target.textView = Utils.castView(view, R.id.text_one, "field 'textView'", TextView.class);
        this.clickableView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickDesc();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.textView = null;
            this.clickableView.setOnClickListener(null);
            this.clickableView = null;
            this.target = null;
        }
    }
}
