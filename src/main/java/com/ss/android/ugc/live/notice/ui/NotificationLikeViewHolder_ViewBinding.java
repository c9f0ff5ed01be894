/*
 * Connects the holder's annotated fields and click methods to its row view. The constructor looks
 * up each required view by id and casts it into the matching holder field. For the avatar, the
 * text, the comment text and the cover, it also installs a DebouncingOnClickListener that forwards
 * to onClickHead, onContentClicked or onCoverClicked. It then reads three strings from resources.
 * The views that received listeners are kept so unbind can clear them. unbind also nulls every
 * view field, and a second call throws.
 */
package com.ss.android.ugc.live.notice.ui;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bytedance.ies.uikit.rtl.AutoRTLTextView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.widget.LiveHeadView;
import com.ss.android.ugc.live.emoji.view.EmojiTextView;
import com.ss.android.ugc.livelite.R;

public class NotificationLikeViewHolder_ViewBinding<T extends NotificationLikeViewHolder> implements Unbinder {
    protected T target;

    /**
     * Views that got click listeners, held only so unbind can detach those listeners and drop the
     * references.
     */
    private View clickHeadView;

    private View clickContentView;

    private View clickCommentContent;

    private View clickCoverView;

    @UiThread
    public NotificationLikeViewHolder_ViewBinding(final T target2, View source) {
        this.target = target2;
        // findRequiredView throws if the id is missing from the layout. The description string
        // names the field and method for that error.
        View view = Utils.findRequiredView(source, R.id.y9, "field 'headView' and method 'onClickHead'");
        target2.headView = Utils.castView(view, R.id.y9, "field 'headView'", LiveHeadView.class);
        this.clickHeadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                // Each forwarding listener also checks PatchProxy before calling into the holder.
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 11365, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{p0}, this, changeQuickRedirect, false, 11365, new Class[]{View.class}, Void.TYPE);
                } else {
                    target2.onClickHead();
                }
            }
        });
        // The text and the comment text both forward to onContentClicked, whose double-click check
        // covers both ids.
        View view2 = Utils.findRequiredView(source, R.id.ahx, "field 'contentView' and method 'onContentClicked'");
        target2.contentView = Utils.castView(view2, R.id.ahx, "field 'contentView'", AutoRTLTextView.class);
        this.clickContentView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 11366, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{p0}, this, changeQuickRedirect, false, 11366, new Class[]{View.class}, Void.TYPE);
                } else {
                    target2.onContentClicked();
                }
            }
        });
        // The time view and contentLayout are bound without listeners, so nothing is kept for
        // them.
        target2.contentViewTime = Utils.findRequiredViewAsType(source, R.id.ahy, "field 'contentViewTime'", TextView.class);
        View view3 = Utils.findRequiredView(source, R.id.ahz, "field 'commentContent' and method 'onContentClicked'");
        target2.commentContent = Utils.castView(view3, R.id.ahz, "field 'commentContent'", EmojiTextView.class);
        this.clickCommentContent = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 11367, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{p0}, this, changeQuickRedirect, false, 11367, new Class[]{View.class}, Void.TYPE);
                } else {
                    target2.onContentClicked();
                }
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.eo, "field 'coverView' and method 'onCoverClicked'");
        target2.coverView = Utils.castView(view4, R.id.eo, "field 'coverView'", ImageView.class);
        this.clickCoverView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 11368, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{p0}, this, changeQuickRedirect, false, 11368, new Class[]{View.class}, Void.TYPE);
                } else {
                    target2.onCoverClicked();
                }
            }
        });
        target2.contentLayout = Utils.findRequiredViewAsType(source, R.id.ahw, "field 'contentLayout'", RelativeLayout.class);
        // The strings are read once, here, from the source view's resources. myCommentPrefix is
        // filled the same way.
        Resources res = source.getResources();
        target2.likeVideo = res.getString(R.string.gp);
        target2.likeComment = res.getString(R.string.dc);
        target2.myCommentPrefix = res.getString(R.string.ii);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target2 = this.target;
        // target doubles as a flag: it is null only after a completed unbind.
        if (target2 == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target2.headView = null;
        target2.contentView = null;
        target2.contentViewTime = null;
        target2.commentContent = null;
        target2.coverView = null;
        target2.contentLayout = null;
        // Each listener is removed before its view reference is dropped, so the row no longer
        // calls into the holder.
        this.clickHeadView.setOnClickListener(null);
        this.clickHeadView = null;
        this.clickContentView.setOnClickListener(null);
        this.clickContentView = null;
        this.clickCommentContent.setOnClickListener(null);
        this.clickCommentContent = null;
        this.clickCoverView.setOnClickListener(null);
        this.clickCoverView = null;
        // Clearing target last makes any later unbind throw instead of touching null views.
        this.target = null;
    }
}
