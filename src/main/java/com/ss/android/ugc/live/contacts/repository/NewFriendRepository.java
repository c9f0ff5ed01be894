/*
 * Wraps the find-friend API call that returns the new-friend count, unwraps the response payload
 * and sets the threads for work and delivery.
 */
package com.ss.android.ugc.live.contacts.repository;

import android.arch.lifecycle.LifecycleObserver;

import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.live.contacts.api.FindFriendApi;
import com.ss.android.ugc.live.contacts.model.NewFriendCount;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class NewFriendRepository implements LifecycleObserver {

    private FindFriendApi findFriendApi;

    public NewFriendRepository(FindFriendApi findFriendApi){
    this.findFriendApi = findFriendApi;
  }

    /**
     * subscribeOn puts the request work on the io scheduler, and observeOn delivers the count on
     * the Android main thread, so subscribers can update views directly.
     */
    public Observable<NewFriendCount> getNewFriendCount() {
        return this.findFriendApi.queryNewFriendCount()
                .map(new Func1<Response<NewFriendCount>, NewFriendCount>() {
                    @Override
                    public NewFriendCount call(Response<NewFriendCount> response) {
                        // Only the data payload goes downstream, and the other fields of the
                        // response are dropped.
                        return response.data;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
