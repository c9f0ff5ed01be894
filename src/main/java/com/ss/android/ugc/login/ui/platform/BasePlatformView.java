/*
 * Builds one centred horizontal row of ImageViews from two lists of platform keys: init clears the
 * row, adds the high-priority icons, then the low-priority ones. Keys that are null or unknown to
 * LoginPlatform are skipped. Only low icons get margins, which come from the subclass. An icon
 * click reports its platform and priority to whatever listener is set at that moment.
 */
package com.ss.android.ugc.login.ui.platform;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ss.android.ugc.login.model.LoginPlatform;
import com.ss.android.ugc.login.model.PlatformPriority;

import java.util.List;

/**
 * A row of login platform icons, big ones first, then the small ones; a subclass sets the margins
 * of the small icons.
 */
public abstract class BasePlatformView extends LinearLayout implements PlatformView {
    /**
     * Read at click time, not when icons are built, so the listener may be set before or after
     * init; while it is null, clicks do nothing.
     */
    protected OnItemClickListener onItemClickListener;

    public BasePlatformView(Context context) {
        this(context, null);
    }

    public BasePlatformView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /**
     * Margin before the first and after the last small icon, in pixels.
     */
    public abstract int getLowSideMargin();

    /**
     * Margin between two small icons, in pixels.
     */
    public abstract int getLowMiddleMargin();

    @Override
    public void init(List<String> highPriorityPlatform, List<String> lowPriorityPlatform) {
        // Clearing first makes a repeated init replace the row instead of appending a second set
        // of icons.
        removeAllViews();
        add(highPriorityPlatform, PlatformPriority.HIGH);
        add(lowPriorityPlatform, PlatformPriority.LOW);
    }

    private void add(List<String> keys, final PlatformPriority priority) {
        if (keys == null) {
            return;
        }
        // The first pass counts only keys that will become icons, so the last shown icon is found
        // even when invalid keys follow it.
        int index = 0;
        int count = 0;
        for (String key : keys) {
            if (key != null && LoginPlatform.get(key) != null) {
                count++;
            }
        }
        for (String key : keys) {
            final LoginPlatform platform = key == null ? null : LoginPlatform.get(key);
            if (platform == null) {
                continue;
            }
            ImageView icon = new ImageView(getContext());
            icon.setImageResource(priority == PlatformPriority.HIGH ? platform.getHighIcon() : platform.getLowIcon());
            icon.setContentDescription(getContext().getString(platform.getName()));
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            if (priority == PlatformPriority.LOW) {
                // Example with low keys a, null, b: count is 2, so a gets the side margin on the
                // left and none on the right, and b gets the middle margin on the left and the
                // side margin on the right. A single low icon gets the side margin on both sides.
                params.leftMargin = index == 0 ? getLowSideMargin() : getLowMiddleMargin();
                params.rightMargin = index == count - 1 ? getLowSideMargin() : 0;
            }
            icon.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(platform, priority);
                }
            });
            addView(icon, params);
            index++;
        }
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }
}
