package com.ss.android.ugc.live.detail.ui.block;

/**
 * Marks a LazyBlock that makes no view of its own: LazyBlock neither inflates nor stubs one for it.
 */
public interface EagerViewBlock {
}
