/*
 * Base for feedback screens: onCreate sets the subclass's layout, then init binds the title bar,
 * then onDayNightThemeChanged applies the day background, in that order because the later steps
 * find views in the layout just set. Subclasses supply getLayout and may override the background,
 * the theme mode and init.
 */
package com.ss.android.ugc.feedback.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ss.android.ugc.core.ui.BaseActivity;
import com.ss.android.ugc.livelite.R;

/**
 * A feedback screen: its layout with the title bar (back hx, title, right button iz), a picture
 * picker, and the day/night theme the screen asks for (0 day, 2 night).
 */
public abstract class BaseFeedbackActivity extends BaseActivity {
    protected TextView titleView;
    protected TextView rightButton;
    protected FeedbackImageSelector imageSelector = new FeedbackImageSelector();

    public abstract int getLayout();

    public int getDayBackgroundRes() {
        return 0;
    }

    public int getThemeMode() {
        return 0;
    }

    public void onDayNightThemeChanged() {
        View root = findViewById(android.R.id.content);
        // The background changes only when a subclass names one and the theme is day (0);
        // otherwise the layout's own background stays.
        if (root != null && getDayBackgroundRes() != 0 && getThemeMode() == 0) {
            root.setBackgroundResource(getDayBackgroundRes());
        }
    }

    public void init() {
        titleView = findViewById(R.id.title);
        rightButton = findViewById(R.id.iz);
        View back = findViewById(R.id.hx);
        // A layout without the back view still works; title and right button fields likewise stay
        // null when their views are absent.
        if (back != null) {
            back.setOnClickListener(v -> onBackPressed());
        }
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getRightBtn() {
        return rightButton;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        init();
        onDayNightThemeChanged();
    }
}
