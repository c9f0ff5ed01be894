/*
 * Binds the comment notification row's views into a NotificationCommentViewHolder and routes their
 * clicks to it. The constructor looks up each required view under the given source, casts it into
 * the holder's field, keeps each clickable view in a private field and attaches a debounced
 * listener that calls the holder's handler. Three text views share onContentClicked, while
 * contentViewTime gets no listener. It then copies six strings from the source's resources into
 * the holder. unbind reverses all of this and may run only once, since a second call finds
 * viewHolder null and throws.
 */
package com.ss.android.ugc.live.notice.ui;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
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

public class NotificationCommentViewHolder_ViewBinding<T extends NotificationCommentViewHolder> implements Unbinder {
    protected T viewHolder;
    /**
     * Each of these five fields keeps a view that got a listener, so unbind can detach it; the
     * holder's own view fields are cleared separately.
     */
    private View headClickTarget;
    private View contentClickTarget;
    private View contentSecClickTarget;
    private View contentThirdClickTarget;
    private View coverClickTarget;

    /**
     * Must run on the UI thread. A missing id makes findRequiredView throw IllegalStateException
     * quoting the description string, so the layout must contain every view listed here.
     */
    @UiThread
    public NotificationCommentViewHolder_ViewBinding(final T viewHolder, View source) {
        this.viewHolder = viewHolder;
        View view = Utils.findRequiredView(source, R.id.y9, "field 'headView' and method 'onClickHead'");
        viewHolder.headView = Utils.castView(view, R.id.y9, "field 'headView'", LiveHeadView.class);
        this.headClickTarget = view;
        // DebouncingOnClickListener ignores a click that arrives before the previous one's reset
        // has run on the main thread, so a quick double tap calls onClickHead once.
        view.setOnClickListener(new  DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View clickedView) {
                // When a patch is installed on changeQuickRedirect, isSupport is true and
                // accessDispatch runs the replacement, skipping the default call below; the same
                // guard sits in each listener here.
                if (PatchProxy.isSupport(new Object[]{clickedView}, this, changeQuickRedirect, false, 11331, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{clickedView}, this, changeQuickRedirect, false, 11331, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                viewHolder.onClickHead();
            }
        });
        // This view and the two text views bound after it all call onContentClicked, so a tap on
        // any of the three comment texts acts the same.
        view = Utils.findRequiredView(source, R.id.ahx, "field 'contentView' and method 'onContentClicked'");
        viewHolder.contentView = Utils.castView(view, R.id.ahx, "field 'contentView'", AutoRTLTextView.class);
        this.contentClickTarget = view;
        view.setOnClickListener(new  DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View clickedView) {
                if (PatchProxy.isSupport(new Object[]{clickedView}, this, changeQuickRedirect, false, 11332, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{clickedView}, this, changeQuickRedirect, false, 11332, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                viewHolder.onContentClicked();
            }
        });
        // Bound but not clickable, so unbind has no listener to remove for it.
        viewHolder.contentViewTime = Utils.findRequiredViewAsType(source, R.id.ahy, "field 'contentViewTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ahz, "field 'contentTextViewSec' and method 'onContentClicked'");
        viewHolder.contentTextViewSec = Utils.castView(view, R.id.ahz, "field 'contentTextViewSec'", EmojiTextView.class);
        this.contentSecClickTarget = view;
        view.setOnClickListener(new  DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View clickedView) {
                if (PatchProxy.isSupport(new Object[]{clickedView}, this, changeQuickRedirect, false, 11333, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{clickedView}, this, changeQuickRedirect, false, 11333, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                viewHolder.onContentClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.ai8, "field 'contentTextViewThird' and method 'onContentClicked'");
        viewHolder.contentTextViewThird = Utils.castView(view, R.id.ai8, "field 'contentTextViewThird'", EmojiTextView.class);
        this.contentThirdClickTarget = view;
        view.setOnClickListener(new  DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View clickedView) {
                if (PatchProxy.isSupport(new Object[]{clickedView}, this, changeQuickRedirect, false, 11334, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{clickedView}, this, changeQuickRedirect, false, 11334, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                viewHolder.onContentClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.eo, "field 'coverView' and method 'onCoverClicked'");
        viewHolder.coverView = Utils.castView(view, R.id.eo, "field 'coverView'", ImageView.class);
        this.coverClickTarget = view;
        view.setOnClickListener(new  DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View clickedView) {
                if (PatchProxy.isSupport(new Object[]{clickedView}, this, changeQuickRedirect, false, 11335, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{clickedView}, this, changeQuickRedirect, false, 11335, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                viewHolder.onCoverClicked();
            }
        });
        // Read once at construction from the source view's resources; the holder then keeps them
        // as plain strings in its fields.
        Resources resources = source.getResources();
        viewHolder.commentPattern = resources.getString(R.string.cs);
        viewHolder.replyCommentPattern = resources.getString(R.string.cp);
        viewHolder.atSomeonePattern = resources.getString(R.string.bc);
        viewHolder.commentIsDelete = resources.getString(R.string.cb);
        viewHolder.itemAtSomeonePattern = resources.getString(R.string.bd);
        viewHolder.myCommentPrefix = resources.getString(R.string.ii);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A null viewHolder means unbind already ran; throwing here makes a second call fail fast
        // instead of hitting the null click targets below.
        T target = viewHolder;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.headView = null;
        target.contentView = null;
        target.contentViewTime = null;
        target.contentTextViewSec = null;
        target.contentTextViewThird = null;
        target.coverView = null;
        // Listeners are detached before the references are dropped, so a view that outlives the
        // binding no longer calls into the holder.
        this.headClickTarget.setOnClickListener(null);
        this.headClickTarget = null;
        this.contentClickTarget.setOnClickListener(null);
        this.contentClickTarget = null;
        this.contentSecClickTarget.setOnClickListener(null);
        this.contentSecClickTarget = null;
        this.contentThirdClickTarget.setOnClickListener(null);
        this.contentThirdClickTarget = null;
        this.coverClickTarget.setOnClickListener(null);
        this.coverClickTarget = null;
        // Cleared last, since this is the field the null check above tests.
        this.viewHolder = null;
    }
}
