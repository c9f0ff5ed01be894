package com.bytedance.polaris.base;

/**
 * A Polaris screen part (page, fragment) that can tell whether it is still alive.
 */
public interface IPolarisComponent {
    boolean isActive();
}
