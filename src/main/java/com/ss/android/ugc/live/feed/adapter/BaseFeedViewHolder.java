package com.ss.android.ugc.live.feed.adapter;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;

import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.feed.Item;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.utils.ImageLoader;
import com.ss.android.ugc.core.viewholder.BaseViewHolder;
import com.ss.android.ugc.core.widget.VHeadView;
import com.ss.android.ugc.live.dislike.service.DislikeService;
import com.ss.android.ugc.live.feed.cache.FeedCacheHelper;
import com.ss.android.ugc.live.main.tab.config.TabConfig;
import com.ss.android.ugc.livelite.R;

/**
 * A video card of a feed list. Its "X" takes the video out: the dislike is sent and, once the
 * server took it, the item is removed from the feed it is in.
 */
public abstract class BaseFeedViewHolder extends BaseViewHolder<FeedItem> {
    protected final DislikeService dislikeService;
    protected final FeedCacheHelper feedCacheHelper;
    protected final TabConfig tabConfig;
    private final FeedDataKey dataKey;
    /**
     * Whether the bound item may be disliked when it is no Media: an ad card sets it from its ad.
     */
    protected boolean allowDislike;

    public BaseFeedViewHolder(View itemView, DislikeService dislikeService, FeedCacheHelper feedCacheHelper,
                              FeedDataKey feedDataKey, TabConfig tabConfig) {
        super(itemView);
        this.dislikeService = dislikeService;
        this.feedCacheHelper = feedCacheHelper;
        this.dataKey = feedDataKey;
        this.tabConfig = tabConfig;
    }

    /**
     * The cover the detail page zooms out of.
     */
    public abstract View getCoverView();

    /**
     * Logs that the "X" of the item was shown.
     */
    public void mocDislikeShow(Item item) {
    }

    /**
     * Logs a tap on the "X" of the item.
     */
    void mocClickBtnX(Item item) {
    }

    /**
     * Whether the card can ask for the reason of a dislike.
     */
    public boolean isDislikeReasonSupport() {
        return false;
    }

    public boolean isDislikeReasonEnabled() {
        return false;
    }

    /**
     * Opens the card's own window for picking dislike reasons; returns whether it opened.
     */
    public boolean showDislikeReasonWindow(Item item) {
        return false;
    }

    /**
     * Shows the "X" on videos that may be disliked, and hides it on others.
     */
    protected void bindDislikeIv(ImageView dislikeView, Item item) {
        if (dislikeView == null) {
            return;
        }
        boolean allowed = item instanceof Media && ((Media) item).isAllowDislike();
        dislikeView.setVisibility(allowed ? View.VISIBLE : View.GONE);
        if (!allowed) {
            dislikeView.setOnClickListener(null);
            return;
        }
        mocDislikeShow(item);
        dislikeView.setOnClickListener(v -> dislike(item));
    }

    /**
     * A long press on the cover offers "not interested" for a video that may be disliked; returns
     * whether the press was taken.
     */
    protected boolean coverLongClick(Item item) {
        if (item instanceof Media ? !((Media) item).isAllowDislike() : !allowDislike) {
            return false;
        }
        mocDislikeShow(item);
        // A card that asks for reasons shows its own window where the cell allows it.
        if (isDislikeReasonSupport() && isDislikeReasonEnabled() && showDislikeReasonWindow(item)) {
            return true;
        }
        new AlertDialog.Builder(itemView.getContext())
                .setItems(new CharSequence[]{itemView.getContext().getString(R.string.feed_not_interested)},
                        (dialog, which) -> dislike(item))
                .show();
        return true;
    }

    protected void dislike(Item item) {
        mocClickBtnX(item);
        if (dislikeService == null) {
            return;
        }
        String source = dataKey == null ? "" : dataKey.getLabel();
        register(dislikeService.dislikeMedia(item.getId(), source).subscribe(event -> {
            if (feedCacheHelper != null) {
                feedCacheHelper.deleteItem(dataKey, item.getMixId());
            }
        }, Throwable::printStackTrace));
    }

    protected void loadImage(ImageView imageView, ImageModel imageModel) {
        ImageLoader.bindImage(imageView, imageModel, null);
    }

    protected void loadAvatar(VHeadView headView, ImageModel imageModel) {
        ImageLoader.bindAvatar(headView, imageModel);
    }
}
