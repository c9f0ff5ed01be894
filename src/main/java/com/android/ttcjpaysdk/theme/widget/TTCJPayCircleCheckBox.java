/*
 * Draws a round check indicator that starts out checked. When checked, the whole widget's
 * background takes the theme's check box color, and when unchecked it turns transparent. Every
 * constructor runs initView, which reads the theme color, inflates the layout and applies the
 * checked state.
 */
package com.android.ttcjpaysdk.theme.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import com.android.ttcjpaysdk.theme.ThemeManager;
import com.ss.android.ugc.livelite.R;

public class TTCJPayCircleCheckBox extends FrameLayout {
    private int bgColor = Color.parseColor("#f85959");
    private View rootView;
    private CheckBox checkBox;

    public TTCJPayCircleCheckBox(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public void setChecked(boolean checked) {
        checkBox.setChecked(checked);
        if (checked) {
            rootView.setBackgroundColor(bgColor);
        } else {
            rootView.setBackgroundColor(Color.parseColor("#00000000"));
        }
    }

    public void initView(Context context) {
        // A null anywhere in the theme chain or an unparsable color string throws; the exception
        // is swallowed and the default color stays.
        try {
            bgColor = Color.parseColor(ThemeManager.getInstance().getThemeInfo().checkBoxInfo.bgColor);
        } catch (Exception e) {

        }
        // Inflating with this as root attaches the layout and returns this widget, so rootView's
        // background is the widget's own.
        rootView = LayoutInflater.from(context).inflate(R.layout.lv, this);
        checkBox = rootView.findViewById(R.id.a9e);
        // The inner box ignores clicks, so its state changes only through setChecked.
        checkBox.setClickable(false);
        rootView.setBackgroundColor(bgColor);
        setChecked(true);
    }

    public TTCJPayCircleCheckBox(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TTCJPayCircleCheckBox(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
}
