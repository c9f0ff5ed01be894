/*
 * Accepts integer play signals through onPlaySignal and exposes an integer Observable through
 * signalSubject.
 */
package com.ss.android.ugc.core.player;

import io.reactivex.Observable;

public interface IDetailPlayerController {
    void onPlaySignal(int playSignal);

    Observable<Integer> signalSubject();
}
