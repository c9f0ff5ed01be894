/*
 * Paging view model for a user's live records that holds back the network query until its fragment
 * reports being visible, then hands fetching and anchor reminders to the repository. queryRecord
 * and onFragmentVisible share pendingUserId, so an id requested while hidden is replayed once
 * visibility turns true. lastQueriedUserId stops the same id from being fetched twice in a row.
 * The class also keeps a boolean per user and anchor pair in the "remind_live" shared preferences.
 * Each method except the constructor first checks PatchProxy and, when it reports support,
 * forwards the call to accessDispatch instead of running its own body.
 */
package com.ss.android.ugc.live.profile.liverecord.viewmodel;

import android.content.SharedPreferences;

import com.bytedance.common.utility.prefs.PreferenceUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.core.paging.viewmodel.PagingViewModel;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.live.profile.liverecord.repository.LiveRecordRepository;
import com.ss.android.ugc.live.record.model.LiveRecordModel;

import io.reactivex.Observable;

public class LiveRecordViewModel extends PagingViewModel<LiveRecordModel> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private LiveRecordRepository repository;

    /**
     * Starts false, so every queryRecord call only stores its id until onFragmentVisible(true)
     * arrives.
     */
    private boolean fragmentVisible;
    /**
     * Starts at 0, and a fetch happens only when the requested id differs from the stored one.
     */
    private long lastQueriedUserId;

    /**
     * -1 means no id is waiting; queryRecord treats any negative id as not ready to fetch.
     */
    private long pendingUserId = -1;

    public LiveRecordViewModel(LiveRecordRepository repository) {
        this.repository = repository;
    }

    /**
     * Records visibility and replays the waiting id. For example, queryRecord(42) while hidden
     * stores 42, and a later onFragmentVisible(true) calls queryRecord(42), which then fetches.
     */
    public void onFragmentVisible(boolean visible) {
        if (PatchProxy.isSupport(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12403, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12403, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        fragmentVisible = visible;
        // When visible is false or the waiting id is -1, this call only stores the same id again.
        queryRecord(pendingUserId);
    }

    public void queryRecord(long userId) {
        if (PatchProxy.isSupport(new Object[]{new Long(userId)}, this, changeQuickRedirect, false, 12401, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(userId)}, this, changeQuickRedirect, false, 12401, new Class[]{Long.TYPE}, Void.TYPE);
        } else if (!fragmentVisible || userId < 0) {
            // remembered until the fragment becomes visible
            pendingUserId = userId;
        } else {
            // Kept after a fetch too, so a later onFragmentVisible(true) replays this id, and the
            // lastQueriedUserId check then skips it.
            pendingUserId = userId;
            // Toggling visibility off and on with the same id therefore does not start a second
            // fetch. Only a new id passes the repository's observable to the inherited register.
            if (lastQueriedUserId != userId) {
                lastQueriedUserId = userId;
                register(repository.queryRecord(userId));
            }
        }
    }

    /**
     * Passes straight through to the repository without touching paging state.
     */
    public Observable<Response<Object>> remindAnchor(long anchorId) {
        return PatchProxy.isSupport(new Object[]{new Long(anchorId)}, this, changeQuickRedirect, false, 12402, new Class[]{Long.TYPE}, Observable.class) ? (Observable) PatchProxy.accessDispatch(new Object[]{new Long(anchorId)}, this, changeQuickRedirect, false, 12402, new Class[]{Long.TYPE}, Observable.class) : this.repository.remindAnchor(anchorId);
    }

    /**
     * Returns the inverse of the stored flag. It is true when the key is missing or stored as
     * false, and false once it has been stored as true. For userId 7 and anchorId 9 the key is
     * "7_remind_history_check_9".
     */
    public boolean existEmptyLiveRemindSP(long userId, long anchorId) {
        boolean exists = true;
        if (PatchProxy.isSupport(new Object[]{new Long(userId), new Long(anchorId)}, this, changeQuickRedirect, false, 12405, new Class[]{Long.TYPE, Long.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Long(userId), new Long(anchorId)}, this, changeQuickRedirect, false, 12405, new Class[]{Long.TYPE, Long.TYPE}, Boolean.TYPE)).booleanValue();
        }
        // Mode 0 is Context.MODE_PRIVATE, and the default false applies when the key is absent.
        if (ResUtil.getContext().getSharedPreferences("remind_live", 0).getBoolean(String.format("%1$s_remind_history_check_%2$s", new Object[]{Long.valueOf(userId), Long.valueOf(anchorId)}), false)) {
            exists = false;
        }
        return exists;
    }

    /**
     * Writes the same key that existEmptyLiveRemindSP reads. Storing true makes that method return
     * false for this user and anchor pair.
     */
    public void updateEmptyLiveRemindSP(long userId, long anchorId, boolean isRemind) {
        if (PatchProxy.isSupport(new Object[]{new Long(userId), new Long(anchorId), new Byte(isRemind ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12404, new Class[]{Long.TYPE, Long.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(userId), new Long(anchorId), new Byte(isRemind ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12404, new Class[]{Long.TYPE, Long.TYPE, Boolean.TYPE}, Void.TYPE);
            return;
        }
        SharedPreferences.Editor editor = ResUtil.getContext().getSharedPreferences("remind_live", 0).edit();
        editor.putBoolean(String.format("%1$s_remind_history_check_%2$s", new Object[]{Long.valueOf(userId), Long.valueOf(anchorId)}), isRemind);
        PreferenceUtils.apply(editor);
    }
}
