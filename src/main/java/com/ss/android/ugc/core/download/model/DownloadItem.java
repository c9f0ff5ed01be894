/*
 * Bundles a download's model and controller with its source type, a Wi-Fi flag, a delay flag and a
 * click tag. The model, controller and type are fixed at creation, while the flags and tag can
 * change later through setters. Getters for id, URL, package, app name and log extra read through
 * the model and return 0 or null when it is null, so an item made without a model can still be
 * passed around.
 */
package com.ss.android.ugc.core.download.model;

import com.ss.android.download.api.download.DownloadController;
import com.ss.android.download.api.download.DownloadModel;

/**
 * One promoted app download kept by ICommerceDownloadService: what to download (the model), how
 * (the controller), and whether it came from an ad (type 0) or a game page (type 1).
 */
public class DownloadItem {
    private final DownloadModel downloadModel;
    private final DownloadController downloadController;
    private final int type;
    private boolean needWifi;
    private boolean delayTask;
    private String clickTag;

    private DownloadItem(DownloadModel downloadModel, DownloadController downloadController, int type) {
        this.downloadModel = downloadModel;
        this.downloadController = downloadController;
        this.type = type;
    }

    /**
     * Leaves needWifi and delayTask false and clickTag null until a setter changes them.
     */
    public static DownloadItem createFromDownloadData(DownloadModel downloadModel, DownloadController downloadController, int type) {
        return new DownloadItem(downloadModel, downloadController, type);
    }

    /**
     * Same as the three-argument factory, then sets the two flags; clickTag still starts null.
     */
    public static DownloadItem createFromDownloadData(DownloadModel downloadModel, DownloadController downloadController, int type,
                                                      boolean needWifi, boolean delayTask) {
        DownloadItem item = new DownloadItem(downloadModel, downloadController, type);
        item.needWifi = needWifi;
        item.delayTask = delayTask;
        return item;
    }

    public DownloadModel getDownloadModel() {
        return this.downloadModel;
    }

    public DownloadController getDownloadController() {
        return this.downloadController;
    }

    public int getType() {
        return this.type;
    }

    /**
     * A null model gives 0, so every item without a model reports the same id.
     */
    public long getId() {
        return this.downloadModel == null ? 0 : this.downloadModel.getId();
    }

    /**
     * Null without a model; the service names downloads by this URL when removing them and in
     * downloadFailed().
     */
    public String getDownloadUrl() {
        return this.downloadModel == null ? null : this.downloadModel.getDownloadUrl();
    }

    public String getPackageName() {
        return this.downloadModel == null ? null : this.downloadModel.getPackageName();
    }

    public String getAppName() {
        return this.downloadModel == null ? null : this.downloadModel.getName();
    }

    public String getLogExtra() {
        return this.downloadModel == null ? null : this.downloadModel.getLogExtra();
    }

    /**
     * Only setClickTag fills this; neither factory sets it.
     */
    public String getClickTag() {
        return this.clickTag;
    }

    public void setClickTag(String clickTag) {
        this.clickTag = clickTag;
    }

    public boolean isNeedWifi() {
        return this.needWifi;
    }

    public void setNeedWifi(boolean needWifi) {
        this.needWifi = needWifi;
    }

    public boolean isDelayTask() {
        return this.delayTask;
    }

    public void setDelayTask(boolean delayTask) {
        this.delayTask = delayTask;
    }
}
