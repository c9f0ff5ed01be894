/*
 * Binds one published video feed item into a grid cell, with a pin marker and a like count instead
 * of a title and comment count. bind sizes the cover to a third of the screen width minus a gap,
 * with the height from getCoverHeight. It then paints an average-color placeholder, starts the
 * cover load and updates the pin and like views. The load callback may start a feed preload.
 * coverClick relies on the feedItem stored by bind: it emits the item on the shared click subject
 * and opens the detail screen. ButterKnife.bind attaches the views in the constructor.
 */
package com.ss.android.ugc.live.profile.publish.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.ies.uikit.toast.ToastUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.media.VideoModel;
import com.ss.android.ugc.core.player.IPreloadService;
import com.ss.android.ugc.core.utils.CountDisplayUtil;
import com.ss.android.ugc.core.utils.ImageUtil;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.core.viewholder.BaseViewHolder;
import com.ss.android.ugc.live.detail.DetailNavigator;
import com.ss.android.ugc.live.feed.adapter.FeedPlaceholderUtil;
import com.ss.android.ugc.live.setting.LiveSettingKeys;
import com.ss.android.ugc.live.tools.utils.ClickUtils;
import com.ss.android.ugc.livelite.R;

import io.reactivex.subjects.PublishSubject;

public class PublishVideoViewHolderV2 extends BaseViewHolder<FeedItem> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Evaluated once at class load and shared by all holders of this class.
     */
    protected static final int screenWidth = ResUtil.getScreenWidth();
    protected static final int gapPx = ResUtil.dp2Px(3.0f);
    @BindView(2131494510)
    ImageView mVideoCoverView;
    @BindView(2131494439)
    View mPinView;
    @BindView(2131494408)
    TextView mLikeCount;
    private FeedDataKey feedDataKey;
    /**
     * Shared with the holder's creator; coverClick emits the tapped item here before navigating.
     */
    private PublishSubject<FeedItem> clickSubject;
    /**
     * Null until a bind with a usable item, and until then coverClick neither emits nor navigates.
     */
    private FeedItem feedItem;
    /**
     * Last size applied by resizeCover; left unchanged when bind skips resizing.
     */
    private int coverHeight;
    private int coverWidth;
    public IPreloadService preloadService;

    public PublishVideoViewHolderV2(View itemView, FeedDataKey key, PublishSubject<FeedItem> clickSubject, IPreloadService preloadService) {
        super(itemView);
        this.feedDataKey = key;
        this.clickSubject = clickSubject;
        this.preloadService = preloadService;
        ButterKnife.bind(this, itemView);
    }

    @OnClick({2131494510})
    public void coverClick() {
        // A registered Robust patch, if any, replaces the body through PatchProxy.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12962, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12962, new Class[0], Void.TYPE);
        } else if (!ClickUtils.isDoubleClick(R.id.rg, 500L)) {
            if (!NetworkUtils.isNetworkAvailable(this.itemView.getContext())) {
                ToastUtils2.displayToast(this.itemView.getContext(), R.string.j6);
            } else if (this.feedItem != null) {
                this.clickSubject.onNext(this.feedItem);
                // The cover is passed as the zoom view, and the feed key's label becomes the v1
                // source.
                DetailNavigator.with(this.itemView.getContext(), this.feedDataKey, this.feedItem.item, "video").v1Source(this.feedDataKey.getLabel()).zoomView(this.mVideoCoverView).jump();
            }
        }
    }

    private void updatePinState(Media media) {
        if (PatchProxy.isSupport(new Object[]{media}, this, changeQuickRedirect, false, 12963, new Class[]{Media.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{media}, this, changeQuickRedirect, false, 12963, new Class[]{Media.class}, Void.TYPE);
        } else if (media != null) {
            this.mPinView.setVisibility(media.isPin() ? View.VISIBLE : View.GONE);
        }
    }

    private void updateLikeCount(Media media) {
        if (PatchProxy.isSupport(new Object[]{media}, this, changeQuickRedirect, false, 12964, new Class[]{Media.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{media}, this, changeQuickRedirect, false, 12964, new Class[]{Media.class}, Void.TYPE);
        } else if (media != null && media.getItemStats() != null) {
            int count = media.getItemStats().getDiggCount();
            // Only exactly zero hides the view; any other value, negative ones included, is
            // formatted and shown.
            if (count == 0) {
                this.mLikeCount.setVisibility(View.GONE);
                return;
            }
            Object[] formatArgs = new Object[1];
            formatArgs[0] = CountDisplayUtil.getDisplayCount(count);
            // Formatting with %s just turns the display count into a String, which is drawn with
            // fake bold.
            String likes = String.format("%s", formatArgs);
            this.mLikeCount.getPaint().setFakeBoldText(true);
            this.mLikeCount.setText(likes);
            this.mLikeCount.setVisibility(View.VISIBLE);
        }
    }

    public void resizeCover(int coverwidth, int coverheight) {
        if (PatchProxy.isSupport(new Object[]{new Integer(coverwidth), new Integer(coverheight)}, this, changeQuickRedirect, false, 12961, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(coverwidth), new Integer(coverheight)}, this, changeQuickRedirect, false, 12961, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Mutates the existing layout params, so the cover view must already have them.
        // CENTER_CROP fills the new box by cropping the image.
        ViewGroup.LayoutParams layoutParams = this.mVideoCoverView.getLayoutParams();
        layoutParams.width = coverwidth;
        layoutParams.height = coverheight;
        this.mVideoCoverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.mVideoCoverView.setLayoutParams(layoutParams);
    }

    @Override
    public void bind(FeedItem data, int position) {
        if (PatchProxy.isSupport(new Object[]{data, new Integer(position)}, this, changeQuickRedirect, false, 12960, new Class[]{FeedItem.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data, new Integer(position)}, this, changeQuickRedirect, false, 12960, new Class[]{FeedItem.class, Integer.TYPE}, Void.TYPE);
        } else if (data != null && data.item != null) {
            this.feedItem = data;
            // The payload is cast to Media, so only media items may be bound here.
            Media media = (Media) data.item;
            VideoModel video = media.getVideoModel();
            if (video != null) {
                int videoWidth = video.getWidth();
                int videoHeight = video.getHeight();
                // coverModel is read before setCoverType(MEDIUM) runs below, and it is this model,
                // not coverMedium, that is passed to loadImage.
                ImageModel coverModel = video.getCoverModel();
                if (videoWidth > videoHeight) {
                    coverModel = video.getCoverModel();
                }
                // A zero width skips resizing, so the cell keeps its previous size.
                if (video.getWidth() != 0) {
                    this.coverWidth = (screenWidth - gapPx) / 3;
                    this.coverHeight = getCoverHeight(this.coverWidth, videoWidth, videoHeight);
                    resizeCover(this.coverWidth, this.coverHeight);
                }
                video.setCoverType(VideoModel.CoverType.MEDIUM);
                ImageModel coverMedium = video.getCoverModel();
                // The average color of the cover read after MEDIUM is set becomes the background
                // shown until the image arrives.
                if (coverMedium != null) {
                    this.mVideoCoverView.setBackgroundDrawable(FeedPlaceholderUtil.getPlaceholderColor(coverMedium.avgColor));
                }
                // The callback captures this bind's media. It preloads only while the holder is
                // attached and VIDEO_PRELOAD_AFTER_COVER is on.
                ImageUtil.loadImage(this.mVideoCoverView, coverModel, new ImageUtil.IImageLoadListener.ImageLoadListenerAdapter() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(ImageModel imageModel) {
                        if (PatchProxy.isSupport(new Object[]{imageModel}, this, changeQuickRedirect, false, 12965, new Class[]{ImageModel.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{imageModel}, this, changeQuickRedirect, false, 12965, new Class[]{ImageModel.class}, Void.TYPE);
                            return;
                        }
                        super.onSuccess(imageModel);
                        if (PublishVideoViewHolderV2.this.isAttached() && LiveSettingKeys.VIDEO_PRELOAD_AFTER_COVER.getValue().booleanValue()) {
                            PublishVideoViewHolderV2.this.preloadService.preloadFeed(media);
                        }
                    }
                });
                // The pin and like views are updated right after the load starts, without waiting
                // for it to finish.
                updatePinState(media);
                updateLikeCount(media);
            }
        }
    }

    /**
     * Any positive dimensions give one fixed height, whatever the aspect ratio: a cover width of
     * 357 gives (int)(357 / 0.7515...) = 475 for both portrait and landscape. Non-positive
     * dimensions give a square. Unlike the other methods here, there is no PatchProxy check.
     */
    public int getCoverHeight(int maxCoverWidth, int width, int height) {
        if (width <= 0 || height <= 0) {
            return maxCoverWidth;
        }
        return (int) (((double) maxCoverWidth) / 0.7515151515151515d);
    }
}
