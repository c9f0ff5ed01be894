/*
 * Renders one hashtag search result as a list row: title, description, a video count line,
 * optional activity text and up to three cover thumbnails. bind stores the item, fills the texts
 * and passes the media list to bindCovers, which posts the per-slot work to the cover layout.
 * bindCover loads each thumbnail and registers the holder as the click listener. A cover click
 * goes through onClick, which wraps the whole media list with buildFeedItems and opens the detail
 * view, while onRootClick opens the hashtag page. The item and mediaItems fields are written by
 * bind and read by these click paths, so clicks rely on an earlier bind; unbind cancels pending
 * thumbnail loads.
 */
package com.ss.android.ugc.live.search.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.model.hashtag.HashTag;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.media.VideoModel;
import com.ss.android.ugc.core.utils.CountDisplayUtil;
import com.ss.android.ugc.core.utils.ImageLoader;
import com.ss.android.ugc.core.utils.FormatUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.viewholder.BaseViewHolder;
import com.ss.android.ugc.live.detail.DetailNavigator;
import com.ss.android.ugc.live.hashtag.union.HashTagUnionActivity;
import com.ss.android.ugc.live.search.SearchActivityV2;
import com.ss.android.ugc.live.search.model.SearchItem;
import com.ss.android.ugc.livelite.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SearchHashtagViewHolder extends BaseViewHolder<SearchItem> implements View.OnClickListener {
    /**
     * Every method first passes this field and its own integer to PatchProxy.isSupport; when that
     * returns true the call goes to PatchProxy.accessDispatch and the method's own body is
     * skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Parent of the three cover slots: GONE when the item has no media, so the row collapses, and
     * VISIBLE otherwise.
     */
    @BindView(R.id.wk)View mCoverLayout;

    @BindView(R.id.wn)TextView mTagName;

    @BindView(R.id.wo)TextView mViceTagName;

    @BindView(R.id.wp)TextView mTagDesc;

    @BindView(R.id.mr)TextView activityText;

    @BindView(R.id.wm)
    ImageView hashTagIcon;

    /**
     * Bound in the order z5, z6, z7, which matches coverId and the slot indices 0 to 2 used in
     * onClick, so slot i shows mediaItems element i.
     */
    @BindViews({R.id.z5, R.id.z6, R.id.z7})
    List<ImageView> coverViews;

    /**
     * Not assigned in this class; onClick dereferences it, so it must be set before any cover is
     * clicked (the constructor runs injector.injectMembers).
     */
    DetailNavigator feedRouter;
    /**
     * The list last passed to bindCovers, kept for onClick and buildFeedItems; null or empty when
     * the item has no media.
     */
    private List<Media> mediaItems;

    /**
     * Item from the latest bind; onRootClick and onClick read its hashtag.
     */
    private SearchItem item;

    /**
     * Its length of 3 caps how many media get a slot, both when binding and when hiding unused
     * slots.
     */
    public final int[] coverId = new int[]{R.id.z5, R.id.z6, R.id.z7};

    private Context context;


    /**
     * Filled from the argument map in parseArguments; eventPage, eventModule, categoryId and
     * categoryContent are passed on when a cover opens the detail view.
     */
    private String eventPage;
    private String enterFrom;
    private String source;
    private String eventModule;
    private String categoryId;
    private String categoryContent;

    /**
     * parseArguments runs first, so a missing or non-map first argument throws
     * IllegalArgumentException before injection or view binding. ButterKnife.bind then fills the
     * annotated view fields, and the root click listener is attached last.
     */
    public SearchHashtagViewHolder(View view, dagger.MembersInjector<SearchHashtagViewHolder> injector, Object... args) {
        super(view);
        this.parseArguments(args);
        this.context = view.getContext();
        injector.injectMembers(this);
        ButterKnife.bind(this, view);
        view.setOnClickListener(new HashtagClickListener(this));
    }

    /**
     * Starts the hashtag page for the item's hashtag, then logs a click event with the hashtag id
     * and title; the item, its content and its hashtag must all be non-null.
     */
    private void openHashtagPage(SearchItem item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, 13494, new Class[]{SearchItem.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, 13494, new Class[]{SearchItem.class}, Void.TYPE);
        } else {
            HashTagUnionActivity.startHashTag(this.itemView.getContext(), item.getContent().getHashtag(), "search_discover", "recommend");
            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.FUNCTION, "search_discover").putModule("recommend").put("hashtag_id", item.getContent().getHashtag().getId()).put("hashtag_content", item.getContent().getHashtag().getTitle()).submit("hashtag_discover_click");
        }

    }

    /**
     * The list is stored before any check, so a null or empty list still replaces the previous
     * item's media for later clicks. Slot work is posted to the layout's queue and runs after this
     * call returns, using the list captured from this call.
     */
    private void bindCovers(final List<Media> items) {
        if(PatchProxy.isSupport(new Object[]{items}, this, changeQuickRedirect, false, 13498, new Class[]{List.class}, Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{items}, this, changeQuickRedirect, false, 13498, new Class[]{List.class}, Void.TYPE);
        }else {
            this.mediaItems = items;
            // No media: collapse the whole cover area and bind no slot.
            if (items == null || items.isEmpty() ) {
                this.mCoverLayout.setVisibility(View.GONE);
                return;
            }
            this.mCoverLayout.setVisibility(View.VISIBLE);
            this.mCoverLayout.post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;
                @Override
                public void run() {
                    if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13503, new Class[0], Void.TYPE)){
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13503, new Class[0], Void.TYPE);
                    }else {
                        if (items == null || items.isEmpty()) {
                            return;
                        }

                        // Binds min(items.size(), 3) slots; for example 2 items fill slots 0 and
                        // 1, and 5 items fill slots 0 to 2 with the rest left unshown.
                        for (int i = 0; i < items.size() && i < SearchHashtagViewHolder.this.coverId.length; i++) {
                            SearchHashtagViewHolder.this.bindCover(SearchHashtagViewHolder.this.coverViews.get(i), items.get(i));
                        }

                        // Hide the cover slots that have no media
                        int i = items.size();

                        // Starts at items.size(), so with 2 items only slot 2 becomes INVISIBLE,
                        // and with 3 or more the loop does not run; INVISIBLE keeps the slot's
                        // space, unlike GONE.
                        while (i < SearchHashtagViewHolder.this.coverId.length) {
                            SearchHashtagViewHolder.this.coverViews.get(i).setVisibility(View.INVISIBLE);
                            ++i;
                        }

                    }
                }
            });
        }
    }

    /**
     * Requires args[0] to be a Map and ignores further arguments. Each value is cast to String, so
     * a missing key leaves its field null and a non-String value throws ClassCastException.
     */
    private void parseArguments(Object... args) {
        if(PatchProxy.isSupport(new Object[]{args}, this, changeQuickRedirect, false, 13493, new Class[]{Object[].class}, Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{args}, this, changeQuickRedirect, false, 13493, new Class[]{Object[].class}, Void.TYPE);
        }else {
            if (args.length <= 0 || !(args[0] instanceof Map)) {
                throw new IllegalArgumentException();
            }

            Map map = (Map) args[0];
            this.eventPage = (String) map.get("event_page");
            this.enterFrom = (String) map.get("enter_from");
            this.source = (String) map.get("source");
            this.eventModule = (String) map.get("event_module");
            this.categoryId = (String) map.get("category_id");
            this.categoryContent = (String) map.get("category_content");
        }
    }

    /**
     * Opens SearchActivityV2 from the given context and reads no holder state.
     */
    public static void start(Context context) {
        if(PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 13495, new Class[]{Context.class}, Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 13495, new Class[]{Context.class}, Void.TYPE);
        } else {
            context.startActivity(new Intent(context, SearchActivityV2.class));
        }
    }

    /**
     * Opens the hashtag page for the item from the latest bind.
     */
    final void onRootClick(View view) {
        this.openHashtagPage(this.item);
    }

    /**
     * Reads the hashtag through data.getContent(), so data, its content and its hashtag must be
     * non-null. The count line joins the display form of the video count and a string resource
     * with one space. Activity text shows only when non-empty and is hidden otherwise, so a
     * recycled row does not keep the previous item's text.
     */
    @Override
    public void bind(SearchItem data, int position) {
        if(PatchProxy.isSupport(new Object[]{data, Integer.valueOf(position)}, this, changeQuickRedirect, false, 13496, new Class[]{SearchItem.class, Integer.TYPE}, Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{data, Integer.valueOf(position)}, this, changeQuickRedirect, false, 13496, new Class[]{SearchItem.class, Integer.TYPE}, Void.TYPE);
        }else {
            this.item = data;
            HashTag tag = data.getContent().getHashtag();
            this.mTagName.setText(data.getContent().getHashtag().getTitle());
            this.mViceTagName.setText(data.getContent().getDesc());
            String count = String.format("%s %s", new Object[]{CountDisplayUtil.getDisplayCount(data.getContent().getHashtag().getVideoCount()), this.itemView.getResources().getString(R.string.ix)});
            this.mTagDesc.setText(count);
            String activityContent = tag.getActivityText();
            if (TextUtils.isEmpty(activityContent)) {
                this.activityText.setVisibility(View.GONE);
            } else {
                this.activityText.setText(activityContent);
                this.activityText.setVisibility(View.VISIBLE);
            }
            this.bindCovers(data.getContent().getMedias());
        }
    }

    /**
     * Skips null views, items and items with no video model. A non-null slot that is skipped
     * becomes INVISIBLE, so it does not show or open a previous item's cover.
     */
    public void bindCover(ImageView coverView, Media item) {
        if(PatchProxy.isSupport(new Object[]{coverView, item}, this, changeQuickRedirect, false, 13499, new Class[]{ImageView.class, Media.class}, Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{coverView, item}, this, changeQuickRedirect, false, 13499, new Class[]{ImageView.class, Media.class}, Void.TYPE);
        }else {
            if ((coverView == null || item == null) || item.getVideoModel() == null) {
                if (coverView != null) {
                    coverView.setVisibility(View.INVISIBLE);
                }
                return;
            }

            // The holder itself is the listener for every slot, so onClick has to work out the
            // slot from the view id.
            coverView.setOnClickListener(this);
            coverView.setVisibility(View.VISIBLE);
            // The cover type is set on the media's own video model before its medium cover model
            // is read and loaded into the slot.
            item.getVideoModel().setCoverType(VideoModel.CoverType.MEDIUM);
            ImageLoader.loadImage(coverView, item.getVideoModel().getCoverMediumModel());
        }
    }

    /**
     * Maps the clicked view id to its slot: z5 to 0, z6 to 1 and z7 to 2, the same order in which
     * bindCovers filled them.
     */
    @Override
    public void onClick(View v) {
        if(PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 13500, new Class[]{View.class}, Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 13500, new Class[]{View.class}, Void.TYPE);
        }else {
            int pos = -1;
            if (v.getId() == R.id.z5) {
                pos = 0;
            } else if (v.getId() == R.id.z6) {
                pos = 1;
            } else if (v.getId() == R.id.z7) {
                pos = 2;
            }

            Media item = this.mediaItems.get(pos);
            if (item != null) {
                // The hashtag id builds both the feed path and the key; for example id 42 gives
                // "/hotsoon/hashtag/42/items/".
                long hashtagId = this.item.getContent().getHashtag().getId();
                FeedDataKey bundleKey = FeedDataKey.buildKey("search_discover", FormatUtils.format("/hotsoon/hashtag/%d/items/", new Object[]{Long.valueOf(hashtagId)}), hashtagId);
                // The detail view receives every media of the item as feed items, not only the
                // three shown, together with the clicked media, the key and the event fields.
                this.feedRouter.withStore(this.itemView.getContext(), buildFeedItems(), item, bundleKey, eventModule, eventPage).v1Source("search_recommend").categoryId(this.categoryId).categoryContent(this.categoryContent).jump();
            }

        }
    }

    /**
     * After the base unbind, image requests on all three cover slots are cancelled, so a load
     * started for an earlier item does not stay pending on a recycled view.
     */
    @Override
    public void unbind() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13497, new Class[0], Void.TYPE)){
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13497, new Class[0], Void.TYPE);
        }else {
            super.unbind();

            for (int i = 0; i < this.coverViews.size(); i++) {
                ImageLoader.cancelRequest(this.coverViews.get(i));
            }

        }
    }

    /**
     * Wraps each entry of mediaItems in a FeedItem of type 3, in order and including nulls, so
     * feed index i matches media index i; mediaItems must be non-null.
     */
    List<FeedItem> buildFeedItems() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13501, new Class[0], List.class)){
            return (List)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13501, new Class[0], List.class);
        }else {
            List<FeedItem> feedItems = new ArrayList<>();
            for (Media mediaItem : this.mediaItems) {
                FeedItem feedItem = new FeedItem();
                feedItem.type = 3;
                feedItem.item = mediaItem;
                feedItems.add(feedItem);
            }
            return feedItems;
        }
    }
}
