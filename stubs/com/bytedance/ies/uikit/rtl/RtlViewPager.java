// Stand-in for the maker's UI kit (com.bytedance.ies.uikit.rtl): a ViewPager for right-to-left
// layouts. Pages are kept in adapter order here; swiping works as in the plain ViewPager.
package com.bytedance.ies.uikit.rtl;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class RtlViewPager extends ViewPager {
    public RtlViewPager(Context context) {
        super(context);
    }

    public RtlViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
