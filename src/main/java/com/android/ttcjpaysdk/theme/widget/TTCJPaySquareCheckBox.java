/*
 * A square check box that toggles itself on each tap and reports the new state to an optional
 * listener. initView inflates the layout into this widget, installs the click handler, adds 8 dp
 * padding and starts unchecked. setChecked keeps the inner CheckBox, the background layout's color
 * and the public isChecked flag in step.
 */
package com.android.ttcjpaysdk.theme.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import com.android.ttcjpaysdk.utils.ClickUtils;
import com.android.ttcjpaysdk.theme.ThemeManager;
import com.ss.android.ugc.livelite.R;

public class TTCJPaySquareCheckBox extends FrameLayout {
    private int bgColor = Color.parseColor("#f85959");
    private View rootView;
    private CheckBox checkBox;
    private FrameLayout bgLayout;
    public boolean isChecked;
    public OnCheckedChangeListener mOnCheckedChangeListener;

    public boolean isChecked() {
        return isChecked;
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(boolean isChecked);
    }

    /**
     * Claims every touch before children see it, so taps reach this widget's own click listener
     * rather than the inner CheckBox.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    public void setOnCheckedChangeListener(@Nullable OnCheckedChangeListener listener) {
        mOnCheckedChangeListener = listener;
    }

    public TTCJPaySquareCheckBox(@NonNull Context context) {
        super(context);
        initView(context);
    }

    /**
     * Checked paints bgLayout with the theme color and unchecked makes it transparent; isChecked
     * is updated last.
     */
    public void setChecked(boolean mchecked) {
        checkBox.setChecked(mchecked);
        if (mchecked) {
            bgLayout.setBackgroundColor(bgColor);
        } else {
            bgLayout.setBackgroundColor(Color.parseColor("#00000000"));
        }

        isChecked = mchecked;
    }

    public void initView(Context context) {
        // A null theme link or an unparsable color throws and is swallowed, so the default color
        // stays.
        try {
            bgColor = Color.parseColor(ThemeManager.getInstance().getThemeInfo().checkBoxInfo.bgColor);
        } catch (Exception e) {

        }
        // With this as root, inflate returns this widget, so the click listener, layout params and
        // padding set on rootView apply to the widget itself.
        rootView = LayoutInflater.from(context).inflate(R.layout.lw, this);
        checkBox = rootView.findViewById(R.id.a9e);
        bgLayout = rootView.findViewById(R.id.a9f);
        rootView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener gets the new value before setChecked applies it, so isChecked still
                // holds the old value during the callback. For example, from unchecked the
                // listener receives true, and only then does the state become true.
                if (mOnCheckedChangeListener != null) {
                    mOnCheckedChangeListener.onCheckedChanged(!isChecked);
                }
                setChecked(!isChecked);
            }
        });
        // 8 dp converted to pixels, used as padding on all four sides.
        int paddingRect = ClickUtils.dipToPX(context, 8f);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        rootView.setLayoutParams(layoutParams);
        rootView.setPadding(paddingRect, paddingRect, paddingRect, paddingRect);
        setChecked(false);
    }

    public TTCJPaySquareCheckBox(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TTCJPaySquareCheckBox(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
}
