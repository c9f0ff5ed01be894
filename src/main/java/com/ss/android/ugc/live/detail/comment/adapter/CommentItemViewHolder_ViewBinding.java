/*
 * Wires a CommentItemViewHolder to its layout. The constructor looks up each required view by id,
 * stores it in the holder's fields and attaches debounced click listeners that forward to the
 * holder's handler methods. Views with listeners are also kept in this binding's own fields so
 * that unbind can detach them. unbind clears the holder's view fields, removes those listeners and
 * drops the target, after which a second unbind throws. The constructor is marked for the UI
 * thread and needs a source view that contains every bound id.
 */
package com.ss.android.ugc.live.detail.comment.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.widget.VHeadView;
import com.ss.android.ugc.live.detail.comment.MentionTextView;
import com.ss.android.ugc.livelite.R;

public class CommentItemViewHolder_ViewBinding<T extends CommentItemViewHolder> implements Unbinder {
    protected T target;
    /**
     * Kept only so that unbind can remove the listeners set on these views.
     */
    private View avatarClickView;
    private View replyClickView;
    private View reportClickView;
    private View thumbUpClickView;
    private View userNameClickView;
    @UiThread
    public CommentItemViewHolder_ViewBinding(final T target, View source) {
        this.target = target;
        // The description string appears only in the error raised when the view is missing or of
        // the wrong type.
        View view = Utils.findRequiredView(source, R.id.il, "field 'avatar' and method 'onUserInfoClick'");
        target.avatar = Utils.castView(view, R.id.il, "field 'avatar'", VHeadView.class);
        this.avatarClickView = view;
        // DebouncingOnClickListener ignores further clicks until the re-enable it posts to the
        // main thread has run, so a fast double tap calls onUserInfoClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 7252, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{p0}, this, changeQuickRedirect, false, 7252, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.onUserInfoClick();
            }
        });
        // Avatar and user name forward to the same onUserInfoClick, so tapping either has the same
        // effect.
        view = Utils.findRequiredView(source, R.id.im, "field 'userNameText' and method 'onUserInfoClick'");
        target.userNameText = Utils.castView(view, R.id.im, "field 'userNameText'", TextView.class);
        this.userNameClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 7253, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{p0}, this, changeQuickRedirect, false, 7253, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.onUserInfoClick();
            }
        });
        // Views without a click handler are bound by type only; the layout must contain an actual
        // MentionTextView here or the cast fails.
        target.commentContentText = Utils.findRequiredViewAsType(source, R.id.qx, "field 'commentContentText'", MentionTextView.class);
        target.commentTime = Utils.findRequiredViewAsType(source, R.id.r2, "field 'commentTime'", TextView.class);
        target.diggView = Utils.findRequiredViewAsType(source, R.id.qv, "field 'diggView'", TextView.class);
        target.thumbUpAnim = Utils.findRequiredViewAsType(source, R.id.qu, "field 'thumbUpAnim'", LottieAnimationView.class);
        view = Utils.findRequiredView(source, R.id.qt, "field 'thumbUpContainer' and method 'onCommentDiggClick'");
        target.thumbUpContainer = Utils.castView(view, R.id.qt, "field 'thumbUpContainer'", LinearLayout.class);
        this.thumbUpClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 7254, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{p0}, this, changeQuickRedirect, false, 7254, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.onCommentDiggClick();
            }
        });
        target.authorDigLayout = Utils.findRequiredViewAsType(source, R.id.r1, "field 'authorDigLayout'", LinearLayout.class);
        target.mAuthorDigDes = Utils.findRequiredViewAsType(source, R.id.r3, "field 'mAuthorDigDes'", TextView.class);
        target.divider = Utils.findRequiredView(source, R.id.ql, "field 'divider'");
        // Like the avatar, this view is stored in a binding field so unbind can remove its
        // clickMoreComment listener.
        view = Utils.findRequiredView(source, R.id.qy, "field 'mReplyContainer' and method 'clickMoreComment'");
        target.mReplyContainer = Utils.castView(view, R.id.qy, "field 'mReplyContainer'", LinearLayout.class);
        this.replyClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 7255, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{p0}, this, changeQuickRedirect, false, 7255, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.clickMoreComment();
            }
        });
        target.mOriginCommentLy = Utils.findRequiredViewAsType(source, R.id.qz, "field 'mOriginCommentLy'", LinearLayout.class);
        target.mOriginComment = Utils.findRequiredViewAsType(source, R.id.r0, "field 'mOriginComment'", MentionTextView.class);
        view = Utils.findRequiredView(source, R.id.r4, "field 'mOriginReport' and method 'onReport'");
        target.mOriginReport = Utils.castView(view, R.id.r4, "field 'mOriginReport'", TextView.class);
        this.reportClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 7256, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{p0}, this, changeQuickRedirect, false, 7256, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.onReport();
            }
        });
        // Read in pixels from a dimension resource; it is not a view, so unbind leaves it
        // unchanged.
        target.size = source.getResources().getDimensionPixelSize(R.dimen.er);
    }

    /**
     * The target check makes a repeated call throw instead of dereferencing the click-view fields
     * that the first call nulled.
     */
    @CallSuper
    public void unbind() {
        T t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            t.avatar = null;
            t.userNameText = null;
            t.commentContentText = null;
            t.commentTime = null;
            t.diggView = null;
            t.thumbUpAnim = null;
            t.thumbUpContainer = null;
            t.authorDigLayout = null;
            t.mAuthorDigDes = null;
            t.divider = null;
            t.mReplyContainer = null;
            t.mOriginCommentLy = null;
            t.mOriginComment = null;
            t.mOriginReport = null;
            this.avatarClickView.setOnClickListener(null);
            this.avatarClickView = null;
            this.userNameClickView.setOnClickListener(null);
            this.userNameClickView = null;
            this.thumbUpClickView.setOnClickListener(null);
            this.thumbUpClickView = null;
            this.replyClickView.setOnClickListener(null);
            this.replyClickView = null;
            this.reportClickView.setOnClickListener(null);
            this.reportClickView = null;
            // Nulled last so the state check above detects a second unbind.
            this.target = null;
            return;
        }
    }
}
