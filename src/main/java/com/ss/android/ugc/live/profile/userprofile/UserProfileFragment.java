package com.ss.android.ugc.live.profile.userprofile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ss.android.lightblock.group.BlockList;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.core.di.activity.DiFragment;
import com.ss.android.ugc.core.lightblock.CoordinatorBlockGroup;
import com.ss.android.ugc.core.lightblock.InjectableBlockManager;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.live.profile.block.UserProfileAboutRecBlock;
import com.ss.android.ugc.live.profile.block.UserProfileAvatarBlock;
import com.ss.android.ugc.live.profile.block.UserProfileEnterpriseBlock;
import com.ss.android.ugc.live.profile.block.UserProfileFollowBlock;
import com.ss.android.ugc.live.profile.block.UserProfileHotsoonVBlock;
import com.ss.android.ugc.live.profile.block.UserProfileLocationBlock;
import com.ss.android.ugc.live.profile.block.UserProfileRotateHeadBlock;
import com.ss.android.ugc.live.profile.block.UserProfileToolBarBlock;
import com.ss.android.ugc.live.profile.block.UserProfileUserSignatureBlock;
import com.ss.android.ugc.live.profile.block.UserProfileViewpagerHeaderBlock;
import com.ss.android.ugc.live.profile.block.UserProfileWatchAllRecUserBlock;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Another user's profile, as UserProfileActivity starts it: the extras of the activity's intent
 * (user_id, source, enter_from, ...) are the page's data; the user is searched once (cache, then
 * server) and handed to the blocks as IUser.
 */
public class UserProfileFragment extends DiFragment {
    private final CompositeDisposable disposables = new CompositeDisposable();
    private InjectableBlockManager blockManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        blockManager = new InjectableBlockManager(this);
        Bundle extras = getActivity() != null && getActivity().getIntent() != null ? getActivity().getIntent().getExtras() : null;
        if (extras != null) {
            for (String key : extras.keySet()) {
                blockManager.putData(key, extras.get(key));
            }
        }
        // The blocks build the user's video pages from "user_id", which a link names "id".
        blockManager.putData("user_id", userId());
        blockManager.addBlock(new UserProfileToolBarBlock());
        // The header scrolls away under the pinned tabs while the pages scroll; the profile blocks
        // hear the scroll (EVENT_SCROLL_Y) and scroll or hide the header through this group.
        CoordinatorBlockGroup coordinator = new CoordinatorBlockGroup();
        coordinator.getHeadBlockGroup().addBlock(new BlockList()
                .addBlock(new UserProfileRotateHeadBlock())
                .addBlock(new UserProfileAvatarBlock())
                .addBlock(new UserProfileFollowBlock())
                .addBlock(new UserProfileUserSignatureBlock())
                .addBlock(new UserProfileLocationBlock())
                .addBlock(new UserProfileHotsoonVBlock())
                .addBlock(new UserProfileEnterpriseBlock())
                .addBlock(new UserProfileAboutRecBlock()));
        coordinator.getStickBlockGroup().addBlock(new UserProfileViewpagerHeaderBlock(true));
        coordinator.getScrollBlockGroup().addBlock(new ProfilePagesBlock());
        blockManager.addBlock(coordinator);
        // The full list of suggested users, shown when the about-rec bar asks for it (SHOW_WATCHALLRECUSER).
        blockManager.addBlock(new UserProfileWatchAllRecUserBlock());
        return blockManager.build(-1);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        IUserCenter userCenter = Graph.combinationGraph().provideIUserCenter();
        // No block of the page reads a failed load: the page then stays without a user.
        disposables.add(userCenter.search(userId()).subscribe(result -> {
            if (result.user != null) {
                blockManager.putData(IUser.class.getName(), result.user);
            }
        }, throwable -> { }));
    }

    /** A link names the user by "id" (snssdk1350://profile?id=9), the app's own calls by "user_id". */
    private long userId() {
        return getActivity() != null && getActivity().getIntent() != null
                ? getActivity().getIntent().getLongExtra("user_id", getActivity().getIntent().getLongExtra("id", 0)) : 0;
    }

    @Override
    public void onDestroyView() {
        disposables.clear();
        super.onDestroyView();
    }
}
