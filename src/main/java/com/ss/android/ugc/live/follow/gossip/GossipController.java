package com.ss.android.ugc.live.follow.gossip;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Joins the follow page and its news tab: a tap on the already selected news tab, and the news
 * page becoming the shown page, are passed on to whoever listens.
 */
public class GossipController {
    private final PublishSubject<Object> topClick = PublishSubject.create();
    private final PublishSubject<Object> primary = PublishSubject.create();

    public void onTopClickChange() {
        topClick.onNext(Boolean.TRUE);
    }

    public void onSetAsPrimaryFragment() {
        primary.onNext(Boolean.TRUE);
    }

    public Observable<Object> topClick() {
        return topClick;
    }

    public Observable<Object> primary() {
        return primary;
    }
}
