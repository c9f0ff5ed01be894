/*
 * Marker interface with no members.
 */
package com.ss.android.ugc.core.model.share;

public interface ShareScene {
}
