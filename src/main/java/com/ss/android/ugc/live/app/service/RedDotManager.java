package com.ss.android.ugc.live.app.service;

import com.ss.android.ugc.core.depend.reddot.IRedDotManager;
import com.ss.android.ugc.core.depend.reddot.RedDotSource;

import java.util.EnumMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import kotlin.Pair;

/**
 * The red dot on the user's entry: each source (messages, an upgrade, a download) raises it with a
 * count; the dot shows while any source is raised, with the summed count.
 */
public class RedDotManager implements IRedDotManager {
    private final Map<RedDotSource, Integer> counts = new EnumMap<>(RedDotSource.class);
    private final BehaviorSubject<Map<RedDotSource, Integer>> state = BehaviorSubject.createDefault(snapshot());

    /** Raises the dot for a source; a count of 0 shows a plain dot. */
    public synchronized void showRedDot(RedDotSource source, int count) {
        counts.put(source, Math.max(0, count));
        state.onNext(snapshot());
    }

    @Override
    public Observable<Pair<Boolean, Integer>> hasRedDot() {
        return state.map(map -> {
            int total = 0;
            for (Integer count : map.values()) {
                total += count;
            }
            return new Pair<>(!map.isEmpty(), total);
        });
    }

    @Override
    public Observable<Pair<Boolean, Integer>> hasRedDotFromSource(RedDotSource source) {
        return state.map(map -> new Pair<>(map.containsKey(source), map.containsKey(source) ? map.get(source) : 0));
    }

    @Override
    public synchronized boolean clearRedDotSource(RedDotSource source) {
        if (counts.remove(source) == null) {
            return false;
        }
        state.onNext(snapshot());
        return true;
    }

    private synchronized Map<RedDotSource, Integer> snapshot() {
        return new EnumMap<>(counts);
    }
}
