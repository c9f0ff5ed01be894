package com.bytedance.frameworks.plugin.dependency;

/**
 * What the framework knows of every plugin: its package and version.
 */
public class BaseAttribute {
    public String mPackageName;
    public int mVersionCode;
}
