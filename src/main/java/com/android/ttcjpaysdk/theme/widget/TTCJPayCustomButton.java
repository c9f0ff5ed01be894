/*
 * A Button whose background is a state list built once, at construction, from the theme's button
 * colour. A theme set later does not reach buttons that already exist.
 */
package com.android.ttcjpaysdk.theme.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.Button;

import com.android.ttcjpaysdk.theme.ThemeManager;

/**
 * The SDK's main button: the theme's colour (red by default), paler while disabled.
 */
public class TTCJPayCustomButton extends Button {
    private int bgColor = Color.parseColor("#f85959");

    public TTCJPayCustomButton(Context context) {
        super(context);
        applyTheme();
    }

    public TTCJPayCustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTheme();
    }

    public TTCJPayCustomButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyTheme();
    }

    /**
     * Run by all three constructors after super, so buttons built from XML and buttons built in
     * code get the same background.
     */
    private void applyTheme() {
        // A missing theme or a colour that cannot be parsed keeps the default.
        try {
            bgColor = Color.parseColor(ThemeManager.getInstance().getThemeInfo().buttonInfo.bgColor);
        } catch (Exception e) {
        }
        StateListDrawable background = new StateListDrawable();
        // The disabled colour keeps the RGB and sets alpha to 0x80, about half opacity: 0xFFF85959
        // becomes 0x80F85959.
        background.addState(new int[]{-android.R.attr.state_enabled},
                new ColorDrawable((bgColor & 0x00FFFFFF) | 0x80000000));
        // An empty state set matches every state, so it must come after the disabled entry;
        // StateListDrawable uses the first match.
        background.addState(new int[]{}, new ColorDrawable(bgColor));
        setBackground(background);
        // Labels show as written instead of upper-cased.
        setAllCaps(false);
    }
}
