package com.ss.android.ugc.live.detail.ui;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ss.android.lightblock.BlockGroup;
import com.ss.android.ugc.core.di.activity.DiFragment;
import com.ss.android.ugc.core.lightblock.InjectableBlockManager;
import com.ss.android.ugc.core.minor.IMinorControlService;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.feed.IAtableDescItem;
import com.ss.android.ugc.core.model.feed.ICommentable;
import com.ss.android.ugc.core.model.feed.IPlayable;
import com.ss.android.ugc.core.model.feed.Item;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.live.detail.KeyDownHandler;
import com.ss.android.ugc.live.detail.NextItemAware;
import com.ss.android.ugc.live.detail.ui.block.DetailBottomActionBlock;
import com.ss.android.ugc.live.detail.ui.block.DetailBottomHashTagInfoBlock;
import com.ss.android.ugc.live.detail.ui.block.DetailBottomMusicInfoBlock;
import com.ss.android.ugc.live.detail.ui.block.DetailBottomNameBlock;
import com.ss.android.ugc.live.detail.ui.block.DetailBottomShareSourceBlock;
import com.ss.android.ugc.live.detail.ui.block.DetailBottomVideoDescBlock;
import com.ss.android.ugc.live.detail.ui.block.DetailCommentViewBlock;
import com.ss.android.ugc.live.detail.ui.block.DetailOperateBlock;
import com.ss.android.ugc.live.detail.ui.block.DetailPlayerBlock;
import com.ss.android.ugc.live.detail.ui.block.DetailPlayerControllerBlock;
import com.ss.android.ugc.live.detail.ui.block.DetailPolarisTaskProgressBlock;
import com.ss.android.ugc.live.detail.ui.block.DetailTitleBlock;
import com.ss.android.ugc.live.detail.ui.block.MinorDetailBottomActionBlock;
import com.ss.android.ugc.live.detail.vm.DetailAndProfileViewModel;
import com.ss.android.ugc.live.feed.cache.FeedCacheHelper;
import com.ss.android.ugc.live.main.fragment.PrimaryFragment;
import com.ss.android.ugc.livelite.R;

import javax.inject.Inject;

/**
 * One page of the detail pager: a video with its player, title, author, description, music,
 * hashtag, action bar and comments, each a block sharing the page's data. The page finds its item
 * again through the feed key and mix id it was made with.
 */
public class DetailVideoFragment extends DiFragment implements NextItemAware, KeyDownHandler, PrimaryFragment {
    public static final String EXTRA_FEED_DATA_KEY = "extra_key_detail_type";
    public static final String EXTRA_ID = "extra_key_id";
    public static final String EXTRA_MIX_ID = "extra_mix_id";
    public static final String EXTRA_RES_ID = "extra_res_id";
    public static final String EXTRA_ONE_DRAW = "extra_one_draw";

    @Inject
    FeedCacheHelper feedCacheHelper;
    @Inject
    IMinorControlService minorControlService;

    private InjectableBlockManager blockManager;
    private FeedDataKey feedDataKey;
    private boolean autoPlay;
    private boolean primary;
    private final Observer<FeedItem> pagerItemObserver = this::onPagerItem;

    public static DetailVideoFragment newInst(FeedDataKey feedDataKey, long id, String mixId, String resId, boolean oneDraw,
                                              String enterFrom, String v1Source, String source) {
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_FEED_DATA_KEY, feedDataKey);
        args.putLong(EXTRA_ID, id);
        args.putString(EXTRA_MIX_ID, mixId);
        args.putString(EXTRA_RES_ID, resId);
        args.putBoolean(EXTRA_ONE_DRAW, oneDraw);
        args.putString("enter_from", enterFrom);
        args.putString("v1_source", v1Source);
        args.putString("source", source);
        DetailVideoFragment fragment = new DetailVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public FeedDataKey getFeedDataKey() {
        return feedDataKey;
    }

    /**
     * The pager's feed changed key (it was refreshed into another list); the page keeps its item.
     */
    public void updateFeedDataKey(FeedDataKey feedDataKey) {
        this.feedDataKey = feedDataKey;
        if (getArguments() != null) {
            getArguments().putParcelable(EXTRA_FEED_DATA_KEY, feedDataKey);
        }
        if (blockManager != null && feedDataKey != null) {
            blockManager.putData(feedDataKey);
        }
    }

    /**
     * Whether the video starts by itself when the page becomes the current one.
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
        putItemData();
        blockManager.putData("is_auto_play", autoPlay);
        blockManager.putData("FRAGMENT_PRIMARY", primary);
        blockManager.putData("FRAGMENT_USE_VISIBLE_HINT", getUserVisibleHint());
        boolean minor = minorControlService != null && minorControlService.currentStatusOpen();
        blockManager.addBlock(new PageGroup()
                .addBlock(new BlockGroup(R.id.detail_player_container)
                        .addBlock(new DetailPlayerBlock())
                        .addBlock(new DetailPlayerControllerBlock()))
                .addBlock(new BlockGroup(R.id.detail_top_container)
                        .addBlock(new DetailTitleBlock())
                        .addBlock(new DetailPolarisTaskProgressBlock()))
                .addBlock(new BlockGroup(R.id.detail_bottom_container)
                        .addBlock(new DetailOperateBlock())
                        .addBlock(new DetailBottomShareSourceBlock())
                        .addBlock(new DetailBottomNameBlock())
                        .addBlock(new DetailBottomVideoDescBlock())
                        .addBlock(new DetailBottomHashTagInfoBlock())
                        .addBlock(new DetailBottomMusicInfoBlock())
                        .addBlock(minor ? new MinorDetailBottomActionBlock() : new DetailBottomActionBlock()))
                .addBlock(new DetailCommentViewBlock()));
        return blockManager.build();
    }

    /**
     * Puts the page's item on the data bus under every type the blocks ask for it by.
     */
    private void putItemData() {
        Item item = putItemData(blockManager, feedCacheHelper, feedDataKey, getArguments() == null ? null : getArguments().getString(EXTRA_MIX_ID));
        if ((item == null || item.getId() <= 0) && getActivity() != null) {
            // A placeholder page (the pager entering a feed's stream before its first page came):
            // the pager keeps it when that page arrives, so it takes the item the pager shows.
            ViewModelProviders.of(getActivity()).get(DetailAndProfileViewModel.class).feedItem().observe(this, pagerItemObserver);
        }
        putItem(item);
    }

    private void onPagerItem(FeedItem feedItem) {
        Item shown = blockManager == null ? null : blockManager.getData(Item.class.getName());
        if (blockManager != null && (shown == null || shown.getId() <= 0) && getUserVisibleHint()
                && feedItem != null && feedItem.item != null && feedItem.item.getId() > 0) {
            putItem(putFeedItemData(blockManager, feedDataKey, feedItem));
            // Its blocks hear the page shown again, now with its video, as a page the pager moves to does.
            blockManager.putData("FRAGMENT_USE_VISIBLE_HINT", true);
        }
    }

    private void putItem(Item item) {
        if (item instanceof Media) {
            blockManager.putData(Media.class.getName(), item);
        }
        if (item instanceof ICommentable) {
            blockManager.putData(ICommentable.class.getName(), item);
        }
        if (item instanceof IAtableDescItem) {
            blockManager.putData(IAtableDescItem.class.getName(), item);
        }
    }

    /**
     * Puts a detail page's feed key, feed row and item (also as Item and IPlayable) on its data
     * bus, the row found again by the key and mix id; answers the item, or null.
     */
    public static Item putItemData(InjectableBlockManager blockManager, FeedCacheHelper feedCacheHelper, FeedDataKey feedDataKey, String mixId) {
        FeedCacheHelper helper = feedCacheHelper != null ? feedCacheHelper : FeedCacheHelper.inst();
        return putFeedItemData(blockManager, feedDataKey, helper.getFeedItem(feedDataKey, mixId));
    }

    private static Item putFeedItemData(InjectableBlockManager blockManager, FeedDataKey feedDataKey, FeedItem feedItem) {
        if (feedDataKey != null) {
            blockManager.putData(feedDataKey);
        }
        if (feedItem == null) {
            return null;
        }
        blockManager.putData(feedItem);
        blockManager.putData("request_id", feedItem.resId);
        blockManager.putData("log_pb", feedItem.logPb);
        Item item = feedItem.item;
        if (item != null) {
            blockManager.putData(Item.class.getName(), item);
            blockManager.putData(item);
        }
        if (item instanceof IPlayable) {
            blockManager.putData(IPlayable.class.getName(), item);
        }
        return item;
    }

    /**
     * The pager shows this page (or another): the player and the blocks that wait for it hear so.
     */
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
        }
    }

    @Override
    public void onUnsetAsPrimaryFragment() {
        primary = false;
        if (blockManager != null) {
            blockManager.putData("FRAGMENT_PRIMARY", false);
        }
    }

    /**
     * The pager moved here from the item with this id; blocks learn how the page was reached.
     */
    @Override
    public void setAsNext(long itemId, int position) {
        if (blockManager != null) {
            blockManager.putData("event_pager_slide", position);
        }
    }

    /**
     * Keys are left to the activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * The page's layout (the ad page's too): the player fills it, the title sits on top, the
     * author, text and actions at the bottom.
     */
    public static class PageGroup extends BlockGroup {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup parent) {
            View view = inflater.inflate(R.layout.fragment_detail_video, parent, false);
            mContainer = (ViewGroup) view;
            return view;
        }
    }
}
