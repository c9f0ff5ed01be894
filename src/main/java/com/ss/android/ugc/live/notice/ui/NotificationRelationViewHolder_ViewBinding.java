/*
 * Wires NotificationRelationViewHolder to its item layout through ButterKnife. The constructor
 * looks up each required view by id, casts it into the holder's fields, adds debounced click
 * listeners on the avatar and the text that call onClickHead and onClickContent, and reads the
 * three pattern strings from resources. unbind undoes the view fields and listeners and drops the
 * target, so a second call throws. The follow button is not touched here.
 */
package com.ss.android.ugc.live.notice.ui;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bytedance.ies.uikit.rtl.AutoRTLTextView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.widget.LiveHeadView;
import com.ss.android.ugc.livelite.R;

public class NotificationRelationViewHolder_ViewBinding<T extends NotificationRelationViewHolder> implements Unbinder {
    protected T target;
    /**
     * The two clickable views are kept so that unbind can remove their listeners.
     */
    private View headViewTarget;
    private View contentViewTarget;

    @UiThread
    public NotificationRelationViewHolder_ViewBinding(final T target, View source) {
        this.target = target;
        // findRequiredView throws with the given description when the layout lacks the id, so a
        // missing avatar fails at bind time and not on first use.
        View view = Utils.findRequiredView(source, R.id.y9, "field 'headView' and method 'onClickHead'");
        target.headView = Utils.castView(view, R.id.y9, "field 'headView'", LiveHeadView.class);
        this.headViewTarget = view;
        // DebouncingOnClickListener drops clicks that come in quick succession, so one tap does
        // not open the profile or the prompt twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 11427, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 11427, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onClickHead();
                }
            }
        });
        view = Utils.findRequiredView(source, R.id.ahx, "field 'contentView' and method 'onClickContent'");
        target.contentView = Utils.castView(view, R.id.ahx, "field 'contentView'", AutoRTLTextView.class);
        this.contentViewTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 11428, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 11428, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onClickContent();
                }
            }
        });
        target.contentViewTime = Utils.findRequiredViewAsType(source, R.id.ahy, "field 'contentViewTime'", TextView.class);
        target.videoNum = Utils.findRequiredViewAsType(source, R.id.ai5, "field 'videoNum'", TextView.class);
        target.followerNum = Utils.findRequiredViewAsType(source, R.id.ai6, "field 'followerNum'", TextView.class);
        // The strings are read once at bind time, and unbind leaves them in place.
        Resources res = source.getResources();
        target.phoneFriendPattern = res.getString(R.string.k8);
        target.weiboFriendPattern = res.getString(R.string.p3);
        target.followContentPattern = res.getString(R.string.eq);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Clearing target at the end makes a second unbind fail here instead of dereferencing
        // nulled views.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.headView = null;
        target.contentView = null;
        target.contentViewTime = null;
        target.videoNum = null;
        target.followerNum = null;
        // Removing the listeners drops their reference to the target, so the holder is no longer
        // reachable through its views.
        this.headViewTarget.setOnClickListener(null);
        this.headViewTarget = null;
        this.contentViewTarget.setOnClickListener(null);
        this.contentViewTarget = null;
        this.target = null;
    }
}
