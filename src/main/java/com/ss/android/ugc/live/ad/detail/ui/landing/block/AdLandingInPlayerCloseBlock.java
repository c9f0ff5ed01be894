/*
 * Shows a close control over the landing player, and tapping it sends a back press to the host
 * activity. The block's root visibility is set by two streams: each FeedItem emission shows the
 * control only for ads with landing style 1 whose landing title is not disabled, and
 * "event_close_bar_visible" sets visibility directly. Whichever stream emits last decides the
 * visibility.
 */
package com.ss.android.ugc.live.ad.detail.ui.landing.block;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.lightblock.ViewModelBlock;
import com.ss.android.ugc.core.model.ad.SSAd;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.live.feed.ad.FeedAdConverter;
import com.ss.android.ugc.livelite.R;

public class AdLandingInPlayerCloseBlock extends ViewModelBlock {
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(2131493466)
    View mCloseView;

    public AdLandingInPlayerCloseBlock() {
    }

    @OnClick({2131493466})
    public void onCloseClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5511, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5511, new Class[0], Void.TYPE);
        } else {
            // Does nothing when the block is not attached to an activity.
            if (this.getActivity() != null) {
                this.getActivity().onBackPressed();
            }

        }
    }

    @Override
    public void onViewCreated() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5510, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5510, new Class[0], Void.TYPE);
        } else {
            super.onViewCreated();
            ButterKnife.bind(this, this.mView);
            // Neither subscription switches threads, so the visibility changes run on whatever
            // thread emits.
            this.register(this.getObservable(FeedItem.class).subscribe(this::updateCloseVisibility, Throwable::printStackTrace));
            // The NotNull variant passes only non-null Boolean values, so the unboxing in
            // setCloseVisible is given a value.
            this.register(this.getObservableNotNull("event_close_bar_visible", Boolean.class).subscribe(this::setCloseVisible, Throwable::printStackTrace));
        }
    }

    final void setCloseVisible(Boolean show) throws Exception {
        if (show) {
            // Toggles the block's root view, not mCloseView itself.
            this.mView.setVisibility(View.VISIBLE);
        } else {
            this.mView.setVisibility(View.GONE);
        }

    }

    final void updateCloseVisibility(FeedItem feedItem) throws Exception {
        SSAd ssAd = FeedAdConverter.fromFeed(feedItem);
        // A FeedItem that is not an ad leaves the current visibility unchanged.
        if (ssAd != null) {
            if (ssAd.getLandingStyle() == 1 && !ssAd.getDisableLandingTitle()) {
                this.mView.setVisibility(View.VISIBLE);
            } else {
                this.mView.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // Inflates without attaching, leaving the parent to attach the view.
        return PatchProxy.isSupport(new Object[]{inflater, container}, this, changeQuickRedirect, false, 5509, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class) ? (View)PatchProxy.accessDispatch(new Object[]{inflater, container}, this, changeQuickRedirect, false, 5509, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class) : inflater.inflate(R.layout.cm, container, false);
    }
}
