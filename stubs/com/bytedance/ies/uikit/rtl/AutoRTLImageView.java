// Stand-in for the maker's UI kit (com.bytedance.ies.uikit.rtl): an ImageView whose picture is
// mirrored when the app is laid out right to left (arrows, back icons).
package com.bytedance.ies.uikit.rtl;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.bytedance.ies.uikit.util.RtlUtils;

public class AutoRTLImageView extends AppCompatImageView {
    public AutoRTLImageView(Context context) {
        this(context, null);
    }

    public AutoRTLImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoRTLImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (RtlUtils.isAppRTL(context)) {
            setScaleX(-1f);
        }
    }
}
