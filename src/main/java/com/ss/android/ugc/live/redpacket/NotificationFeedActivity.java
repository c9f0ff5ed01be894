/*
 * Hosts a NotificationFeedFragment as the single fragment of a SingleFragmentActivity, and keeps a
 * lazily created map from view id to View so that repeated lookups can skip findViewById. Each
 * method first asks PatchProxy whether a replacement is registered for it; if so, it returns that
 * dispatch result instead of running its own body.
 */
package com.ss.android.ugc.live.redpacket;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.ui.SingleFragmentActivity;
import com.ss.android.ugc.live.notice.ui.NotificationFeedFragment;

import java.util.HashMap;

public final class NotificationFeedActivity extends SingleFragmentActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until the first _$_findCachedViewById call creates it. _$_clearFindViewByIdCache
     * empties it but keeps the map object.
     */
    private HashMap _$_findViewCache;

    @Override
    public NotificationFeedFragment createFragmentInstance() {
        // When PatchProxy reports support for this method's id, the fragment comes from
        // accessDispatch and no new instance is built here.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13346, new Class[0], NotificationFeedFragment.class)) {
            return (NotificationFeedFragment) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13346, new Class[0], NotificationFeedFragment.class);
        }
        return new NotificationFeedFragment();
    }

    public void _$_clearFindViewByIdCache() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13348, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13348, new Class[0], Void.TYPE);
        } else if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }
    }

    public View _$_findCachedViewById(int id) {
        if (PatchProxy.isSupport(new Object[]{new Integer(id)}, this, changeQuickRedirect, false, 13347, new Class[]{Integer.TYPE}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{new Integer(id)}, this, changeQuickRedirect, false, 13347, new Class[]{Integer.TYPE}, View.class);
        }
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        // A null from findViewById is stored as well. Because get then returns null again, a later
        // call retries findViewById instead of relying on the cached entry.
        if (view == null) {
            view = findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }
}
