/*
 * A non-instantiable holder that declares nothing besides its private constructor.
 */
package com.ss.android.ugc.core.app;

public class EventConstants {

    private EventConstants() {
    }
}
