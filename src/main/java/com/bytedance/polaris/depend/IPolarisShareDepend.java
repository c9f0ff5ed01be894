package com.bytedance.polaris.depend;

/**
 * The host's share service for Polaris pages.
 */
public interface IPolarisShareDepend {
}
