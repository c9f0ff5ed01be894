package com.bytedance.sdk.bridge;

import java.util.HashMap;
import java.util.Map;

/**
 * The bridge methods of one class, by bridge name.
 */
public class SubscriberInfo {
    private final Map<String, SubscriberMethod> methods = new HashMap<>();

    public void putMethodInfo(String bridgeName, SubscriberMethod method) {
        methods.put(bridgeName, method);
    }

    public SubscriberMethod getMethodInfo(String bridgeName) {
        return methods.get(bridgeName);
    }
}
