/*
 * Each text method starts an empty builder, appends the acting user through appendUser, then
 * appends a string resource. commentText and likeCommentText add a second user the same way.
 * appendUser makes a name bold and tappable, and a tap opens that user's profile through
 * GossipNavigator.
 */
package com.ss.android.ugc.live.follow.gossip.util;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.View;

import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.live.follow.gossip.model.entity.GossipCell;
import com.ss.android.ugc.livelite.R;

/**
 * Builds the sentence of a news entry ("A liked 3 videos", "A commented on B's video"), with each
 * user name bold and tappable to the profile; the comment's own text shows in its own view.
 */
public class GossipTextFormatter {
    private final Context context;
    private final String source;

    public GossipTextFormatter(Context context, String source) {
        this.context = context;
        this.source = source;
    }

    public CharSequence likeText(IUser user, GossipCell gossip, int count) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        appendUser(text, user);
        // The count both picks the plural form and fills the number, so a count of 3 uses the form
        // for several videos and shows 3.
        text.append(context.getResources().getQuantityString(R.plurals.gossip_like_videos, count, count));
        return text;
    }

    public CharSequence followText(IUser user, GossipCell gossip, int count) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        appendUser(text, user);
        text.append(context.getResources().getQuantityString(R.plurals.gossip_follow_users, count, count));
        return text;
    }

    public CharSequence commentText(IUser user, GossipCell gossip, IUser author, GossipCell source) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        appendUser(text, user);
        text.append(context.getString(R.string.gossip_commented_on));
        // Without an author, the sentence stops after the "commented on" text.
        if (author != null) {
            appendUser(text, author);
            text.append(context.getString(R.string.gossip_video_suffix));
        }
        return text;
    }

    public CharSequence likeCommentText(IUser user, GossipCell gossip, IUser commentAuthor, GossipCell source) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        appendUser(text, user);
        text.append(context.getString(R.string.gossip_liked_comment_of));
        appendUser(text, commentAuthor);
        return text;
    }

    private void appendUser(SpannableStringBuilder text, final IUser user) {
        // A missing user or nickname adds nothing, so the sentence then begins with the verb text.
        if (user == null || user.getNickName() == null) {
            return;
        }
        int start = text.length();
        text.append(user.getNickName());
        int end = text.length();
        // Exclusive bounds keep the bold style and the click from spreading over text appended
        // after the name.
        text.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new ClickableSpan() {
            // Taps reach onClick only when the TextView has a movement method such as
            // LinkMovementMethod.
            @Override
            public void onClick(View widget) {
                GossipNavigator.goToProfile(widget.getContext(), user);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // super is not called, so the name keeps the TextView's normal text colour as well
                // as losing the underline.
                ds.setUnderlineText(false);
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
