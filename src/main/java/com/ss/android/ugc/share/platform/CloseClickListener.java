package com.ss.android.ugc.share.platform;

import com.ss.android.ugc.core.model.ImageModel;

/**
 * A share-panel entry described by the server: its shown name, icon and the name key that serves
 * both as its log name and as its platform key.
 */
public interface CloseClickListener {
    String getDisplayName();

    ImageModel getImageModel();

    String getNameKey();
}
