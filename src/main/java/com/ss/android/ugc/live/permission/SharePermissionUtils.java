package com.ss.android.ugc.live.permission;

import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.share.SharePermission;
import com.ss.android.ugc.live.tools.utils.FollowUtils;

/**
 * What the share panel may offer for a video: nothing for a private author's video, disabled
 * entries for a deleted one, everything otherwise. Saving (download) also needs a video that is
 * not an ad.
 */
public final class SharePermissionUtils {
    private SharePermissionUtils() {
    }

    public static SharePermission getSharePermission(Media media) {
        if (media == null || FollowUtils.isPrivate2All(media.getAuthor())) {
            return SharePermission.GONE;
        }
        return media.isDeleted() ? SharePermission.DISABLE : SharePermission.NORMAL;
    }

    public static SharePermission getDownloadSharePermission(Media media) {
        SharePermission permission = getSharePermission(media);
        if (permission == SharePermission.NORMAL && media.isNativeAd()) {
            return SharePermission.GONE;
        }
        return permission;
    }
}
