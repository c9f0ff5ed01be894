/*
 * Binds the account screen's views into fields of an AccountActivity and routes taps on six views
 * to its handler methods, then undoes all of it in unbind. The constructor looks up each id under
 * the given root view, writes the view into the activity's field, and keeps a private reference to
 * every view that got a click listener, so unbind can detach exactly those listeners. Each
 * listener first lets a Robust patch replace its body and otherwise forwards the tap to the
 * activity. The constructor is marked for the UI thread and needs the layout already inflated
 * under source, and unbind may run only once.
 */
package com.ss.android.ugc.live.account.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bytedance.ies.uikit.recyclerview.LoadingStatusView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.live.R;

/**
 * target is non-null from construction until unbind, and its null state is what marks the binding
 * as already cleared.
 */
public class AccountActivity_ViewBinding<T extends AccountActivity> implements Unbinder {
    protected T target;
    /**
     * Handles on the six views that received click listeners, kept so unbind can remove them; the
     * back view is reachable only through viewBack, and the three platform rows also appear in the
     * activity's mPlatforms array.
     */
    private View viewToutiaoLayout;
    private View viewChangePassword;
    private View viewFirstPlatform;
    private View viewSecondPlatform;
    private View viewThirdPlatform;
    private View viewBack;

    @UiThread
    public AccountActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each findRequired lookup throws IllegalStateException quoting the description string
        // when the id is absent from the layout, so a layout that drops an id fails at bind time
        // rather than later with a null field.
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, com.ss.android.ugc.livelite.R.id.g3, "field 'toutiaoLayout' and method 'onPlatformClick'");
        target.toutiaoLayout = view;
        viewToutiaoLayout = view;
        // The debouncing listener ignores a repeat tap that arrives before it has been re-enabled
        // on the main thread, so a quick double tap reaches onPlatformClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                // When a Robust patch is installed for this method, isSupport returns true and
                // accessDispatch runs the patched body; the return skips the original call so the
                // tap is not handled twice.
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 4970, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{p0}, this, changeQuickRedirect, false, 4970, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                // This layout and the three platform rows share onPlatformClick, and the tapped
                // view passed in is the only thing that tells the four sources apart.
                target.onPlatformClick(p0);
            }
        });
        view = Utils.findRequiredView(source, com.ss.android.ugc.livelite.R.id.g9, "field 'changePasswordTv' and method 'changePassword'");
        // castView checks the already-found view is a TextView; the untyped view is what gets kept
        // for unbind.
        target.changePasswordTv = Utils.castView(view, com.ss.android.ugc.livelite.R.id.g9, "field 'changePasswordTv'", TextView.class);
        viewChangePassword = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 4971, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{p0}, this, changeQuickRedirect, false, 4971, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                // changePassword takes no argument, so the tapped view is dropped here.
                target.changePassword();
            }
        });
        target.phoneRedPoint = Utils.findRequiredView(source, com.ss.android.ugc.livelite.R.id.g7, "field 'phoneRedPoint'");
        target.mStatusView = Utils.findRequiredViewAsType(source, com.ss.android.ugc.livelite.R.id.fx, "field 'mStatusView'", LoadingStatusView.class);
        // This row gets no field of its own, only a click handler; the same view is looked up
        // again below as mPlatforms[0].
        view = Utils.findRequiredView(source, com.ss.android.ugc.livelite.R.id.fz, "method 'onPlatformClick'");
        viewFirstPlatform = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 4972, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{p0}, this, changeQuickRedirect, false, 4972, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.onPlatformClick(p0);
            }
        });
        view = Utils.findRequiredView(source, com.ss.android.ugc.livelite.R.id.g1, "method 'onPlatformClick'");
        viewSecondPlatform = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 4973, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{p0}, this, changeQuickRedirect, false, 4973, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.onPlatformClick(p0);
            }
        });
        view = Utils.findRequiredView(source, com.ss.android.ugc.livelite.R.id.g5, "method 'onPlatformClick'");
        viewThirdPlatform = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 4974, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{p0}, this, changeQuickRedirect, false, 4974, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.onPlatformClick(p0);
            }
        });
        // The activity has no field for this view, only the onBackClick call.
        view = Utils.findRequiredView(source, com.ss.android.ugc.livelite.R.id.hx, "method 'onBackClick'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 4975, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{p0}, this, changeQuickRedirect, false, 4975, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.onBackClick();
            }
        });
        // Array order follows argument order: mPlatformViews[0..3] are the TextViews with ids g0,
        // g2, g4, g8, and mPlatforms[0..2] are fz, g1, g5, the same three rows wired to
        // onPlatformClick above.
        target.mPlatformViews = Utils.arrayOf(Utils.findRequiredViewAsType(source, com.ss.android.ugc.livelite.R.id.g0, "field 'mPlatformViews'", TextView.class), Utils.findRequiredViewAsType(source, com.ss.android.ugc.livelite.R.id.g2, "field 'mPlatformViews'", TextView.class), Utils.findRequiredViewAsType(source, com.ss.android.ugc.livelite.R.id.g4, "field 'mPlatformViews'", TextView.class), Utils.findRequiredViewAsType(source, com.ss.android.ugc.livelite.R.id.g8, "field 'mPlatformViews'", TextView.class));
        target.mPlatforms = Utils.arrayOf(Utils.findRequiredView(source, com.ss.android.ugc.livelite.R.id.fz, "field 'mPlatforms'"), Utils.findRequiredView(source, com.ss.android.ugc.livelite.R.id.g1, "field 'mPlatforms'"), Utils.findRequiredView(source, com.ss.android.ugc.livelite.R.id.g5, "field 'mPlatforms'"));
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Any activity code that reads these fields after unbind gets null.
        target.titleTv = null;
        target.toutiaoLayout = null;
        target.changePasswordTv = null;
        target.phoneRedPoint = null;
        target.mStatusView = null;
        target.mPlatformViews = null;
        target.mPlatforms = null;

        // Each anonymous listener captures target, so removing them stops the view tree from
        // keeping the activity reachable.
        viewToutiaoLayout.setOnClickListener(null);
        viewToutiaoLayout = null;
        viewChangePassword.setOnClickListener(null);
        viewChangePassword = null;
        viewFirstPlatform.setOnClickListener(null);
        viewFirstPlatform = null;
        viewSecondPlatform.setOnClickListener(null);
        viewSecondPlatform = null;
        viewThirdPlatform.setOnClickListener(null);
        viewThirdPlatform = null;
        viewBack.setOnClickListener(null);
        viewBack = null;

        // Nulling target last is what arms the guard for any later unbind.
        this.target = null;
    }
}
