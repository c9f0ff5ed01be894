/*
 * Interprets a red-packet JSON response. Success means err_no equals 0, a missing object or code
 * defaults to error 10002, and the message shown to the user prefers the server's err_tips,
 * falling back to a text chosen by code. Each method first lets PatchProxy run a registered patch
 * instead of its own body.
 */
package com.bytedance.polaris.utils;

import com.bytedance.common.utility.StringUtils;
import com.bytedance.polaris.depend.Polaris;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.livelite.R;

import org.json.JSONObject;

public class RedPacketApiUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isApiSuccess(JSONObject jsonObject) {
        if (PatchProxy.isSupport(new Object[]{jsonObject}, null, changeQuickRedirect, true, 910, new Class[]{JSONObject.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{jsonObject}, null, changeQuickRedirect, true, 910, new Class[]{JSONObject.class}, Boolean.TYPE)).booleanValue();
        }
        // A missing err_no reads as -1, so a response without it never counts as success.
        return jsonObject != null && jsonObject.optInt("err_no", -1) == 0;
    }

    public static int getErrorCode(JSONObject jsonObject) {
        if (PatchProxy.isSupport(new Object[]{jsonObject}, null, changeQuickRedirect, true, 911, new Class[]{JSONObject.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{jsonObject}, null, changeQuickRedirect, true, 911, new Class[]{JSONObject.class}, Integer.TYPE)).intValue();
        }
        // 10002 is also returned for a null object, and getErrorMessage maps that code to its own
        // resource string.
        return jsonObject != null ? jsonObject.optInt("err_no", 10002) : 10002;
    }

    public static String getErrorMessage(int errorCode, JSONObject jsonObject) {
        String string = null;
        if (PatchProxy.isSupport(new Object[]{new Integer(errorCode), jsonObject}, null, changeQuickRedirect, true, 912, new Class[]{Integer.TYPE, JSONObject.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Integer(errorCode), jsonObject}, null, changeQuickRedirect, true, 912, new Class[]{Integer.TYPE, JSONObject.class}, String.class);
        }
        // If err_tips is absent or empty, or there is no object, the message comes from the code
        // table below. Any code not listed, including 0, gets the default string.
        if (jsonObject != null) {
            string = jsonObject.optString("err_tips", "");
        }
        if (StringUtils.isEmpty(string)) {
            switch (errorCode) {
                case 10001:
                    return Polaris.getApplication().getString(R.string.a9o);
                case 10002:
                    return Polaris.getApplication().getString(R.string.a9u);
                case 10003:
                    return Polaris.getApplication().getString(R.string.a9q);
                case 10004:
                    return Polaris.getApplication().getString(R.string.a9t);
                case 10005:
                    // 10005 is the only case that returns literal text rather than a string
                    // resource.
                    return "总开关关闭，请打开后再试";
                case 10006:
                    return Polaris.getApplication().getString(R.string.a9r);
                case 10007:
                    return Polaris.getApplication().getString(R.string.a9s);
                case 10008:
                    return Polaris.getApplication().getString(R.string.a9p);
                default:
                    return Polaris.getApplication().getString(R.string.a9v);
            }
        }
        return string;
    }
}
