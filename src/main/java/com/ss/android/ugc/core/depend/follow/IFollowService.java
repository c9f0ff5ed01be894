/*
 * Callback-based follow contract: follow and unfollow take a user id and a source label, and
 * results go to the single FollowCallback set through setCallback. The showDialog overloads all
 * take a follow status, click listener, Context, source label and user id. The longer ones add in
 * turn a confirm text, a needFollow flag, and jump, nickname and avatar details.
 */
package com.ss.android.ugc.core.depend.follow;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.Nullable;

import com.ss.android.ugc.core.model.follow.FollowPair;

public interface IFollowService {
    void follow(long uid, String from);

    void unfollow(long uid, String from);

    /**
     * Like the two-argument follow, but also passes a v3 id; info may be null.
     */
    void follow(long uid, String from, long v3ID, @Nullable String info);

    void setCallback(FollowCallback callback);

    void showDialog(int followStatus, DialogInterface.OnClickListener listener, Context context, String fromLabel, String confirm, long userId, boolean shouldJump, boolean needFollow, String nickname, String avatar);

    void showDialog(int followStatus, DialogInterface.OnClickListener listener, Context context, String fromLabel, String confirm, long userId, boolean needFollow);

    void showDialog(int followStatus, DialogInterface.OnClickListener listener, Context context, String fromLabel, String confirm, long userId);

    void showDialog(int followStatus, DialogInterface.OnClickListener listener, Context context, String fromLabel, long userId);

    void followAfterVerify();

    /**
     * Receives the FollowPair on success, or the exception on failure.
     */
    interface FollowCallback {
        void onFollowSuccess(FollowPair followPair);

        void onFollowFailed(Exception e);
    }
}
