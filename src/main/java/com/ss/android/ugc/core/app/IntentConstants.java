/*
 * Holds no members; its private constructor prevents any instances.
 */
package com.ss.android.ugc.core.app;

public class IntentConstants {

        private IntentConstants() {
        }
}
