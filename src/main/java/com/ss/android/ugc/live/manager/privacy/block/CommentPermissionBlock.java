/*
 * Shows the current user's comment restriction level in a settings row and opens
 * CommentPermissionActivity when the description view is tapped. onCreateView inflates the row.
 * onViewCreated binds the views through ButterKnife, gives the value label a fixed one-line width
 * and fills it from the user center's current user. It then subscribes to user state changes so
 * the label follows later updates. Each path turns a user into a string resource through
 * getCommentPermissionText.
 */
package com.ss.android.ugc.live.manager.privacy.block;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.common.utility.UIUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.lightblock.ViewModelBlock;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.live.manager.privacy.CommentPermissionActivity;
import com.ss.android.ugc.live.widget.RedDotTextView;
import com.ss.android.ugc.livelite.R;

import javax.inject.Inject;

public class CommentPermissionBlock extends ViewModelBlock {
    /**
     * Static hook passed to every PatchProxy check in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Filled by CommentPermissionBlock_ViewBinding when ButterKnife.bind runs in onViewCreated; it
     * is null before that and again after unbind.
     */
    @BindView(2131494134)
    RedDotTextView commentPermissionTitle;
    @BindView(2131494135)
    TextView currentCommentPermission;
    /**
     * Injected source of the current user and its change stream; onViewCreated reads it, so it
     * must be set before then.
     */
    @Inject IUserCenter userCenter;

    /**
     * The generated binding attaches this to a separate description view, not to either bound
     * field.
     */
    @OnClick({2131494130})
    public void onClickDesc() {
        // When PatchProxy reports a redirect for this method, the call is dispatched there and the
        // body below is skipped; several methods here open with the same guard.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10454, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10454, new Class[0], Void.TYPE);
        } else {
            startActivity(new Intent(getActivity(), CommentPermissionActivity.class));
        }
    }

    @Override
    public void onViewCreated() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10453, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10453, new Class[0], Void.TYPE);
            return;
        }
        // Binding must come first, because every line below writes to the bound fields, which are
        // null until this call.
        ButterKnife.bind(this, this.mView);
        this.commentPermissionTitle.setText(R.string.ahl);
        // With a fixed width, a single line and an end ellipsis, a long label is cut short with an
        // ellipsis instead of wrapping or widening the row.
        int maxEditWidth = (int) UIUtils2.dip2Px(getActivity(), 128.0f);
        this.currentCommentPermission.setMaxLines(1);
        this.currentCommentPermission.setEllipsize(TextUtils.TruncateAt.END);
        this.currentCommentPermission.setWidth(maxEditWidth);
        // Gravity.END right-aligns the text in left-to-right layouts and flips in right-to-left
        // ones.
        this.currentCommentPermission.setGravity(Gravity.END);
        // The label is set from the current user before subscribing, so the row shows a value even
        // if no change event ever arrives.
        this.currentCommentPermission.setText(getCommentPermissionText(this.userCenter.currentUser()));
        // Each state event is mapped to its user and passed to a CommentPermissionUpdater built on
        // this block. Stream errors go to CommentPermissionErrorHandler.handle, and the
        // subscription is handed to register.
        register(this.userCenter.currentUserStateChange().map(CommentPermissionMapper.toUser).subscribe(new CommentPermissionUpdater(this), CommentPermissionErrorHandler.handle));
    }

    /**
     * Writes to the bound label, so it is only usable after onViewCreated has bound the views.
     */
    final void onUserChanged(IUser iUser) throws Exception {
        this.currentCommentPermission.setText(getCommentPermissionText(iUser));
    }

    /**
     * Static, so it needs no block instance; it just unwraps the user carried by a user-center
     * event.
     */
    static final IUser toUser(IUserCenter.UserEvent userEvent) throws Exception {
        return userEvent.user;
    }

    // Maps the user's comment restriction level to the text shown for it.
    private int getCommentPermissionText(IUser iUser) {
        if (PatchProxy.isSupport(new Object[]{iUser}, this, changeQuickRedirect, false, 10455, new Class[]{IUser.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{iUser}, this, changeQuickRedirect, false, 10455, new Class[]{IUser.class}, Integer.TYPE)).intValue();
        }
        // Only levels 2, 3 and 4 have their own strings; 0, 1, negative values or any other number
        // fall to the default string. A null user throws here.
        switch (iUser.getCommentRestrict()) {
            case 2:
                return R.string.b0;
            case 3:
                return R.string.az;
            case 4:
                return R.string.tz;
            default:
                return R.string.ty;
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        if (PatchProxy.isSupport(new Object[]{layoutInflater, viewGroup}, this, changeQuickRedirect, false, 10452, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{layoutInflater, viewGroup}, this, changeQuickRedirect, false, 10452, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class);
        }
        // Passing false returns the row unattached, with viewGroup used only for its layout
        // parameters.
        return layoutInflater.inflate(R.layout.lq, viewGroup, false);
    }
}
