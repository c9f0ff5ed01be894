package com.ss.android.ugc.live.dislike.service;

import com.ss.android.ugc.core.commerce.AdDislikeEvent;
import com.ss.android.ugc.core.commerce.DislikeEvent;
import com.ss.android.ugc.live.dislike.api.DislikeApi;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Sends "not interested" for a video or an ad and answers, on the main thread, with the event the
 * screens remove the item on.
 */
public class DislikeService {
    /**
     * Event types: a video, an ad.
     */
    public static final int TYPE_MEDIA = 1;
    public static final int TYPE_AD = 2;

    private final DislikeApi api;

    @Inject
    public DislikeService(DislikeApi api) {
        this.api = api;
    }

    public Observable<DislikeEvent> dislikeMedia(long itemId, String source) {
        return api.dislikeMedia(itemId, source)
                .map(response -> new DislikeEvent(itemId, TYPE_MEDIA))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DislikeEvent> dislikeAd(long adId, String source, String label, String logExtra) {
        return api.dislikeAd(adId, source, label, logExtra)
                .map(response -> {
                    AdDislikeEvent event = new AdDislikeEvent(adId, TYPE_AD);
                    event.setLogExtra(logExtra);
                    return (DislikeEvent) event;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
