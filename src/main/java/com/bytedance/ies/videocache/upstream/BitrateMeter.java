/*
 * Turns overlapping transfers into one sample. The clock starts when the first open transfer
 * begins and stops when the last one ends, and the sample counts all their bytes. Each sample
 * updates the estimate and is posted to every listener on its own handler.
 */
package com.bytedance.ies.videocache.upstream;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

/**
 * Estimates the download bitrate from the transfers it is told of: each finished transfer is one
 * sample, and the estimate moves a quarter of the way toward each new sample.
 */
public class BitrateMeter implements TransferListeners.TransferListener {
    /**
     * Handlers and listeners are parallel lists; index i of one belongs to index i of the other.
     */
    private final List<Handler> handlers = new ArrayList<>();
    private final List<TransferListeners.BandwidthListener> listeners = new ArrayList<>();
    private int activeTransfers;
    private long sampleStart;
    private long sampleBytes;
    private long estimate;

    public synchronized void addEventListener(Handler handler, TransferListeners.BandwidthListener listener) {
        handlers.add(handler);
        listeners.add(listener);
    }

    public synchronized void removeEventListener(TransferListeners.BandwidthListener listener) {
        int index = listeners.indexOf(listener);
        if (index >= 0) {
            listeners.remove(index);
            handlers.remove(index);
        }
    }

    public synchronized long getBitrateEstimate() {
        return estimate;
    }

    @Override
    public synchronized void onTransferStart() {
        if (activeTransfers++ == 0) {
            sampleStart = System.currentTimeMillis();
            sampleBytes = 0;
        }
    }

    @Override
    public synchronized void onBytesTransferred(int bytes) {
        sampleBytes += bytes;
    }

    @Override
    public synchronized void onTransferEnd() {
        // An end with no open transfer is ignored, and a sample closes only when the count of open
        // transfers reaches zero.
        if (activeTransfers <= 0 || --activeTransfers > 0) {
            return;
        }
        final int elapsed = (int) Math.max(1, System.currentTimeMillis() - sampleStart);
        final long bytes = sampleBytes;
        // Bits per second: 500,000 bytes in 2000 ms gives 2,000,000; with an estimate of
        // 1,000,000, the new estimate is 1,250,000.
        long bitrate = bytes * 8000L / elapsed;
        estimate = estimate == 0 ? bitrate : estimate + (bitrate - estimate) / 4;
        final long current = estimate;
        for (int i = 0; i < listeners.size(); i++) {
            final TransferListeners.BandwidthListener listener = listeners.get(i);
            handlers.get(i).post(() -> listener.onBandwidthSample(elapsed, bytes, current));
        }
    }
}
