/*
 * Immutable holder for a base URL, made through Builder. build() copies the builder's current
 * value, so later builder changes don't affect objects already built.
 */
package com.ss.android.excitingvideo.network;

public class NetworkParamExtra {

    private String mBaseUrl;

    public String getBaseUrl() {
        return mBaseUrl;
    }

    private NetworkParamExtra(Builder builder) {
        this.mBaseUrl = builder.mBaseUrl;
    }

    public static class Builder {
        public String mBaseUrl;

        public NetworkParamExtra build() {
            return new NetworkParamExtra(this);
        }

        public Builder setBaseUrl(String baseUrl) {
            this.mBaseUrl = baseUrl;
            return this;
        }
    }
}
