/*
 * Binds UserProfileSingleGiftRankBlock's gift container, three icons and three avatars to the
 * layout, and forwards clicks on the container to onClickRank through a debouncing listener. The
 * container is looked up once and used both as the field and as the click source. It is kept in
 * giftClickView so unbind can remove its listener. unbind nulls target first, then the seven
 * fields, then the listener; a second call throws IllegalStateException. A PatchProxy redirect in
 * changeQuickRedirect, when installed, replaces both the click body and unbind.
 */
package com.ss.android.ugc.live.profile.userprofilev2.block;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.livelite.R;

public class UserProfileSingleGiftRankBlock_ViewBinding<T extends UserProfileSingleGiftRankBlock> implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected T target;
    private View giftClickView;

    public UserProfileSingleGiftRankBlock_ViewBinding(final T target, View view) {
        this.target = target;

        // A missing id, or a view that is not a LinearLayout, makes the constructor throw, with
        // the quoted text naming the field and the method.
        View giftView = Utils.findRequiredView(view, R.id.a83, "field 'mGiftLayout' and method 'onClickRank'");
        target.mGiftLayout = Utils.castView(giftView, R.id.a83, "field 'mGiftLayout'", LinearLayout.class);
        giftClickView = giftView;
        giftView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 12656, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 12656, new Class[]{View.class}, Void.TYPE);
                } else {
                    // This calls the captured constructor argument, which stays set after unbind
                    // clears this.target; the same unbind also removes this listener.
                    target.onClickRank();
                }
            }
        });
        // These icon and avatar ids are the same ones the live-and-rank binding looks up for its
        // three slots.
        target.icon1 = Utils.findRequiredViewAsType(view, R.id.a6h, "field 'icon1'", ImageView.class);
        target.avatar1 = Utils.findRequiredViewAsType(view, R.id.a6i, "field 'avatar1'", HSImageView.class);
        target.icon2 = Utils.findRequiredViewAsType(view, R.id.a6k, "field 'icon2'", ImageView.class);
        target.avatar2 = Utils.findRequiredViewAsType(view, R.id.a6l, "field 'avatar2'", HSImageView.class);
        target.icon3 = Utils.findRequiredViewAsType(view, R.id.a6n, "field 'icon3'", ImageView.class);
        target.avatar3 = Utils.findRequiredViewAsType(view, R.id.a6o, "field 'avatar3'", HSImageView.class);
    }

    @Override public void unbind() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12655, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12655, new Class[0], Void.TYPE);
        } else {
            T target = this.target;
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            this.target = null;
            target.mGiftLayout = null;
            target.icon1 = null;
            target.avatar1 = null;
            target.icon2 = null;
            target.avatar2 = null;
            target.icon3 = null;
            target.avatar3 = null;
            // Removing the listener lets the container drop its reference to the block through the
            // captured target.
            this.giftClickView.setOnClickListener(null);
            this.giftClickView = null;
        }
    }
}
