/*
 * Binds the fields of a SearchMusicViewHolder to child views of a root view, and later clears
 * them. The constructor looks up each required view by id and casts it to its field's type. Unbind
 * sets those fields and the stored target to null.
 */
package com.ss.android.ugc.live.search.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.livelite.R;

public class SearchMusicViewHolder_ViewBinding<T extends SearchMusicViewHolder> implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected T target;

    public SearchMusicViewHolder_ViewBinding(T t, View view) {
        this.target = t;
        t.mCoverLayout = Utils.findRequiredView(view, R.id.wk, "field 'mCoverLayout'");
        t.mMusicName = Utils.findRequiredViewAsType(view, R.id.wr, "field 'mMusicName'", TextView.class);
        t.mMusicViceName = Utils.findRequiredViewAsType(view, R.id.ws, "field 'mMusicViceName'", TextView.class);
        t.mMusicDesc = Utils.findRequiredViewAsType(view, R.id.wt, "field 'mMusicDesc'", TextView.class);
        // The three image views are gathered into one list in the order z5, z6, z7. All three must
        // be present in the layout.
        t.coverViews = Utils.listOf(Utils.findRequiredViewAsType(view, R.id.z5, "field 'coverViews'", ImageView.class), Utils.findRequiredViewAsType(view, R.id.z6, "field 'coverViews'", ImageView.class), Utils.findRequiredViewAsType(view, R.id.z7, "field 'coverViews'", ImageView.class));
    }

    @Override
    public void unbind() {
        // When PatchProxy reports a replacement for this method, the call is forwarded to it and
        // the normal body is skipped.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13529, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13529, new Class[0], Void.TYPE);
            return;
        }
        T t = this.target;
        // A null target means unbind already ran, so a second call ends in the
        // IllegalStateException below.
        if (t != null) {
            t.mCoverLayout = null;
            t.mMusicName = null;
            t.mMusicViceName = null;
            t.mMusicDesc = null;
            t.coverViews = null;
            this.target = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
