package com.bytedance.polaris.depend;

/**
 * A Polaris page bundle of the React Native module.
 */
public interface IPolarisBundle {
    String getFallBackUrl();
}
