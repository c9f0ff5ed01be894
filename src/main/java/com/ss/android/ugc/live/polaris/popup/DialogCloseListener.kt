package com.ss.android.ugc.live.polaris.popup

/**
 * Told when a red packet popup closes: confirmed is true when the user took its action, false
 * when the popup was closed.
 */
interface DialogCloseListener {
    fun onClose(confirmed: Boolean)
}
