/*
 * Describes one entry in a share dialog as an IShareItem: a key, a dot name, an icon given either
 * as a drawable resource id or as an ImageModel, a display name and an optional
 * DialogLayoutRunnable sharelet. It is built either from a CloseClickListener, which copies its
 * display name, image model and name key, or from resource ids. getDisplayName prefers an explicit
 * string and otherwise resolves displayNameResId through ResUtil. showRedDot, getActionSchema and
 * canShare always return fixed values: false, null and true.
 */
package com.ss.android.ugc.share.platform;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.share.IShareItem;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.share.sharelet.DialogLayoutRunnable;

public class SharePlatform implements IShareItem {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String displayName;
    private String dotName;
    private String key;
    private ImageModel imageModel;
    private boolean needInstallToShow;
    private int resId;
    private int displayNameResId;
    private DialogLayoutRunnable sharelet;

    public boolean showRedDot() {
        return false;
    }

    public String getDotName() {
        return this.dotName;
    }

    public String getKey() {
        return this.key;
    }

    public int getResId() {
        return this.resId;
    }

    public ImageModel getImageModel() {
        return this.imageModel;
    }

    public String getActionSchema() {
        return null;
    }

    public boolean canShare() {
        return true;
    }

    /**
     * Example: a platform built with the resource-id constructor has a null displayName, so the
     * string for displayNameResId is returned; after setDisplayName("Copy link") that text wins.
     * An empty string counts as unset, same as null.
     */
    public String getDisplayName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15990, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15990, new Class[0], String.class);
        } else if (!TextUtils.isEmpty(this.displayName)) {
            return this.displayName;
        } else {
            return ResUtil.getString(this.displayNameResId);
        }
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public DialogLayoutRunnable getSharelet() {
        return this.sharelet;
    }

    public void setSharelet(DialogLayoutRunnable sharelet) {
        this.sharelet = sharelet;
    }

    /**
     * Only the six-argument constructor and the setter set this flag; every other constructor
     * leaves it false.
     */
    public boolean isNeedInstallToShow() {
        return this.needInstallToShow;
    }

    public void setNeedInstallToShow(boolean needInstallToShow) {
        this.needInstallToShow = needInstallToShow;
    }

    /**
     * The same name key becomes both dotName and key. resId and displayNameResId stay 0, so the
     * icon comes from imageModel and the title from displayName.
     */
    public SharePlatform(CloseClickListener shareItem) {
        this.displayName = shareItem.getDisplayName();
        this.imageModel = shareItem.getImageModel();
        this.dotName = shareItem.getNameKey();
        this.key = shareItem.getNameKey();
    }

    /**
     * Passes a null sharelet through to the five-argument constructor.
     */
    public SharePlatform(int displayNameResId, int resId, String dotName, String key) {
        this(displayNameResId, resId, dotName, key, null);
    }

    /**
     * needInstallToShow stays false, and imageModel and displayName stay null, so the title comes
     * from displayNameResId.
     */
    public SharePlatform(int displayNameResId, int resId, String dotName, String key, @NonNull DialogLayoutRunnable sharelet) {
        this.displayNameResId = displayNameResId;
        this.resId = resId;
        this.dotName = dotName;
        this.key = key;
        this.sharelet = sharelet;
    }

    public SharePlatform(int displayNameResId, int resId, String dotName, String key, boolean needInstallToShow, @NonNull DialogLayoutRunnable sharelet) {
        this.displayNameResId = displayNameResId;
        this.resId = resId;
        this.dotName = dotName;
        this.key = key;
        this.needInstallToShow = needInstallToShow;
        this.sharelet = sharelet;
    }
}
