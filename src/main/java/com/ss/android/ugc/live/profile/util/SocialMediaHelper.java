/*
 * Maps a social media type string, compared in lower case, to a display name and to an icon. An
 * unknown type keeps its own text as its name and gets the default icon.
 */
package com.ss.android.ugc.live.profile.util;

import com.ss.android.ugc.core.model.user.SocialMedia;
import com.ss.android.ugc.livelite.R;

/** Names and icons of the social media accounts a profile links to. */
public final class SocialMediaHelper {
    private SocialMediaHelper() {
    }

    public static String getSocialTypeDisplayName(String type) {
        if (type == null) {
            return "";
        }
        // For example "YOUTUBE" gives "YouTube", while "blog" comes back as "blog".
        switch (type.toLowerCase()) {
            case "instagram":
                return "Instagram";
            case "youtube":
                return "YouTube";
            case "twitter":
                return "Twitter";
            case "facebook":
                return "Facebook";
            default:
                return type;
        }
    }

    public static int getMediaIcon(SocialMedia account) {
        // A null account or type becomes "", which falls to the default icon; "facebook" has a
        // name above but no icon of its own.
        String type = account == null || account.getSocialMediaType() == null ? "" : account.getSocialMediaType().toLowerCase();
        switch (type) {
            case "instagram":
                return R.drawable.social_media_instagram;
            case "youtube":
                return R.drawable.social_media_youtube;
            case "twitter":
                return R.drawable.social_media_twitter;
            default:
                return R.drawable.social_media_default;
        }
    }
}
