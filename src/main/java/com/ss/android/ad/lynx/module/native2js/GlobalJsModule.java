/*
 * Declares an empty class with no fields or methods.
 */
package com.ss.android.ad.lynx.module.native2js;

public class GlobalJsModule {
}
