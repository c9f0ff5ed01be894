/*
 * Binds AdDetailGuide's views to the inflated layout: the constructor looks up each required view
 * on top of the base binding, and unbind releases them. The replay button is wired to
 * onReplayClick through a debouncing listener, whose doClick dispatches through PatchProxy when a
 * redirect is supported.
 */
package com.ss.android.ugc.live.ad.detail.ui.block;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RatingBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bytedance.ies.uikit.rtl.AutoRTLTextView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.live.widget.FlowLayout;
import com.ss.android.ugc.livelite.R;

public class AdDetailGuide_ViewBinding<T extends AdDetailGuide> extends BaseVideoAdActionBlock_ViewBinding<T> {
    /**
     * Kept so unbind can detach its listener.
     */
    private View replayButton;

    @UiThread
    public AdDetailGuide_ViewBinding(T target, View source) {
        super(target, source);

        // findRequiredViewAsType fails when the view is missing or of another type, and the quoted
        // text names the field in that error.
        target.iconView = Utils.findRequiredViewAsType(source, R.id.a0g, "field 'iconView'", HSImageView.class);
        target.titleView = Utils.findRequiredViewAsType(source, R.id.a0h, "field 'titleView'", AutoRTLTextView.class);
        target.ratingBarView = Utils.findRequiredViewAsType(source, R.id.a0i, "field 'ratingBarView'", RatingBar.class);
        target.downloadCountView = Utils.findRequiredViewAsType(source, R.id.a0j, "field 'downloadCountView'", AutoRTLTextView.class);
        target.labelContainer = Utils.findRequiredViewAsType(source, R.id.a0k, "field 'labelContainer'", FlowLayout.class);
        target.descView = Utils.findRequiredViewAsType(source, R.id.a0l, "field 'descView'", AutoRTLTextView.class);

        target.actionContainer = Utils.findRequiredView(source, R.id.a09, "field 'actionContainer'");
        this.replayButton = Utils.findRequiredView(source, R.id.s_, "method 'onReplayClick'");
        // Debouncing drops rapid repeat clicks before doClick reaches onReplayClick.
        this.replayButton.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 5262, new Class[]{View.class}, Void.TYPE)){
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 5262, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onReplayClick();
                }

            }
        });
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The target is read into a local before the base unbind runs; then each field set in the
     * constructor is nulled and the replay listener detached, so the block no longer holds these
     * views.
     */
    @Override
    public void unbind() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5261, new Class[0], Void.TYPE)){
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5261, new Class[0], Void.TYPE);
        } else {
            AdDetailGuide target = (AdDetailGuide) this.target;
            super.unbind();
            target.iconView = null;
            target.titleView = null;
            target.ratingBarView = null;
            target.downloadCountView = null;
            target.labelContainer = null;
            target.descView = null;
            target.actionContainer = null;
            this.replayButton.setOnClickListener(null);
            this.replayButton = null;
        }
    }
}
