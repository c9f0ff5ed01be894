/*
 * Holds one queued dialog's payload with its PolarisDialogType and a showing flag. The dialog
 * manager keys its pending queue by the type and reads the flag to decide whether another dialog
 * may open.
 */
package com.bytedance.polaris.dialog;

import com.meituan.robust.ChangeQuickRedirect;

public class PolarisDialogConfig<T> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private boolean showing;



    public T getData() {
        return data;
    }

    T data;

    private PolarisDialogType type;

    public PolarisDialogType getType() {
        return type;
    }

    public boolean isShowing() {
        return showing;
    }

    public void setIsShowing(boolean is) {
        this.showing = is;
    }

    public void setType(PolarisDialogType type){
        this.type = type;
    }

    public PolarisDialogConfig(T data){
        this.data = data;
    }
}
