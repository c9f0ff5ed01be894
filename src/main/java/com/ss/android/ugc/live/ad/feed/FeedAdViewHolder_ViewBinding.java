/*
 * Binds the views of a feed ad item to fields of FeedAdViewHolder, on top of the fields that
 * VideoViewHolder_ViewBinding already binds. The constructor looks up each child by id in the
 * given root. ButterKnife's Utils throws if a required view is missing. The constructor also reads
 * one pixel size from resources and routes clicks on the ad action view to the holder's
 * onAdActionClick. unbind reverses this work: it clears every bound field and removes the click
 * listener.
 */
package com.ss.android.ugc.live.ad.feed;

import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.live.feed.adapter.VideoViewHolder_ViewBinding;
import com.ss.android.ugc.livelite.R;

public class FeedAdViewHolder_ViewBinding<T extends FeedAdViewHolder> extends VideoViewHolder_ViewBinding<T> {
    /**
     * Kept so that unbind can detach the click listener from the same view it was set on.
     */
    private View adActionView;


    @UiThread
    public FeedAdViewHolder_ViewBinding(final T target, View view) {
        // The superclass binds the shared video-holder fields first.
        super(target, view);
        target.mLabelView = Utils.findRequiredViewAsType(view, R.id.z4, "field 'mLabelView'", TextView.class);
        target.mDislikeButton = Utils.findRequiredView(view, R.id.z5, "field 'mDislikeButton'");
        target.mAdInfoContainer = Utils.findRequiredView(view, R.id.z6, "field 'mAdInfoContainer'");
        // One lookup serves both as the mAdAction field and as the click target.
        View view2 = Utils.findRequiredView(view, R.id.z8, "field 'mAdAction' and method 'onAdActionClick'");
        target.mAdAction = Utils.castView(view2, R.id.z8, "field 'mAdAction'", TextView.class);
        adActionView = view2;
        // ButterKnife's DebouncingOnClickListener drops rapid repeated clicks, so onAdActionClick
        // is not called again for a quick double tap.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                if (PatchProxy.isSupport(new Object[]{clickedView}, this, changeQuickRedirect, false, 5781, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{clickedView}, this, changeQuickRedirect, false, 5781, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onAdActionClick();
                }
            }
        });
        target.mAdIcon = Utils.findRequiredViewAsType(view, R.id.z9, "field 'mAdIcon'", ImageView.class);
        target.mAdNickName = Utils.findRequiredViewAsType(view, R.id.z_, "field 'mAdNickName'", TextView.class);
        target.mVideoCoverLayerView = Utils.findRequiredView(view, R.id.z3, "field 'mVideoCoverLayerView'");
        Resources res = view.getResources();
        // getDimensionPixelSize rounds the dimension to whole pixels, with a minimum of one pixel
        // for a non-zero size.
        target.size = res.getDimensionPixelSize(R.dimen.er);
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void unbind() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5780, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5780, new Class[0], Void.TYPE);
        } else {

            // Read into a local before super.unbind() so that the fields can still be cleared
            // afterwards.
            T target = this.target;
            super.unbind();
            target.mLabelView = null;
            target.mDislikeButton = null;
            target.mAdInfoContainer = null;
            target.mAdAction = null;
            target.mAdIcon = null;
            target.mAdNickName = null;
            target.mVideoCoverLayerView = null;
            // Removing the listener drops the anonymous listener's reference to the target holder.
            adActionView.setOnClickListener(null);
            adActionView = null;
        }

    }
}
