package com.ss.android.ugc.live.ad.detail;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ss.android.lightblock.BlockGroup;
import com.ss.android.ugc.core.di.activity.DiFragment;
import com.ss.android.ugc.core.lightblock.InjectableBlockManager;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.feed.ICommentable;
import com.ss.android.ugc.core.model.feed.Item;
import com.ss.android.ugc.live.ad.detail.ui.block.AdActionGuideBlock;
import com.ss.android.ugc.live.ad.detail.ui.block.AdBottomActionNewBlock;
import com.ss.android.ugc.live.ad.detail.ui.block.AdBottomVideoDescBlock;
import com.ss.android.ugc.live.ad.detail.ui.block.AdConvertCardBlock;
import com.ss.android.ugc.live.ad.detail.ui.block.AdDetailGuide;
import com.ss.android.ugc.live.ad.detail.ui.block.AdTitleBlock;
import com.ss.android.ugc.live.detail.ui.DetailVideoFragment;
import com.ss.android.ugc.live.detail.ui.block.DetailCommentViewBlock;
import com.ss.android.ugc.live.detail.ui.block.DetailPlayerBlock;
import com.ss.android.ugc.live.detail.vm.DetailBottomCommentEventViewModel;
import com.ss.android.ugc.live.feed.cache.FeedCacheHelper;
import com.ss.android.ugc.live.main.fragment.PrimaryFragment;
import com.ss.android.ugc.livelite.R;

/**
 * One ad page of the detail pager: the ad's video with its player, title, description, action
 * button, convert card, action guide, end guide and comment list, each a block sharing the page's data. The
 * page finds its item again through the feed key and mix id it was made with.
 */
public class DetailAdFragment extends DiFragment implements PrimaryFragment {
    public static final String EXTRA_FEED_DATA_KEY = "extra_key_detail_type";
    public static final String EXTRA_ID = "extra_key_id";
    public static final String EXTRA_MIX_ID = "extra_mix_id";
    public static final String EXTRA_RES_ID = "extra_res_id";
    public static final String EXTRA_ONE_DRAW = "extra_one_draw";

    FeedCacheHelper feedCacheHelper;

    private InjectableBlockManager blockManager;
    private FeedDataKey feedDataKey;
    private boolean autoPlay;
    private boolean primary;

    public static DetailAdFragment newInst(FeedDataKey feedDataKey, long id, String mixId, String resId, boolean oneDraw) {
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_FEED_DATA_KEY, feedDataKey);
        args.putLong(EXTRA_ID, id);
        args.putString(EXTRA_MIX_ID, mixId);
        args.putString(EXTRA_RES_ID, resId);
        args.putBoolean(EXTRA_ONE_DRAW, oneDraw);
        DetailAdFragment fragment = new DetailAdFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Whether the ad's video starts by itself when the page becomes the current one.
     */
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        if (blockManager != null) {
            blockManager.putData("is_auto_play", autoPlay);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            feedDataKey = getArguments().getParcelable(EXTRA_FEED_DATA_KEY);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        blockManager = new InjectableBlockManager(this);
        blockManager.putData("is_auto_play", autoPlay);
        blockManager.putData("FRAGMENT_PRIMARY", primary);
        blockManager.putData("FRAGMENT_USE_VISIBLE_HINT", getUserVisibleHint());
        AdConvertCardBlock card = new AdConvertCardBlock();
        blockManager.addBlock(new DetailVideoFragment.PageGroup()
                .addBlock(new BlockGroup(R.id.detail_player_container)
                        .addBlock(new DetailPlayerBlock()))
                .addBlock(new BlockGroup(R.id.detail_top_container)
                        .addBlock(new AdTitleBlock()))
                .addBlock(new BlockGroup(R.id.detail_bottom_container)
                        // The card pins itself to the bottom of a FrameLayout of its own.
                        .addBlock(new BlockGroup().addBlock(card))
                        .addBlock(new AdBottomVideoDescBlock())
                        .addBlock(new AdBottomActionNewBlock()))
                // The action guide covers the whole page once the ad's first play ends.
                .addBlock(new AdActionGuideBlock())
                .addBlock(new AdDetailGuide())
                .addBlock(new DetailCommentViewBlock()));
        Item item = DetailVideoFragment.putItemData(blockManager, feedCacheHelper, feedDataKey, getArguments() == null ? null : getArguments().getString(EXTRA_MIX_ID));
        if (item instanceof ICommentable) {
            blockManager.putData(ICommentable.class.getName(), item);
        }
        View view = blockManager.build();
        // The blocks read the item as they start (the action row places the comment entry by it),
        // and the title block, which hides its icons as it starts, shows the ad's dislike icon when
        // the item comes: the item comes again once the blocks are made.
        if (blockManager.getData(FeedItem.class) != null) {
            blockManager.notifyData(FeedItem.class.getName());
        }
        // The ad's video plays (the player block's first frame): the convert card hears it and the
        // pager shows the ad's action button in place of its comment bar.
        blockManager.register(blockManager.getObservable("media_start_render_time", Long.class).subscribe(time -> onAdPlay(true)));
        // The pager's action button, tapped on this page, runs the ad's action as the card's button
        // does; only while the page is shown, as the event keeps its last id for pages made later.
        ViewModelProviders.of(getActivity()).get(DetailBottomCommentEventViewModel.class).getActionClickEvent().observe(this, id -> {
            if (item != null && id != null && id == item.getId() && getUserVisibleHint()) {
                card.onActionClick(null);
            }
        });
        return view;
    }

    private void onAdPlay(boolean firstFrame) {
        Item item = blockManager.getData(Item.class.getName());
        if (item != null && firstFrame) {
            blockManager.putData("event_play_success", item.getId());
        }
        ViewModelProviders.of(getActivity()).get(DetailBottomCommentEventViewModel.class).getBottomActionVisibility().setValue(true);
        // The button shows in its first state; the page's action blocks read their download's status
        // again (as the action guide's page does), since a status they heard before this page was the
        // current one did not reach the button.
        if (item != null) {
            blockManager.putData("event_refresh_current_status", item.getId());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (blockManager != null) {
            blockManager.putData("FRAGMENT_USE_VISIBLE_HINT", getUserVisibleHint());
        }
    }

    /** The page shows while its pager does: a main-screen tab keeps the pager of a tab it does not show. */
    @Override
    public boolean getUserVisibleHint() {
        return super.getUserVisibleHint() && (getParentFragment() == null || getParentFragment().getUserVisibleHint());
    }

    @Override
    public void onSetAsPrimaryFragment() {
        primary = true;
        if (blockManager != null) {
            blockManager.putData("FRAGMENT_PRIMARY", true);
            // Back from another main tab, a played ad plays on without a first frame: its button shows again.
            if (blockManager.getData("event_play_success") != null) {
                onAdPlay(false);
            }
        }
    }

    @Override
    public void onUnsetAsPrimaryFragment() {
        primary = false;
        if (blockManager != null) {
            blockManager.putData("FRAGMENT_PRIMARY", false);
        }
        if (getActivity() != null) {
            // The pager leaves the ad: its comment bar comes back in place of the ad's action button.
            ViewModelProviders.of(getActivity()).get(DetailBottomCommentEventViewModel.class).getBottomCommentVisibility().setValue(true);
        }
    }
}
