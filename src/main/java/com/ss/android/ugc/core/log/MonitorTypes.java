/*
 * Declares an empty interface with no constants, methods or nested types.
 */
package com.ss.android.ugc.core.log;

public interface MonitorTypes {
}
