package com.ss.android.ugc.live.detail.util;

import android.arch.lifecycle.LifecycleOwner;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.ss.android.ugc.core.network.NetworkStat;
import com.ss.android.ugc.core.qualitystat.QualityStatHelper;
import com.ss.android.ugc.core.qualitystat.UserStatHelper;
import com.tt.android.qualitystat.constants.Scene;

/**
 * Reports how long a list's refresh and load-more took, and whether they failed, to the user
 * experience stats.
 */
public final class NoticeStatHelper {
    private NoticeStatHelper() {
    }

    /**
     * Whether the list shows its last row, where the load-more footer is.
     */
    public static boolean isLoadMoreFooterVisible(RecyclerView recyclerView) {
        if (recyclerView == null || recyclerView.getAdapter() == null
                || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return false;
        }
        int last = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
        return last >= 0 && last == recyclerView.getAdapter().getItemCount() - 1;
    }

    public static void onRefreshStatChange(LifecycleOwner owner, NetworkStat stat, Scene scene, String key) {
        track(owner, stat, scene, key);
    }

    /**
     * Load-more is only counted when the user waits for it at the footer.
     */
    public static void onLoadMoreStatChange(LifecycleOwner owner, NetworkStat stat, Scene scene, boolean footerVisible, String key) {
        if (footerVisible) {
            track(owner, stat, scene, key);
        }
    }

    private static void track(LifecycleOwner owner, NetworkStat stat, Scene scene, String key) {
        if (stat == null) {
            return;
        }
        if (stat.isLoading()) {
            UserStatHelper.INSTANCE.onEventStart(owner, scene, key);
        } else if (stat.isSuccess()) {
            UserStatHelper.INSTANCE.onEventEnd(scene, key);
        } else if (stat.isFailed()) {
            String tip = stat.throwable != null && !TextUtils.isEmpty(stat.throwable.getMessage()) ? stat.throwable.getMessage() : "";
            UserStatHelper.INSTANCE.onEventEndWithErrorKey(scene, "Reaction", QualityStatHelper.isNetWorkError(stat.throwable), tip, key);
        }
    }
}
