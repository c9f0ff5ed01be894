/*
 * Looks up MyProfileToolBarBlock's header, red dot, nickname, find-friend dot and share views in
 * the source and stores them on the block. It wires two clicks: the share view to shareProfile and
 * a settings view to clickSetting. The settings view is kept only in this binder, never on the
 * block, because the block needs just its click. unbind nulls the five block fields, removes both
 * listeners and may run only once.
 */
package com.ss.android.ugc.live.profile.block;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.widget.NumberDotView;
import com.ss.android.ugc.livelite.R;

public class MyProfileToolBarBlock_ViewBinding<T extends MyProfileToolBarBlock> implements Unbinder {
    protected T target;

    private View shareProfileView;

    private View settingView;

    @UiThread
    public MyProfileToolBarBlock_ViewBinding(final T target, View source) {
        this.target = target;

        target.mHeader = Utils.findRequiredView(source, R.id.a5e, "field 'mHeader'");
        // findRequiredView throws when the id is absent, so the layout must contain every one of
        // these views.
        target.mSettingRedPoint = Utils.findRequiredView(source, R.id.a5g, "field 'mSettingRedPoint'");
        // The AsType variant also casts to the given class, so a view of another type under this
        // id fails during binding instead of at first use.
        target.mUserNickName = Utils.findRequiredViewAsType(source, R.id.im, "field 'mUserNickName'", TextView.class);
        target.findFriendRedDotView = Utils.findRequiredViewAsType(source, R.id.a5h, "field 'findFriendRedDotView'", NumberDotView.class);
        View view;
        // The share view both fills a block field and carries a click listener, so it is stored in
        // three places: the target, view and shareProfileView.
        target.shareProfile = Utils.findRequiredView(source, R.id.a5f, "field 'shareProfile' and method 'shareProfile'");
        view = target.shareProfile;
        shareProfileView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 12557, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 12557, new Class[]{View.class}, Void.TYPE);
                } else {
                    // Calls the block's own shareProfile after debouncing; the block's @OnClick
                    // annotation on that method names the same view.
                    target.shareProfile();
                }
            }
        });
        // Only a method is named in the message, because this view has no field on the block; its
        // reference lives only in settingView.
        view = Utils.findRequiredView(source, R.id.n8, "method 'clickSetting'");
        settingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 12558, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 12558, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.clickSetting();
                }
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, since target becomes null at the end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mHeader = null;
        target.mSettingRedPoint = null;
        target.mUserNickName = null;
        target.findFriendRedDotView = null;
        target.shareProfile = null;
        // The listeners are removed through the binder's own copies, because the block's fields
        // were already nulled above.
        shareProfileView.setOnClickListener(null);
        shareProfileView = null;
        settingView.setOnClickListener(null);
        settingView = null;

        this.target = null;
    }
}
