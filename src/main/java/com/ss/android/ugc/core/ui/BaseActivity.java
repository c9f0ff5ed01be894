/*
 * Adds three things on top of AbsActivity: status-bar styling applied whenever content is set, an
 * ordered chain of key-event hooks consulted before normal dispatch, and an RxJava
 * CompositeDisposable whose subscriptions are cleared in onDestroy. getIntent rewrites the launch
 * intent through Router.smartIntent once and stores the result. postDelayed runs work on the
 * content root view only while the activity is not finishing. Subclasses tune status-bar behaviour
 * by overriding the color id and the two need-change flags.
 */
package com.ss.android.ugc.core.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.ies.uikit.base.AbsActivity;
import com.bytedance.ies.uikit.base.ActivityAnimHelper;
import com.bytedance.router.Router;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.utils.statusbar.IESStatusBarUtil;
import com.ss.android.ugc.livelite.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BaseActivity extends AbsActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Hooks in the order they are asked; new hooks go to the front, and the same hook may be
     * present more than once.
     */
    private List<DispatchKeyEventHook> dispatchKeyEventHooks = new ArrayList<>();
    /**
     * Cleared rather than disposed in onDestroy, so it still accepts adds afterwards; clear
     * disposes everything it holds at that moment.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Color resource applied by intIESStatusBarMode when isNeedChangeStatusBarColor returns true;
     * override to change it.
     */
    public int getStatusBarColorId() {
        return R.color.h3;
    }

    public boolean isNeedChangeStatusBarColor() {
        return true;
    }

    public boolean isNeedChangeStatusBarLightMode() {
        return true;
    }

    @Override
    public int showToastType() {
        return 0;
    }

    @Override
    public void finish() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3827, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3827, new Class[0], Void.TYPE);
            return;
        }

        // Applies the exit animation selected by mActivityAnimType before the framework finishes
        // the activity.
        ActivityAnimHelper.finishActivityAnim(this, mActivityAnimType);
        super.finish();
    }

    @Override
    public Intent getIntent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3834, new Class[0], Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3834, new Class[0], Intent.class);
        } else {
            Intent intent = super.getIntent();
            if (intent == null) {
                return intent;
            }
            // Wraps the intent only once: after setIntent the stored intent passes isSmartIntent,
            // so later calls return it unchanged; a null intent is returned as is.
            if (!Router.isSmartIntent(intent)) {
                intent = Router.smartIntent(intent);
                setIntent(intent);
            }

            return intent;
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3830, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3830, new Class[0], Void.TYPE);
            return;
        }
        super.onDestroy();
        // Clears after super.onDestroy, disposing every subscription added through register so
        // none outlive the activity.
        compositeDisposable.clear();
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3833, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3833, new Class[0], Void.TYPE);
        } else {
            super.onResume();
        }
    }

    /**
     * Does nothing unless IESStatusBarUtil.isCanChangeStatusBar() is true; color and light mode
     * are then switched on separately by the two overridable flags.
     */
    public void intIESStatusBarMode() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3831, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3831, new Class[0], Void.TYPE);
        } else if (IESStatusBarUtil.isCanChangeStatusBar()) {
            if (isNeedChangeStatusBarColor()) {
                IESStatusBarUtil.setStatusBarColor(this, getRootView(this), getWindowsFlags(), getStatusBarColorId());
            }

            if (isNeedChangeStatusBarLightMode()) {
                IESStatusBarUtil.statusBarLightMode(this);
            }

        }
    }

    public void addDispatchKeyHook(DispatchKeyEventHook hook) {
        if (PatchProxy.isSupport(new Object[]{hook}, this, changeQuickRedirect, false, 3836, new Class[]{DispatchKeyEventHook.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{hook}, this, changeQuickRedirect, false, 3836, new Class[]{DispatchKeyEventHook.class}, Void.TYPE);
        } else {
            // Index 0 makes the latest hook the first one asked, so it can consume an event before
            // older hooks see it.
            dispatchKeyEventHooks.add(0, hook);
        }
    }

    public View getRootView(Activity context) {
        // Returns the first child of the android.R.id.content frame, which is the view given to
        // setContentView; before any content is set getChildAt(0) returns null, and a root that is
        // not a ViewGroup would fail the cast.
        return PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 3832, new Class[]{Activity.class}, View.class) ? (View) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 3832, new Class[]{Activity.class}, View.class) : (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
    }

    public void register(Disposable disposable) {
        if (PatchProxy.isSupport(new Object[]{disposable}, this, changeQuickRedirect, false, 3826, new Class[]{Disposable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{disposable}, this, changeQuickRedirect, false, 3826, new Class[]{Disposable.class}, Void.TYPE);
        } else {
            compositeDisposable.add(disposable);
        }
    }

    public void removeDispatchKeyHook(DispatchKeyEventHook hook) {
        if (PatchProxy.isSupport(new Object[]{hook}, this, changeQuickRedirect, false, 3837, new Class[]{DispatchKeyEventHook.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{hook}, this, changeQuickRedirect, false, 3837, new Class[]{DispatchKeyEventHook.class}, Void.TYPE);
        } else {
            // ArrayList.remove drops only the first matching entry, so a hook added twice stays
            // registered once.
            dispatchKeyEventHooks.remove(hook);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        if (PatchProxy.isSupport(new Object[]{new Integer(layoutResID)}, this, changeQuickRedirect, false, 3828, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(layoutResID)}, this, changeQuickRedirect, false, 3828, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            super.setContentView(layoutResID);
            // Styling runs after super.setContentView so getRootView can find the new content
            // view.
            this.intIESStatusBarMode();
        }

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 3838, new Class[]{KeyEvent.class}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, 3838, new Class[]{KeyEvent.class}, Boolean.TYPE);
        } else {
            // Hooks are asked front to back and the first one returning true ends the loop,
            // reporting the event handled without calling super. Example: with hooks [B, A], B
            // returning false and A true, A consumes it; with no hooks, or none returning true,
            // normal dispatch runs.
            Iterator iterator = dispatchKeyEventHooks.iterator();

            DispatchKeyEventHook hook;
            do {
                if (!iterator.hasNext()) {
                    return super.dispatchKeyEvent(event);
                }

                hook = (DispatchKeyEventHook) iterator.next();
            } while (!hook.onDispatchKeyEvent(event));

            return true;
        }
    }

    @Override
    public void setContentView(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 3829, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 3829, new Class[]{View.class}, Void.TYPE);
        } else {
            super.setContentView(view);
            // Same order as the layout-id overload: content first, then status-bar styling.
            this.intIESStatusBarMode();
        }
    }

    /**
     * Does nothing if the activity is already finishing or has no content root; the delay is in
     * milliseconds, as for View.postDelayed.
     */
    public void postDelayed(final Runnable runnable, long delay) {
        if (PatchProxy.isSupport(new Object[]{runnable, new Long(delay)}, this, changeQuickRedirect, false, 3835, new Class[]{Runnable.class, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{runnable, new Long(delay)}, this, changeQuickRedirect, false, 3835, new Class[]{Runnable.class, Long.TYPE}, Void.TYPE);
        } else if (!this.isFinishing()) {
            View rootView = this.getRootView(this);
            if (rootView != null) {
                rootView.postDelayed(new Runnable() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3839, new Class[0], Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3839, new Class[0], Void.TYPE);
                        } else if (!BaseActivity.this.isFinishing()) {
                            runnable.run();
                        }
                    }
                }, delay);
            }
        }
    }

    /**
     * Returning true consumes the key event, so later hooks and the default dispatch never see it.
     */
    public interface DispatchKeyEventHook {
        boolean onDispatchKeyEvent(KeyEvent event);
    }
}
