/*
 * Binds one location-feed video item into a half-screen-width grid cell: bind() stores the
 * FeedItem, sizes and loads the cover and the author avatar, and shows the title, an optional
 * location and an optional recommend label. The stored feedItem and the constructor's feedDataKey
 * and feedItemSubject are shared state read later by the handlers. A cover tap publishes the item
 * and opens the detail page, an avatar tap opens the author's profile and logs it, and the dislike
 * hooks log events, so all of them depend on bind() having run first. Most methods first offer the
 * call to PatchProxy under their own index and skip the local body when it is dispatched there.
 */
package com.ss.android.ugc.live.feed.adapter;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.ies.uikit.toast.ToastUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.core.log.MobClickCombinerHs;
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
import com.ss.android.ugc.live.main.tab.config.TabConfig;
import com.ss.android.ugc.live.profile.userprofile.UserProfileActivity;
import com.ss.android.ugc.livelite.R;

import io.reactivex.subjects.PublishSubject;

import org.json.JSONObject;

public class LocationVideoViewHolder extends BaseFeedViewHolder {
    /**
     * Static hook passed to every PatchProxy check in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Screen width and the 1 dp border are read once, when the class loads, and reused for every
     * cover size, so a later change in screen width is not picked up.
     */
    private static final int screenWidth = ResUtil.getScreenWidth();
    private static final int borderWidth = ResUtil.dp2Px(1.0f);

    /**
     * Last item passed to bind(); the click and logging handlers read it.
     */
    private FeedItem feedItem;
    /**
     * Receives the bound item each time the cover is tapped, just before the detail page opens.
     */
    private PublishSubject<FeedItem> feedItemSubject;
    private FeedDataKey feedDataKey;

    @BindView(R.id.os)
    ImageView mVideoCoverView;
    @BindView(R.id.ha)
    VHeadView mAvatarView;
    @BindView(R.id.vw)
    TextView mVideoTitle;
    @BindView(R.id.we)
    TextView mVideoLocation;
    @BindView(R.id.oy)
    TextView mRecommendTv;
    @BindView(R.id.ox)
    ImageView mRecommendIconIV;
    @BindView(R.id.ow)
    LinearLayout mRecommendLayout;
    @BindView(R.id.w6)
    ImageView mDislikeIv;

    public LocationVideoViewHolder(View v, FeedDataKey feedDataKey, PublishSubject<FeedItem> feedItemSubject, FeedCacheHelper feedPresenter,
                                   DislikeService dislikeHelper, TabConfig tabHelper) {
        super(v, dislikeHelper, feedPresenter, feedDataKey, tabHelper);
        // Fills the view fields and wires the @OnClick handlers from the item view before any
        // bind() call reads them.
        ButterKnife.bind(this, v);
        this.feedItemSubject = feedItemSubject;
        this.feedDataKey = feedDataKey;
    }

    /**
     * Copies the item's author id into an event being built; the caller needs a non-null author(),
     * since its id is read without a check.
     */
    static final void putAuthorId(Item feedContent, V3Utils.Submitter eventBuilder) {
        eventBuilder.putUserId(feedContent.author().getId());
    }

    private void setRecommendText(String text) {
        if (PatchProxy.isSupport(new Object[]{text}, this, changeQuickRedirect, false, 8759, new Class[]{String.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{text}, this, changeQuickRedirect, false, 8759, new Class[]{String.class}, void.class);
            return;
        }
        // Null or empty text hides the whole label row, so a reused cell does not keep the
        // previous item's label; otherwise the row is shown with a fixed icon.
        if (TextUtils.isEmpty(text)) {
            mRecommendLayout.setVisibility(View.GONE);
        } else {
            mRecommendLayout.setVisibility(View.VISIBLE);
            mRecommendIconIV.setImageResource(R.drawable.vz);
            mRecommendTv.setText(text);
        }
    }

    private void setCoverSize(int width, int height) {
        if (PatchProxy.isSupport(new Object[]{new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 8758, new Class[]{int.class, int.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 8758, new Class[]{int.class, int.class}, void.class);
            return;
        }
        ViewGroup.LayoutParams lp = mVideoCoverView.getLayoutParams();
        // Layout params are reassigned only when the size changes, which avoids a new layout pass
        // each time a cell of the same size is bound.
        if (lp.width != width || lp.height != height) {
            lp.width = width;
            lp.height = height;
            mVideoCoverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mVideoCoverView.setLayoutParams(lp);
        }
    }

    private void reportEnterProfile() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8762, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8762, new Class[0], void.class);
            return;
        }
        // A missing item, author or data key stops both events from being sent.
        if (feedItem == null || feedItem.item == null || feedItem.item.author() == null || feedDataKey == null) {
            return;
        }
        IUser userDetail = feedItem.item.author();
        String label = feedDataKey.getLabel();
        // The profile entry is logged twice: once as a V1 event with the feed label and author id,
        // and once as a V3 click event named enter_profile. Both carry log_pb, the request id and
        // the video id.
        V1Utils.newEvent("other_profile", label, userDetail.getId())
                .put("log_pb", feedItem.logPb)
                .put("request_id", feedItem.resId)
                .put("vid", feedItem.item.getId())
                .submit();

        V3Utils.newEvent(V3Utils.TYPE.CLICK, "relation", label).putModule("video").put("user_id", userDetail.getId()).put("log_pb", feedItem.logPb)
                .put("request_id", feedItem.resId)
                .put("video_id", feedItem.item.getId())
                .compatibleWithV1()
                .submit("enter_profile");
    }
    /**
     * Returns the bound item as a Media, or null when nothing is bound or the item is another kind
     * of Item.
     */
    private Media getVideoItem() {
        if (feedItem != null && feedItem.item != null && feedItem.item instanceof Media) {
            return (Media) feedItem.item;
        }
        return null;
    }
    @Override
    public void bind(FeedItem feedItem, int position) {
        if (PatchProxy.isSupport(new Object[]{feedItem, new Integer(position)}, this, changeQuickRedirect, false, 8757, new Class[]{FeedItem.class, int.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{feedItem, new Integer(position)}, this, changeQuickRedirect, false, 8757, new Class[]{FeedItem.class, int.class}, void.class);
            return;
        }
        this.feedItem = feedItem;
        // The item is stored before the null check, so a null bind still clears the previous item.
        // The cast below assumes that every non-null item is a Media, and getVideoModel() is
        // assumed to be non-null.
        if (this.feedItem == null || this.feedItem.item == null) {
            return;
        }
        Media mediaItem = (Media) this.feedItem.item;
        VideoModel videoModel = mediaItem.getVideoModel();
        // Half of the screen width, minus the divider between the two columns
        int width = (screenWidth - borderWidth) / 2;
        // The height comes from FeedCoverUtils for this width, so each item can have its own cover
        // height. For example, a 1080 px screen with a 3 px border gives a width of (1080 - 3) / 2
        // = 538 px after integer division.
        int height = FeedCoverUtils.getCoverHeightAB(mediaItem, width);
        setCoverSize(width, height);
        // The average cover colour fills the background as a placeholder while the image loads;
        // without a cover model the background is not reset.
        if (videoModel.getCoverModel() != null) {
            Drawable colorDrawable = FeedPlaceholderUtil.getPlaceholderColor(videoModel
                            .getCoverModel().avgColor);
            mVideoCoverView.setBackgroundDrawable(colorDrawable);
        }
        // A new long-click listener is attached on every bind, so it holds the current Media
        // rather than one from an earlier bind.
        mVideoCoverView.setOnLongClickListener(new CoverLongClickListener(this, mediaItem));
        ImageLoader.loadImage(mVideoCoverView, videoModel.getCoverModel());
        User user = mediaItem.getAuthor();
        if (user != null) {
            ImageLoader.loadAvatar(mAvatarView, user.getAvatarThumb());
        }
        mVideoTitle.setText(mediaItem.getText());
        String location = mediaItem.getLocation();
        // The location row is shown only for non-empty text and hidden otherwise.
        if (location != null && !location.isEmpty()) {
            mVideoLocation.setText(location);
            mVideoLocation.setVisibility(View.VISIBLE);
        } else {
            mVideoLocation.setVisibility(View.GONE);
        }
        // getPosition() supplies the recommend label text; a null or empty value hides the row.
        setRecommendText(mediaItem.getPosition());
        bindDislikeIv(mDislikeIv, this.feedItem.item);
    }

    @Override
    public View getCoverView() {
        return mVideoCoverView;
    }

    /**
     * Delegates to the inherited coverLongClick with the given Media.
     */
    final boolean onCoverLongClick(final Media item, View view) {
        return coverLongClick(item);
    }

    @OnClick(R.id.os)
    public void onCoverClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8760, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8760, new Class[0], void.class);
            return;
        }
        // An offline tap shows a toast and stops before anything is published or opened.
        if (!NetworkUtils.isNetworkAvailable(this.itemView.getContext())) {
            ToastUtils2.displayToast(this.itemView.getContext(), R.string.jg);
            return;
        }
        Media mediaItem = getVideoItem();
        if (mediaItem == null) {
            return;
        }
        // Items without an author are not opened.
        if (mediaItem.getAuthor() == null) {
            return;
        }
        // Subscribers get the tapped item before the detail page is launched.
        feedItemSubject.onNext(feedItem);
        // Opens the detail page for this Media, with the feed label as the V1 source and the cover
        // as the view to zoom from.
        DetailNavigator.with(itemView.getContext(), feedDataKey, mediaItem, "video")
                .v1Source(feedDataKey.getLabel())
                .zoomView(mVideoCoverView)
                .jump();
    }

    @OnClick(R.id.ha)
    public void onEnterProfileClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8761, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8761, new Class[0], void.class);
            return;
        }
        if (feedItem == null || feedItem.item == null) {
            return;
        }
        // Unlike getVideoItem(), this cast is unchecked and assumes that the item is a Media.
        Media mediaItem = (Media) feedItem.item;
        User user = mediaItem.getAuthor();
        if (user != null) {
            Bundle extraValues = new Bundle();
            extraValues.putString("v3_source", "video");
            // The profile is opened with the author id, item id, feed label, request id and
            // log_pb; logging follows only when a profile is opened.
            UserProfileActivity.startActivity(itemView.getContext(), user.getId(), -1L, feedItem.item.getId(), feedDataKey.getLabel(), "city", feedItem.resId, feedItem.logPb, extraValues);
            reportEnterProfile();
        }
    }

    @Override
    public void mocDislikeShow(Item feedContent) {
        if (PatchProxy.isSupport(new Object[]{feedContent}, this, changeQuickRedirect, false, 8763, new Class[]{Item.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{feedContent}, this, changeQuickRedirect, false, 8763, new Class[]{Item.class}, void.class);
            return;
        }
        // The dislike hooks read the stored feedItem directly, so they rely on bind() having
        // stored an item.
        String resId = feedItem.resId;
        JSONObject ext = new JSONObject();
        try {
            ext.put("request_id", resId);
            ext.put("log_pb", feedItem.logPb);
        } catch (Exception e) {
            ext = null;
        }

        IUser userDetail = feedItem.item.author();
        MobClickCombinerHs.onEvent(itemView.getContext(),
                "dislike_video",
                feedDataKey.getLabel(),
                feedContent.getId(),
                0L,
                ext);
        // The V3 event gets a user_id only when the stored item has an author.
        V3Utils.Submitter e = V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO_INTERACT, feedDataKey.getLabel()).compatibleWithV1()
                .putLogPB(feedItem.logPb).putVideoId(feedItem.item.getId())
                .putModule("video")
                .putSource("video")
                .putRequestId(resId);
        if (userDetail != null) {
            e.put("user_id", userDetail.getId());
        }
        e.submit("video_dislike");
    }

    @Override
    public void mocClickBtnX(Item feedContent) {
        if (PatchProxy.isSupport(new Object[]{feedContent}, this, changeQuickRedirect, false, 8764, new Class[]{Item.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{feedContent}, this, changeQuickRedirect, false, 8764, new Class[]{Item.class}, void.class);
            return;
        }
        String resId = feedItem.resId;
        // putif adds the author id through AuthorIdPutter only when feedContent has an author.
        // This event takes its video id from feedContent, not from the stored item.
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO_INTERACT, feedDataKey.getLabel()).putModule("video").putSource("video")
                .putLogPB(feedItem.logPb).putRequestId(resId).putif(feedContent.author() != null, new AuthorIdPutter(feedContent)).putVideoId(feedContent.getId()).submit("video_x");
    }
}
