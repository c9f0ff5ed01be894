/*
 * Delays the base feed start until the hosting fragment is visible to the user, and runs it at
 * most once per instance. onFragmentUserVisibleHint records visibility and then calls start. start
 * goes to the base start only while visible, and the started flag blocks any repeat. When the
 * fragment becomes hidden after a start, the repository is told the page was left.
 */
package com.ss.android.ugc.live.feed.viewmodel;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.live.feed.repository.IFeedRepository;

public class FragmentFeedViewModel extends BaseFeedDataViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set after the first real start and never reset, so the base start runs once per instance.
     */
    private boolean started;
    /**
     * Last visibility reported by the fragment. It is false until the first hint, so a start call
     * made earlier does nothing.
     */
    private boolean userVisible;

    public FragmentFeedViewModel(IFeedRepository repository, FeedDataParams params, IUserCenter userCenter) {
        super(repository, params, userCenter);
    }

    private void startOnce() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9515, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9515, new Class[0], Void.TYPE);
        } else if (!this.started) {
            super.start();
            this.started = true;
        }
    }

    private void notifyLeaveIfStarted() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9517, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9517, new Class[0], Void.TYPE);
        } else if (this.started && this.repository != null) {
            this.repository.onLeave();
        }
    }

    @Override
    public void start() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9514, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9514, new Class[0], Void.TYPE);
        } else if (this.userVisible) {
            startOnce();
        }
    }

    public void onFragmentUserVisibleHint(boolean isVisibleToUser) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isVisibleToUser ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9516, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isVisibleToUser ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9516, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        this.userVisible = isVisibleToUser;
        if (!this.userVisible) {
            notifyLeaveIfStarted();
        }
        // After a hidden hint this call does nothing, because userVisible is false. After a
        // visible hint it performs the first start, or nothing if the feed has already started.
        start();
    }
}
