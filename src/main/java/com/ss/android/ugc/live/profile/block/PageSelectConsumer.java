/*
 * RxJava Consumer of raw Class values. Each class emitted goes unchanged to the header block's
 * updateTabSelection, and the raw type means no generic check on which class arrives.
 */
package com.ss.android.ugc.live.profile.block;

import io.reactivex.functions.Consumer;

/** Hands each value to {@link UserProfileViewpagerHeaderBlock#updateTabSelection}. */
final class PageSelectConsumer implements Consumer<Class> {
    private final UserProfileViewpagerHeaderBlock block;

    PageSelectConsumer(UserProfileViewpagerHeaderBlock block) {
        this.block = block;
    }

    @Override
    public void accept(Class value) throws Exception {
        block.updateTabSelection(value);
    }
}
