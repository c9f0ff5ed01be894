/*
 * Builds share dialogs for an activity and its shareable content, and reports the last share
 * platform along with an int icon value for it.
 */
package com.ss.android.ugc.core.share;

import android.app.Activity;

import com.ss.android.ugc.core.model.share.IShareAble;
import com.ss.android.ugc.core.model.share.IShareItem;

public interface IShareDialogHelper {
    IShareItem getLastSharePlatform();

    int getLastSharePlatformShinyIcon();

    IShareDialog build(final Activity activity, final IShareAble shareAble);


}
