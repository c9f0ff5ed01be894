package com.ss.android.ugc.thermometer;

import android.os.SystemClock;

import com.ss.android.ugc.thermometer.logger.LogImpl;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Launch timing: lap(name) marks a point in time, measureLap measures the time since a marked lap,
 * measureFunction times a piece of work. Every measurement goes to the registered loggers.
 */
public final class Thermometer {
    private static final Map<String, Long> laps = new ConcurrentHashMap<>();
    private static final List<LogImpl> loggers = new CopyOnWriteArrayList<>();

    private Thermometer() {
    }

    public static void addLogger(LogImpl logger) {
        if (logger != null && !loggers.contains(logger)) {
            loggers.add(logger);
        }
    }

    public static void removeLogger(LogImpl logger) {
        loggers.remove(logger);
    }

    /** Marks the lap name at the current time; a later lap of the same name replaces it. */
    public static void lap(String name) {
        if (name != null) {
            laps.put(name, SystemClock.uptimeMillis());
        }
    }

    /** Logs the time since the lap refName under tag/name; does nothing when refName was never marked. */
    public static void measureLap(String refName, String tag, String name, Map<String, String> customInfo) {
        Long start = refName == null ? null : laps.get(refName);
        if (start == null) {
            return;
        }
        dispatch(SystemClock.uptimeMillis() - start, tag, name, refName, customInfo);
    }

    /** As measureLap, then forgets the lap refName. */
    public static void measureLapAndClean(String refName, String tag, String name, Map<String, String> customInfo) {
        measureLap(refName, tag, name, customInfo);
        if (refName != null) {
            laps.remove(refName);
        }
    }

    /** Runs the function and logs how long it took. */
    public static void measureFunction(Runnable function, String tag, String name, Map<String, String> customInfo) {
        long start = SystemClock.uptimeMillis();
        try {
            function.run();
        } finally {
            dispatch(SystemClock.uptimeMillis() - start, tag, name, null, customInfo);
        }
    }

    private static void dispatch(long duration, String tag, String name, String refName, Map<String, String> customInfo) {
        long now = System.currentTimeMillis();
        for (LogImpl logger : loggers) {
            if (logger.isLoggable()) {
                logger.log(duration, now, tag, name, refName, false, customInfo);
            }
        }
    }
}
