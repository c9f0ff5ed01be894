package com.ss.android.ugc.live.detail.comment;

import android.arch.lifecycle.MutableLiveData;
import android.content.Context;

import com.ss.android.ugc.core.commerce.DislikeEvent;

/**
 * Dislikes ads shown among comments, and reports the result.
 */
public interface CommentAdManager {
    void dislikeAd(Context context, long itemId, int position, String reason, String filterWords);

    MutableLiveData<DislikeEvent> getAdDislikeResult();
}
