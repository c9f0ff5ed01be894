package com.ss.android.ugc.thermometer.logger;

import java.util.Map;

/**
 * A receiver of Thermometer's measurements. Thermometer hands each measurement only to loggers
 * whose isLoggable() is true.
 */
public abstract class LogImpl {

    public boolean isLoggable() {
        return true;
    }

    /**
     * relativeTimestamp is the measured duration in ms (from the lap refName, or of the measured
     * function when refName is null); absoluteTimestamp is the wall clock time of the measurement.
     */
    public abstract void log(long relativeTimestamp, long absoluteTimestamp, String tag, String name, String refName,
                             boolean isProcessChange, Map<String, String> customInfo);
}
