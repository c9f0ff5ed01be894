/*
 * Declares a factory that returns Lynx module classes mapped to their objects.
 */
package com.ss.android.ad.lynx.view;

import com.ss.android.ad.lynx.module.js2native.AbsLynxModule;

import java.util.Map;

public interface ILynxModulesCreator {
    Map<Class<? extends AbsLynxModule>, Object> create();
}
