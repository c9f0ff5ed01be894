package com.ss.android.ugc.live.manager.privacy;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The privacy and push switches of the signed-in user, saved on the server. Requests run on the io
 * scheduler and answer on the main thread, since every caller updates a switch with the result.
 */
public class PrivacyApi {
    private final PrivacyManagerApi api;

    public PrivacyApi(PrivacyManagerApi api) {
        this.api = api;
    }

    /** Booleans go out as "1" or "0". */
    public Observable<String> setPrivacy(String key, boolean value) {
        return setPrivacy(key, value ? "1" : "0");
    }

    public Observable<String> setPrivacy(String key, String value) {
        return api.setPrivacy(key, value).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** Comment pushes have their own endpoint. */
    public Observable<String> updateCommentPush(boolean on) {
        return api.allCommentPush(on ? "1" : "0").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
