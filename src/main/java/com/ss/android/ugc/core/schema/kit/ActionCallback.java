/*
 * Completion hook that receives the action URL and a boolean outcome.
 */
package com.ss.android.ugc.core.schema.kit;

public interface ActionCallback {
    void onComplete(String actionUrl, boolean action);
}
