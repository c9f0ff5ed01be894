/*
 * Connects a UserProfileSingleLiveRecordBlock to its inflated view and later releases it. The
 * constructor finds each required view by id, stores it in the target's field, and puts a
 * debounced click listener on the record layout that forwards to onClickRecord. unbind nulls those
 * fields, removes the listener and clears the target, so a second unbind call throws.
 */
package com.ss.android.ugc.live.profile.userprofilev2.block;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.livelite.R;

public class UserProfileSingleLiveRecordBlock_ViewBinding<T extends UserProfileSingleLiveRecordBlock> implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected T target;
    /**
     * Kept so that unbind can remove the listener it set on this view.
     */
    private View clickView;

    public UserProfileSingleLiveRecordBlock_ViewBinding(T target, View source) {
        this.target = target;
        // findRequiredView throws when the id is absent from source, so a layout without this view
        // fails at bind time.
        View view = Utils.findRequiredView(source, R.id.a85, "field 'mRecordLayout' and method 'onClickRecord'");
        target.mRecordLayout = Utils.castView(view, R.id.a85, "field 'mRecordLayout'", LinearLayout.class);
        this.clickView = view;
        // DebouncingOnClickListener ignores clicks that arrive right after one it has just
        // handled, so a double tap starts the activity once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View clicked) {
                if (PatchProxy.isSupport(new Object[]{clicked}, this, changeQuickRedirect, false, 12662, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{clicked}, this, changeQuickRedirect, false, 12662, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onClickRecord();
                }
            }
        });
        target.mLiveCount = Utils.findRequiredViewAsType(source, R.id.a70, "field 'mLiveCount'", TextView.class);
        target.mTimeOne = Utils.findRequiredViewAsType(source, R.id.a6v, "field 'mTimeOne'", TextView.class);
        target.mTimeTwo = Utils.findRequiredViewAsType(source, R.id.a6w, "field 'mTimeTwo'", TextView.class);
        target.mTimeThree = Utils.findRequiredViewAsType(source, R.id.a6x, "field 'mTimeThree'", TextView.class);
    }

    @Override
    public void unbind() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12661, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12661, new Class[0], Void.TYPE);
        } else {
            T target = this.target;
            // A null target means unbind already ran, and calling it again is rejected.
            if(target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                target.mRecordLayout = null;
                target.mLiveCount = null;
                target.mTimeOne = null;
                target.mTimeTwo = null;
                target.mTimeThree = null;
                // Removing the listener stops a retained view from still calling into the released
                // block.
                this.clickView.setOnClickListener(null);
                this.clickView = null;
                this.target = null;
            }
        }
    }
}
