package com.ss.android.ugc.live.detail.comment.vm;

import android.app.Activity;

import com.bytedance.ies.uikit.toast.ToastUtils2;
import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.core.model.media.ItemComment;
import com.ss.android.ugc.core.setting.SettingKey;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.livelite.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Whether the current user may write comments: a video can close its comments to everyone but its
 * author, and a user can be muted until a time the server sets.
 */
public final class CommentPermission {
    /**
     * End of the current user's comment mute, in seconds since the epoch; 0 when not muted.
     */
    public static final SettingKey<Long> COMMENT_DISALLOW_END_TIME = new SettingKey<>("comment_disallow_end_time", 0L);

    /**
     * Status of a comment that is still being reviewed; it can't be replied to yet.
     */
    private static final int STATUS_REVIEWING = 5;

    private CommentPermission() {
    }

    private static long currentUserId() {
        return Graph.combinationGraph().provideIUserCenter().currentUserId();
    }

    public static boolean isDisallowWithTime() {
        Long end = COMMENT_DISALLOW_END_TIME.getValue();
        return end != null && end * 1000 > System.currentTimeMillis();
    }

    public static String getDisallowTextWithTime() {
        Long end = COMMENT_DISALLOW_END_TIME.getValue();
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(end == null ? 0 : end * 1000));
        return ResUtil.getString(R.string.comment_disallow_until, time);
    }

    public static void showDisallowCommentToast(Activity activity) {
        if (activity != null) {
            ToastUtils2.displayToast(activity, getDisallowTextWithTime());
        }
    }

    /**
     * A muted user can't comment; on a video with comments closed only its author can.
     */
    public static boolean canComment(long mediaAuthorId, boolean allowComment) {
        if (isDisallowWithTime()) {
            return false;
        }
        return allowComment || (mediaAuthorId > 0 && mediaAuthorId == currentUserId());
    }

    public static boolean canReplyComment(long mediaAuthorId, boolean allowComment, ItemComment comment) {
        return comment != null && comment.getStatus() != STATUS_REVIEWING && canComment(mediaAuthorId, allowComment);
    }
}
