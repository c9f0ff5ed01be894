package com.ss.android.ugc.live.player;

import com.ss.android.ugc.core.player.IDetailPlayerController;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * The app's one relay of the detail page's play signals: what is handed to onPlaySignal reaches the
 * player blocks subscribed to signalSubject.
 */
public class DetailPlayerController implements IDetailPlayerController {
    private final PublishSubject<Integer> signals = PublishSubject.create();

    @Override
    public void onPlaySignal(int playSignal) {
        signals.onNext(playSignal);
    }

    @Override
    public Observable<Integer> signalSubject() {
        return signals;
    }
}
