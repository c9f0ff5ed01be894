// Stand-in for the maker's UI kit (com.bytedance.ies.uikit.refresh): the support library's
// pull-to-refresh layout under the kit's name.
package com.bytedance.ies.uikit.refresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

public class I18nSwipeRefreshLayout extends SwipeRefreshLayout {
    /** Told when the user pulls to refresh. */
    public interface OnRefreshListener extends SwipeRefreshLayout.OnRefreshListener {
    }

    public I18nSwipeRefreshLayout(Context context) {
        super(context);
    }

    public I18nSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
