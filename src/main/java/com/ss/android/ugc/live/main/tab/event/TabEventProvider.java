package com.ss.android.ugc.live.main.tab.event;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Requests from anywhere in the app to bring a feed tab (by id) to the top of the main screen.
 */
@Singleton
public class TabEventProvider {
    private final PublishSubject<Long> switchTabTop = PublishSubject.create();

    @Inject
    public TabEventProvider() {
    }

    public void switchTabTop(long tabId) {
        switchTabTop.onNext(tabId);
    }

    public Observable<Long> switchTabTop() {
        return switchTabTop;
    }
}
