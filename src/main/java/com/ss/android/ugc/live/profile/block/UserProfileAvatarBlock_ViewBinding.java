/*
 * Binds a UserProfileAvatarBlock to its inflated layout. The constructor looks up the large-avatar
 * container and image view by id, stores them in the target's fields, and routes container clicks
 * to onLargeAvatarClick; unbind undoes all of this. The binding keeps its own reference to the
 * clickable container so unbind can still detach the listener after the target's fields are
 * nulled, and unbind may run only once per binding.
 */
package com.ss.android.ugc.live.profile.block;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.livelite.R;

public class UserProfileAvatarBlock_ViewBinding<T extends UserProfileAvatarBlock> implements Unbinder {
    protected T target;
    private View largeAvatarContainerView;
    @UiThread
    public UserProfileAvatarBlock_ViewBinding(final T target, View source) {
        this.target = target;
        View view;
        // findRequiredView throws with this description in its message if the id is missing from
        // the layout, so the layout must contain both views.
        view = Utils.findRequiredView(source, R.id.afp, "field 'mLargeAvatarContainer' and method 'onLargeAvatarClick'");
        target.mLargeAvatarContainer = view;
        largeAvatarContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                // When a Robust patch covers this listener, the click goes to the patch and
                // onLargeAvatarClick is skipped.
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 12600, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{p0}, this, changeQuickRedirect, false, 12600, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onLargeAvatarClick();
                }
            }
        });
        target.mLargeAvatarView = Utils.findRequiredViewAsType(source, R.id.afq, "field 'mLargeAvatarView'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mLargeAvatarContainer = null;
        target.mLargeAvatarView = null;

        // Clearing the listener drops the anonymous class's hold on target, so the detached view
        // no longer keeps the block reachable.
        largeAvatarContainerView.setOnClickListener(null);
        largeAvatarContainerView = null;

        this.target = null;
    }
}
