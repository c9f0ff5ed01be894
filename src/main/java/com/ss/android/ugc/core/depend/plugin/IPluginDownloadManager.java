package com.ss.android.ugc.core.depend.plugin;

import com.ss.android.ugc.core.model.model.PluginDownloadInfo;
import com.ss.android.ugc.core.model.model.PluginInfo;

import java.util.List;

/**
 * 提供插件下载，查询下载进度，暂停下载的功能
 */
public interface IPluginDownloadManager {

    /**
     * Both callbacks receive the same PluginDownloadInfo type, so progress and state can be read
     * from one object.
     */
    interface DownloadListener {
        /**
         * 插件下载进度会通过这个回调告知外层
         */
        void onTaskProgress(PluginDownloadInfo pluginDownloadInfo);

        /**
         * 下载状态发生变化时回调
         */
        void onStateChange(PluginDownloadInfo pluginDownloadInfo);
    }

    /**
     * 下载完整版大插件
     *
     * @param pluginInfo   插件信息
     * @param wheat        下载原因，用于区分下载
     */
    void download(final PluginInfo pluginInfo, String wheat);

    /**
     * 下载插件补丁包
     */
    void patch(PluginInfo pluginInfo, String wheat);

    /**
     * Pauses every running task, whatever the network.
     */
    void pauseRunningTasks();


    /**
     * Pauses only tasks running over Wi-Fi.
     */
    void pauseRunningWIFITasks();

    /**
     * 重新开始下载插件
     */
    void resumeNetPausedTasks();

    /**
     * Resumes only network-paused tasks on 3G.
     */
    void resumeNetPaused3GTasks();

    /**
     * 获取当前下载进度
     *
     * @return 当前正在下载的插件列表
     */
    List<PluginDownloadInfo> getCurrentDownloadTask();

    /**
     * 添加插件下载监听器
     */
    void addListener(final DownloadListener listener);

    /**
     * 移除插件下载监听器
     */
    void removeListener(final DownloadListener listener);

    /**
     * 暂停下载
     *
     * @param packageName 插件包名
     */
    void pauseTask(String packageName);

    /**
     * 重试下载
     *
     * @param packageName 插件包名
     */
    boolean retry(String packageName);


    /**
     * 重试下载并切换网络
     *
     * @param packageName 插件包名
     */
    boolean retryAndSwitchNetwork(String packageName, boolean hasChooseTo);

    /**
     * 恢复下载
     *
     * @param packageName 插件包名
     */
    void resumeTask(String packageName);

    /**
     * 暂停其他任务，让该任务先下载
     *
     * @param packageName 插件包名
     */
    void highPriorityDownload(String packageName);

    /**
     * Looks up a single task by plugin package name.
     */
    PluginDownloadInfo getDownloadInfo(String packageName);
}
