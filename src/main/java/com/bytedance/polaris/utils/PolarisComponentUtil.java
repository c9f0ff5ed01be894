/*
 * Holds a null-tolerant activity check for Polaris components.
 */
package com.bytedance.polaris.utils;

import com.bytedance.polaris.base.IPolarisComponent;

/**
 * Checks on Polaris screen parts.
 */
public class PolarisComponentUtil {
    private PolarisComponentUtil() {
    }

    public static boolean isActive(IPolarisComponent component) {
        // A null component counts as inactive, and isActive is never called on it.
        return component != null && component.isActive();
    }
}
