/*
 * Binds four views of a NewTaskRedpacketView by id when constructed and nulls them in unbind.
 * Construction fails with an exception if source lacks any of the required ids.
 */
package com.ss.android.ugc.live.detail.polaris;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.livelite.R;

public class NewTaskRedpacketView_ViewBinding<T extends NewTaskRedpacketView> implements Unbinder {
    protected T target;

    @UiThread
    public NewTaskRedpacketView_ViewBinding(T target, View source) {
        this.target = target;

        target.countDownTv = Utils.findRequiredViewAsType(source, R.id.a3i, "field 'countDownTv'", TextView.class);
        target.redpacketCountDownLayout = Utils.findRequiredView(source, R.id.a3h, "field 'redpacketCountDownLayout'");
        target.lottieLayout = Utils.findRequiredView(source, R.id.a3c, "field 'lottieLayout'");
        target.eggGoldTv = Utils.findRequiredViewAsType(source, R.id.a3j, "field 'eggGoldTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // unbind works once; because target is set to null at the end, a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.countDownTv = null;
        target.redpacketCountDownLayout = null;
        target.lottieLayout = null;
        target.eggGoldTv = null;

        this.target = null;
    }
}
