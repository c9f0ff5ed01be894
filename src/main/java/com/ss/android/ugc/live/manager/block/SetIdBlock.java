/*
 * Settings row that shows the signed-in user's short id and opens EditProfileActivity when tapped.
 * onCreateView inflates the row layout. onViewCreated then binds the annotated views against mView
 * and fills in a fixed label and the id from the injected user center. A tap on the container view
 * reaches onClickDesc through SetIdBlock_ViewBinding.
 */
package com.ss.android.ugc.live.manager.block;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.lightblock.ViewModelBlock;
import com.ss.android.ugc.live.profile.edit.EditProfileActivity;
import com.ss.android.ugc.livelite.R;

public class SetIdBlock extends ViewModelBlock {
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.n4) TextView textView;
    @BindView(R.id.n7) TextView textViewTwo;
    /**
     * Supplied by the constructor; onViewCreated reads the current user from it each time the view
     * is created.
     */
    IUserCenter userCenter;

    public SetIdBlock(IUserCenter userCenter) {
        this.userCenter = userCenter;
    }

    @OnClick(R.id.n3)
    public void onClickDesc() {
        // When a Robust patch is loaded for this method, the patched code runs instead of opening
        // the editor.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10333, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10333, new Class[0], Void.TYPE);
        } else {
            EditProfileActivity.newInstance(getActivity());
        }
    }

    @Override
    public void onViewCreated() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10332, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10332, new Class[0], Void.TYPE);
            return;
        }
        // Binding must happen first, because textView and textViewTwo stay null until ButterKnife
        // fills them from mView.
        ButterKnife.bind(this, this.mView);
        textView.setText(R.string.fd);
        // String.valueOf turns the short id into the shown text; for example, an id of 123 becomes
        // "123".
        textViewTwo.setText(String.valueOf(this.userCenter.currentUser().getShortId()));

    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return PatchProxy.isSupport(new Object[]{layoutInflater, viewGroup}, this, changeQuickRedirect, false, 10331, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class) ? (View) PatchProxy.accessDispatch(new Object[]{layoutInflater, viewGroup}, this, changeQuickRedirect, false, 10331, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class) : layoutInflater.inflate(R.layout.lq, viewGroup, false);
    }
}
