/*
 * Dialog kinds, each with a priority that orders the manager's pending queue, lower values first,
 * and a short string name.
 */
package com.bytedance.polaris.dialog;

import com.meituan.robust.ChangeQuickRedirect;

public enum PolarisDialogType {
    RED_PACKET(100, "red_packet"),
    PROFIT_REMIND(98, "profit_remind"),
    POP_UP(97, "pop_up"),
    INVITATION_CDOE(99, "invitation_code");

    public static ChangeQuickRedirect changeQuickRedirect;
    String type;
    int priority;

    PolarisDialogType(int priority, String type) {
        this.priority = priority;
        this.type = type;
    }

}
