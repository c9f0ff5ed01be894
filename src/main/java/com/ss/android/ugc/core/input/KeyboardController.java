/*
 * Static helpers that show or hide the soft keyboard through InputMethodManager and estimate
 * whether it is showing. Hiding needs a window token, which is taken from an Activity's decor view
 * or a given Window's decor view, or is passed in directly. Showing either toggles the input
 * method or focuses a given view and requests input on it. Calls return quietly on null arguments
 * or when the system call throws.
 */
package com.ss.android.ugc.core.input;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 软键盘显示和隐藏的帮助类
 */
public class KeyboardController {
    public static ChangeQuickRedirect changeQuickRedirect;

    private KeyboardController() {
    }

    /**
     * 显示软键盘
     */
    public static void showKeyboard(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 2459, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 2459, new Class[]{Context.class}, Void.TYPE);
            return;
        }
        if (context != null) {
            // toggleSoftInput flips the current state rather than forcing it open, so calling this
            // while the keyboard already shows can hide it; SHOW_FORCED keeps it up until it is
            // hidden explicitly.
            try {
                ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_NOT_ALWAYS);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * 隐藏软键盘
     */
    public static void hideKeyboard(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 2460, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 2460, new Class[]{Context.class}, Void.TYPE);
            return;
        }
        if (context != null) {
            // The context must be an Activity. Any other Context makes the cast throw, the catch
            // swallows it, and nothing is hidden.
            try {
                ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(((Activity) context).getWindow().getDecorView().getWindowToken(), 0);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * 显示软键盘
     */
    public static void showKeyboard(Context context, View containView) {
        if (PatchProxy.isSupport(new Object[]{context, containView}, null, changeQuickRedirect, true, 2458, new Class[]{Context.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, containView}, null, changeQuickRedirect, true, 2458, new Class[]{Context.class, View.class}, Void.TYPE);
            return;
        }
        if (context != null && containView != null) {
            try {
                // Focus is requested first because showSoftInput opens the keyboard for the view
                // that currently holds input focus.
                containView.requestFocus();
                ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(containView, 0);

                // For the text "hello" the selection becomes 5, which puts the cursor after the
                // last character.
                if (containView instanceof EditText) { // 插入键请求焦点之后，移动到文本最后
                    ((EditText) containView).setSelection(((EditText) containView).getText().toString().length());
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * 隐藏软键盘
     *
     * @param windowToken 窗口Token
     */
    public static void hideKeyboard(Context context, IBinder windowToken) {
        if (PatchProxy.isSupport(new Object[]{context, windowToken}, null, changeQuickRedirect, true, 2461, new Class[]{Context.class, IBinder.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, windowToken}, null, changeQuickRedirect, true, 2461, new Class[]{Context.class, IBinder.class}, Void.TYPE);
            return;
        }
        // A null token is rejected here. Flags 0 puts no restriction on the hide request.
        if (context != null && windowToken != null) {
            try {
                ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(windowToken, 0);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * 隐藏软键盘
     *
     * @param window  窗口
     */
    public static void hideKeyboard(Context context, Window window) {
        if (PatchProxy.isSupport(new Object[]{context, window}, null, changeQuickRedirect, true, 2462, new Class[]{Context.class, Window.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, window}, null, changeQuickRedirect, true, 2462, new Class[]{Context.class, Window.class}, Void.TYPE);
            return;
        }
        if (context != null && window != null) {
            // Same as the token overload, except that the token is read from the window's decor
            // view.
            try {
                ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(window.getDecorView().getWindowToken(), 0);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * 判断软键盘是否显示
     */
    public static boolean isKeyboardShown(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, null, changeQuickRedirect, true, 2463, new Class[]{View.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{view}, null, changeQuickRedirect, true, 2463, new Class[]{View.class}, Boolean.TYPE)).booleanValue();
        }
        // Compares the view's bottom edge with the bottom of the visible window frame; a gap
        // larger than 100 dp is taken to mean the keyboard is covering the screen.
        Rect r = new Rect();

        view.getWindowVisibleDisplayFrame(r);

        final float visibleThreshold = 100;

        DisplayMetrics dm = view.getResources().getDisplayMetrics();

        // Example: at density 3 the threshold is 300 px. A view ending at 1920 with the visible
        // frame ending at 1100 gives 820, so the result is true; a 75 px gap gives false. The abs
        // counts a gap in either direction.
        int heightDiff = Math.abs(view.getBottom() - r.bottom);
        return heightDiff > visibleThreshold * dm.density;
    }
}
