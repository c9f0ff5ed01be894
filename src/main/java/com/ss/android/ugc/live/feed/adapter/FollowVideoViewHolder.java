/*
 * Grid card holder for a video feed item: bind sizes the cover to half the screen width minus the
 * column gap, paints a placeholder colour, loads the cover, avatar, text and publish time, and
 * sets a cover click that calls jumpToDetail. bind stores feedItem, and the cover click, the
 * avatar click (onEnterProfileClick, wired by the view binding) and reportEnterProfile all read it
 * later. A cover click first emits the bound FeedItem on the subject passed in, then opens the
 * detail page. An avatar click opens the author's profile and then sends two analytics events.
 */
package com.ss.android.ugc.live.feed.adapter;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.model.feed.Item;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.media.VideoModel;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.utils.V1Utils;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.core.utils.ImageLoader;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.widget.VHeadView;
import com.ss.android.ugc.live.detail.DetailNavigator;
import com.ss.android.ugc.live.dislike.service.DislikeService;
import com.ss.android.ugc.live.feed.cache.FeedCacheHelper;
import com.ss.android.ugc.live.feed.util.FeedCoverUtils;
import com.ss.android.ugc.live.feed.util.FeedTimeUtils;
import com.ss.android.ugc.live.main.tab.config.TabConfig;
import com.ss.android.ugc.live.profile.userprofile.UserProfileActivity;
import com.ss.android.ugc.livelite.R;

import io.reactivex.subjects.PublishSubject;

public class FollowVideoViewHolder extends BaseFeedViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Read once at class load, so every card uses the width measured then.
     */
    private static final int SCREEN_WIDTH = ResUtil.getScreenWidth();
    // gap between the two columns of the feed grid
    private static final int ITEM_SPACING = ResUtil.dp2Px(1.0f);

    /**
     * Source key whose label is reused as the source in navigation and in both analytics events.
     */
    private FeedDataKey feedDataKey;
    /**
     * Item from the most recent bind; the click handlers read this, not a value captured earlier.
     */
    private FeedItem feedItem;
    /**
     * Receives the bound FeedItem on every cover click, before the detail page opens.
     */
    private PublishSubject<FeedItem> itemClickSubject;
    @BindView(R.id.ha)
    VHeadView mAvatarView;
    @BindView(R.id.w_)
    TextView mPublishTime;
    @BindView(R.id.os)
    ImageView mVideoCoverView;
    @BindView(R.id.vw)
    TextView mVideoTitle;

    /**
     * Left empty: this holder sends no dislike-shown event.
     */
    @Override
    public void mocDislikeShow(Item feedContent) {
    }

    /**
     * Left empty: no event is sent for the dislike button click.
     */
    @Override
    void mocClickBtnX(Item feedContent) {
    }

    /**
     * A null cover view is returned; jumpToDetail uses mVideoCoverView directly as its zoom view
     * instead.
     */
    @Override
    public View getCoverView() {
        return null;
    }

    /**
     * The base class receives the dislike service, cache helper, key and tab config, while this
     * class keeps its own copy of the key and the click subject. ButterKnife.bind must run here so
     * the view fields are set before the first bind.
     */
    public FollowVideoViewHolder(View v, DislikeService dislikeManager, FeedCacheHelper feedSource, FeedDataKey feedDataKey, PublishSubject<FeedItem> subject, TabConfig mCategoryProvider) {
        super(v, dislikeManager, feedSource, feedDataKey, mCategoryProvider);
        ButterKnife.bind(this, v);
        this.feedDataKey = feedDataKey;
        this.itemClickSubject = subject;
    }

    /**
     * The second argument is applied as the new height. Layout params change only when width or
     * height differ, because setLayoutParams requests a new layout pass; CENTER_CROP is set on
     * that same path.
     */
    private void updateCoverSize(int width, int oldCoverHeight) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{new Integer(width), new Integer(oldCoverHeight)}, this, changeQuickRedirect, false, 8745, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            ViewGroup.LayoutParams layoutParams = this.mVideoCoverView.getLayoutParams();
            if (layoutParams.width != width || layoutParams.height != oldCoverHeight) {
                layoutParams.width = width;
                layoutParams.height = oldCoverHeight;
                this.mVideoCoverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                this.mVideoCoverView.setLayoutParams(layoutParams);
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{new Integer(width), new Integer(oldCoverHeight)}, this, changeQuickRedirect, false, 8745, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
    }

    @Override
    public void bind(final FeedItem item, int position) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{item, new Integer(position)}, this, changeQuickRedirect, false, 8744, new Class[]{FeedItem.class, Integer.TYPE}, Void.TYPE)) {
            this.feedItem = item;
            // A null item or null content returns with every view left as the previous bind set
            // it.
            if (this.feedItem != null && this.feedItem.item != null) {
                // The content is cast to Media, so this holder must only receive video items.
                final Media mediaItem = (Media) this.feedItem.item;
                if (mediaItem != null) {
                    VideoModel videoModel = ((Media) this.feedItem.item).getVideoModel();
                    // Integer division: with a 1080 px screen and a 3 px gap, (1080 - 3) / 2 = 538
                    // px per card.
                    int cardWidth = (SCREEN_WIDTH - ITEM_SPACING) / 2;
                    // The height comes from FeedCoverUtils for this media at that card width.
                    int cardHeight = FeedCoverUtils.getCoverHeightAB(mediaItem, cardWidth);
                    updateCoverSize(cardWidth, cardHeight);
                    // Without a cover model the background is set to null, which clears a colour a
                    // previous bind may have left.
                    Drawable placeHolderBg = videoModel.getCoverModel() != null ? FeedPlaceholderUtil.getPlaceholderColor(videoModel.getCoverModel().avgColor) : null;
                    this.mVideoCoverView.setBackgroundDrawable(placeHolderBg);
                    this.mVideoCoverView.setOnClickListener(new View.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onClick(View v) {
                            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 8748, new Class[]{View.class}, Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 8748, new Class[]{View.class}, Void.TYPE);
                            } else {
                                // The Media captured at bind time is used, so the click
                                // matches what this bind displayed.
                                FollowVideoViewHolder.this.jumpToDetail(mediaItem, v);
                            }
                        }
                    });
                    // The cover image loads over the placeholder background set above.
                    ImageLoader.loadImage(this.mVideoCoverView, videoModel.getCoverModel());
                    User author = mediaItem.getAuthor();
                    // With no author, the avatar is not reloaded and keeps whatever image it held.
                    if (author != null) {
                        ImageLoader.loadAvatar(this.mAvatarView, author.getAvatarThumb());
                    }
                    this.mVideoTitle.setText(mediaItem.getText());
                    String createTime = FeedTimeUtils.convertTime(mediaItem.getCreateTime());
                    // Visibility is set on both paths, so a time hidden by an earlier bind does
                    // not stay hidden. The early return skips only the text.
                    if (TextUtils.isEmpty(createTime)) {
                        this.mPublishTime.setVisibility(View.GONE);
                        return;
                    }
                    this.mPublishTime.setVisibility(View.VISIBLE);
                    this.mPublishTime.setText(createTime);
                }
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{item, new Integer(position)}, this, changeQuickRedirect, false, 8744, new Class[]{FeedItem.class, Integer.TYPE}, Void.TYPE);
        }
    }

    /**
     * Emits this.feedItem, the item of the latest bind, and then navigates with the media passed
     * in. The key's label is used as the source, and the cover view is handed to DetailNavigator
     * as the zoom view.
     */
    final void jumpToDetail(Media mediaItem, View view) {
        this.itemClickSubject.onNext(this.feedItem);
        DetailNavigator.with(this.itemView.getContext(), this.feedDataKey, mediaItem, "video").v1Source(this.feedDataKey.getLabel()).zoomView(this.mVideoCoverView).jump();
    }

    @OnClick({R.id.ha})
    public void onEnterProfileClick() {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8746, new Class[0], Void.TYPE)) {
            // Requires a bound item; the content is cast to Media, as in bind, to reach its
            // author.
            if (this.feedItem != null && this.feedItem.item != null) {
                User user = ((Media) this.feedItem.item).getAuthor();
                if (user != null) {
                    // v3_source marks the entry as coming from a video card; the key's label fills
                    // both source arguments.
                    Bundle bundle = new Bundle();
                    bundle.putString("v3_source", "video");
                    UserProfileActivity.startActivity(this.itemView.getContext(), user.getId(), -1L, this.feedItem.item.getId(), this.feedDataKey.getLabel(), this.feedDataKey.getLabel(), this.feedItem.resId, this.feedItem.logPb, bundle);
                    // Reported only after startActivity is called, and only when an author exists.
                    reportEnterProfile();
                    return;
                }
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8746, new Class[0], Void.TYPE);
    }

    private void reportEnterProfile() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8747, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8747, new Class[0], Void.TYPE);
        } else if (this.feedItem != null && this.feedItem.item != null && this.feedItem.item.author() != null && this.feedDataKey != null) {
            IUser author = this.feedItem.item.author();
            // Older-format event keyed by the author id, carrying log_pb, the request id and the
            // video id.
            V1Utils.newEvent("other_profile", this.feedDataKey.getLabel(), author.getId()).put("log_pb", this.feedItem.logPb).put("request_id", this.feedItem.resId).put("vid", this.feedItem.item.getId()).submit();
            // Newer-format click event under "relation" with module "video" and the same ids;
            // compatibleWithV1 is chained before submit.
            V3Utils.newEvent(V3Utils.TYPE.CLICK, "relation", this.feedDataKey.getLabel()).putModule("video").put("user_id", author.getId()).put("log_pb", this.feedItem.logPb).put("request_id", this.feedItem.resId).put("video_id", this.feedItem.item.getId()).compatibleWithV1().submit("enter_profile");
        }
    }
}
