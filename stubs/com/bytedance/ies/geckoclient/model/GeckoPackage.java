// Stand-in for the maker's Gecko resource-update SDK (com.bytedance.ies.geckoclient.model): one
// channel of resources kept up to date on the device.
package com.bytedance.ies.geckoclient.model;

public class GeckoPackage {
    private final String channel;

    public GeckoPackage(String channel) {
        this.channel = channel;
    }

    public String getChannel() {
        return channel;
    }
}
