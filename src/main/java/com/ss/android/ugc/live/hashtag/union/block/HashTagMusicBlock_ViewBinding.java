/*
 * Connects HashTagMusicBlock's view fields to views found by id in the inflated source view and
 * routes taps on the status button to onMusicClick. The status view is kept in statusView so that
 * unbind can detach its listener after clearing the fields. A second unbind throws
 * IllegalStateException because target is already null.
 */
package com.ss.android.ugc.live.hashtag.union.block;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.livelite.R;

public class HashTagMusicBlock_ViewBinding<T extends HashTagMusicBlock> implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected T target;

    private View statusView;

    public HashTagMusicBlock_ViewBinding(final T target, View source) {
        this.target = target;

        target.sdCover = Utils.findRequiredViewAsType(source, R.id.u_, "field 'sdCover'", ImageView.class);
        View view;
        // The status button is looked up once as a plain View, then cast for the ivStatus field
        // and used as the click source.
        view = Utils.findRequiredView(source, R.id.ua, "field 'ivStatus' and method 'onMusicClick'");
        target.ivStatus = Utils.castView(view, R.id.ua, "field 'ivStatus'", CheckedTextView.class);
        statusView = view;
        // DebouncingOnClickListener drops a click that arrives before the previous click's
        // re-enable has run, so a fast double tap does not step the play state machine twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                if (PatchProxy.isSupport(new Object[]{clickedView}, this, changeQuickRedirect, false, 9601, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{clickedView}, this, changeQuickRedirect, false, 9601, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.onMusicClick(clickedView);
            }
        });

        target.pbProgress = Utils.findRequiredViewAsType(source, R.id.ub, "field 'pbProgress'", ProgressBar.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.uc, "field 'tvName'", TextView.class);
        target.tvAlbum = Utils.findRequiredViewAsType(source, R.id.ud, "field 'tvAlbum'", TextView.class);
        // musicView is bound without a type check, since the block only animates its translationX
        // and reads its width.
        target.musicView = Utils.findRequiredView(source, R.id.u8, "field 'musicView'");
    }

    @Override
    public void unbind() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9600, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9600, new Class[0], Void.TYPE);
            return;
        } else {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            this.target = null;

            target.sdCover = null;
            target.ivStatus = null;
            target.pbProgress = null;
            target.tvName = null;
            target.tvAlbum = null;
            target.musicView = null;

            // Detaching the listener stops the view from calling onMusicClick on a target whose
            // fields are now null.
            statusView.setOnClickListener(null);
            statusView = null;
            return;
        }
    }
}
