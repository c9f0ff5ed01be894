/*
 * Names the dialog buttons a click callback can report.
 */
package com.bytedance.ug.sdk.luckycat.library.union.api.depend;

public enum AlertDialogClickType {
    CLICK_TYPE_CLOSE, //关闭按钮
    CLICK_TYPE_DETAIL,
    CLICK_TYPE_USER_DETAIL; //用户明细按钮
}
