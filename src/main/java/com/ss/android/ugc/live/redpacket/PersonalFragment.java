package com.ss.android.ugc.live.redpacket;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.polaris.depend.IPolarisCallback;
import com.bytedance.polaris.depend.Polaris;
import com.bytedance.polaris.model.UserInfoEntity;
import com.ss.android.lightblock.BlockManager;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.Injectable;
import com.ss.android.ugc.core.pendant.IPendantService;
import com.ss.android.ugc.live.main.fragment.PrimaryFragment;
import com.ss.android.ugc.live.redpacket.block.PersonalBannerBlock;
import com.ss.android.ugc.live.redpacket.block.PersonalDepositBlock;
import com.ss.android.ugc.live.redpacket.block.PersonalEntrancesBlock;
import com.ss.android.ugc.live.redpacket.block.PersonalHeaderBlock;
import com.ss.android.ugc.live.redpacket.block.TitlebarBlock;

import javax.inject.Inject;

/**
 * The red packet personal page: title bar, the user's header, gold and cash, the entrances and
 * the banners, one block each. The gold and cash come from Polaris each time the page shows; the
 * blocks read them from the page's data (UserInfoEntity). The page hears each refresh of them,
 * also the one that a sign-in makes (Polaris.onAccountRefresh), while its view lives.
 */
public class PersonalFragment extends Fragment implements Injectable, IPolarisCallback<UserInfoEntity>, PrimaryFragment {
    @Inject
    IUserCenter userCenter;
    @Inject
    IPendantService pendantService;

    private BlockManager blockManager;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Polaris.addUserInfoRefreshListener(this);
        blockManager = new BlockManager(this);
        blockManager.addBlock(new TitlebarBlock())
                .addBlock(new PersonalHeaderBlock(userCenter, pendantService))
                .addBlock(new PersonalDepositBlock())
                .addBlock(new PersonalEntrancesBlock())
                .addBlock(new PersonalBannerBlock());
        // Built as high as its blocks, the page scrolls: its rows run past a phone's screen.
        return blockManager.build(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onResume() {
        super.onResume();
        Polaris.refreshUserInfo(true, null);
    }

    /** The main screens keep their tab pages resumed: a visit to the tab asks again (its first showing asks in onResume). */
    @Override
    public void onSetAsPrimaryFragment() {
        if (isResumed()) {
            Polaris.refreshUserInfo(true, null);
        }
    }

    @Override
    public void onUnsetAsPrimaryFragment() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Polaris.removeUserInfoRefreshListener(this);
    }

    @Override
    public void onSuccess(UserInfoEntity data) {
        if (blockManager != null && data != null) {
            blockManager.putData(data);
        }
    }

    /** The blocks keep what they show; the next visit asks again. */
    @Override
    public void onFailed(int errCode, String errMsg) {
    }
}
