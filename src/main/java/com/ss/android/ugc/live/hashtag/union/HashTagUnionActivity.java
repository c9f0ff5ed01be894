/*
 * Builds the Intents that open one screen for either a hashtag or a music track, and supplies the
 * single fragment the screen hosts. Each static start method chooses the extras that identify the
 * subject: a bare id under extra_hashtag_id or extra_music_id, or the whole object serialized by
 * JsonUtil under extra_hashtag or extra_music. Tracking strings such as enter_from, source,
 * request_id and log_pb are added alongside. Shorter overloads fill the missing values with null
 * and call a longer one. Every method first asks PatchProxy.isSupport; when that returns true,
 * accessDispatch takes the call and the body is skipped.
 */
package com.ss.android.ugc.live.hashtag.union;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.ui.SingleFragmentActivity;
import com.ss.android.ugc.core.model.hashtag.HashTag;
import com.ss.android.ugc.core.model.music.Music;
import com.ss.android.ugc.core.route.params.ParamBundle;
import com.ss.android.ugc.core.utils.JsonUtil;

public class HashTagUnionActivity extends SingleFragmentActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Opens the screen by hashtag id alone. A null context makes the call do nothing, and the id
     * is not checked, so 0 or a negative value is passed through as it is.
     */
    public static void startHashTag(Context context, long id, String eventFrom) {
        if (PatchProxy.isSupport(new Object[]{context, new Long(id), eventFrom}, (Object)null, changeQuickRedirect, true, 9529, new Class[]{Context.class, Long.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Long(id), eventFrom}, (Object)null, changeQuickRedirect, true, 9529, new Class[]{Context.class, Long.TYPE, String.class}, Void.TYPE);
        } else if (context != null) {
            Intent intent = new Intent(context, HashTagUnionActivity.class);
            intent.putExtra("extra_hashtag_id", id);
            intent.putExtra("enter_from", eventFrom);
            // Android refuses startActivity from a non-Activity context, such as an Application or
            // Service, unless FLAG_ACTIVITY_NEW_TASK is set. An Activity context needs no flag and
            // keeps the new screen in its own task.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            context.startActivity(intent);
        }
    }

    /**
     * Passes source as null to the eight-argument overload. That overload takes source before
     * superiorPageFrom, the reverse of the eight-argument startMusic, so positional string
     * arguments are easy to swap.
     */
    public static void startHashTag(Context context, HashTag hashTag, long videoId, String requestId, String logPb, String enterFrom, String superiorPageFrom) {
        if (PatchProxy.isSupport(new Object[]{context, hashTag, new Long(videoId), requestId, logPb, enterFrom, superiorPageFrom}, (Object)null, changeQuickRedirect, true, 9525, new Class[]{Context.class, HashTag.class, Long.TYPE, String.class, String.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, hashTag, new Long(videoId), requestId, logPb, enterFrom, superiorPageFrom}, (Object)null, changeQuickRedirect, true, 9525, new Class[]{Context.class, HashTag.class, Long.TYPE, String.class, String.class, String.class, String.class}, Void.TYPE);
        } else {
            startHashTag(context, hashTag, videoId, requestId, logPb, enterFrom, (String)null, superiorPageFrom);
        }
    }

    /**
     * Does nothing unless both context and hashTag are non-null. The hashtag travels as a JSON
     * string, so the receiving side gets whatever JsonUtil serialized, not the caller's instance.
     * Null strings are stored as null extras.
     */
    public static void startHashTag(Context context, HashTag hashTag, long videoId, String requestId, String logPb, String enterFrom, String source, String superiorPageFrom) {
        if (PatchProxy.isSupport(new Object[]{context, hashTag, new Long(videoId), requestId, logPb, enterFrom, source, superiorPageFrom}, (Object)null, changeQuickRedirect, true, 9526, new Class[]{Context.class, HashTag.class, Long.TYPE, String.class, String.class, String.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, hashTag, new Long(videoId), requestId, logPb, enterFrom, source, superiorPageFrom}, (Object)null, changeQuickRedirect, true, 9526, new Class[]{Context.class, HashTag.class, Long.TYPE, String.class, String.class, String.class, String.class, String.class}, Void.TYPE);
        } else if (context != null && hashTag != null) {
            Intent intent = new Intent(context, HashTagUnionActivity.class);
            intent.putExtra("extra_hashtag", JsonUtil.toJSONString(hashTag));
            intent.putExtra("enter_from", enterFrom);
            intent.putExtra("video_id", videoId);
            intent.putExtra("request_id", requestId);
            intent.putExtra("log_pb", logPb);
            intent.putExtra("superior_page_from", superiorPageFrom);
            intent.putExtra("source", source);
            context.startActivity(intent);
        }
    }

    /**
     * Same as the four-argument form, with source left null.
     */
    public static void startHashTag(Context context, HashTag hashTag, String eventFrom) {
        if (PatchProxy.isSupport(new Object[]{context, hashTag, eventFrom}, (Object)null, changeQuickRedirect, true, 9524, new Class[]{Context.class, HashTag.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, hashTag, eventFrom}, (Object)null, changeQuickRedirect, true, 9524, new Class[]{Context.class, HashTag.class, String.class}, Void.TYPE);
        } else {
            startHashTag(context, hashTag, eventFrom, (String)null);
        }
    }

    /**
     * Object form without the video and log fields: only extra_hashtag, enter_from and source are
     * set, so the other extras are absent rather than empty.
     */
    public static void startHashTag(Context context, HashTag hashTag, String eventFrom, String source) {
        if (PatchProxy.isSupport(new Object[]{context, hashTag, eventFrom, source}, (Object)null, changeQuickRedirect, true, 9528, new Class[]{Context.class, HashTag.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, hashTag, eventFrom, source}, (Object)null, changeQuickRedirect, true, 9528, new Class[]{Context.class, HashTag.class, String.class, String.class}, Void.TYPE);
        } else if (context != null && hashTag != null) {
            Intent intent = new Intent(context, HashTagUnionActivity.class);
            intent.putExtra("extra_hashtag", JsonUtil.toJSONString(hashTag));
            intent.putExtra("enter_from", eventFrom);
            intent.putExtra("source", source);
            context.startActivity(intent);
        }
    }

    /**
     * Copies id, enter_from, source and action_type out of the ParamBundle; this is the only
     * overload that sets action_type. The id goes under extra_hashtag_id, the same key the id-only
     * overload uses.
     */
    public static void startHashTag(Context context, ParamBundle bundle) {
        if (PatchProxy.isSupport(new Object[]{context, bundle}, (Object)null, changeQuickRedirect, true, 9530, new Class[]{Context.class, ParamBundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, bundle}, (Object)null, changeQuickRedirect, true, 9530, new Class[]{Context.class, ParamBundle.class}, Void.TYPE);
        } else if (context != null) {
            Intent intent = new Intent(context, HashTagUnionActivity.class);
            intent.putExtra("extra_hashtag_id", bundle.getLong("id"));
            intent.putExtra("enter_from", bundle.getString("enter_from"));
            intent.putExtra("source", bundle.getString("source"));
            intent.putExtra("action_type", bundle.getString("action_type"));
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            context.startActivity(intent);
        }
    }

    /**
     * Adds no task flag, so the context passed must be one from which startActivity works without
     * FLAG_ACTIVITY_NEW_TASK, such as an Activity. A null context makes the call do nothing.
     */
    public static void startMusic(Context context, long id, String eventFrom) {
        if (PatchProxy.isSupport(new Object[]{context, new Long(id), eventFrom}, (Object)null, changeQuickRedirect, true, 9523, new Class[]{Context.class, Long.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Long(id), eventFrom}, (Object)null, changeQuickRedirect, true, 9523, new Class[]{Context.class, Long.TYPE, String.class}, Void.TYPE);
        } else if (context != null) {
            Intent intent = new Intent(context, HashTagUnionActivity.class);
            intent.putExtra("extra_music_id", id);
            intent.putExtra("enter_from", eventFrom);
            context.startActivity(intent);
        }
    }

    /**
     * Full music form; its last two parameters are superiorPageFrom and then source. It does
     * nothing if context or music is null, and the music is sent as a JSON string under
     * extra_music.
     */
    public static void startMusic(Context context, Music music, long videoId, String requestId, String logPb, String enterFrom, String superiorPageFrom, String source) {
        if (PatchProxy.isSupport(new Object[]{context, music, new Long(videoId), requestId, logPb, enterFrom, superiorPageFrom, source}, (Object)null, changeQuickRedirect, true, 9527, new Class[]{Context.class, Music.class, Long.TYPE, String.class, String.class, String.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, music, new Long(videoId), requestId, logPb, enterFrom, superiorPageFrom, source}, (Object)null, changeQuickRedirect, true, 9527, new Class[]{Context.class, Music.class, Long.TYPE, String.class, String.class, String.class, String.class, String.class}, Void.TYPE);
        } else if (context != null && music != null) {
            Intent intent = new Intent(context, HashTagUnionActivity.class);
            intent.putExtra("extra_music", JsonUtil.toJSONString(music));
            intent.putExtra("enter_from", enterFrom);
            intent.putExtra("video_id", videoId);
            intent.putExtra("request_id", requestId);
            intent.putExtra("log_pb", logPb);
            intent.putExtra("superior_page_from", superiorPageFrom);
            intent.putExtra("source", source);
            context.startActivity(intent);
        }
    }

    /**
     * Short music form that sets only extra_music and enter_from, so source is never put on this
     * Intent.
     */
    public static void startMusic(Context context, Music music, String eventFrom) {
        if (PatchProxy.isSupport(new Object[]{context, music, eventFrom}, (Object)null, changeQuickRedirect, true, 9522, new Class[]{Context.class, Music.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, music, eventFrom}, (Object)null, changeQuickRedirect, true, 9522, new Class[]{Context.class, Music.class, String.class}, Void.TYPE);
        } else if (context != null && music != null) {
            Intent intent = new Intent(context, HashTagUnionActivity.class);
            intent.putExtra("extra_music", JsonUtil.toJSONString(music));
            intent.putExtra("enter_from", eventFrom);
            context.startActivity(intent);
        }
    }

    /**
     * Returns a new HashTagUnionFragment on each call unless PatchProxy diverts it. The same
     * fragment class is created whether a hashtag extra or a music extra was set.
     */
    @Override
    public Fragment createFragmentInstance() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9531, new Class[0], Fragment.class) ? (Fragment)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9531, new Class[0], Fragment.class) : new HashTagUnionFragment();
    }
}
