/*
 * RxJava Consumer that passes each zoom info emitted to the avatar block's playZoomIn. The
 * consumer neither reads nor changes the info, so the block alone decides how the zoom plays.
 */
package com.ss.android.ugc.live.profile.block;

import io.reactivex.functions.Consumer;
import com.ss.android.ugc.live.tools.utils.ZoomAnimationUtils;

/** Hands each value to {@link UserProfileAvatarBlock#playZoomIn}. */
final class LargeAvatarZoomConsumer implements Consumer<ZoomAnimationUtils.ZoomInfo> {
    private final UserProfileAvatarBlock block;

    LargeAvatarZoomConsumer(UserProfileAvatarBlock block) {
        this.block = block;
    }

    @Override
    public void accept(ZoomAnimationUtils.ZoomInfo value) throws Exception {
        block.playZoomIn(value);
    }
}
