package com.ss.android.ugc.live.polaris.depend;

import android.content.Context;
import android.widget.ImageView;

import com.bytedance.polaris.depend.IPolarisImageView;

/**
 * The image view Polaris dialogs show their pictures in (local files or urls).
 */
public class PolarisImageView extends ImageView implements IPolarisImageView {
    public PolarisImageView(Context context) {
        super(context);
        setScaleType(ScaleType.CENTER_CROP);
    }
}
