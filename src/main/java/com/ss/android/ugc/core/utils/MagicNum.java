/*
 * Empty marker interface that declares no constants or methods.
 */
package com.ss.android.ugc.core.utils;

public interface MagicNum {
}
