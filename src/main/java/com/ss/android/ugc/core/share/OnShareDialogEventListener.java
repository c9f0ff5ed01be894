/*
 * Receives a clicked share item and its event type, returning a boolean.
 */
package com.ss.android.ugc.core.share;

import com.ss.android.ugc.core.model.share.IShareItem;

public interface OnShareDialogEventListener {
    boolean onShareDialogItemClick(IShareItem shareItem, String eventType);
}
