/*
 * Exposes a service status as a BehaviorSubject of integers, which replays its latest value to new
 * subscribers, plus an updateServiceStatus call.
 */
package com.ss.android.ugc.core.redpacket;

import io.reactivex.subjects.BehaviorSubject;

public interface IRedPacketService {
    Companion Companion = IRedPacketService.Companion.$$INSTANCE;

    BehaviorSubject<Integer> serviceStatus();

    void updateServiceStatus();

    final class Companion {
        static final Companion $$INSTANCE = new Companion();

        private Companion() {
        }
    }
}
