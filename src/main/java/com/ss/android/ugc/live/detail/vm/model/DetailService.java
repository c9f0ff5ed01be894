package com.ss.android.ugc.live.detail.vm.model;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.live.detail.api.MediaDetailApi;
import com.ss.android.ugc.live.detail.model.DetailAction;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The actions on one video (query, play, share, like, bury) as calls of the media api, answered
 * on the main thread.
 */
public class DetailService {
    private final MediaDetailApi api;
    private final IUserCenter userCenter;

    @Inject
    public DetailService(MediaDetailApi api, IUserCenter userCenter) {
        this.api = api;
        this.userCenter = userCenter;
    }

    /**
     * The fetched author replaces the cached user, as the feeds' authors do, so that its follow
     * status is the one the page shows.
     *
     * @param requestType the feed the video was opened from
     */
    public Observable<Response<Media>> queryDetail(long id, String requestType) {
        return api.getMediaDetail(id, requestType).doOnNext(response -> {
            if (response.data != null && response.data.author() != null) {
                userCenter.cache(response.data.author());
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DetailAction> play(long id, String source) {
        return data(api.play(id, source));
    }

    public Observable<DetailAction> share(long id, String source) {
        return data(api.share(id, source));
    }

    public Observable<DetailAction> digg(long id, String source, String enterFrom) {
        return data(api.digg(id, source, enterFrom, 0L));
    }

    public Observable<DetailAction> undigg(long id, String source) {
        return data(api.undigg(id, source));
    }

    public Observable<DetailAction> bury(long id, String source) {
        return data(api.bury(id, source));
    }

    public Observable<DetailAction> unbury(long id, String source) {
        return data(api.unbury(id, source));
    }

    private static Observable<DetailAction> data(Observable<Response<DetailAction>> call) {
        return call.map(response -> response.data).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
