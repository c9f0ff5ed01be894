/*
 * Connects a DetailBottomVideoDescBlock to its inflated view. The constructor looks up the two
 * required views by id and reads two dimension resources into the block's fields. unbind clears
 * the view references so that the block no longer holds them.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.live.detail.comment.MentionTextView;
import com.ss.android.ugc.livelite.R;

public class DetailBottomVideoDescBlock_ViewBinding<T extends DetailBottomVideoDescBlock> implements Unbinder {
    protected T target;

    @Override
    @CallSuper
    public void unbind() {
        T t = this.target;
        // A second unbind fails fast instead of silently succeeding.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.mVideoDescLayout = null;
        t.mVideoDescView = null;
        this.target = null;
    }

    @UiThread
    public DetailBottomVideoDescBlock_ViewBinding(T t, View view) {
        this.target = t;
        // Throws if an id is missing or has another view type, so both layouts chosen by
        // getLayoutRes must contain these views.
        t.mVideoDescLayout = Utils.findRequiredViewAsType(view, R.id.px, "field 'mVideoDescLayout'", LinearLayout.class);
        t.mVideoDescView = Utils.findRequiredViewAsType(view, R.id.py, "field 'mVideoDescView'", MentionTextView.class);
        Resources resources = view.getResources();
        t.tailBgRadius = resources.getDimensionPixelSize(R.dimen.ky);
        t.tailTextSize = resources.getDimensionPixelSize(R.dimen.kz);
    }
}
