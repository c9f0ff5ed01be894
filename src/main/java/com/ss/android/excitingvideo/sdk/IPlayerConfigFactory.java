/*
 * Supplies player settings: MediaCodec audio, HTTPS playback and a data-source API prefix.
 */
package com.ss.android.excitingvideo.sdk;

public interface IPlayerConfigFactory {
    boolean enableMediaCodecAudio();

    boolean enableVideoPlayHttps();

    String getCustomDataSourceApiPrefix();
}
