package com.ss.android.ugc.core.model.share;

import com.ss.android.ugc.core.model.ImageModel;

/**
 * An entry of the share panel: a platform to share to or an action (copy link, report, ...).
 */
public interface IShareItem {
    boolean canShare();

    String getActionSchema();

    String getDisplayName();

    /**
     * The name used in event logs.
     */
    String getDotName();

    ImageModel getImageModel();

    String getKey();

    int getResId();

    boolean showRedDot();
}
