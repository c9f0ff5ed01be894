// Stand-in for ByteDance's network base library (served by no registry): estimates download
// bandwidth from the transfers reported to it (bytes over milliseconds), as an exponential moving
// average, and classifies it.
package com.bytedance.frameworks.baselib.network.connectionclass;

public class ConnectionClassManager {
    private static final double DECAY = 0.05;
    /** Transfers smaller than this say little about bandwidth and are ignored. */
    private static final long MIN_BYTES = 20;
    private static final double POOR = 150;
    private static final double MODERATE = 550;
    private static final double GOOD = 2000;

    private static final ConnectionClassManager INSTANCE = new ConnectionClassManager();

    private double averageKbps = -1;
    private int samples;

    public static ConnectionClassManager getInstance() {
        return INSTANCE;
    }

    /** Adds one transfer of {@code bytes} that took {@code timeInMs} milliseconds. */
    public synchronized void addBandwidth(long bytes, long timeInMs) {
        if (timeInMs <= 0 || bytes < MIN_BYTES) {
            return;
        }
        double kbps = bytes * 8.0 / timeInMs;
        if (samples == 0) {
            averageKbps = kbps;
        } else {
            averageKbps = (1 - DECAY) * averageKbps + DECAY * kbps;
        }
        samples++;
    }

    public synchronized ConnectionQuality getCurrentBandwidthQuality() {
        if (samples == 0) {
            return ConnectionQuality.UNKNOWN;
        }
        if (averageKbps < POOR) {
            return ConnectionQuality.POOR;
        }
        if (averageKbps < MODERATE) {
            return ConnectionQuality.MODERATE;
        }
        if (averageKbps < GOOD) {
            return ConnectionQuality.GOOD;
        }
        return ConnectionQuality.EXCELLENT;
    }

    /** The average download speed in kbit/s, or -1 before any measurement. */
    public synchronized double getDownloadKBitsPerSecond() {
        return averageKbps;
    }
}
