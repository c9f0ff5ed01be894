// Stand-in for the maker's Gecko resource-update SDK (com.bytedance.ies.geckoclient.model): one
// channel of resources kept up to date on the device.
package com.bytedance.ies.geckoclient.model;

public class GeckoPackage {
    private final String channel;
    private int version;

    public GeckoPackage(String channel) {
        this.channel = channel;
    }

    public String getChannel() {
        return channel;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
