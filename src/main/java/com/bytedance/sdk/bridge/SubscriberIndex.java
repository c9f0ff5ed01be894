package com.bytedance.sdk.bridge;

import java.util.Map;

/**
 * A generated index of one module's JS bridge methods (BridgeIndex_<module>): which class serves
 * each bridge name, and the methods of those classes.
 */
public interface SubscriberIndex {
    void getSubscriberClassMap(Map<String, Class<?>> map);

    /** Adds the method tables of the classes built so far, building the one that serves bridgeName. */
    void getSubscriberInfoMap(Map<Class<?>, SubscriberInfo> map, String bridgeName);
}
