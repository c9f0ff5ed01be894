/*
 * Runs the landing-page video's end-of-play overlay and pauses or resumes playback as the page
 * scrolls. onViewCreated subscribes handlers to playback-end, scroll, pause and resume events, and
 * those handlers share the flags below. The handlers act by publishing to the shared data store:
 * "action_pause_play" and "action_resume_play" carry the current item id, and "CONTROLLER_STATUS"
 * carries a hidden flag. Pause and resume events only reach the handlers when their id matches the
 * bound FeedItem, and a later resume event clears the pause-related flags that the pause, scroll
 * and play-end handlers set.
 */
package com.ss.android.ugc.live.ad.detail.ui.landing.block;

import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.lightblock.CoordinatorBlockGroup;
import com.ss.android.ugc.core.lightblock.ViewModelBlock;
import com.ss.android.ugc.core.model.ad.SSAd;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.player.PlayerManager;
import com.ss.android.ugc.live.ad.util.AdButtonFormatter;
import com.ss.android.ugc.live.ad.utils.AdEventLogger;
import com.ss.android.ugc.live.feed.ad.FeedAdConverter;
import com.ss.android.ugc.livelite.R;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class AdLandingGuideBlock extends ViewModelBlock {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Filled in by the view binding class; it is hidden each time the overlay appears at the end
     * of playback.
     */
    @BindView(2131494491)
    View mNativeAdGuideContainer;
    /**
     * Read only in onScrollY to check whether playback is running, so it must be set before the
     * first scroll event arrives.
     */
    PlayerManager playerManager;
    /**
     * Stays true until the first matching first-play-end arrives while skipFirstPause is false;
     * after that, every first-play-end is also logged as an automatic replay.
     */
    private boolean firstPlayPending = true;
    /**
     * Mirrors "event_skip_first_pause". While it is true, onEachPlayEnd does nothing, and every
     * first-play-end is logged as an automatic replay.
     */
    private boolean skipFirstPause;
    /**
     * Set by the first pause event and cleared by the next resume, so repeated pause events are
     * handled only once.
     */
    private boolean landingPaused;
    /**
     * True from the moment the overlay is shown until the next resume; while set, scroll handling
     * is skipped and no pause or continue events are logged.
     */
    private boolean guideShown;
    /**
     * True only when this block requested the pause because of scrolling, so scrolling back
     * resumes only pauses it caused itself.
     */
    private boolean pausedByScroll;

    public AdLandingGuideBlock() {
    }

    private long getFeedItemId() {
        // When PatchProxy.isSupport reports a registered handler for this method's id, the result
        // of accessDispatch is returned and the body below is skipped; every guarded method in
        // these files follows this same pattern.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5496, new Class[0], Long.TYPE)) {
            return ((Long)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5496, new Class[0], Long.TYPE)).longValue();
        } else {
            FeedItem feedItem = this.getData(FeedItem.class);
            // Returns 0 when no FeedItem or inner item is bound.
            return feedItem != null && feedItem.item != null ? feedItem.item.getId() : 0L;
        }
    }

    @OnClick({2131494500})
    public void onReplayClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5494, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5494, new Class[0], Void.TYPE);
        } else {
            // Hides the whole overlay before requesting resume; the resume event that follows then
            // clears guideShown in onPlayContinued.
            this.mView.setVisibility(View.GONE);
            FeedItem feedItem = this.getData(FeedItem.class);
            // Falls back to id 0 when no item is bound, the same fallback used by getFeedItemId.
            this.putData("action_resume_play", feedItem != null && feedItem.item != null ? feedItem.item.getId() : 0L);
            SSAd ssAd = FeedAdConverter.fromFeed(feedItem);
            if (ssAd != null) {
                AdButtonFormatter.sendAdReplayStats(this.getContext(), ssAd, "replay", false, 8, false);
            }

        }
    }

    @Override
    public void onViewCreated() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5492, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5492, new Class[0], Void.TYPE);
        } else {
            super.onViewCreated();
            ButterKnife.bind(this, this.mView);
            // The block starts hidden and becomes visible only in onEachPlayEnd.
            this.mView.setVisibility(View.GONE);
            this.mView.setBackgroundResource(R.color.bf);
            this.register(this.getObservable("event_skip_first_pause", Boolean.class).subscribe(this::onSkipFirstPause, Throwable::printStackTrace));
            // Every subscription except the skip flag switches to the main thread, because these
            // handlers change view visibility.
            this.register(this.getObservable("event_first_play_end", Long.class).observeOn(AndroidSchedulers.mainThread()).subscribe(this::onFirstPlayEnd, Throwable::printStackTrace));
            this.register(this.getObservable("event_each_play_end", Long.class).observeOn(AndroidSchedulers.mainThread()).subscribe(this::onEachPlayEnd, Throwable::printStackTrace));
            this.register(CoordinatorBlockGroup.EVENT_SCROLL_Y.getObservableNotNull(this).observeOn(AndroidSchedulers.mainThread()).subscribe(this::onScrollY, Throwable::printStackTrace));
            // checkFeedItem drops pause events for other feed items, and the same filter is
            // applied to resume events on the next line.
            this.register(this.getObservable("DETAIL_PLAYER_PAUSE", Long.class).observeOn(AndroidSchedulers.mainThread()).filter(this::checkFeedItem).subscribe(this::onPlayPaused, Throwable::printStackTrace));
            this.register(this.getObservable("DETAIL_PLAYER_RESUME", Long.class).observeOn(AndroidSchedulers.mainThread()).filter(this::checkFeedItem).subscribe(this::onPlayContinued, Throwable::printStackTrace));
            // Registering a listener makes the overlay clickable, so taps on it do not reach the
            // views beneath.
            this.mView.setOnClickListener(AdLandingGuideBlock::ignoreClick);
        }
    }

    // Swallows clicks on the guide overlay.
    static final void ignoreClick(final View v) {
    }

    final void onSkipFirstPause(Boolean skip) throws Exception {
        this.skipFirstPause = skip.booleanValue();
    }

    final void onFirstPlayEnd(Long fid) throws Exception {
        // Example with skipFirstPause false: the first matching event logs play-over and clears
        // firstPlayPending, and the second logs play-over plus "auto_replay".
        if (this.matchesFeedItem(fid.longValue())) {
            SSAd ad = FeedAdConverter.fromFeed(this.getData(FeedItem.class));
            AdButtonFormatter.sendAdPlayOverStats(this.getContext(), ad, 8);
            if (this.firstPlayPending && !this.skipFirstPause) {
                this.firstPlayPending = false;
            } else {
                AdButtonFormatter.sendAdReplayStats(this.getContext(), ad, "auto_replay", false, 8, true);
            }
        }

    }

    final void onEachPlayEnd(Long fid) throws Exception {
        // When the skip flag is set, the overlay is never shown and playback is not paused here.
        if (this.matchesFeedItem(fid.longValue()) && !this.skipFirstPause) {
            this.guideShown = true;
            this.pausedByScroll = false;
            // Shows the player controller (hidden=false) before requesting the pause.
            this.postControllerStatus(false, 0L);
            this.putData("action_pause_play", fid);
            this.mView.setVisibility(View.VISIBLE);
            // Inside the visible overlay, only the guide container is hidden; the replay control
            // stays visible.
            this.mNativeAdGuideContainer.setVisibility(View.GONE);
        }

    }

    private boolean matchesFeedItem(long fid) {
        if (PatchProxy.isSupport(new Object[]{new Long(fid)}, this, changeQuickRedirect, false, 5495, new Class[]{Long.TYPE}, Boolean.TYPE)) {
            return ((Boolean)PatchProxy.accessDispatch(new Object[]{new Long(fid)}, this, changeQuickRedirect, false, 5495, new Class[]{Long.TYPE}, Boolean.TYPE)).booleanValue();
        } else {
            FeedItem feedItem = this.getData(FeedItem.class);
            // Returns false when no item is bound, so events are ignored until data arrives.
            return feedItem != null && feedItem.item != null && feedItem.item.getId() == fid;
        }
    }

    final void onScrollY(Integer offsetY) throws Exception {
        SSAd ad = FeedAdConverter.fromFeed(this.getData(FeedItem.class));
        // Skipped when the ad's landing style is 1 or while the overlay is shown; a FeedItem that
        // is not an ad (null ad) still takes part.
        if ((ad == null || ad.getLandingStyle() != 1) && !this.guideShown) {
            int videoHeight = this.getInt("video_height");
            long fid = this.getFeedItemId();
            // Example: video_height 600 gives a threshold of 300 (integer division). An offset of
            // -350 pauses if playback is running, and a later offset of 200 resumes, but only if
            // this block did the pausing.
            if (Math.abs(offsetY) > videoHeight / 2) {
                if (!this.pausedByScroll && this.playerManager.isPlaying()) {
                    this.pausedByScroll = true;
                    this.putData("action_pause_play", fid);
                }
            } else if (this.pausedByScroll) {
                this.pausedByScroll = false;
                this.putData("action_resume_play", fid);
                // After a scroll-driven resume, shows the controller again.
                this.postControllerStatus(false, 0L);
            }

        }
    }

    final void onPlayPaused(Long fid) throws Exception {
        // Ignored while the activity is finishing; otherwise only the first pause before a resume
        // is handled.
        if ((this.getActivity() == null || !this.getActivity().isFinishing()) && !this.landingPaused) {
            this.landingPaused = true;
            if (this.pausedByScroll) {
                // When the pause was caused by scrolling, the controller is marked hidden.
                this.postControllerStatus(true, 0L);
            }

            SSAd ad = FeedAdConverter.fromFeed(this.getData(FeedItem.class));
            if (!this.guideShown && ad != null) {
                // Pauses that happen while the overlay is showing are not logged.
                AdEventLogger.onEvent(this.getContext(), "landing_ad", "play_pause", ad.getId(), 0L, ad.buildEventCommonParams(8, "video"));
            }

        }
    }

    final void onPlayContinued(Long fid) throws Exception {
        // Only acts after a recorded pause, and resets all three flags so the next pause starts
        // fresh.
        if (this.landingPaused) {
            SSAd ad = FeedAdConverter.fromFeed(this.getData(FeedItem.class));
            if (!this.guideShown && ad != null) {
                AdEventLogger.onEvent(this.getContext(), "landing_ad", "play_continue", ad.getId(), 0L, ad.buildEventCommonParams(8, "video"));
            }

            this.pausedByScroll = false;
            this.guideShown = false;
            this.landingPaused = false;
        }
    }

    /**
     * Publishes a Pair of (hidden, id) under "CONTROLLER_STATUS"; every call in this class passes
     * 0 as the id.
     */
    private void postControllerStatus(boolean hidden, long fid) {
        if (PatchProxy.isSupport(new Object[]{new Byte(hidden ? (byte)1 : 0), new Long(fid)}, this, changeQuickRedirect, false, 5493, new Class[]{Boolean.TYPE, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(hidden ? (byte)1 : 0), new Long(fid)}, this, changeQuickRedirect, false, 5493, new Class[]{Boolean.TYPE, Long.TYPE}, Void.TYPE);
        } else {
            this.putData("CONTROLLER_STATUS", new Pair(hidden, fid));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // Inflates without attaching, leaving the parent to attach the view.
        return PatchProxy.isSupport(new Object[]{inflater, container}, this, changeQuickRedirect, false, 5491, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class) ? (View)PatchProxy.accessDispatch(new Object[]{inflater, container}, this, changeQuickRedirect, false, 5491, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class) : inflater.inflate(R.layout.dm, container, false);
    }

    /**
     * Used as the filter predicate for the pause and resume streams.
     */
    final boolean checkFeedItem(long fid) {
        return this.matchesFeedItem(fid);
    }
}
