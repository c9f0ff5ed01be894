/*
 * Configures the Android status bar for activities, dialogs and bare windows: its colour, whether
 * content draws beneath it, whether its icons are dark, and the height of a view that stands in
 * for it. Dark-icon requests go through two reflective ROM-specific setters and then the stock API
 * 23 light-status-bar flag: statusBarLightMode tries them in that order, while statusBarDarkMode
 * picks one by RomUtils.getName(). The dialog entry points size a placeholder view to the status
 * bar height and change the dialog window's bar, choosing a path by API level and by whether the
 * owner or dialog window draws under the bar. Each static method first asks PatchProxy, through
 * the shared changeQuickRedirect field, whether a redirect is installed; if so, it hands the boxed
 * arguments to accessDispatch and skips its own body.
 */
package com.ss.android.ugc.core.utils.statusbar;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.bytedance.ies.uikit.systembar.SystemBarTintManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.core.utils.StatusBarUtil;
import com.ss.android.ugc.livelite.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class IESStatusBarUtil {
    /**
     * Passed to every PatchProxy check below, together with that method's boxed arguments and
     * parameter types.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private IESStatusBarUtil() {
    }

    public static boolean isCanChangeStatusBar() {
        // Unless a redirect answers first, the answer comes entirely from
        // RomUtils.isMobileCanChangeStatusBar(). intIESStatusBarMode uses it to decide whether a
        // dialog's bar may be recoloured.
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 4318, new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 4318, new Class[0], Boolean.TYPE)).booleanValue() : RomUtils.isMobileCanChangeStatusBar();
    }

    public static void setFakeStatusBarHeight(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, null, changeQuickRedirect, true, 4324, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, null, changeQuickRedirect, true, 4324, new Class[]{View.class}, Void.TYPE);
            return;
        }
        // The view must already carry layout params, because only their height is replaced. Width
        // and the other fields stay as they were, and setLayoutParams hands the edited params back
        // so the view is laid out again.
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(view.getContext());
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = statusBarHeight;
        view.setLayoutParams(layoutParams);
    }

    public static void statusBarLightMode(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, 4310, new Class[]{Activity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true, 4310, new Class[]{Activity.class}, Void.TYPE);
        } else if (activity != null) {
            statusBarLightMode(activity.getWindow());
        }
    }

    public static boolean checkRomChangeStatusBar(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 4317, new Class[]{Context.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 4317, new Class[]{Context.class}, Boolean.TYPE)).booleanValue();
        }
        // ROM exclusions are checked only below API 23; from API 23 on, the method returns true
        // for every device. For example, a tablet on API 22 returns false, while the same tablet
        // on API 23 returns true.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (RomUtils.isVivo() || RomUtils.isOppo()) {
                return false;
            }
            if (RomUtils.isEmui(null) && Build.VERSION.SDK_INT < Build.VERSION_CODES.M && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                return false;
            }
            if (RomUtils.check("SAMSUNG") && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                return false;
            }
            if (RomUtils.isHTC()) {
                return false;
            }
            if (RomUtils.isTablet(context)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Accepts hex with or without a leading '#', for example "ff0000" becomes "#ff0000". Empty,
     * null or unparseable input yields null, as every int is a colour (opaque white is -1).
     */
    private static Integer converColorStrToColorInt(String colorStr) {
        if (PatchProxy.isSupport(new Object[]{colorStr}, null, changeQuickRedirect, true, 4309, new Class[]{String.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{colorStr}, null, changeQuickRedirect, true, 4309, new Class[]{String.class}, Integer.TYPE)).intValue();
        }
        Integer color = null;
        if (!TextUtils.isEmpty(colorStr)) {
            if (!colorStr.startsWith("#")) {
                colorStr = "#" + colorStr;
            }
            try {
                // Color.parseColor takes #RRGGBB and #AARRGGBB forms and throws on anything else.
                // The catch swallows that, so color stays null. For example, "red" becomes "#red",
                // which does not parse, so colour names are not accepted here.
                color = Color.parseColor(colorStr);
            } catch (Exception unused) {
            }
        }
        return color;
    }

    /**
     * Fullscreen here means either SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or FLAG_TRANSLUCENT_STATUS is
     * set. Either one lets content draw under the status bar.
     */
    private static boolean isFullScreen(Window window) {
        boolean fullScreen = true;
        if (PatchProxy.isSupport(new Object[]{window}, null, changeQuickRedirect, true, 4321, new Class[]{Window.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{window}, null, changeQuickRedirect, true, 4321, new Class[]{Window.class}, Boolean.TYPE)).booleanValue();
        }
        if (window == null) {
            return false;
        }
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Both bits must be clear for the result to be false. For example, a window with only
        // FLAG_TRANSLUCENT_STATUS set counts as full screen, and one with neither bit set does
        // not.
        if ((window.getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) == 0 && (attributes.flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) == 0) {
            fullScreen = false;
        }
        return fullScreen;
    }

    public static void statusBarDarkMode(Window window) {
        // Mode 3, the stock API 23 flag, is the default; "MIUI" selects 1 and "FLYME" selects 2.
        // The two-argument overload then calls only the matching mechanism, with false, and has no
        // fallback if that call does nothing.
        int mode = 3;
        if (PatchProxy.isSupport(new Object[]{window}, null, changeQuickRedirect, true, 4313, new Class[]{Window.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{window}, null, changeQuickRedirect, true, 4313, new Class[]{Window.class}, Void.TYPE);
        } else if (window != null) {
            String name = RomUtils.getName();
            if ("MIUI".equals(name)) {
                mode = 1;
            } else if ("FLYME".equals(name)) {
                mode = 2;
            }
            statusBarDarkMode(window, mode);
        }
    }

    public static void statusBarLightMode(Window window) {
        if (PatchProxy.isSupport(new Object[]{window}, null, changeQuickRedirect, true, 4311, new Class[]{Window.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{window}, null, changeQuickRedirect, true, 4311, new Class[]{Window.class}, Void.TYPE);
        } else if (window != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && !miuisetstatusbarlightmode(window, true) && !flymeSetStatusBarLightMode(window, true) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            androidVersionMStatusBarMode(window, true);
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void transparencyBar(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, 4305, new Class[]{Activity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true, 4305, new Class[]{Activity.class}, Void.TYPE);
        } else if (activity != null) {
            // On API 21 and above, translucent status is cleared and the window draws its own bar
            // background in a fully transparent colour. LAYOUT_STABLE plus LAYOUT_FULLSCREEN lets
            // content extend under the bar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // Passing the same value and mask to setFlags only adds translucent status and
                // leaves the other window flags untouched.
                activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
    }

    /**
     * Translucent status must be cleared and bar backgrounds enabled, or the light-status-bar flag
     * has no visible effect. Other visibility bits are kept.
     */
    public static void androidVersionMStatusBarMode(Window window, boolean isBlackFont) {
        if (PatchProxy.isSupport(new Object[]{window, Byte.valueOf(isBlackFont ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 4316, new Class[]{Window.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{window, Byte.valueOf(isBlackFont ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 4316, new Class[]{Window.class, Boolean.TYPE}, Void.TYPE);
        } else if (window != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            View decorView = window.getDecorView();
            int systemUiVisibility = decorView.getSystemUiVisibility();
            // For example, if LAYOUT_FULLSCREEN is already set and isBlackFont is true,
            // LAYOUT_FULLSCREEN is kept and LIGHT_STATUS_BAR is added; false clears just that one
            // bit.
            decorView.setSystemUiVisibility(isBlackFont ? systemUiVisibility | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : systemUiVisibility & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    private static void fakeStatusBar(Dialog dialog, View view) {
        if (PatchProxy.isSupport(new Object[]{dialog, view}, null, changeQuickRedirect, true, 4322, new Class[]{Dialog.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialog, view}, null, changeQuickRedirect, true, 4322, new Class[]{Dialog.class, View.class}, Void.TYPE);
        } else if (dialog != null && dialog.getWindow() != null) {
            // The height is taken from the dialog's context, and the view must already have layout
            // params. translucentStatusBar is then called with true, which requests dark icons and
            // lets dialog content draw under the bar, the area this view now fills.
            int statusBarHeight = StatusBarUtil.getStatusBarHeight(dialog.getContext());
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = statusBarHeight;
            view.setLayoutParams(layoutParams);
            translucentStatusBar(dialog.getWindow(), true);
        }
    }

    public static void setLightStatusBar(Dialog dialog, View view) {
        if (PatchProxy.isSupport(new Object[]{dialog, view}, null, changeQuickRedirect, true, 4323, new Class[]{Dialog.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialog, view}, null, changeQuickRedirect, true, 4323, new Class[]{Dialog.class, View.class}, Void.TYPE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            fakeStatusBar(dialog, view);
        } else {
            intIESStatusBarMode(dialog, view);
        }
    }

    public static boolean flymeSetStatusBarLightMode(Window window, boolean darkMode) {
        if (PatchProxy.isSupport(new Object[]{window, Byte.valueOf(darkMode ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 4314, new Class[]{Window.class, Boolean.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{window, Byte.valueOf(darkMode ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 4314, new Class[]{Window.class, Boolean.TYPE}, Boolean.TYPE)).booleanValue();
        } else if (window == null) {
            return false;
        } else {
            try {
                WindowManager.LayoutParams attributes = window.getAttributes();
                // Both fields are looked up on the platform WindowManager.LayoutParams class.
                // Where they are absent, getDeclaredField throws and the catch returns false,
                // which lets statusBarLightMode fall through to the next mechanism.
                Field darkIconFlagField = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlagsField = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkIconFlagField.setAccessible(true);
                meizuFlagsField.setAccessible(true);
                // The icon flag is a static field, so null is passed as the instance; meizuFlags
                // is read from this window's own attributes object.
                int darkIconFlag = darkIconFlagField.getInt(null);
                int meizuFlags = meizuFlagsField.getInt(attributes);
                // If the flag bit is clear in meizuFlags, true ORs it in. False ANDs with its
                // complement, which clears only that bit and keeps every other bit.
                if (darkMode) {
                    meizuFlags |= darkIconFlag;
                } else {
                    meizuFlags &= ~darkIconFlag;
                }
                meizuFlagsField.setInt(attributes, meizuFlags);
                // The edited params object is handed back through setAttributes so the window
                // applies the new flag value.
                window.setAttributes(attributes);
                return true;
            } catch (Exception e) {
                return false;
            }
        }
    }

    private static void intIESStatusBarMode(Dialog dialog, View view) {
        if (PatchProxy.isSupport(new Object[]{dialog, view}, null, changeQuickRedirect, true, 4320, new Class[]{Dialog.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialog, view}, null, changeQuickRedirect, true, 4320, new Class[]{Dialog.class, View.class}, Void.TYPE);
        } else if (dialog != null && dialog.getWindow() != null) {
            // The bar is recoloured only when isCanChangeStatusBar allows it. On API 21+ it gets
            // R.color.h3 and dark icons are then requested; on API 19–20 only the icon request
            // runs.
            if (isCanChangeStatusBar()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Window window = dialog.getWindow();
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(ResUtil.getColor(R.color.h3));
                }
                statusBarLightMode(dialog.getWindow());
            }
            // A missing owner activity or owner window counts as not full screen. For example,
            // with no owner and a dialog window that has neither full-screen bit, the test is
            // false, so the placeholder keeps its height. An owner in full screen is enough on its
            // own to size it.
            boolean ownerNotFullScreen = (dialog.getOwnerActivity() == null || dialog.getOwnerActivity().getWindow() == null) ? true : !isFullScreen(dialog.getOwnerActivity().getWindow());
            if (!ownerNotFullScreen || isFullScreen(dialog.getWindow())) {
                setFakeStatusBarHeight(view);
            }
        }
    }

    public static boolean miuisetstatusbarlightmode(Window window, boolean darkMode) {
        if (PatchProxy.isSupport(new Object[]{window, Byte.valueOf(darkMode ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 4315, new Class[]{Window.class, Boolean.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{window, Byte.valueOf(darkMode ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 4315, new Class[]{Window.class, Boolean.TYPE}, Boolean.TYPE)).booleanValue();
        } else if (window == null) {
            return false;
        } else {
            Class<?> windowClass = window.getClass();
            try {
                // Class.forName throws when this class is absent, and the catch turns that into
                // false.
                Class<?> miuiLayoutParamsClass = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                // getField finds only public fields, and for a static field getInt ignores its
                // object argument.
                int darkModeFlag = miuiLayoutParamsClass.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(miuiLayoutParamsClass);
                Method method = windowClass.getMethod("setExtraFlags", Integer.TYPE, Integer.TYPE);
                if (darkMode) {
                    // The flag is passed as both value and mask to set it; passing 0 with the same
                    // mask clears it.
                    method.invoke(window, Integer.valueOf(darkModeFlag), Integer.valueOf(darkModeFlag));
                } else {
                    method.invoke(window, 0, Integer.valueOf(darkModeFlag));
                }
                // On API 23 and above the stock flag is set too. This call replaces all system UI
                // visibility bits, not only the light-status-bar one.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (darkMode) {
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    } else {
                        window.getDecorView().setSystemUiVisibility(0);
                    }
                }
                return true;
            } catch (Exception e) {
                return false;
            }
        }
    }

    public static void statusBarDarkMode(Window window, int statusBarPaddingHeight) {
        if (PatchProxy.isSupport(new Object[]{window, Integer.valueOf(statusBarPaddingHeight)}, null, changeQuickRedirect, true, 4312, new Class[]{Window.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{window, Integer.valueOf(statusBarPaddingHeight)}, null, changeQuickRedirect, true, 4312, new Class[]{Window.class, Integer.TYPE}, Void.TYPE);
        } else if (window != null) {
            // The int selects the mechanism: 1 and 2 call the reflective setters and 3 the stock
            // API 23 path, each with false. Any other value does nothing, and the setters' boolean
            // results are ignored.
            if (statusBarPaddingHeight == 1) {
                miuisetstatusbarlightmode(window, false);
            } else if (statusBarPaddingHeight == 2) {
                flymeSetStatusBarLightMode(window, false);
            } else if (statusBarPaddingHeight == 3) {
                androidVersionMStatusBarMode(window, false);
            }
        }
    }

    public static void translucentStatusBar(Window window, boolean useDarkStatusBar) {
        if (PatchProxy.isSupport(new Object[]{window, Byte.valueOf(useDarkStatusBar ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 4319, new Class[]{Window.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{window, Byte.valueOf(useDarkStatusBar ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 4319, new Class[]{Window.class, Boolean.TYPE}, Void.TYPE);
        } else if (window != null) {
            // When RomUtils.isMiui() is true and getMiUIVersion() is 1 through 8, the request is
            // inverted before use. For example, version 8 with true becomes false and goes to
            // statusBarLightMode, while version 0 or 9 keeps true.
            if (RomUtils.isMiui()) {
                int miUIVersion = RomUtils.getMiUIVersion();
                if (miUIVersion > 0 && miUIVersion < 9) {
                    useDarkStatusBar = !useDarkStatusBar;
                }
            }
            if (useDarkStatusBar) {
                statusBarDarkMode(window);
            } else {
                statusBarLightMode(window);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Both translucent status and translucent navigation are cleared, so the colour set
                // below takes effect. The layout flags keep content under the bar.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                // The bar-layout flags are OR-ed into the current visibility, so bits already set
                // are kept.
                int systemUiVisibility = window.getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                // On API 21+ the LIGHT_STATUS_BAR bit is rewritten from useDarkStatusBar after any
                // inversion. This overrides whatever the mode call above left in that bit.
                if (useDarkStatusBar) {
                    systemUiVisibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    systemUiVisibility &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
                window.getDecorView().setSystemUiVisibility(systemUiVisibility);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // On API 19–20 only translucent status is added, and the icon colour is left to
                // the mode call above.
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
    }

    public static void setStatusBarColor(Activity activity, View v, int closeID, int colorRes) {
        if (PatchProxy.isSupport(new Object[]{activity, v, Integer.valueOf(closeID), Integer.valueOf(colorRes)}, null, changeQuickRedirect, true, 4306, new Class[]{Activity.class, View.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, v, Integer.valueOf(closeID), Integer.valueOf(colorRes)}, null, changeQuickRedirect, true, 4306, new Class[]{Activity.class, View.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else if (activity != null) {
            // The colour resource is resolved to an ARGB int through the activity's resources,
            // after which this path is shared with the String overload.
            setStatusBarByColor(activity, v, closeID, activity.getResources().getColor(colorRes));
        }
    }

    private static void setStatusBarByColor(Activity activity, View v, int closeID, int colorInt) {
        if (PatchProxy.isSupport(new Object[]{activity, v, Integer.valueOf(closeID), Integer.valueOf(colorInt)}, null, changeQuickRedirect, true, 4308, new Class[]{Activity.class, View.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, v, Integer.valueOf(closeID), Integer.valueOf(colorInt)}, null, changeQuickRedirect, true, 4308, new Class[]{Activity.class, View.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else if (activity != null) {
            // On API 21+ the colour is set directly and v and closeID play no part. Below API 19
            // nothing changes.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(colorInt);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                transparencyBar(activity);
                // Before API 21 the colour is drawn by a tint view supplied by SystemBarTintManager,
                // after the bar is made translucent.
                SystemBarTintManager systemBarTintManager = new SystemBarTintManager(activity, v, closeID);
                systemBarTintManager.setStatusBarTintEnabled(true);
                systemBarTintManager.setStatusBarTintColor(colorInt);
            }
        }
    }

    public static void setStatusBarColor(Activity activity, View v, int closeID, String colorStr) {
        if (PatchProxy.isSupport(new Object[]{activity, v, Integer.valueOf(closeID), colorStr}, null, changeQuickRedirect, true, 4307, new Class[]{Activity.class, View.class, Integer.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, v, Integer.valueOf(closeID), colorStr}, null, changeQuickRedirect, true, 4307, new Class[]{Activity.class, View.class, Integer.TYPE, String.class}, Void.TYPE);
            return;
        }
        // Unlike the resource overload, this method does not check for a null activity. A null
        // activity is passed on to setStatusBarByColor, which ignores it.
        Integer converColorStrToColorInt = converColorStrToColorInt(colorStr);
        // A failed parse (null) leaves the status bar unchanged.
        if (converColorStrToColorInt != null) {
            setStatusBarByColor(activity, v, closeID, converColorStrToColorInt);
        }
    }
}
