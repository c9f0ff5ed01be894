/*
 * Manages an activity's status bar on Lollipop and later: its color, whether the light status bar
 * flag is set (API 23 and up), and whether content is laid out under the bar. An
 * ImmersedStatusBarConfig supplies the starting values, the constructor copies them, and setup()
 * applies them to the window. onContentChanged() then finds the content view so it can be padded
 * by the status bar height. Color changes, whether set directly, animated or reapplied on a night
 * mode change, store the color in statusBarColor and go through updateLightStatusBar, which picks
 * the light flag from that color when auto switching is on. The static immersiveEnabled flag,
 * together with the API level, gates most window changes.
 */
package com.bytedance.polaris.utils;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.bytedance.common.utility.DeviceUtils;
import com.bytedance.common.utility.UIUtils2;
import com.bytedance.polaris.depend.Polaris;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.livelite.R;

public class ImmersedStatusBarHelper {
    /**
     * Shared with PatchProxy in every method: when isSupport reports a patch for a method's
     * number, the call goes to accessDispatch and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static, so every helper in the process shares it; isEnabled, setup, the light flag setter
     * and the color and inset methods check it before touching the window.
     */
    private static boolean immersiveEnabled = true;
    private Activity activity;
    /**
     * A resolved color int, never a resource id; updateLightStatusBar compares it with resolved
     * resource colors and onNightModeChanged reapplies it.
     */
    private int statusBarColor;
    private boolean fullscreen;
    private View contentView;
    private boolean contentViewInset;
    private boolean useLightStatusBar;
    private boolean autoSwitchStatusBarStyle;
    private ObjectAnimator colorAnimator;
    /**
     * Set only by onNightModeChanged; while true, auto switching always clears the light status
     * bar flag whatever the color is.
     */
    private boolean nightMode;
    /**
     * Zero means not measured yet; the static getStatusBarHeight substitutes 25dp when the system
     * value is zero.
     */
    private int cachedStatusBarHeight;

    /**
     * Called by the constructor when the config's mNeedInitConfig is true.
     */
    private static void enableImmersive() {
        immersiveEnabled = true;
    }

    /**
     * True only when the flag is set and the device runs Lollipop or later, the first level with
     * Window.setStatusBarColor.
     */
    public static boolean isEnabled() {
        return immersiveEnabled && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
    }

    public interface IStatusBarConfig {
        boolean isEnableImmersedStatusBar();
    }

    /**
     * Returns the height in pixels, measured from this helper's activity on first use and reused
     * after that.
     */
    public int getStatusBarHeight() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 842, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 842, new Class[0], Integer.TYPE)).intValue();
        }
        if (this.cachedStatusBarHeight != 0) {
            return this.cachedStatusBarHeight;
        }
        this.cachedStatusBarHeight = getStatusBarHeight(this.activity, true);
        return this.cachedStatusBarHeight;
    }

    /**
     * Runs only with auto switching on. Night mode always clears the light flag, the four colors
     * in the first group also clear it, and the jr color, which is the config's default, sets it.
     * Any other color leaves the flag as it is. Each comparison resolves the resource again
     * against the activity's resources.
     */
    private void updateLightStatusBar() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 848, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 848, new Class[0], Void.TYPE);
        } else if (this.autoSwitchStatusBarStyle) {
            if (this.nightMode) {
                setUseLightStatusBarInternal(false);
            } else if (this.statusBarColor == this.activity.getResources().getColor(R.color.jm) || this.statusBarColor == this.activity.getResources().getColor(R.color.jn) || this.statusBarColor == this.activity.getResources().getColor(R.color.jp) || this.statusBarColor == this.activity.getResources().getColor(R.color.jq)) {
                setUseLightStatusBarInternal(false);
            } else if (this.statusBarColor == this.activity.getResources().getColor(R.color.jr)) {
                setUseLightStatusBarInternal(true);
            }
        }
    }

    /**
     * Setters return this so calls can be chained. The helper's constructor reads the fields once,
     * so later changes to a config do not reach a helper that already exists.
     */
    public static class ImmersedStatusBarConfig {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Resolved when the config is created, from the application's resources, so
         * Polaris.getApplication() must already be available at that point.
         */
        public int mStatusBarColor = Polaris.getApplication().getResources().getColor(R.color.jr);
        public boolean mIsFullscreen = false;
        public boolean mIsSetContentViewInset = false;
        public boolean mIsUseLightStatusBar = false;
        public boolean mIsAutoSwitchStatusBarStyle = false;
        /**
         * When true, the helper's constructor turns on the static immersive flag.
         */
        public boolean mNeedInitConfig = true;

        public ImmersedStatusBarConfig setIsAutoSwitchStatusBarStyle(boolean autoSwitchStatusBarStyle) {
            this.mIsAutoSwitchStatusBarStyle = autoSwitchStatusBarStyle;
            return this;
        }

        public ImmersedStatusBarConfig setIsFullscreen(boolean fullscreen) {
            this.mIsFullscreen = fullscreen;
            return this;
        }

        public ImmersedStatusBarConfig setIsSetContentViewInset(boolean contentViewInset) {
            this.mIsSetContentViewInset = contentViewInset;
            return this;
        }

        public ImmersedStatusBarConfig setIsUseLightStatusBar(boolean useLightStatusBar) {
            this.mIsUseLightStatusBar = useLightStatusBar;
            return this;
        }

        public ImmersedStatusBarConfig setNeedInitConfig(boolean needInitConfig) {
            this.mNeedInitConfig = needInitConfig;
            return this;
        }

        public ImmersedStatusBarConfig setStatusBarColorInt(@ColorInt int color) {
            this.mStatusBarColor = color;
            return this;
        }

        /**
         * Resolves the resource at once against the application's resources, so the field holds a
         * color int just as it does after setStatusBarColorInt.
         */
        public ImmersedStatusBarConfig setStatusBarColorRes(@ColorRes int colorRes) {
            if (PatchProxy.isSupport(new Object[]{Integer.valueOf(colorRes)}, this, changeQuickRedirect, false, 851, new Class[]{Integer.TYPE}, ImmersedStatusBarConfig.class)) {
                return (ImmersedStatusBarConfig) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(colorRes)}, this, changeQuickRedirect, false, 851, new Class[]{Integer.TYPE}, ImmersedStatusBarConfig.class);
            }
            this.mStatusBarColor = Polaris.getApplication().getResources().getColor(colorRes);
            return this;
        }
    }

    /**
     * Call this after the activity's content has been set. In fullscreen mode it takes the last
     * child of the view with id 16908290 as the content view and pads or unpads it according to
     * contentViewInset. Outside fullscreen it does nothing, so the inset methods have no view to
     * pad.
     */
    public void onContentChanged() {
        ViewGroup viewGroup;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 841, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 841, new Class[0], Void.TYPE);
        } else if (this.fullscreen && (viewGroup = (ViewGroup) this.activity.findViewById(16908290)) != null) {
            // If the group has no children, getChildAt(-1) returns null, and applyContentInset
            // then skips the padding.
            this.contentView = viewGroup.getChildAt(viewGroup.getChildCount() - 1);
            applyContentInset(this.contentViewInset);
        }
    }

    /**
     * Applies the configured color, the light flag unless auto switching has already chosen it,
     * and the fullscreen layout flag; below Lollipop it does nothing.
     */
    public void setup() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 840, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 840, new Class[0], Void.TYPE);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
        } else {
            if (immersiveEnabled) {
                // Stores the color, and with auto switching on, updateLightStatusBar chooses the
                // flag from it.
                setStatusBarColorInt(this.statusBarColor);
                // Skipped when auto switching, so the configured useLightStatusBar does not
                // override the choice just made from the color.
                if (!this.autoSwitchStatusBarStyle) {
                    setUseLightStatusBarInternal(this.useLightStatusBar);
                }
                if (this.fullscreen) {
                    // Content is drawn under the status bar, which is why onContentChanged pads
                    // the content view. Existing visibility flags, including a light status bar
                    // flag set just before it, are kept.
                    this.activity.getWindow().getDecorView().setSystemUiVisibility(this.activity.getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    return;
                }
                return;
            }
            // Clearing the flag returns status bar drawing to the system when immersion is
            // disabled.
            this.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
    }

    /**
     * Does nothing when the value is unchanged. Otherwise it pads or unpads the current content
     * view, which exists only after onContentChanged has run in fullscreen mode.
     */
    public void setContentViewInset(boolean inset) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(inset ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 843, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(inset ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 843, new Class[]{Boolean.TYPE}, Void.TYPE);
        } else if (this.contentViewInset != inset) {
            // Padding comes before the field update; applyContentInset reads only its argument,
            // not the field.
            applyContentInset(inset);
            this.contentViewInset = inset;
        }
    }

    /**
     * Applies the flag to this activity's window through the static setter, which ignores it below
     * API 23 or when immersion is off.
     */
    public void setUseLightStatusBarInternal(boolean useLightStatusBar) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(useLightStatusBar ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 849, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(useLightStatusBar ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 849, new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            setUseLightStatusBar(this.activity.getWindow(), useLightStatusBar);
        }
    }

    /**
     * An inset of true sets the top padding to the status bar height, and false sets it to 0;
     * left, right and bottom padding are always reset to 0, so padding set elsewhere on the view
     * is lost.
     */
    private void applyContentInset(boolean inset) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(inset ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 844, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(inset ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 844, new Class[]{Boolean.TYPE}, Void.TYPE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && immersiveEnabled && this.contentView != null) {
            View view = this.contentView;
            // For example, a 24dp bar at density 3 gives a top padding of 72px.
            int topPadding = inset ? getStatusBarHeight() : 0;
            view.setPadding(0, topPadding, 0, 0);
        }
    }

    /**
     * Records the mode and reapplies the stored color; the mode changes only the light flag
     * choice, and only when auto switching is on.
     */
    public void onNightModeChanged(boolean nightMode) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(nightMode ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 850, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(nightMode ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 850, new Class[]{Boolean.TYPE}, Void.TYPE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && immersiveEnabled) {
            this.nightMode = nightMode;
            // statusBarColor holds a resolved color int, as stored by setStatusBarColorInt and
            // animStatusBarColor.
            this.activity.getWindow().setStatusBarColor(this.statusBarColor);
            updateLightStatusBar();
        }
    }

    /**
     * Ignored below Lollipop or when immersion is off, and in that case statusBarColor is left as
     * it was.
     */
    public void setStatusBarColorInt(@ColorInt int color) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(color)}, this, changeQuickRedirect, false, 846, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(color)}, this, changeQuickRedirect, false, 846, new Class[]{Integer.TYPE}, Void.TYPE);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || !immersiveEnabled) {
        } else {
            this.statusBarColor = color;
            // The field must be set first, because updateLightStatusBar reads statusBarColor
            // rather than the argument.
            updateLightStatusBar();
            this.activity.getWindow().setStatusBarColor(color);
        }
    }

    /**
     * Resolves the resource against the application's resources rather than the activity's, then
     * delegates to setStatusBarColorInt.
     */
    public void setStatusBarColorRes(@ColorRes int colorRes) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(colorRes)}, this, changeQuickRedirect, false, 845, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(colorRes)}, this, changeQuickRedirect, false, 845, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // The field is written here even when setStatusBarColorInt then ignores the color below
        // Lollipop or with immersion off.
        this.statusBarColor = Polaris.getApplication().getResources().getColor(colorRes);
        setStatusBarColorInt(this.statusBarColor);
    }

    /**
     * Copies the config's values; nothing reaches the window until setup() runs.
     */
    public ImmersedStatusBarHelper(Activity activity, ImmersedStatusBarConfig immersedStatusBarConfig) {
        this.activity = activity;
        this.statusBarColor = immersedStatusBarConfig.mStatusBarColor;
        this.fullscreen = immersedStatusBarConfig.mIsFullscreen;
        this.contentViewInset = immersedStatusBarConfig.mIsSetContentViewInset;
        this.useLightStatusBar = immersedStatusBarConfig.mIsUseLightStatusBar;
        this.autoSwitchStatusBarStyle = immersedStatusBarConfig.mIsAutoSwitchStatusBarStyle;
        // The flag is static, so turning it on affects every helper, not just this one.
        if (immersedStatusBarConfig.mNeedInitConfig) {
            enableImmersive();
        }
    }

    /**
     * Turning the light status bar off masks off only its bit, so other flags survive. MIUI
     * additionally gets its own dark mode call.
     */
    public static void setUseLightStatusBar(Window window, boolean useLightStatusBar) {
        if (PatchProxy.isSupport(new Object[]{window, Byte.valueOf(useLightStatusBar ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 839, new Class[]{Window.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{window, Byte.valueOf(useLightStatusBar ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 839, new Class[]{Window.class, Boolean.TYPE}, Void.TYPE);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || !immersiveEnabled) {
        } else {
            // Reached only on API 23 and up with immersion on; SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            // first exists at that level.
            View decorView = window.getDecorView();
            int systemUiVisibility = decorView.getSystemUiVisibility();
            decorView.setSystemUiVisibility(useLightStatusBar ? systemUiVisibility | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : systemUiVisibility & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            if (DeviceUtils.isMiui()) {
                DeviceUtils.setMiuiStatusBarDarkMode(useLightStatusBar, window);
            }
        }
    }

    /**
     * When inPixels is true the result is in pixels, and when false it is in dp. If the system
     * dimen is missing or zero, the result falls back to 25dp, for example 75px at density 3.
     */
    public static int getStatusBarHeight(Context context, boolean inPixels) {
        int height;
        if (PatchProxy.isSupport(new Object[]{context, Byte.valueOf(inPixels ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 838, new Class[]{Context.class, Boolean.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{context, Byte.valueOf(inPixels ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 838, new Class[]{Context.class, Boolean.TYPE}, Integer.TYPE)).intValue();
        }
        // Looks up the platform's status_bar_height dimen by name; an identifier of 0 means no
        // such resource was found.
        int identifier = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (identifier > 0) {
            // For dp, the pixel dimension is divided by density and truncated: a 72px dimen at
            // density 3 gives 24, and 73px also gives 24.
            height = inPixels ? context.getResources().getDimensionPixelSize(identifier) : (int) (context.getResources().getDimension(identifier) / context.getResources().getDisplayMetrics().density);
        } else {
            height = 0;
        }
        int defaultHeight = inPixels ? (int) UIUtils2.dip2Px(context, 25.0f) : 25;
        return height != 0 ? height : defaultHeight;
    }

    /**
     * colorRes is a color resource id and duration is in ms. A running animation is canceled and
     * restarted from the bar's current color, so rapid calls do not jump back to an old start
     * color.
     */
    public void animStatusBarColor(int colorRes, int duration) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(colorRes), Integer.valueOf(duration)}, this, changeQuickRedirect, false, 847, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(colorRes), Integer.valueOf(duration)}, this, changeQuickRedirect, false, 847, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && immersiveEnabled) {
            if (this.colorAnimator == null) {
                // The first call creates the animator on the window's statusBarColor property,
                // running from the color shown now to the target color.
                this.colorAnimator = ObjectAnimator.ofArgb(this.activity.getWindow(), "statusBarColor", new int[]{this.activity.getWindow().getStatusBarColor(), this.activity.getResources().getColor(colorRes)});
            } else {
                if (this.colorAnimator.isStarted()) {
                    this.colorAnimator.cancel();
                }
                this.colorAnimator.setIntValues(new int[]{this.activity.getWindow().getStatusBarColor(), this.activity.getResources().getColor(colorRes)});
            }
            this.colorAnimator.setDuration((long) duration);
            this.colorAnimator.start();
            // statusBarColor takes the target at once, before the animation ends, so
            // updateLightStatusBar chooses the flag for the final color right away and a later
            // onNightModeChanged reapplies that color.
            this.statusBarColor = this.activity.getResources().getColor(colorRes);
            updateLightStatusBar();
        }
    }
}
