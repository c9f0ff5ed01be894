/*
 * Bridges a lifecycle Observer of String onto one toolbar block, giving each emitted link, null
 * included, to copyToClipboard unchanged.
 */
package com.ss.android.ugc.live.profile.block;

import android.arch.lifecycle.Observer;

/** Hands each value to {@link MyProfileToolBarBlock#copyToClipboard}. */
final class ShareLinkObserver implements Observer<String> {
    private final MyProfileToolBarBlock block;

    ShareLinkObserver(MyProfileToolBarBlock block) {
        this.block = block;
    }

    @Override
    public void onChanged(String value) {
        block.copyToClipboard(value);
    }
}
