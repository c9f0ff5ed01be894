/*
 * Collects component behaviors keyed by each behavior's getName, and can merge two registries into
 * one list. A later add with an existing name replaces the earlier entry, and snapshot lists the
 * current names as indented JSON.
 */
package com.ss.android.ad.lynx.components;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.zenlafen.tasm.behavior.Behavior;
import com.ss.android.ad.lynx.common.error.LynxErrorHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 组件注册类
 */
public class LynxComponentRegistry {
    private Map<String, Behavior> mComponents = new HashMap<String, Behavior>();

    public LynxComponentRegistry() {
    }

    public String snapshot() {
        // Returned as is if serialization throws.
        String value = "[]";
        try {
            value = (new JSONArray(mComponents.keySet())).toString(2);
        } catch (JSONException e) {

        }
        return value;
    }

    public void addComponent(@Nullable final Behavior provider) {
        if (provider != null) {
            final String name = provider.getName();
            // Names must be non-empty, contain no space and equal their lower-case form:
            // "x-button" passes, "Button" does not.
            LynxErrorHandler.safeAssert(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return !TextUtils.isEmpty(name) && !name.contains(" ")
                            && name.toLowerCase().equals(name);
                }
            }, "组件名称不合法:" + name + ". 组件名必须是小写!!!");
            mComponents.put(name, provider);
        }
    }

    /**
     * Entries from registryExt are added second, so on a shared name they replace those from
     * registryInt; either registry may be null. The list order follows the HashMap and is not
     * defined.
     */
    public static List<Behavior> combineComponents(
            LynxComponentRegistry registryInt, LynxComponentRegistry registryExt
    ) {
        Map<String, Behavior> combinedComponents = new HashMap<String, Behavior>();
        if (registryInt != null) {
            combinedComponents.putAll(registryInt.mComponents);
        }
        if (registryExt != null) {
            combinedComponents.putAll(registryExt.mComponents);
        }
        return new ArrayList(combinedComponents.values());
    }
}
