/*
 * Three no-argument entry points to load, preload or manually reload plugins.
 */
package com.ss.android.ugc.core.depend.plugin;

/**
 * 获取插件预下载和解析服务端返回的插件列表的功能
 */
public interface IPluginConfigLoader {

    void loadPlugins();

    void preloadPlugins();

    /**
     * 手动更新插件
     */
    void manualLoadPlugins();
}
