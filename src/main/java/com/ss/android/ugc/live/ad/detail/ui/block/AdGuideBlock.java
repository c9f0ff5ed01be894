/*
 * Shows an ad action guide over the player once an ad's first play ends, and hides it again when
 * the user taps replay or the action. onCreateView must run first so that rootView exists when
 * onViewCreated binds the views and subscribes to the data channels. Each handler compares ad ids
 * with currentAd, which the SSAd subscription keeps up to date. Clicks publish resume and convert
 * events keyed by that id, and status and progress events redraw the guide's text, icon and
 * progress bar.
 */
package com.ss.android.ugc.live.ad.detail.ui.block;

import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ss.android.ugc.core.model.ad.SSAd;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.live.R;
import com.ss.android.ugc.live.ad.util.AdButtonFormatter;

public class AdGuideBlock extends BaseBlock {
    @BindView(R.id.video_ad_action_guide_action_progress)
    ProgressBar mNativeAdGuideProgress;
    @BindView(R.id.video_ad_action_guide_action_icon)
    ImageView mNativeAdGuideIconView;
    @BindView(R.id.video_ad_action_guide_action_text)
    TextView mNativeAdGuideTextView;

    /**
     * Hides the guide, asks playback to resume and sends replay stats. It reads currentAd without
     * a null check, which holds because the guide is only made visible once currentAd is set.
     */
    @OnClick(R.id.video_ad_action_guide_replay_container)
    public void onReplayClick() {
        rootView.setVisibility(View.GONE);
        putData("action_resume_play", currentAd.getId());
        AdButtonFormatter.sendAdReplayStats(context, currentAd);
    }

    /**
     * Resume is published before the convert click, and both carry the same ad id.
     */
    @OnClick(R.id.video_ad_action_guide_action_container)
    public void onGuideActionClick() {
        rootView.setVisibility(View.GONE);
        putData("action_resume_play", currentAd.getId());
        putData("action_convert_click", currentAd.getId());
    }

    /**
     * Drops updates for other ads or those that arrive before any ad; for example, a pair for id
     * 42 while currentAd has id 7 changes nothing.
     */
    private void updateGuideAction(Pair<Long, AdButtonFormatter.AdBtnParams> statePair) {
        if (statePair == null || statePair.second == null || currentAd == null || statePair.first != currentAd.getId()) {
            return;
        }
        AdButtonFormatter.AdBtnParams state = statePair.second;
        mNativeAdGuideTextView.setText(state.content);
        mNativeAdGuideTextView.setTextColor(ResUtil.getColor(state.guideTextColorResId));
        mNativeAdGuideIconView.setImageResource(state.guideIcon);
        // Progress visibility set here can be overridden by a later download-progress event.
        mNativeAdGuideProgress.setVisibility(state.isProgressShown ? View.VISIBLE : View.GONE);
    }

    // A negative progress value hides the progress bar.
    private void updateDownloadProgress(Pair<Long, Integer> progressPair) {
        // Unlike updateGuideAction, this does not check currentAd for null, so it expects an
        // SSAd to have arrived first.
        if(progressPair == null || progressPair.first != currentAd.getId()) return;
        // For example, -1 hides the bar, while 35 sets progress 35 and shows it.
        if (progressPair.second < 0) {
            mNativeAdGuideProgress.setVisibility(View.GONE);
        } else {
            mNativeAdGuideProgress.setProgress(progressPair.second);
            mNativeAdGuideProgress.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Package-private, and written only by the SSAd subscription in onViewCreated.
     */
    SSAd currentAd;
    @Override
    protected void onViewCreated() {
        // Binding comes before any subscription so that the view fields are set before a handler
        // can touch them.
        ButterKnife.bind(this, rootView);
        // currentAd is replaced on every SSAd emission, and later handlers read the last one.
        getObservableNotNull(SSAd.class)
                .subscribe(ad -> currentAd = ad);
        // First play end pauses playback and shows the guide, but only when the visible-hint flag
        // is true and the id matches the current ad.
        getObservableNotNull("event_first_play_end", Long.class)
                .subscribe(adIdObj -> {
                    if (!getBoolean("FRAGMENT_USE_VISIBLE_HINT")) return;
                    if (currentAd != null && adIdObj == currentAd.getId()) {
                        rootView.setVisibility(View.VISIBLE);
                        putData("action_pause_play", currentAd.getId());
                    }
                });
        // Every play end only sends play-over stats and leaves the guide's visibility unchanged.
        getObservableNotNull("event_each_play_end", Long.class)
                .subscribe(adIdObj -> {
                    if (!getBoolean("FRAGMENT_USE_VISIBLE_HINT")) return;
                    if (currentAd != null &&adIdObj == currentAd.getId()) {
                        AdButtonFormatter.sendAdPlayOverStats(context, currentAd);
                    }
                });
        // Raw Pair type: the payload is expected to be a Long ad id with AdBtnParams, as
        // updateGuideAction reads it.
        getObservableNotNull("event_update_action_status", Pair.class)
                .subscribe(guideStatePair -> updateGuideAction(guideStatePair));
        getObservableNotNull("event_update_download_progress", Pair.class)
                .subscribe((progressPair) -> updateDownloadProgress(progressPair));
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // The view is inflated without attaching it, so the container decides where it goes, and
        // it is also stored in rootView for later use.
        return rootView = inflater.inflate(R.layout.dialog_ad_action_guide, container, false);
    }
}
