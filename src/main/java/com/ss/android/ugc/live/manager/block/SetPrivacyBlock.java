/*
 * Settings row that opens PrivacyManagerActivity. onCreateView inflates the row layout, and
 * onViewCreated binds textView and sets the privacy label. SetPrivacyBlock_ViewBinding routes taps
 * on the container view to onClickDesc.
 */
package com.ss.android.ugc.live.manager.block;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.lightblock.ViewModelBlock;
import com.ss.android.ugc.live.manager.privacy.PrivacyManagerActivity;
import com.ss.android.ugc.livelite.R;

public class SetPrivacyBlock extends ViewModelBlock {
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.n4) TextView textView;

    @OnClick(R.id.n3)
    public void onClickDesc() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10353, new Class[0], Void.TYPE)) {
            // If a Robust patch is installed for this method, it runs in place of launching the
            // privacy screen.
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10353, new Class[0], Void.TYPE);
        } else {
            this.startActivity(new Intent(this.mContext, PrivacyManagerActivity.class));
        }
    }

    @Override
    public void onViewCreated() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10352, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10352, new Class[0], Void.TYPE);
            return;
        }
        // Binding comes first so textView is non-null when its text is set.
        ButterKnife.bind(this, this.mView);
        textView.setText(R.string.privacy_manage);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Uses the same row layout as SetIdBlock and SetNoticeBlock; it is inflated unattached and
        // the row view itself is returned.
        return PatchProxy.isSupport(new Object[]{layoutInflater, viewGroup}, this, changeQuickRedirect, false, 10351, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class) ? (View) PatchProxy.accessDispatch(new Object[]{layoutInflater, viewGroup}, this, changeQuickRedirect, false, 10351, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class) : layoutInflater.inflate(R.layout.lq, viewGroup, false);
    }
}
