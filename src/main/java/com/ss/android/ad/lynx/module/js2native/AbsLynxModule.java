/*
 * Base for native modules that script code can call through the bridge. Each subclass carries a
 * Named annotation whose value becomes its module name, and getName reads that name by reflection
 * and caches it. wrap pairs a module class with an optional constructor argument, and in debug
 * mode first checks that a public constructor could accept it. LynxModuleRegistry keys these pairs
 * by the same name.
 */
package com.ss.android.ad.lynx.module.js2native;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.zenlafen.jsbridge.LynxModule;
import com.ss.android.ad.lynx.common.AdLynxGlobalInfo;
import com.ss.android.ad.lynx.common.error.LynxErrorHandler;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Constructor;

public abstract class AbsLynxModule extends LynxModule {

    /**
     * Every registered module needs this with a non-empty value; runtime retention is what lets
     * getAnnotation find it.
     */
    @Documented
    @Target(ElementType.TYPE)
    @Retention(RetentionPolicy.RUNTIME)
    public @interface Named {
        /**
         * 模块名字
         * @return 模块名字
         */
        String value() default "";
    }

    private String mName;
    public String getName() {
        // Only a non-empty cached name returns early, so if lookup yielded null the reflection
        // runs again on every call.
        if (!TextUtils.isEmpty(mName)) {
            return mName;
        }
        mName = retrieveName(getClass());
        return mName;
    }

    public AbsLynxModule(Context context) {
        this(context, null);
    }

    public AbsLynxModule(Context context, Object param) {
        super(context, param);
    }

    static String retrieveName(Class<? extends AbsLynxModule> moduleClass) {
        if (moduleClass == null) {
            return null;
        }

        Named named = moduleClass.getAnnotation(Named.class);

        // A missing annotation and an empty value are handled alike; null is returned if control
        // comes back from the error handler.
        if (named == null || TextUtils.isEmpty(named.value())) {
            LynxErrorHandler.safeThrowIllegalArgumentException("invalid module, not annotated with Named or empty module name.");
            return null;
        }
        return named.value();
    }

    public static Pair<Class<? extends AbsLynxModule>, Object> wrap(
            Class<? extends AbsLynxModule> cls,
            Object data) {

        if (AdLynxGlobalInfo.isDebugMode()) {
            // check constructors
            boolean found = false;
            for (Constructor<?> constructor : cls.getConstructors()) {
                Class<?>[] params = constructor.getParameterTypes();
                // Only public constructors with one or two parameters count, and the first
                // parameter's type is not checked. One parameter fits only a null data; two fit a
                // null data or one whose class is assignable to the second type, so a String
                // argument matches (Context, Object).
                if (params.length == 0 || params.length > 2) {
                    continue;
                }
                if (params.length == 1) {
                    if (data != null) {
                        continue;
                    }
                } else {
                    if (data != null && !params[1].isAssignableFrom(data.getClass())) {
                        continue;
                    }
                }
                found = true;
                break;
            }
            if (!found) {
                LynxErrorHandler.safeThrowRuntimeException("matching constructor not found in " + cls.getCanonicalName());
            }
        }

        // The pair is returned whether or not a match was found.
        return new Pair<Class<? extends AbsLynxModule>, Object>(cls, data);
    }
}
