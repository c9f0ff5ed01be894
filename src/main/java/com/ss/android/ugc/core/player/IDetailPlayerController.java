package com.ss.android.ugc.core.player;

import io.reactivex.z;

/**
 * Relays play signals from the detail page to subscribers.
 */
public interface IDetailPlayerController {
    void onPlaySignal(int playSignal);

    /**
     * Stream of the signals passed to onPlaySignal.
     */
    z<Integer> signalSubject();
}
