/*
 * Contract for follower and following queries and for follow and unfollow calls. Each call
 * delivers its result to a caller-supplied Handler instead of returning it. Queries page either by
 * offset and count, or from a starting id or pass count, in order or in reverse.
 */
package com.ss.android.ugc.core.depend.follow;

import android.os.Handler;
import android.support.annotation.Nullable;

public interface IFollowManager {

    void queryFollowers(Handler handler, long uid, int offset, int count);

    void queryFollowingsReverseOrder(Handler handler, long uid, long id, int count, int pageCount);

    void queryFollowingsInOrder(Handler handler, long uid, long passNum, int count);

    void queryFollowersInOrder(Handler handler, long uid, long fromId, int count);

    void queryFollowersReverseOrder(Handler handler, long uid, long fromId, int count);

    void follow(Handler handler, long uid, String from);

    void follow(Handler handler, long uid, String from, long v3ID);

    /**
     * Widest follow overload; info may be null.
     */
    void follow(Handler handler, long uid, String from, long v3ID, @Nullable String info);

    void unfollow(Handler handler, long uid, String from);
}
