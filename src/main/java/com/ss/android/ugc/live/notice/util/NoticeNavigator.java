package com.ss.android.ugc.live.notice.util;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.utils.ImageUtil;
import com.ss.android.ugc.core.widget.LiveHeadView;
import com.ss.android.ugc.live.detail.DetailNavigator;
import com.ss.android.ugc.live.profile.userprofile.UserProfileActivity;

/**
 * Where taps on notice rows lead: the sender's profile, or the detail page of the video, scrolled
 * to a comment when the notice is about one.
 */
public class NoticeNavigator {
    public static final String SOURCE = "message";
    public static final String EXTRA_COMMENT_ID = "extra_current_comment_id";
    public static final String EXTRA_REPLY_COMMENT_ID = "key_detail_origin_comment_id";

    private NoticeNavigator() {
    }

    public static void bindHead(LiveHeadView headView, IUser user) {
        if (headView != null) {
            bindHead(headView.getHeadView(), user);
        }
    }

    public static void bindHead(ImageView headView, IUser user) {
        if (headView != null && user != null) {
            ImageUtil.loadAvatar(headView, user.getAvatarThumb());
        }
    }

    public static void goToProfile(Context context, IUser user) {
        if (user != null) {
            goToProfile(context, user.getId());
        }
    }

    public static void goToProfile(Context context, long userId) {
        if (context != null && userId > 0) {
            UserProfileActivity.startActivity(context, userId, SOURCE, SOURCE, "", "");
        }
    }

    public static void goToDetail(DetailNavigator navigator, Context context, Media media) {
        if (context != null && media != null) {
            DetailNavigator.with(context, FeedDataKey.buildKey(SOURCE), media, SOURCE).v1Source(SOURCE).jump();
        }
    }

    public static void goToDetail(DetailNavigator navigator, Context context, Media media, long commentId, long replyToCommentId) {
        if (context == null || media == null) {
            return;
        }
        Intent intent = DetailNavigator.with(context, FeedDataKey.buildKey(SOURCE), media, SOURCE).v1Source(SOURCE).buildIntent();
        intent.putExtra(EXTRA_COMMENT_ID, commentId);
        intent.putExtra(EXTRA_REPLY_COMMENT_ID, replyToCommentId);
        context.startActivity(intent);
    }
}
