package com.ss.android.ugc.live.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.profile.userprofile.UserProfileActivity;

/**
 * A user's name (or @mention) inside a comment: a tap opens that user's profile and logs the
 * visit with the comment it came from. The text keeps its own colour (set by another span) and
 * gets no underline.
 */
public class MentionClickSpan extends ClickableSpan {
    private final Context context;
    private final long userId;
    private final long commentId;
    private final String source;
    private final String eventPage;

    public MentionClickSpan(Context context, long userId, long commentId, String source, String eventPage) {
        this.context = context;
        this.userId = userId;
        this.commentId = commentId;
        this.source = source;
        this.eventPage = eventPage;
    }

    @Override
    public void onClick(@NonNull View widget) {
        UserProfileActivity.startActivity(context, userId, source, eventPage, "", "");
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO_INTERACT, eventPage)
                .putModule("comment_list")
                .putUserId(userId)
                .put("reply_id", commentId)
                .submit("other_profile");
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setUnderlineText(false);
    }
}
