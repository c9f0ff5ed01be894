/*
 * Binds and clears the three views of FullScreenPlatformFragment: the constructor fills loginInfo,
 * platformView and loginProtocol from the given view, and unbind sets them back to null and drops
 * the target.
 */
package com.ss.android.ugc.login.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.livelite.R;
import com.ss.android.ugc.login.ui.platform.PlatformView;
import com.ss.android.ugc.login.view.LoginProtocol;

public class FullScreenPlatformFragment_ViewBinding<T extends FullScreenPlatformFragment> implements Unbinder {
    protected T target;

    /**
     * Each lookup is required, so a missing id or a view of the wrong type makes ButterKnife throw
     * instead of leaving the field null.
     */
    @UiThread
    public FullScreenPlatformFragment_ViewBinding(T target, View view) {
        this.target = target;
        target.loginInfo = Utils.findRequiredViewAsType(view, R.id.wz, "field 'loginInfo'", TextView.class);
        target.platformView = Utils.findRequiredViewAsType(view, R.id.x0, "field 'platformView'", PlatformView.class);
        target.loginProtocol = Utils.findRequiredViewAsType(view, R.id.x1, "field 'loginProtocol'", LoginProtocol.class);
    }

    /**
     * Can succeed only once: clearing target makes any second call throw IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.loginInfo = null;
            target.platformView = null;
            target.loginProtocol = null;
            this.target = null;
        }
    }
}
