/*
 * Keeps one RxJava PublishSubject of AdDislikeEvent for each display position, so publishers and
 * subscribers of the same position share one stream. The subjects belong to each AdDislikeSubject
 * instance, so separate instances do not share events.
 */
package com.ss.android.ugc.core.commerce;

import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.core.model.ad.SSAd;
import com.ss.android.ugc.core.share.IAdDislikeSubject;

import io.reactivex.subjects.PublishSubject;

public class AdDislikeSubject implements IAdDislikeSubject {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A PublishSubject replays nothing, so a subscriber only receives dislikes emitted after it
     * subscribes.
     */
    private PublishSubject<AdDislikeEvent> feedDislikeSubject = PublishSubject.create();
    private PublishSubject<AdDislikeEvent> drawDislikeSubject = PublishSubject.create();
    private PublishSubject<AdDislikeEvent> commentDislikeSubject = PublishSubject.create();
    private PublishSubject<AdDislikeEvent> landingPageSubject = PublishSubject.create();
    private PublishSubject<AdDislikeEvent> commentConvertSubject = PublishSubject.create();


    @NonNull
    @Override
    public PublishSubject<AdDislikeEvent> adDislikeSubject(@SSAd.SSAdDisplayPosition int displayPosition) {

        // Positions 1, 6, 7, 8 and 12 each get their own subject. Any other value falls back to
        // the feed subject, so position 3, for example, shares events with position 1.
        switch (displayPosition) {
            case 1:
                return feedDislikeSubject;
            case 6:
                return drawDislikeSubject;
            case 7:
                return commentDislikeSubject;
            case 8:
                return landingPageSubject;
            case 12:
                return commentConvertSubject;
            default:
                return feedDislikeSubject;
        }
    }
}
