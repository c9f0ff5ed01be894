/*
 * View binder for FollowListActivity that assigns the title and back-button fields from a root
 * view and nulls them on unbind.
 */
package com.ss.android.ugc.live.notice.di;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bytedance.ies.uikit.rtl.AutoRTLImageView;
import com.ss.android.ugc.live.R;

public class FollowListActivity_ViewBinding<T extends FollowListActivity> implements Unbinder {
    protected T target;

    @UiThread
    public FollowListActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if either view is missing or of the wrong type, naming the
        // field in its message.
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleText'", TextView.class);
        target.backBtn = Utils.findRequiredViewAsType(source, com.ss.android.ugc.livelite.R.id.jr, "field 'backBtn'", AutoRTLImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FollowListActivity target = this.target;
        // A second unbind throws, since target is nulled below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titleText = null;
        target.backBtn = null;

        this.target = null;
    }
}
