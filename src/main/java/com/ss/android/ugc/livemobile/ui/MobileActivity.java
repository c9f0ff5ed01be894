/*
 * Hosts a chain of account fragments in one container, starting with the one chosen by the
 * intent's flow_type extra. onCreate sets the layout and calls init, which builds the first
 * fragment and passes it to forward; unrecognised types finish the activity. forward places
 * fragments in container R.id.i2, pushing back-stack entries once a fragment is present, and
 * remembers the last fragment that implements BackPressHandler. onBackPressed offers each press to
 * that handler first, then either pops through popFragment or leaves through BackNavigator.
 */
package com.ss.android.ugc.livemobile.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.telephony.TelephonyManager;
import android.view.WindowManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.depend.user.IUserManager;
import com.ss.android.ugc.core.ui.BaseActivity;
import com.ss.android.ugc.livelite.R;
import com.ss.android.ugc.livemobile.navigation.BackNavigator;
import com.ss.android.ugc.livemobile.navigation.RouteBuilder;

public class MobileActivity extends BaseActivity {
    /**
     * Robust patch slot: each method first asks PatchProxy.isSupport whether a patch is registered
     * for it and, if so, runs the patch through accessDispatch instead of its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    IUserManager userManager;
    private BackPressHandler backPressHandler;

    @Override
    public int showToastType() {
        return 0;
    }

    private void popFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 14978, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 14978, new Class[0], Void.TYPE);
        } else if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            // With one entry left the activity finishes instead of popping. Example: if the first
            // fragment was added with no entry (count 0), a second forward makes the count 1, and
            // back then closes the screen rather than revealing the first fragment.
            finish();
        } else {
            // Drop the handler when it is the fragment about to be popped, so a removed fragment
            // no longer intercepts back; no handler is restored for the fragment uncovered beneath
            // it.
            if (this.backPressHandler == getSupportFragmentManager().findFragmentById(R.id.i2)) {
                this.backPressHandler = null;
            }
            getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 14975, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 14975, new Class[0], Void.TYPE);
        } else if (this.backPressHandler == null || !this.backPressHandler.onBackPressed()) {
            // Reached when there is no handler or it returned false. An empty stack means nothing
            // to pop, so leave through BackNavigator; otherwise popFragment either pops or
            // finishes.
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                BackNavigator.back(this, true, true);
            } else {
                popFragment();
            }
        }
    }

    public void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 14973, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 14973, new Class[0], Void.TYPE);
            return;
        }
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // A missing extra yields 2, which matches no branch below and so finishes the activity.
        int flowType = getIntent().getIntExtra("flow_type", 2);
        String authPlatform = getIntent().getStringExtra("auth_platform");
        TelephonyManager telephonyManager = null;
        try {
            telephonyManager = (TelephonyManager)getSystemService("phone");
        } catch (Exception e) {
        }
        try {
            if (telephonyManager != null) {
                com.bytedance.common.utility.DeviceUtils.getLocalMobile(telephonyManager);
            }
        } catch (Exception e) {
        }
        // Each recognised flow type opens one fragment and copies the listed intent extras into
        // its arguments; getStringExtra gives null for any extra that is absent.
        if (flowType == 3) {
            forward(new ForgotPasswordFragment());
        } else if (flowType == 4) {
            forward(RouteBuilder.of(AuthorizeFragment.class).arg("auth_platform", authPlatform).arg("from_wallet_authorize", getIntent().getStringExtra("from_wallet_authorize")).arg("goto_verify", getIntent().getStringExtra("goto_verify")).arg("enter_from", getIntent().getStringExtra("enter_from")).arg("source", getIntent().getStringExtra("source")).arg("profile_key", getIntent().getStringExtra("profile_key")).arg("scene_type", getIntent().getStringExtra("scene_type")).build());
        } else if (flowType == 7) {
            forward(RouteBuilder.of(MobileBindFragment.class).build());
        } else if (flowType == 8) {
            forward(RouteBuilder.of(VerifyMobileFragment.class).arg("shark_ticket", getIntent().getStringExtra("shark_ticket")).arg("profile_key", getIntent().getStringExtra("profile_key")).arg("verify_mobile", getIntent().getStringExtra("verify_mobile")).arg("platform", getIntent().getStringExtra("platform")).build());
        } else if (flowType == 14) {
            forward(RouteBuilder.of(SceneFragment.class).arg("scene_type", getIntent().getStringExtra("scene_type")).arg("shark_ticket", getIntent().getStringExtra("shark_ticket")).build());
        } else {
            finish();
        }
    }

    public void forward(Fragment fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, this, changeQuickRedirect, false, 14976, new Class[]{Fragment.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{fragment}, this, changeQuickRedirect, false, 14976, new Class[]{Fragment.class}, Void.TYPE);
        } else {
            forward(fragment, false);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, 14972, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, 14972, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        // The layout must be set before init, because forward places fragments in its container
        // R.id.i2.
        super.onCreate(bundle);
        setContentView(R.layout.io);
        init();
    }

    /**
     * When isBack is true and the back stack is not empty, the fragment argument is not shown and
     * the top entry is popped instead; it may still become the back-press handler.
     */
    public void forward(Fragment fragment, boolean isBack) {
        if (PatchProxy.isSupport(new Object[]{fragment, new Byte(isBack ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 14977, new Class[]{Fragment.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{fragment, new Byte(isBack ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 14977, new Class[]{Fragment.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        // A later handler replaces an earlier one; a fragment that does not implement the
        // interface leaves the previous handler in place.
        if (fragment instanceof BackPressHandler) {
            this.backPressHandler = (BackPressHandler)fragment;
        }
        // When the manager reports no fragment list, the fragment is added without animation or a
        // back-stack entry, so back on it takes the empty-stack path in onBackPressed.
        if (getSupportFragmentManager().getFragments() == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.i2, fragment).commitAllowingStateLoss();
        } else if (!isBack || getSupportFragmentManager().getBackStackEntryCount() <= 0) {
            // The new fragment replaces the current one with enter, exit, pop-enter and pop-exit
            // animations and is pushed on the back stack; commitAllowingStateLoss lets this run
            // even after state has been saved.
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.b2, R.anim.b6, R.anim.b0, R.anim.b8);
            transaction.replace(R.id.i2, fragment);
            transaction.addToBackStack(null);
            transaction.commitAllowingStateLoss();
        } else {
            popFragment();
        }
    }

    /**
     * Implemented by fragments that want the first chance at the back key; return true when the
     * press was handled.
     */
    public interface BackPressHandler {
        boolean onBackPressed();
    }
}
