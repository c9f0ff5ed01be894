/*
 * Holds one flag per ViewModel instance: false until onPageChange first runs, then true for good;
 * isDraw reports it.
 */
package com.ss.android.ugc.live.detail;

import android.arch.lifecycle.ViewModel;

import com.meituan.robust.ChangeQuickRedirect;

public class DetailDrawViewModel extends ViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    private boolean drawn;

    public DetailDrawViewModel() {
    }

    public boolean isDraw() {
        return this.drawn;
    }

    public void onPageChange() {
        this.drawn = true;
    }
}
