package com.ss.android.ugc.live.detail.moc;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * The detail page's finish events: each way the page is left is passed on to whoever observes it.
 */
public class FinishAction implements IFinishAction {

    private final PublishSubject<ActionType> finishes = PublishSubject.create();

    @Override
    public void onFinish(ActionType type) {
        finishes.onNext(type);
    }

    @Override
    public Observable<ActionType> observeFinish() {
        return finishes;
    }
}
