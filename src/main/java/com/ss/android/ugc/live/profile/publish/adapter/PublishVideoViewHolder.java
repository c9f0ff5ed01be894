/*
 * Binds one published video feed item into a grid cell. bind sizes the cover to a third of the
 * screen width minus a gap, using getCoverHeight for the height and resizeCover to apply it, then
 * loads the medium cover and fills the title, tips and comment count. When the cover finishes
 * loading, the load callback may start a feed preload. A tap on the cover reaches coverClick,
 * which needs bind to have stored feedItem; it emits the item on the shared click subject and then
 * opens the detail screen. ButterKnife.bind attaches the views in the constructor.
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

public class PublishVideoViewHolder extends BaseViewHolder<FeedItem> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Computed once when the class loads and shared by every holder, so all cells use the same
     * base width for the life of the process.
     */
    protected static final int screenWidth = ResUtil.getScreenWidth();
    /**
     * Three dp in pixels, subtracted once from the screen width before it is split into three
     * columns.
     */
    protected static final int gapPx = ResUtil.dp2Px(3.0f);
    @BindView(2131494510)
    ImageView mVideoCoverView;
    @BindView(2131494432)
    TextView mTipsView;
    @BindView(2131494440)
    TextView mTitleView;
    @BindView(2131493144)
    TextView mCommentCount;
    /**
     * Handed to DetailNavigator on click; its label is also passed as the v1 source.
     */
    private FeedDataKey feedDataKey;
    /**
     * Shared with whoever builds the holder; coverClick pushes the tapped item here before
     * navigating.
     */
    private PublishSubject<FeedItem> clickSubject;
    /**
     * Set by bind and null until the first bind with a usable item; while null, coverClick does
     * nothing after its checks.
     */
    private FeedItem feedItem;
    /**
     * Last size given to resizeCover; left unchanged when bind skips resizing.
     */
    int coverHeight;
    int coverWidth;
    public IPreloadService preloadService;

    // Height follows the video's aspect ratio, but never exceeds width / 0.7515.
    public int getCoverHeight(int maxCoverWidth, int width, int height) {
        // When a Robust patch is registered for this method, PatchProxy runs it and returns its
        // result instead of the body below.
        if (PatchProxy.isSupport(new Object[]{new Integer(maxCoverWidth), new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 12956, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{new Integer(maxCoverWidth), new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 12956, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, Integer.TYPE)).intValue();
        }
        // With maxCoverWidth 357, a 1080x1920 video has ratio 0.5625 and 357 / 0.5625 gives 634,
        // so the first term, 475, wins. A 1920x1080 video gives 357 / 1.778 = 200, which is below
        // the cap and is returned.
        if (width > 0 && height > 0) {
            return Math.min((int) (((double) maxCoverWidth) / 0.7515151515151515d), (int) (((double) maxCoverWidth) / ((((double) width) * 1.0d) / ((double) height))));
        }
        // A zero or negative dimension yields a square cell.
        return maxCoverWidth;
    }

    /**
     * preloadService is kept for the cover-load callback; the key and subject are only used when
     * the cover is tapped.
     */
    public PublishVideoViewHolder(View itemView, FeedDataKey key, PublishSubject<FeedItem> clickSubject, IPreloadService preloadService) {
        super(itemView);
        this.feedDataKey = key;
        this.clickSubject = clickSubject;
        this.preloadService = preloadService;
        ButterKnife.bind(this, itemView);
    }

    @OnClick({2131494510})
    public void coverClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12958, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12958, new Class[0], Void.TYPE);
        } else if (!ClickUtils.isDoubleClick(R.id.rg, 500L)) {
            if (!NetworkUtils.isNetworkAvailable(this.itemView.getContext())) {
                ToastUtils2.displayToast(this.itemView.getContext(), R.string.j6);
            } else if (this.feedItem != null) {
                // The item is emitted before navigation, so subscribers hear of the tap in the
                // same call that opens the detail screen.
                this.clickSubject.onNext(this.feedItem);
                // The cover view is passed as the zoom view, and the feed key's label is passed as
                // the v1 source.
                DetailNavigator.with(this.itemView.getContext(), this.feedDataKey, this.feedItem.item, "video").v1Source(this.feedDataKey.getLabel()).zoomView(this.mVideoCoverView).jump();
            }
        }
    }

    public void resizeCover(int coverwidth, int coverheight) {
        if (PatchProxy.isSupport(new Object[]{new Integer(coverwidth), new Integer(coverheight)}, this, changeQuickRedirect, false, 12957, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(coverwidth), new Integer(coverheight)}, this, changeQuickRedirect, false, 12957, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Reuses the view's existing layout params, so the cover must already have params from its
        // layout. CENTER_CROP fills the new box and crops whatever part of the image overflows it.
        ViewGroup.LayoutParams layoutParams = this.mVideoCoverView.getLayoutParams();
        layoutParams.width = coverwidth;
        layoutParams.height = coverheight;
        this.mVideoCoverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.mVideoCoverView.setLayoutParams(layoutParams);
    }

    @Override
    public void bind(FeedItem data, int position) {
        if (PatchProxy.isSupport(new Object[]{data, new Integer(position)}, this, changeQuickRedirect, false, 12955, new Class[]{FeedItem.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data, new Integer(position)}, this, changeQuickRedirect, false, 12955, new Class[]{FeedItem.class, Integer.TYPE}, Void.TYPE);
        } else if (data != null && data.item != null) {
            this.feedItem = data;
            // The payload must be a Media; any other type fails this cast.
            Media media = (Media) data.item;
            VideoModel video = media.getVideoModel();
            if (video != null) {
                int videoWidth = video.getWidth();
                int videoHeight = video.getHeight();
                // Only a non-zero width triggers resizing. At width 0 the cell keeps its previous
                // size, which for a recycled holder is the last item's.
                if (video.getWidth() != 0) {
                    this.coverWidth = (screenWidth - gapPx) / 3;
                    this.coverHeight = getCoverHeight(this.coverWidth, videoWidth, videoHeight);
                    resizeCover(this.coverWidth, this.coverHeight);
                }
                // The cover type is set to MEDIUM before the cover model is read; that model's
                // average color fills the background while the image loads.
                video.setCoverType(VideoModel.CoverType.MEDIUM);
                ImageModel coverModel = video.getCoverModel();
                if (coverModel != null) {
                    this.mVideoCoverView.setBackgroundDrawable(FeedPlaceholderUtil.getPlaceholderColor(coverModel.avgColor));
                }
                // The listener captures this bind's media, so a late callback preloads that media.
                // Preloading runs only while the holder is attached and the
                // VIDEO_PRELOAD_AFTER_COVER setting is on.
                ImageUtil.loadImage(this.mVideoCoverView, video.getCoverMediumModel(), new ImageUtil.IImageLoadListener.ImageLoadListenerAdapter() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(ImageModel imageModel) {
                        if (PatchProxy.isSupport(new Object[]{imageModel}, this, changeQuickRedirect, false, 12959, new Class[]{ImageModel.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{imageModel}, this, changeQuickRedirect, false, 12959, new Class[]{ImageModel.class}, Void.TYPE);
                            return;
                        }
                        super.onSuccess(imageModel);
                        if (PublishVideoViewHolder.this.isAttached() && LiveSettingKeys.VIDEO_PRELOAD_AFTER_COVER.getValue().booleanValue()) {
                            PublishVideoViewHolder.this.preloadService.preloadFeed(media);
                        }
                    }
                });
                this.mTitleView.setText(media.getText());
                // shouldShowTips always returns true, so the tips view is made visible on every
                // bind that reaches this point.
                if (shouldShowTips()) {
                    this.mTipsView.setVisibility(View.VISIBLE);
                    this.mTipsView.setText(media.getTips());
                }
                // A missing stats object, or a count of zero or less, hides the count. Otherwise
                // the count is shown in CountDisplayUtil's display form.
                if (media.getItemStats() == null || media.getItemStats().getCommentCount() <= 0) {
                    this.mCommentCount.setVisibility(View.GONE);
                    return;
                }
                this.mCommentCount.setVisibility(View.VISIBLE);
                this.mCommentCount.setText(CountDisplayUtil.getDisplayCount(media.getItemStats().getCommentCount()));
            }
        }
    }

    private boolean shouldShowTips() {
        return true;
    }
}
