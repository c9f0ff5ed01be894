/*
 * Hosts the checkout pages of an abstract activity in one container pinned to the bottom of the
 * window. Subclasses supply the first page and hear about each page that appears and each
 * orientation request. onCreate builds the layout and adds the first page through addFragment.
 * addFragment and showExistingFragment run their transaction at once, play the PaymentFragment
 * entry animation, then call onFragmentShown; hideFragment and detachFragment only queue their
 * change. updateStatusBarColor paints the backdrop behind the pages, either at once or later on
 * the main thread.
 */
package com.android.ttcjpaysdk.base;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.ss.android.ugc.livelite.R;

/**
 * An activity that stacks the checkout counter's pages in one container at the bottom of a dimmed
 * screen. The first page comes from getCurrentFragment; every page put on top is reported to
 * onFragmentShown.
 */
public abstract class SingleFragmentActivity extends Activity {
    /**
     * The container every page is added into; it is set in onCreate, so it is null before that.
     */
    protected FrameLayout fragmentContainer;

    /**
     * Called once from onCreate, after setContentView has put the container in place; returning
     * null starts the activity with no page.
     */
    public abstract Fragment getCurrentFragment();

    /**
     * Called by addFragment and showExistingFragment after their transaction has executed, never
     * by hideFragment or detachFragment.
     */
    public abstract void onFragmentShown(Fragment fragment);

    /**
     * Called after the platform has taken the new orientation, on every setRequestedOrientation
     * call.
     */
    public abstract void onOrientationSet(int requestedOrientation);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Saved pages are not restored: the subclass builds its pages and their state afresh, and
        // getCurrentFragment's page is the only one.
        super.onCreate(null);
        // The root fills the window, and the container is WRAP_CONTENT with Gravity.BOTTOM, so a
        // page keeps its own height and sits at the bottom edge.
        FrameLayout root = new FrameLayout(this);
        fragmentContainer = new FrameLayout(this);
        // addFragment adds pages by this same id, so the container must carry it before any page
        // is added.
        fragmentContainer.setId(R.id.tt_cj_pay_single_fragment_container);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        root.addView(fragmentContainer, params);
        setContentView(root);
        Fragment first = getCurrentFragment();
        if (first != null) {
            addFragment(first, true);
        }
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        super.setRequestedOrientation(requestedOrientation);
        onOrientationSet(requestedOrientation);
    }

    /**
     * Makes the window see-through before content is set: the caller's screen stays visible under
     * the dimmed backdrop.
     */
    protected void setHalfTranslucent() {
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A dim amount of 0 stops the window from dimming itself; the only darkening is the decor
        // color that updateStatusBarColor sets.
        window.setDimAmount(0f);
    }

    public void addFragment(Fragment fragment, boolean isNeedAnimation) {
        // A finishing activity takes no new pages, so nothing is committed while it closes.
        if (fragment == null || isFinishing()) {
            return;
        }
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.add(R.id.tt_cj_pay_single_fragment_container, fragment);
        // commitAllowingStateLoss lets the add go through even after state was saved; onCreate
        // never restores saved pages anyway.
        transaction.commitAllowingStateLoss();
        // Running the transaction now gives the fragment its view before inOrOutWithAnimation and
        // onFragmentShown use it.
        getFragmentManager().executePendingTransactions();
        // Only PaymentFragment pages animate, and only when asked; any other fragment just
        // appears.
        if (isNeedAnimation && fragment instanceof PaymentFragment) {
            ((PaymentFragment) fragment).inOrOutWithAnimation(true, true);
        }
        onFragmentShown(fragment);
    }

    public void showExistingFragment(Fragment fragment, boolean isNeedAnimation) {
        if (fragment == null || isFinishing()) {
            return;
        }
        getFragmentManager().beginTransaction().show(fragment).commitAllowingStateLoss();
        getFragmentManager().executePendingTransactions();
        // Unlike addFragment, the animation call is always made for a PaymentFragment, and the
        // caller's flag is passed on as its first argument.
        if (fragment instanceof PaymentFragment) {
            ((PaymentFragment) fragment).inOrOutWithAnimation(isNeedAnimation, true);
        }
        onFragmentShown(fragment);
    }

    public void hideFragment(Fragment fragment, boolean isNeedAnimation) {
        if (fragment == null || isFinishing()) {
            return;
        }
        // The hide is only queued, not executed here, and onFragmentShown is not called.
        getFragmentManager().beginTransaction().hide(fragment).commitAllowingStateLoss();
    }

    public void detachFragment(Fragment fragment, boolean isNeedAnimation) {
        if (fragment == null || isFinishing()) {
            return;
        }
        // The removal is only queued, like the hide in hideFragment.
        getFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
    }

    /**
     * Dims the backdrop with the given color while a page is up (fragmentType -1: closing,
     * clear), after delayMillis.
     */
    public void updateStatusBarColor(final String color, final int fragmentType, String paymentMethod, int delayMillis) {
        Runnable update = new Runnable() {
            @Override
            public void run() {
                // The check runs when the task runs, because a delayed update can fire after the
                // activity has started finishing.
                if (isFinishing() || getWindow() == null) {
                    return;
                }
                // color must be a string Color.parseColor accepts, such as "#80000000", or
                // parseColor throws; fragmentType -1 ignores color and clears the backdrop.
                int backdrop = fragmentType == -1 ? Color.TRANSPARENT : Color.parseColor(color);
                getWindow().getDecorView().setBackgroundColor(backdrop);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // A transparent status bar lets the backdrop show under it; setStatusBarColor
                    // exists only from Lollipop on.
                    getWindow().setStatusBarColor(Color.TRANSPARENT);
                }
            }
        };
        // A positive delay posts the update to the main thread; zero or less runs it at once on
        // the calling thread.
        if (delayMillis > 0) {
            new Handler(Looper.getMainLooper()).postDelayed(update, delayMillis);
        } else {
            update.run();
        }
    }
}
