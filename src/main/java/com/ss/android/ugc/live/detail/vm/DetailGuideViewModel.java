/*
 * Holds one Boolean flag that tells the detail guide whether its up-down animation should run. The
 * constructor sets it to false so that observers get a defined value at once.
 * setStartUpDownAnimate writes the flag, and getStartUpDownAnimate exposes it read-only as
 * LiveData.
 */
package com.ss.android.ugc.live.detail.vm;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.rxutils.RxViewModel;

public class DetailGuideViewModel extends RxViewModel {

    public static ChangeQuickRedirect changeQuickRedirect;

    private MutableLiveData<Boolean> startUpDownAnimate = new MutableLiveData<>();

    public LiveData<Boolean> getStartUpDownAnimate() {
        return startUpDownAnimate;
    }

    public DetailGuideViewModel() {
        startUpDownAnimate.setValue(false);
    }

    public void setStartUpDownAnimate(boolean start) {
        // Boolean arguments are boxed as a Byte of 1 or 0 for the Robust dispatcher.
        if (PatchProxy.isSupport(new Object[]{new Byte(start ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 8403, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(start ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 8403, new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            startUpDownAnimate.setValue(start);
        }
    }
}
