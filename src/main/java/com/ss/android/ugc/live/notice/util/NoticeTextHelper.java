package com.ss.android.ugc.live.notice.util;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.ss.android.ugc.core.model.media.ItemComment;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.live.notice.model.NotificationItem;
import com.ss.android.ugc.livelite.R;

import java.util.List;

/**
 * Builds the texts of notice rows: the sender's name as a tappable span leading to the profile,
 * followed by what happened; the commented text; the time in a lighter style.
 */
public class NoticeTextHelper {
    public static final String COLON_MARK = ": ";

    private NoticeTextHelper() {
    }

    /**
     * The touch listener of texts holding tappable spans: a tap on a span runs it, any other tap
     * goes on to the row.
     */
    public static View.OnTouchListener getLister() {
        return TouchListenerProvider.getLister();
    }

    /**
     * The sender's name, bold and tappable.
     */
    public static SpannableString getSpannableString(Context context, IUser user, NotificationItem item) {
        String name = user == null || TextUtils.isEmpty(user.getNickName()) ? "" : user.getNickName();
        SpannableString text = new SpannableString(name);
        setUserSpan(context, text, 0, name.length(), user);
        return text;
    }

    /**
     * The first sender's name (or defaultName when there is none), then the pattern. A merged
     * notice with more senders reads "name and N others".
     */
    public static SpannableString getSpannableString(Context context, String pattern, String defaultName, NotificationItem item) {
        IUser user = firstUser(item);
        String name = user == null || TextUtils.isEmpty(user.getNickName()) ? defaultName : user.getNickName();
        if (name == null) {
            name = "";
        }
        StringBuilder text = new StringBuilder(name);
        List users = item.getContent() == null ? null : item.getContent().getFromUserList();
        if (users != null && users.size() > 1) {
            text.append(context.getString(R.string.notice_and_others, users.size() - 1));
        }
        text.append(' ').append(pattern == null ? "" : pattern);
        SpannableString result = new SpannableString(text);
        setUserSpan(context, result, 0, name.length(), user);
        return result;
    }

    public static SpannableString getCommentSpanString(NotificationItem item, Context context, ItemComment comment) {
        return new SpannableString(comment == null || comment.getText() == null ? "" : comment.getText());
    }

    /**
     * The text of the video the sender mentioned this user in.
     */
    public static SpannableString getDetailAtSpanString(NotificationItem item, Context context, Media media) {
        return new SpannableString(media == null || media.getText() == null ? "" : media.getText());
    }

    /**
     * Shows the text in the room left beside the other views of the row, ending in an ellipsis
     * when it does not fit on two lines.
     */
    public static void resizeContent(TextView textView, CharSequence text, NotificationItem item, int otherViewWidth) {
        int width = textView.getResources().getDisplayMetrics().widthPixels - otherViewWidth;
        CharSequence shown = text;
        if (width > 0) {
            shown = TextUtils.ellipsize(text, textView.getPaint(), 2f * width, TextUtils.TruncateAt.END);
        }
        textView.setText(shown);
    }

    public static void setTimeTextStyleSpan(Spannable text, int start, int end) {
        text.setSpan(new ForegroundColorSpan(ResUtil.getContext().getResources().getColor(R.color.notice_time_text)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private static IUser firstUser(NotificationItem item) {
        if (item == null || item.getContent() == null) {
            return null;
        }
        List users = item.getContent().getFromUserList();
        if (users != null && !users.isEmpty()) {
            return (IUser) users.get(0);
        }
        return item.getContent().getUser();
    }

    private static void setUserSpan(final Context context, Spannable text, int start, int end, final IUser user) {
        if (end <= start) {
            return;
        }
        text.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (user == null) {
            return;
        }
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                NoticeNavigator.goToProfile(widget.getContext(), user);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
