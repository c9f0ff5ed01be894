package com.ss.android.ugc.live.profile.userprofilev2.util;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ss.android.ugc.core.model.user.Room;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.utils.ImageLoader;
import com.ss.android.ugc.core.widget.HSImageView;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * What the live part of another user's profile shows, and filling its rows: the latest live
 * records and the top fans of the gift rank.
 */
public final class LiveProfileHelper {
    /** Nothing live related. */
    public static final int SHOW_NONE = 0;
    /** Only the live remind row. */
    public static final int SHOW_REMIND = 1;
    /** Only the live record row. */
    public static final int SHOW_LIVE_RECORD = 2;
    /** Only the gift rank row. */
    public static final int SHOW_GIFT_RANK = 3;
    /** Live records and gift rank together. */
    public static final int SHOW_LIVE_AND_GIFT = 4;

    private LiveProfileHelper() {
    }

    public static int getLiveAndGiftShowType(IUser user) {
        if (user == null) {
            return SHOW_NONE;
        }
        boolean hasRecords = user.getLatestRooms() != null && !user.getLatestRooms().isEmpty();
        boolean hasRank = !getGiftRankList(user).isEmpty();
        if (hasRecords && hasRank) {
            return SHOW_LIVE_AND_GIFT;
        }
        if (hasRank) {
            return SHOW_GIFT_RANK;
        }
        if (hasRecords) {
            return SHOW_LIVE_RECORD;
        }
        return user.isNeedRemind() ? SHOW_REMIND : SHOW_NONE;
    }

    /** The user's top fans, first place first; empty when there are none. */
    public static List<User> getGiftRankList(IUser user) {
        List<User> fans = user == null ? null : user.getTopFans();
        return fans != null ? fans : Collections.<User>emptyList();
    }

    /** Each view shows the date of one of the latest lives (newest first); spare views hide. */
    public static void setLiveRecordIcon(TextView[] views, List<Room> rooms) {
        SimpleDateFormat format = new SimpleDateFormat("MM-dd", Locale.getDefault());
        for (int i = 0; i < views.length; i++) {
            TextView view = views[i];
            if (view == null) {
                continue;
            }
            if (rooms != null && i < rooms.size() && rooms.get(i) != null) {
                view.setText(format.format(new Date(rooms.get(i).getCreateTime() * 1000L)));
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }

    /** Avatar i and medal i show fan i of the rank; places without a fan hide both. */
    public static void setGiftRankIcon(HSImageView[] avatars, ImageView[] icons, List<User> fans) {
        for (int i = 0; i < avatars.length; i++) {
            boolean has = fans != null && i < fans.size() && fans.get(i) != null;
            if (avatars[i] != null) {
                if (has) {
                    ImageLoader.bindAvatar(avatars[i], fans.get(i).getAvatarThumb());
                }
                avatars[i].setVisibility(has ? View.VISIBLE : View.GONE);
            }
            if (i < icons.length && icons[i] != null) {
                icons[i].setVisibility(has ? View.VISIBLE : View.GONE);
            }
        }
    }
}
