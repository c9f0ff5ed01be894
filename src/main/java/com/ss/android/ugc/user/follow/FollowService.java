package com.ss.android.ugc.user.follow;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.Nullable;

import com.bytedance.ies.api.exceptions.ApiException;
import com.ss.android.ugc.core.app.error.ExceptionUtils;
import com.ss.android.ugc.core.depend.follow.IFollowService;
import com.ss.android.ugc.core.depend.follow.refactor.FollowAction;
import com.ss.android.ugc.core.depend.follow.refactor.IFollowRepository;
import com.ss.android.ugc.core.depend.safeverifycode.ISafeVerifyCodeService;
import com.ss.android.ugc.core.depend.safeverifycode.SafeVerifyCodeListener;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.livelite.R;

import java.util.HashMap;
import java.util.Map;

/**
 * The follow service of a single row (a search result user, a recommended user): follows or
 * unfollows a user by id through the app's follow repository, which updates the user center, and
 * reports each result to the one callback the row sets. A new instance is made for each row. When
 * the server asks for a verification code the safe verification runs; a passed check sends the
 * interrupted request again, a cancelled one reports the failure.
 */
public class FollowService implements IFollowService {
    private final IFollowRepository followRepository;
    private final ISafeVerifyCodeService safeVerifyCodeService;
    private FollowCallback callback;

    // The last request, sent again by followAfterVerify.
    private long lastUid;
    private FollowAction lastAction;
    private Map<String, String> lastQuery;

    public FollowService(IFollowRepository followRepository, ISafeVerifyCodeService safeVerifyCodeService) {
        this.followRepository = followRepository;
        this.safeVerifyCodeService = safeVerifyCodeService;
    }

    @Override
    public void follow(long uid, String from) {
        follow(uid, from, 0, null);
    }

    /**
     * from is sent as the request's label and v3ID, when set, as the object the follow came from
     * (the same fields the page-level follow service sends). No caller passes info, and the follow
     * API names no field for it.
     */
    @Override
    public void follow(long uid, String from, long v3ID, @Nullable String info) {
        Map<String, String> query = new HashMap<>();
        query.put("from_label", from);
        if (v3ID > 0) {
            query.put("obj_id", String.valueOf(v3ID));
        }
        send(uid, FollowAction.FOLLOW, query);
    }

    @Override
    public void unfollow(long uid, String from) {
        Map<String, String> query = new HashMap<>();
        query.put("from_label", from);
        send(uid, FollowAction.UNFOLLOW, query);
    }

    @Override
    public void setCallback(FollowCallback callback) {
        this.callback = callback;
    }

    /**
     * Asks before an unfollow: the message is the string id given first, and the confirm button
     * runs the listener. The labels, the user and the flags are the caller's logging context.
     */
    @Override
    public void showDialog(int followStatus, DialogInterface.OnClickListener listener, Context context, String fromLabel, String confirm, long userId, boolean shouldJump, boolean needFollow, String nickname, String avatar) {
        new AlertDialog.Builder(context)
                .setMessage(followStatus)
                .setPositiveButton(R.string.follow_unfollow_ok, listener)
                .setNegativeButton(R.string.follow_unfollow_cancel, null)
                .show();
    }

    @Override
    public void showDialog(int followStatus, DialogInterface.OnClickListener listener, Context context, String fromLabel, String confirm, long userId, boolean needFollow) {
        showDialog(followStatus, listener, context, fromLabel, confirm, userId, false, needFollow, null, null);
    }

    @Override
    public void showDialog(int followStatus, DialogInterface.OnClickListener listener, Context context, String fromLabel, String confirm, long userId) {
        showDialog(followStatus, listener, context, fromLabel, confirm, userId, false);
    }

    @Override
    public void showDialog(int followStatus, DialogInterface.OnClickListener listener, Context context, String fromLabel, long userId) {
        showDialog(followStatus, listener, context, fromLabel, fromLabel, userId);
    }

    @Override
    public void followAfterVerify() {
        if (lastAction != null) {
            send(lastUid, lastAction, lastQuery);
        }
    }

    private void send(long uid, FollowAction action, Map<String, String> query) {
        lastUid = uid;
        lastAction = action;
        lastQuery = query;
        User user = new User();
        user.setId(uid);
        followRepository.act(user, new HashMap<>(query), action).subscribe(pair -> {
            if (callback != null) {
                callback.onFollowSuccess(pair);
            }
        }, this::onError);
    }

    private void onError(Throwable throwable) {
        final Exception exception = throwable instanceof Exception ? (Exception) throwable : new Exception(throwable);
        if (ExceptionUtils.shouldShowSafeVerifyCode(throwable) > 0) {
            safeVerifyCodeService.check(((ApiException) throwable).getErrorCode(), new SafeVerifyCodeListener() {
                @Override
                public void onVerifySuccess(String certificate) {
                    followAfterVerify();
                }

                @Override
                public void dialogOnCancel() {
                    if (callback != null) {
                        callback.onFollowFailed(exception);
                    }
                }
            });
        } else if (callback != null) {
            callback.onFollowFailed(exception);
        }
    }
}
