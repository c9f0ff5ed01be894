package com.ss.android.ad.lynx.components.image;

import android.content.Context;

/** Makes the image views of Lynx templates (the video cover, for example). */
public interface ILynxImageViewFactory {
    ILynxImageView createImageView(Context context);
}
