/*
 * Indexes bridge call names, each prefixed "ttcjpay.", to the H5Activity methods that handle them,
 * and serves them to callers through the SubscriberIndex interface. Two static maps hold the state
 * that every instance shares: one maps a bridge name to its owning class and is filled by the
 * private no-argument getSubscriberClassMap; the other maps a class to its SubscriberInfo and is
 * filled by putSubscriberInfoMap through putSubscriberInfo. getSubscriberInfoMap ties them
 * together. It fills the name map if that map is empty, resolves the requested name to its class,
 * reflects and registers that class's methods, then copies the class map out. Each registration
 * records the Method, its bridge name, a "protected" privilege, an "ASYNC" mode and a parameter
 * description.
 */
package com.bytedance.sdk.bridge;

import com.android.ttcjpaysdk.web.H5Activity;
import com.bytedance.sdk.bridge.model.BridgeContext;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class BridgeIndex_ttcjpaybase implements SubscriberIndex {
    /**
     * Static, so every instance and every caller sees the same registrations. It holds one
     * SubscriberInfo per class, created on that class's first registration and removed as a whole
     * if any method lookup for the class fails.
     */
    private static Map<Class<?>, SubscriberInfo> sSubscriberInfoMap = new HashMap();
    /**
     * Maps each bridge name to the class that handles it; all 33 names written here point to
     * H5Activity, so a name absent from this map never triggers any reflection.
     */
    private static Map<String, Class<?>> sClassNameMap = new HashMap();

    /**
     * Registers the bridge methods of the given class, but only H5Activity is recognised. Because
     * the test is equals rather than isAssignableFrom, any other class, including a subclass of
     * H5Activity, falls through with no effect. Every call repeats all 33 reflective lookups,
     * since nothing records that registration has already finished.
     */
    public void putSubscriberInfoMap(Class<?> clazz) {
        if (clazz.equals(H5Activity.class)) {
            try {
                // Each getDeclaredMethod call names the exact parameter types, so it finds only a
                // method declared on H5Activity itself with that signature and never an inherited
                // one. A BridgeContext parameter is described by MethodParameter(1); every other
                // parameter gets MethodParameter(0, type, name, value, false), listed in the same
                // order as the Java parameters.
                putSubscriberInfo(H5Activity.class, H5Activity.class.getDeclaredMethod("deviceInfo", BridgeContext.class), "ttcjpay.deviceInfo", "protected", "ASYNC", new MethodParameter[]{new MethodParameter(1)});
                // The bridge name does not have to match the Java method name. Here closeWebView
                // is exposed as "ttcjpay.closeWebview", and further down switchDragBack becomes
                // "ttcjpay.disableDragBack" and loginFailure becomes "ttcjpay.login". Lookups
                // always go by the bridge string.
                putSubscriberInfo(H5Activity.class, H5Activity.class.getDeclaredMethod("closeWebView", String.class), "ttcjpay.closeWebview", "protected", "ASYNC", new MethodParameter[]{new MethodParameter(0, String.class, "id", "", false)});
                // As a worked match, the Java types String, int, int, String, int line up
                // one-for-one with the entries url, enable_animation, fullpage, background_color
                // and show_loading, and each entry's class argument repeats its Java type.
                putSubscriberInfo(H5Activity.class, H5Activity.class.getDeclaredMethod("openModalView", String.class, Integer.TYPE, Integer.TYPE, String.class, Integer.TYPE), "ttcjpay.CJModalView", "protected", "ASYNC", new MethodParameter[]{new MethodParameter(0, String.class, "url", "", false), new MethodParameter(0, Integer.TYPE, "enable_animation", 0, false), new MethodParameter(0, Integer.TYPE, "fullpage", 0, false), new MethodParameter(0, String.class, "background_color", "", false), new MethodParameter(0, Integer.TYPE, "show_loading", 0, false)});
                putSubscriberInfo(H5Activity.class, H5Activity.class.getDeclaredMethod("openH5", String.class, String.class, String.class, String.class, String.class), "ttcjpay.goH5", "protected", "ASYNC", new MethodParameter[]{new MethodParameter(0, String.class, "title", "", false), new MethodParameter(0, String.class, "url", "", false), new MethodParameter(0, String.class, "hide_status_bar", "", false), new MethodParameter(0, String.class, "background_color", "", false), new MethodParameter(0, String.class, "back_button_color", "", false)});
                putSubscriberInfo(H5Activity.class, H5Activity.class.getDeclaredMethod("setWebViewInfo", String.class), "ttcjpay.setWebviewInfo", "protected", "ASYNC", new MethodParameter[]{new MethodParameter(0, String.class, "id", "", false)});
                putSubscriberInfo(H5Activity.class, H5Activity.class.getDeclaredMethod("switchDragBack", Integer.TYPE), "ttcjpay.disableDragBack", "protected", "ASYNC", new MethodParameter[]{new MethodParameter(0, Integer.TYPE, "disable", 0, false)});
                putSubscriberInfo(H5Activity.class, H5Activity.class.getDeclaredMethod("gotoCJUIComponent", String.class, String.class, String.class, String.class, String.class), "ttcjpay.CJUIComponent", "protected", "ASYNC", new MethodParameter[]{new MethodParameter(0, String.class, "id", "", false), new MethodParameter(0, String.class, "merchant_id", "", false), new MethodParameter(0, String.class, "app_id", "", false), new MethodParameter(0, String.class, "uid", "", false), new MethodParameter(0, String.class, "mid", "", false)});
                putSubscriberInfo(H5Activity.class, H5Activity.class.getDeclaredMethod("executeBackBlock", String.class, String.class, Integer.TYPE, String.class, String.class), "ttcjpay.backBlock", "protected", "ASYNC", new MethodParameter[]{new MethodParameter(0, String.class, "title", "", false), new MethodParameter(0, String.class, "context", "", false), new MethodParameter(0, Integer.TYPE, "policy", 0, false), new MethodParameter(0, String.class, "confirm", "", false), new MethodParameter(0, String.class, "cancel", "", false)});
                // A method with no parameters is looked up with an empty Class array and described
                // by an empty MethodParameter array, so both arrays keep their lengths in step
                // with the signature.
                putSubscriberInfo(H5Activity.class, H5Activity.class.getDeclaredMethod("notifyWebViewVisibility", new Class[0]), "ttcjpay.setVisible", "protected", "ASYNC", new MethodParameter[0]);
                putSubscriberInfo(H5Activity.class, H5Activity.class.getDeclaredMethod("executeCloseAndCallback", String.class, String.class, String.class), "ttcjpay.closeCallback", "protected", "ASYNC", new MethodParameter[]{new MethodParameter(0, String.class, "service", "", false), new MethodParameter(0, String.class, "code", "", false), new MethodParameter(0, String.class, "data", "", false)});
                // Methods that take BridgeContext first, such as executePay here and request,
                // callHostApp and executeEncrypt below, get MethodParameter(1) in that first slot,
                // ahead of their named entries.
                putSubscriberInfo(H5Activity.class, H5Activity.class.getDeclaredMethod("executePay", BridgeContext.class, String.class), "ttcjpay.pay", "protected", "ASYNC", new MethodParameter[]{new MethodParameter(1), new MethodParameter(0, String.class, "data", "", false)});
                putSubscriberInfo(H5Activity.class, H5Activity.class.getDeclaredMethod("goMerchant", String.class, String.class, String.class, String.class, String.class), "ttcjpay.goMerchant", "protected", "ASYNC", new MethodParameter[]{new MethodParameter(0, String.class, "service", "", false), new MethodParameter(0, String.class, "data", "", false), new MethodParameter(0, String.class, "response", "", false), new MethodParameter(0, String.class, "sign", "", false), new MethodParameter(0, String.class, "sign_type", "", false)});
                putSubscriberInfo(H5Activity.class, H5Activity.class.getDeclaredMethod("showLoading", new Class[0]), "ttcjpay.showLoading", "protected", "ASYNC", new MethodParameter[0]);
                putSubscriberInfo(H5Activity.class, H5Activity.class.getDeclaredMethod("hideLoading", new Class[0]), "ttcjpay.hideLoading", "protected", "ASYNC", new MethodParameter[0]);
                putSubscriberInfo(H5Activity.class, H5Activity.class.getDeclaredMethod("openPage", String.class, String.class), "ttcjpay.openPage", "protected", "ASYNC", new MethodParameter[]{new MethodParameter(0, String.class, "goto_type", "", false), new MethodParameter(0, String.class, "url", "", false)});
                putSubscriberInfo(H5Activity.class, H5Activity.class.getDeclaredMethod("getAppIsInstalled", BridgeContext.class, String.class), "ttcjpay.isAppInstalled", "protected", "ASYNC", new MethodParameter[]{new MethodParameter(1), new MethodParameter(0, String.class, "open_url", "", false)});
                putSubscriberInfo(H5Activity.class, H5Activity.class.getDeclaredMethod("setDisableHistory", new Class[0]), "ttcjpay.disableHistory", "protected", "ASYNC", new MethodParameter[0]);
                putSubscriberInfo(H5Activity.class, H5Activity.class.getDeclaredMethod("executeSendNotification", String.class, String.class), "ttcjpay.sendNotification", "protected", "ASYNC", new MethodParameter[]{new MethodParameter(0, String.class, "data", "", false), new MethodParameter(0, String.class, "type", "", false)});
                putSubscriberInfo(H5Activity.class, H5Activity.class.getDeclaredMethod("closeCurrentActivity", Integer.TYPE), "ttcjpay.close", "protected", "ASYNC", new MethodParameter[]{new MethodParameter(0, Integer.TYPE, "disable_animation", 0, false)});
                putSubscriberInfo(H5Activity.class, H5Activity.class.getDeclaredMethod("sendLog", String.class, String.class), "ttcjpay.sendLog", "protected", "ASYNC", new MethodParameter[]{new MethodParameter(0, String.class, "event", "", false), new MethodParameter(0, String.class, "params", "", false)});
                putSubscriberInfo(H5Activity.class, H5Activity.class.getDeclaredMethod("request", BridgeContext.class, String.class, String.class, String.class, String.class, String.class), "ttcjpay.request", "protected", "ASYNC", new MethodParameter[]{new MethodParameter(1), new MethodParameter(0, String.class, "url", "", false), new MethodParameter(0, String.class, "method", "", false), new MethodParameter(0, String.class, "dataType", "", false), new MethodParameter(0, String.class, "params", "", false), new MethodParameter(0, String.class, "header", "", false)});
                putSubscriberInfo(H5Activity.class, H5Activity.class.getDeclaredMethod("callHostApp", BridgeContext.class, String.class, String.class), "ttcjpay.callHostApp", "protected", "ASYNC", new MethodParameter[]{new MethodParameter(1), new MethodParameter(0, String.class, "method", "", false), new MethodParameter(0, String.class, "data", "", false)});
                putSubscriberInfo(H5Activity.class, H5Activity.class.getDeclaredMethod("notifyOrderResult", String.class, String.class, String.class, String.class, String.class), "ttcjpay.notifyOrderResult", "protected", "ASYNC", new MethodParameter[]{new MethodParameter(0, String.class, "service", "", false), new MethodParameter(0, String.class, "data", "", false), new MethodParameter(0, String.class, "response", "", false), new MethodParameter(0, String.class, "sign", "", false), new MethodParameter(0, String.class, "sign_type", "", false)});
                putSubscriberInfo(H5Activity.class, H5Activity.class.getDeclaredMethod("executeEncrypt", BridgeContext.class, String.class), "ttcjpay.encrypt", "protected", "ASYNC", new MethodParameter[]{new MethodParameter(1), new MethodParameter(0, String.class, "data", "", false)});
                putSubscriberInfo(H5Activity.class, H5Activity.class.getDeclaredMethod("executeDecrypt", BridgeContext.class, String.class), "ttcjpay.decrypt", "protected", "ASYNC", new MethodParameter[]{new MethodParameter(1), new MethodParameter(0, String.class, "data", "", false)});
                // loginFailure takes only a BridgeContext, so its description is the single
                // MethodParameter(1).
                putSubscriberInfo(H5Activity.class, H5Activity.class.getDeclaredMethod("loginFailure", BridgeContext.class), "ttcjpay.login", "protected", "ASYNC", new MethodParameter[]{new MethodParameter(1)});
                putSubscriberInfo(H5Activity.class, H5Activity.class.getDeclaredMethod("payInfo", BridgeContext.class), "ttcjpay.payInfo", "protected", "ASYNC", new MethodParameter[]{new MethodParameter(1)});
                putSubscriberInfo(H5Activity.class, H5Activity.class.getDeclaredMethod("updatePayTypeInfo", String.class, String.class, String.class, String.class), "ttcjpay.updatePayTypeInfo", "protected", "ASYNC", new MethodParameter[]{new MethodParameter(0, String.class, "default_pay_channel", "", false), new MethodParameter(0, String.class, "pay_channels", "", false), new MethodParameter(0, String.class, "app_id", "", false), new MethodParameter(0, String.class, "merchant_id", "", false)});
                putSubscriberInfo(H5Activity.class, H5Activity.class.getDeclaredMethod("requestWXH5Payment", BridgeContext.class, String.class, String.class), "ttcjpay.requestWXH5Payment", "protected", "ASYNC", new MethodParameter[]{new MethodParameter(1), new MethodParameter(0, String.class, "url", "", false), new MethodParameter(0, String.class, "referer", "", false)});
                putSubscriberInfo(H5Activity.class, H5Activity.class.getDeclaredMethod("supportFile", BridgeContext.class), "ttcjpay.supportFile", "protected", "ASYNC", new MethodParameter[]{new MethodParameter(1)});
                // setWebViewText is exposed as "ttcjpay.setTitle", so callers pass that bridge
                // string, not the Java method name, to getSubscriberInfoMap.
                putSubscriberInfo(H5Activity.class, H5Activity.class.getDeclaredMethod("setWebViewText", BridgeContext.class, String.class, String.class), "ttcjpay.setTitle", "protected", "ASYNC", new MethodParameter[]{new MethodParameter(1), new MethodParameter(0, String.class, "title", "", false), new MethodParameter(0, String.class, "subTitle", "", false)});
                putSubscriberInfo(H5Activity.class, H5Activity.class.getDeclaredMethod("authAlipay", BridgeContext.class, String.class), "ttcjpay.authAlipay", "protected", "ASYNC", new MethodParameter[]{new MethodParameter(1), new MethodParameter(0, String.class, "infoStr", "", false)});
                putSubscriberInfo(H5Activity.class, H5Activity.class.getDeclaredMethod("showToast", BridgeContext.class, String.class), "ttcjpay.showToast", "protected", "ASYNC", new MethodParameter[]{new MethodParameter(1), new MethodParameter(0, String.class, "message", "", false)});
            } catch (NoSuchMethodException unused) {
                // One missing method discards the whole H5Activity entry, including methods
                // registered earlier in this same call and in previous calls. Callers then see
                // none of the 33 bridges rather than a partial set.
                sSubscriberInfoMap.remove(H5Activity.class);
            }
        }
    }

    /**
     * Writes the 33 name-to-class pairs. Rerunning it rewrites the same keys with the same values,
     * so repeated calls leave the map unchanged. Any exception is swallowed, and whatever pairs
     * were written before it are kept.
     */
    private void getSubscriberClassMap() {
        try {
            sClassNameMap.put("ttcjpay.deviceInfo", H5Activity.class);
            sClassNameMap.put("ttcjpay.closeWebview", H5Activity.class);
            sClassNameMap.put("ttcjpay.CJModalView", H5Activity.class);
            sClassNameMap.put("ttcjpay.goH5", H5Activity.class);
            sClassNameMap.put("ttcjpay.setWebviewInfo", H5Activity.class);
            sClassNameMap.put("ttcjpay.disableDragBack", H5Activity.class);
            sClassNameMap.put("ttcjpay.CJUIComponent", H5Activity.class);
            sClassNameMap.put("ttcjpay.backBlock", H5Activity.class);
            sClassNameMap.put("ttcjpay.setVisible", H5Activity.class);
            sClassNameMap.put("ttcjpay.closeCallback", H5Activity.class);
            sClassNameMap.put("ttcjpay.pay", H5Activity.class);
            sClassNameMap.put("ttcjpay.goMerchant", H5Activity.class);
            sClassNameMap.put("ttcjpay.showLoading", H5Activity.class);
            sClassNameMap.put("ttcjpay.hideLoading", H5Activity.class);
            sClassNameMap.put("ttcjpay.openPage", H5Activity.class);
            sClassNameMap.put("ttcjpay.isAppInstalled", H5Activity.class);
            sClassNameMap.put("ttcjpay.disableHistory", H5Activity.class);
            sClassNameMap.put("ttcjpay.sendNotification", H5Activity.class);
            sClassNameMap.put("ttcjpay.close", H5Activity.class);
            sClassNameMap.put("ttcjpay.sendLog", H5Activity.class);
            sClassNameMap.put("ttcjpay.request", H5Activity.class);
            sClassNameMap.put("ttcjpay.callHostApp", H5Activity.class);
            sClassNameMap.put("ttcjpay.notifyOrderResult", H5Activity.class);
            sClassNameMap.put("ttcjpay.encrypt", H5Activity.class);
            sClassNameMap.put("ttcjpay.decrypt", H5Activity.class);
            sClassNameMap.put("ttcjpay.login", H5Activity.class);
            sClassNameMap.put("ttcjpay.payInfo", H5Activity.class);
            sClassNameMap.put("ttcjpay.updatePayTypeInfo", H5Activity.class);
            sClassNameMap.put("ttcjpay.requestWXH5Payment", H5Activity.class);
            sClassNameMap.put("ttcjpay.supportFile", H5Activity.class);
            sClassNameMap.put("ttcjpay.setTitle", H5Activity.class);
            sClassNameMap.put("ttcjpay.authAlipay", H5Activity.class);
            sClassNameMap.put("ttcjpay.showToast", H5Activity.class);
        } catch (Exception unused) {
        }
    }

    @Override
    public void getSubscriberClassMap(Map<String, Class<?>> map) {
        // Refills the static name map on every call, then copies all of its pairs into the
        // caller's map, replacing existing values stored under the same names.
        getSubscriberClassMap();
        map.putAll(sClassNameMap);
    }

    /**
     * For example, bridgeName "ttcjpay.pay" resolves to H5Activity; its 33 methods are reflected
     * and registered, and the caller's map gains H5Activity mapped to its SubscriberInfo. An
     * unknown name, or null, registers nothing, yet the caller still receives every class
     * registered by earlier calls, which may be none.
     */
    @Override
    public void getSubscriberInfoMap(Map<Class<?>, SubscriberInfo> map, String bridgeName) {
        // The name map is filled lazily, only when it is empty, so this method works even when the
        // public getSubscriberClassMap was never called first.
        if (sClassNameMap.isEmpty()) {
            getSubscriberClassMap();
        }
        if (sClassNameMap.containsKey(bridgeName)) {
            putSubscriberInfoMap(sClassNameMap.get(bridgeName));
        }
        // Copies the whole class map rather than only the class for bridgeName, so entries
        // registered for earlier names are returned as well.
        map.putAll(sSubscriberInfoMap);
    }

    /**
     * Works as get-or-create: the first call for a class creates and stores its SubscriberInfo,
     * and later calls add to that same object, which is how 33 separate calls build up one entry.
     */
    private static void putSubscriberInfo(Class<?> cls, Method method, String bridgeName, String privilege, String syncType, MethodParameter[] parameters) {
        // Turns off Java access checks on this Method object so that it can be invoked even when
        // it is not public; getDeclaredMethod can return protected and private methods.
        method.setAccessible(true);
        SubscriberInfo subscriberInfo;
        if (sSubscriberInfoMap.containsKey(cls)) {
            subscriberInfo = sSubscriberInfoMap.get(cls);
        } else {
            subscriberInfo = new SubscriberInfo();
            sSubscriberInfoMap.put(cls, subscriberInfo);
        }
        // Stored under the bridge name, the same string used as the key in sClassNameMap.
        subscriberInfo.putMethodInfo(bridgeName, new SubscriberMethod(method, bridgeName, privilege, syncType, parameters));
    }
}
