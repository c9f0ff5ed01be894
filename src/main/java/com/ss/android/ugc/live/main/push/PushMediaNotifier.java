package com.ss.android.ugc.live.main.push;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Tells who listens which pushed video (opened from a push) the detail list has just shown.
 */
public class PushMediaNotifier {
    private final PublishSubject<Long> pushMediaIds = PublishSubject.create();

    public void noticePushMediaId(long mediaId) {
        pushMediaIds.onNext(mediaId);
    }

    public Observable<Long> pushMediaIdShown() {
        return pushMediaIds;
    }
}
