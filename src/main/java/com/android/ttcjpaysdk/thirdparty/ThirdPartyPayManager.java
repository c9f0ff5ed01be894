/*
 * One process-wide registry of observers waiting for third-party payment results. Registering an
 * observer under its prepay id also makes it current, so a result can be routed by id or to the
 * current observer. unregister drops an id and clears the current observer if it was the one
 * removed. Every method synchronizes on the manager, so the map and the current observer change
 * together.
 */
package com.android.ttcjpaysdk.thirdparty;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the observers of third-party payments in flight: the current one, and each by its
 * WeChat prepay id so a result reaches the payment that asked for it.
 */
public class ThirdPartyPayManager {
    private static volatile ThirdPartyPayManager instance;
    private TaskStatusObserver currentObserver;
    /**
     * A plain HashMap, guarded only by the synchronized methods.
     */
    private final Map<String, TaskStatusObserver> observersByPrepayId = new HashMap<>();

    public static ThirdPartyPayManager getInstance() {
        if (instance == null) {
            synchronized (ThirdPartyPayManager.class) {
                if (instance == null) {
                    instance = new ThirdPartyPayManager();
                }
            }
        }
        return instance;
    }

    public synchronized TaskStatusObserver getCurrentObserver() {
        return currentObserver;
    }

    public synchronized void setCurrentObserver(TaskStatusObserver observer) {
        this.currentObserver = observer;
    }

    public synchronized void register(String prepayId, TaskStatusObserver observer) {
        if (prepayId != null && observer != null) {
            observersByPrepayId.put(prepayId, observer);
        }
        // The current observer is set even when an argument is null: register(null, o) only
        // switches current, and register(id, null) clears it without touching the map.
        currentObserver = observer;
    }

    public synchronized TaskStatusObserver getObserverByPrepayId(String prepayId) {
        // A null id returns null without reading the map.
        return prepayId == null ? null : observersByPrepayId.get(prepayId);
    }

    public synchronized void unregister(String prepayId) {
        TaskStatusObserver removed = observersByPrepayId.remove(prepayId);
        // An identity check: current is cleared only if it is the very object removed, so a newer
        // payment registered since then stays current.
        if (removed != null && removed == currentObserver) {
            currentObserver = null;
        }
    }
}
