/*
 * Binds a ChooseTypeDefaultItem's checkbox, icon and title, each looked up as required and cast to
 * its type. unbind clears the three fields once and throws if it is called again.
 */
package com.ss.android.ugc.share.choose.ui.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.livelite.R;

public class ChooseTypeDefaultItem_ViewBinding<T extends ChooseTypeDefaultItem> implements Unbinder {
    protected T target;

    @UiThread
    public ChooseTypeDefaultItem_ViewBinding(T target, View source) {
        this.target = target;
        // Each lookup throws if the id is absent or the view has another type, so a layout
        // mismatch surfaces at construction.
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.u3, "field 'checkBox'", CheckBox.class);
        target.picView = Utils.findRequiredViewAsType(source, R.id.u1, "field 'picView'", ImageView.class);
        target.itemTitle = Utils.findRequiredViewAsType(source, R.id.u2, "field 'itemTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.checkBox = null;
        target.picView = null;
        target.itemTitle = null;
        this.target = null;
    }
}
