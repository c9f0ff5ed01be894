/*
 * Holds module classes with their optional constructor argument, keyed by their Named value.
 * addModule fills the map, combineModules merges two registries, and snapshot renders an indented
 * JSON listing of each module's bridge methods.
 */
package com.ss.android.ad.lynx.module.js2native;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Pair;

import com.zenlafen.jsbridge.LynxMethod;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class LynxModuleRegistry {
    /**
     * A later pair with the same module name replaces the earlier one.
     */
    private Map<String, Pair<Class<? extends AbsLynxModule>, Object>> mModules;
    public LynxModuleRegistry() {
        mModules = new HashMap<>();
    }

    public String snapshot() {
        JSONArray jsonArray = new JSONArray();
        // HashMap order makes module order in the output unstable; a module whose entry throws is
        // left out while the others remain.
        for (String moduleName : mModules.keySet()) {
            try {
                JSONObject item = new JSONObject().put("module", moduleName);
                JSONArray methods = new JSONArray();
                Pair<Class<? extends AbsLynxModule>, Object> pair = mModules.get(moduleName);
                // getDeclaredMethods ignores inherited methods, so only annotated methods declared
                // on the class itself appear, e.g. "test(ReadableMap, Callback)" for
                // LynxTestModule.
                for (Method method : pair.first.getDeclaredMethods()) {
                    LynxMethod shiftM = method.getAnnotation(LynxMethod.class);
                    if (shiftM == null) {
                        continue;
                    }
                    StringBuilder sb = new StringBuilder();
                    sb.append(method.getName()).append("(");
                    Class<?>[] params = method.getParameterTypes();
                    for (int i = 0; i < params.length; i++) {
                        sb.append(params[i].getSimpleName());
                        if (i != params.length - 1) {
                            sb.append(", ");
                        }
                    }
                    sb.append(")");
                    methods.put(sb);
                }
                item.put("methods", methods);
                jsonArray.put(item);
            } catch (Throwable e) {

            }
        }

        // Falls back to the text of an empty array if two-space-indented serialization fails.
        String output = "[]";
        try {
            output = jsonArray.toString(2);
        } catch (Throwable  e) {

        }
        return output;
    }

    public void addModule(@Nullable Pair<Class<? extends AbsLynxModule>, Object> pair) {
        if (pair == null) {
            return;
        }

        // Classes without a valid name are skipped silently.
        String name = AbsLynxModule.retrieveName(pair.first);
        if (TextUtils.isEmpty(name)) {
            return;
        }
        mModules.put(name, pair);
    }

    public static Map<String, Pair<Class<? extends AbsLynxModule>, Object>> combineModules(
            @Nullable LynxModuleRegistry rl, @Nullable LynxModuleRegistry rr) {
        // rr is copied last, so on a name clash its pair wins; a null registry adds nothing and
        // neither source map changes.
        Map<String, Pair<Class<? extends AbsLynxModule>, Object>> out = new HashMap<>();

        if (rl != null) {
            out.putAll(rl.mModules);
        }

        if (rr != null) {
            out.putAll(rr.mModules);
        }

        return out;
    }
}
