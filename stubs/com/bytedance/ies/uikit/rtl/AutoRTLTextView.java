// Stand-in for the maker's UI kit (com.bytedance.ies.uikit.rtl): a TextView whose text direction
// and alignment follow the app's layout direction.
package com.bytedance.ies.uikit.rtl;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;

public class AutoRTLTextView extends AppCompatTextView {
    public AutoRTLTextView(Context context) {
        this(context, null);
    }

    public AutoRTLTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public AutoRTLTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTextDirection(View.TEXT_DIRECTION_LOCALE);
    }
}
