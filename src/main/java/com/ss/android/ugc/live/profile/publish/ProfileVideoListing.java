package com.ss.android.ugc.live.profile.publish;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;
import android.arch.paging.PagedList;
import android.support.v7.util.DiffUtil;
import android.text.TextUtils;
import android.util.Pair;

import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.core.model.ListResponse;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.paging.Listing;
import com.ss.android.ugc.core.paging.builder.ListingBuilder;
import com.ss.android.ugc.live.feed.api.FeedApi;
import com.ss.android.ugc.live.feed.cache.FeedCacheHelper;
import com.ss.android.ugc.live.feed.model.ListingWrapper;
import com.ss.android.ugc.live.feed.model.WrapperConfig;
import com.ss.android.ugc.live.feed.repository.BaseFeedRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * The videos of one profile list (a user's own videos, or the ones the user liked) as a paged
 * listing over the feed api: the first page from the start, each next one after the max_time of
 * the page before, with the count of rows already loaded as the offset.
 */
public final class ProfileVideoListing {
    static final int PAGE_SIZE = 20;

    /** Two feed items are the same row when they hold the same video. */
    public static final DiffUtil.ItemCallback<FeedItem> SAME_VIDEO = new DiffUtil.ItemCallback<FeedItem>() {
        @Override
        public boolean areItemsTheSame(FeedItem oldItem, FeedItem newItem) {
            return oldItem.item != null && newItem.item != null && oldItem.item.getId() == newItem.item.getId();
        }

        @Override
        public boolean areContentsTheSame(FeedItem oldItem, FeedItem newItem) {
            return oldItem == newItem;
        }
    };

    private ProfileVideoListing() {
    }

    public static Listing<FeedItem> build(final FeedApi api, final String url, final String reqFrom) {
        final int[] loaded = {0};
        return new ListingBuilder<FeedItem>()
                .loadMoreCallback((isRefresh, pageToken, pageSize) -> {
                    if (isRefresh || pageToken == null) {
                        loaded[0] = 0;
                        return api.feedInitial(url, 0L, 0L, PAGE_SIZE, reqFrom, null, null, null, null, 1)
                                .map(response -> page(response, loaded));
                    }
                    return api.feedAfter(url, pageToken, loaded[0], PAGE_SIZE, reqFrom, null, null, null)
                            .map(response -> page(response, loaded));
                })
                .pageConfig(new PagedList.Config.Builder().setEnablePlaceholders(false)
                        .setPageSize(PAGE_SIZE).setPrefetchDistance(PAGE_SIZE).build())
                .build();
    }

    /**
     * Registers the listing as the feed repository of its key while the owner lives: a detail page opened on one
     * of its videos (by the key alone) then pages through this list itself, each video once and in its order, and
     * asks for a further page only while the list has more.
     */
    public static void register(LifecycleOwner owner, final FeedDataKey key, final Listing<FeedItem> listing) {
        new BaseFeedRepository(FeedCacheHelper.inst(), null, null, null) {
            @Override
            public FeedDataKey getFeedDataKey() {
                return key;
            }

            // A second copy of the profile takes the key, and leaves it empty as it closes: the list takes it again
            // each time its profile comes back in front without it (each registration counts till its own end).
            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            public void registerAgain() {
                if (FeedCacheHelper.inst().getFeedRepository(key) != this) {
                    registerFeedRepository();
                }
            }

            @Override
            public ListingWrapper<Listing<FeedItem>, WrapperConfig> query() {
                return new ListingWrapper<>(listing, new WrapperConfig());
            }

            @Override
            public FeedItem getFeedItem(String mixId) {
                return listing.find(item -> item.item != null && TextUtils.equals(item.item.getMixId(), mixId));
            }

            @Override
            public int index(String mixId) {
                return listing.indexOf(getFeedItem(mixId));
            }

            @Override
            public List<FeedItem> getFeedItems() {
                return listing.getPageList().getValue();
            }

            @Override
            public Extra extra() {
                return null;
            }

            @Override
            public void deleteItem(String mixId) {
                FeedItem item = getFeedItem(mixId);
                if (item != null) {
                    listing.remove(item);
                }
            }

            @Override
            public void update(String mixId) {
                listing.updateAdapterItem(index(mixId));
            }

            @Override
            public void markRead(FeedItem item) {
            }

            @Override
            public void setReqFrom(String refreshFrom, String loadMoreFrom) {
            }

            @Override
            public void clear() {
            }
        }.observe(owner);
    }

    static Pair<List<FeedItem>, Extra> page(ListResponse<FeedItem> response, int[] loaded) {
        List<FeedItem> items = new ArrayList<>();
        if (response.data != null) {
            for (FeedItem item : response.data) {
                // Rows without a video have nothing to show in the grid.
                if (item != null && item.item != null) {
                    items.add(item);
                }
            }
        }
        loaded[0] += items.size();
        return Pair.create(items, response.extra);
    }
}
