/*
 * Holds mutable flags and a loop counter describing user interactions and playback for auto-play
 * decisions, shared through the view-model scope. It contains only plain getters and setters.
 * Nothing is observable, so readers must query the current value, and every field starts at false
 * or 0 and keeps its value until a caller sets it again.
 */
package com.ss.android.ugc.live.detail.vm;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.core.rxutils.RxViewModel;

public final class AutoPlayEventViewModel extends RxViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * None of these flags is ever reset by this class; a caller that sets one must clear it
     * explicitly.
     */
    private boolean expandCommentOrShare;
    private boolean diggVideo;
    private boolean clickAdButton;
    private boolean clickMaskButton;
    private boolean commentDialogExpanding;
    private boolean shareDialogExpanding;
    /**
     * Plain int with no bounds or overflow check, default 0; stored exactly as given.
     */
    private int loopCount;
    /**
     * Defaults to false until setAutoPlay is called.
     */
    private boolean autoPlay;

    public final boolean getClickAdButton() {
        return this.clickAdButton;
    }

    public final boolean getClickMaskButton() {
        return this.clickMaskButton;
    }

    public final boolean getCommentDialogExpanding() {
        return this.commentDialogExpanding;
    }

    public final boolean getDiggVideo() {
        return this.diggVideo;
    }

    public final boolean getExpandCommentOrShare() {
        return this.expandCommentOrShare;
    }

    public final int getLoopCount() {
        return this.loopCount;
    }

    public final boolean getShareDialogExpanding() {
        return this.shareDialogExpanding;
    }

    public final boolean isAutoPlay() {
        return this.autoPlay;
    }

    public final void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public final void setClickAdButton(boolean clickAdButton) {
        this.clickAdButton = clickAdButton;
    }

    public final void setClickMaskButton(boolean clickMaskButton) {
        this.clickMaskButton = clickMaskButton;
    }

    public final void setCommentDialogExpanding(boolean commentDialogExpanding) {
        this.commentDialogExpanding = commentDialogExpanding;
    }

    public final void setDiggVideo(boolean diggVideo) {
        this.diggVideo = diggVideo;
    }

    public final void setExpandCommentOrShare(boolean expandCommentOrShare) {
        this.expandCommentOrShare = expandCommentOrShare;
    }

    public final void setLoopCount(int loopCount) {
        this.loopCount = loopCount;
    }

    public final void setShareDialogExpanding(boolean shareDialogExpanding) {
        this.shareDialogExpanding = shareDialogExpanding;
    }
}
