/*
 * Static entry points for taps in the news rows. Each one does nothing when the context or the
 * target is null. All of them tag the destination with the same "following" source.
 */
package com.ss.android.ugc.live.follow.gossip.util;

import android.content.Context;
import android.content.Intent;

import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.live.detail.DetailNavigator;
import com.ss.android.ugc.live.notice.util.NoticeNavigator;
import com.ss.android.ugc.live.profile.userprofile.UserProfileActivity;

import java.util.List;

/**
 * Where taps in the followings' news lead: the user's profile, or the detail page of a video,
 * scrolled to a comment when the entry is about one.
 */
public class GossipNavigator {
    public static final String SOURCE = "following";

    private GossipNavigator() {
    }

    public static void goToProfile(Context context, IUser user) {
        if (context != null && user != null) {
            // The source string fills both source slots; the two remaining arguments are empty.
            UserProfileActivity.startActivity(context, user.getId(), SOURCE, SOURCE, "", "");
        }
    }

    public static void goToDetail(DetailNavigator navigator, Context context, Media media) {
        if (context != null && media != null) {
            // Opens a single video, with a data key built from the source alone.
            DetailNavigator.with(context, FeedDataKey.buildKey(SOURCE), media, SOURCE).v1Source(SOURCE).jump();
        }
    }

    public static void goToDetail(DetailNavigator navigator, Context context, Media media, long commentId) {
        goToDetail(navigator, context, media, commentId, 0L);
    }

    public static void goToDetail(DetailNavigator navigator, Context context, Media media, long commentId, long replyToCommentId) {
        if (context == null || media == null) {
            return;
        }
        // The intent is built instead of jumped to, so the comment ids can be added before the
        // activity starts. The three-argument overload passes 0 as the reply id.
        Intent intent = DetailNavigator.with(context, FeedDataKey.buildKey(SOURCE), media, SOURCE).v1Source(SOURCE).buildIntent();
        intent.putExtra(NoticeNavigator.EXTRA_COMMENT_ID, commentId);
        intent.putExtra(NoticeNavigator.EXTRA_REPLY_COMMENT_ID, replyToCommentId);
        context.startActivity(intent);
    }

    /**
     * Opens the detail page on media with the other videos of the entry to swipe through.
     */
    public static void goToDetail(DetailNavigator navigator, Context context, Media media, List<FeedItem> items) {
        if (context == null || media == null) {
            return;
        }
        // The key joins the "following_videos" name with the tapped video's id, so each opened
        // list gets its own key. A new DetailNavigator is made when none is given.
        FeedDataKey key = FeedDataKey.buildKey(SOURCE + "_videos", "", media.getId());
        (navigator != null ? navigator : new DetailNavigator()).withStore(context, items, media, key, SOURCE, SOURCE).v1Source(SOURCE).jump();
    }
}
