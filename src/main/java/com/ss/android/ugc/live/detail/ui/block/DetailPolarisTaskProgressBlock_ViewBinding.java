/*
 * Looks up the TaskRedpacketView for a DetailPolarisTaskProgressBlock by id when the block is
 * bound, failing if the layout lacks it, and sets the field back to null on unbind.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.live.detail.polaris.TaskRedpacketView;
import com.ss.android.ugc.livelite.R;

public final class DetailPolarisTaskProgressBlock_ViewBinding implements Unbinder {
    private DetailPolarisTaskProgressBlock target;

    @UiThread
    public DetailPolarisTaskProgressBlock_ViewBinding(DetailPolarisTaskProgressBlock target, View source) {
        this.target = target;

        target.taskRedpacketView = Utils.findRequiredViewAsType(source, R.id.m0, "field 'taskRedpacketView'", TaskRedpacketView.class);
    }

    @Override
    public void unbind() {
        DetailPolarisTaskProgressBlock target = this.target;
        // target is nulled at the end, so a repeated unbind is reported as an
        // IllegalStateException instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.taskRedpacketView = null;

        this.target = null;
    }
}
