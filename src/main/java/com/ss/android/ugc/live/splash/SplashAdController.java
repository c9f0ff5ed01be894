package com.ss.android.ugc.live.splash;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Whether a splash ad is on screen (and whether it was shown by the main screen itself), so
 * players and popups can wait for it to end.
 */
public class SplashAdController {
    private final BehaviorSubject<Boolean> showing = BehaviorSubject.createDefault(false);
    private boolean fromMain;

    /** A splash ad starts; fromMain is true when the main screen shows it over its own content. */
    public void callSplashStart(boolean fromMain) {
        this.fromMain = fromMain;
        showing.onNext(true);
    }

    public void callSplashEnd() {
        if (showing.getValue()) {
            showing.onNext(false);
        }
    }

    public boolean isSplashShowing() {
        return showing.getValue();
    }

    public boolean isFromMain() {
        return fromMain;
    }

    public Observable<Boolean> splashShowing() {
        return showing;
    }
}
