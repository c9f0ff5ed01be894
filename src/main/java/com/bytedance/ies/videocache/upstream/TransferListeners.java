package com.bytedance.ies.videocache.upstream;

/**
 * Listeners of network transfers.
 */
public final class TransferListeners {
    private TransferListeners() {
    }

    /** Told of each transfer of a data source. */
    public interface TransferListener {
        void onTransferStart();

        void onBytesTransferred(int bytes);

        void onTransferEnd();
    }

    /** Told of each bandwidth sample: bytes moved in elapsedMs, and the resulting estimate. */
    public interface BandwidthListener {
        void onBandwidthSample(int elapsedMs, long bytes, long bitrate);
    }
}
