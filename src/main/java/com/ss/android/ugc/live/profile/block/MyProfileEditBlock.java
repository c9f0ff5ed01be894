/*
 * Shows the profile's edit button, which opens the profile editor, and a wallet button, which
 * shows an upgrade guidance prompt. onCreateView inflates the layout first. onViewCreated then
 * binds the views, subscribes to the "TO_PROFIL_EEDIT" event and hides the wallet button unless
 * UpdateChecker.canShowUpdate() is true. A tap on the edit button and a call to onEditProfileEvent
 * end in the same toEditProfileActivity path. Both click handlers use mContext, so they assume the
 * block is already attached.
 */
package com.ss.android.ugc.live.profile.block;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.lightblock.ViewModelBlock;
import com.ss.android.ugc.core.upgrade.IAppUpgradeGuidance;
import com.ss.android.ugc.core.upgrade.UpgradeSource;
import com.ss.android.ugc.live.profile.edit.EditProfileActivity;
import com.ss.android.ugc.live.update.UpdateChecker;
import com.ss.android.ugc.livelite.R;

public class MyProfileEditBlock extends ViewModelBlock {

    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(2131493268)
    View editBtn;
    /**
     * Not assigned in this class, yet toWallet dereferences it, so it must be set before the
     * wallet button can be tapped.
     */
    IAppUpgradeGuidance upgradeGuidance;

    @BindView(2131494548)
    View mWalletButton;

    @OnClick(2131493268)
    public void toEditProfileActivity() {
        // When PatchProxy reports support for this method id, the call goes through accessDispatch
        // and the local body is skipped. Every method in this block uses the same guard with its
        // own id.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12543, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12543, new Class[0], Void.TYPE);
        } else {
            EditProfileActivity.newInstance(mContext);
        }
    }

    @OnClick(2131494548)
    public void toWallet() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12544, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12544, new Class[0], Void.TYPE);
        } else {
            // The wallet tap never opens a wallet screen here; it only hands the key
            // "profile_wallet" and UpgradeSource.flame to the upgrade guidance.
            upgradeGuidance.showGuidance(mContext, "profile_wallet", false, UpgradeSource.flame);
        }
    }

    @Override
    public void onViewCreated() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12542, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12542, new Class[0], Void.TYPE);
        } else {
            // Binding must run before the setVisibility call below, because mWalletButton stays
            // null until ButterKnife fills it.
            ButterKnife.bind(this, mView);
            // Each event under this key is passed to a ToEditProfileConsumer built around this
            // block.
            getObservable("TO_PROFIL_EEDIT")
                .subscribe(new ToEditProfileConsumer(this));
            // The wallet entry is visible only when an update can be shown, since its only action
            // is the upgrade prompt.
            mWalletButton.setVisibility(UpdateChecker.canShowUpdate() ?
                View.VISIBLE : View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        if (PatchProxy.isSupport(new Object[]{inflater, container}, this, changeQuickRedirect, false, 12541,
            new Class[]{LayoutInflater.class, ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container}, this, changeQuickRedirect, false,
                12541, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class);
        }
        // Passing false for attachToRoot returns the inflated view unattached, leaving its
        // placement to the caller.
        return inflater.inflate(R.layout.iw, container, false);
    }

    /**
     * The event payload is ignored; any event opens the editor exactly as a tap on editBtn does.
     */
    final void onEditProfileEvent(Object event) throws Exception {
        toEditProfileActivity();
    }
}
