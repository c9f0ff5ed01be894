/*
 * Maps three fixed ids to single IFunction instances registered at class load. Each lookup returns
 * the shared instance, and an unknown id returns null.
 */
package com.ss.android.ad.lynx.common.function;

import java.util.HashMap;
import java.util.Map;

public class FunctionFactory {

    private static Map<String, IFunction> sFunctionsMap = new HashMap<String, IFunction>();

    static{
        sFunctionsMap.put("data-recent", new TimeTextFunction());
        sFunctionsMap.put("data-duration", new DurationTextFunction());
        sFunctionsMap.put("data-watchcount", new WatchCountTextFunction());
    }

    public static IFunction createFunction(String functionId){
        return sFunctionsMap.get(functionId);
    }
}
