/*
 * A rounded image view whose only content is a solid fill in the theme's check box color, or the
 * built-in default when that color can't be read. All three constructors apply the color after the
 * parent constructor returns.
 */
package com.android.ttcjpaysdk.theme.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;

import com.android.ttcjpaysdk.theme.ThemeManager;
import com.android.ttcjpaysdk.view.TTCJPayRoundCornerImageView;

public class TTCJPayCustomRoundCornerImageView extends TTCJPayRoundCornerImageView {
    private int bgColor = Color.parseColor("#f85959");

    public TTCJPayCustomRoundCornerImageView(Context context) {
        super(context);
        applyThemeColor(context);
    }

    private void applyThemeColor(Context context) {
        // Any exception from the theme lookup or color parsing is swallowed, so the default color
        // is kept.
        try {
            bgColor = Color.parseColor(ThemeManager.getInstance().getThemeInfo().checkBoxInfo.bgColor);
        } catch (Exception e) {

        }
        setImageDrawable(new ColorDrawable(bgColor));
    }

    public TTCJPayCustomRoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyThemeColor(context);
    }

    public TTCJPayCustomRoundCornerImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyThemeColor(context);
    }
}
