/*
 * Supplies a non-null PublishSubject of ad dislike events for each ad display position, so
 * subscribers can receive them.
 */
package com.ss.android.ugc.core.share;

import android.support.annotation.NonNull;

import com.ss.android.ugc.core.commerce.AdDislikeEvent;
import com.ss.android.ugc.core.model.ad.SSAd;

import io.reactivex.subjects.PublishSubject;

public interface IAdDislikeSubject {
    @NonNull
    PublishSubject<AdDislikeEvent> adDislikeSubject(@SSAd.SSAdDisplayPosition int position);
}
