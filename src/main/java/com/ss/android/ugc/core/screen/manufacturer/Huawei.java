/*
 * Checks at runtime through reflection: loads HwNotchSizeUtil with the Context's class loader and
 * calls its public no-argument hasNotchInScreen. Returns false if the class, the method or the
 * call fails.
 */
package com.ss.android.ugc.core.screen.manufacturer;

import android.content.Context;

import com.ss.android.ugc.core.screen.IDigHoleScreenChecker;

import java.lang.reflect.Method;

public class Huawei implements IDigHoleScreenChecker {
    @Override
    public boolean isDigHoleScreen(Context context) {
        boolean result = false;
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            // Reflection ignores the receiver for a static method. A failed call or cast here
            // leaves result false.
            result = (boolean) get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
        } catch (NoSuchMethodException e) {
        } catch (Exception e) {

        } catch (Throwable e) {

        }
        return result;
    }
}
