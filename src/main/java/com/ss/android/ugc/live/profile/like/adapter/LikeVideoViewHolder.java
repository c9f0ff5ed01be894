/*
 * Shows one liked video in a grid. bind sizes the cover from the Media's video model, loads it
 * over a colour placeholder, fills the title, like count and author, and may preload the video
 * once the cover has loaded. A cover tap reaches coverClick through the generated binding;
 * coverClick debounces it, checks the network, emits the bound item on the shared click subject
 * and opens the detail screen with the feed data key. Every method first offers the call to
 * PatchProxy and returns early when a patch handles it.
 */
package com.ss.android.ugc.live.profile.like.adapter;

import android.graphics.drawable.Drawable;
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
import com.ss.android.ugc.core.model.media.MediaItemStats;
import com.ss.android.ugc.core.model.media.VideoModel;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.player.IPreloadService;
import com.ss.android.ugc.core.utils.CountDisplayUtil;
import com.ss.android.ugc.core.utils.ImageLoader;
import com.ss.android.ugc.core.utils.ImageUtil;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.core.viewholder.BaseViewHolder;
import com.ss.android.ugc.core.widget.VHeadView;
import com.ss.android.ugc.live.detail.DetailNavigator;
import com.ss.android.ugc.live.feed.adapter.FeedPlaceholderUtil;
import com.ss.android.ugc.live.setting.LiveSettingKeys;
import com.ss.android.ugc.live.tools.utils.ClickUtils;
import com.ss.android.ugc.livelite.R;

import io.reactivex.subjects.PublishSubject;

public class LikeVideoViewHolder extends BaseViewHolder<FeedItem> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Supplied by the constructor; each accepted cover tap emits the bound item here.
     */
    private PublishSubject<FeedItem> clickSubject;

    @BindView(2131494510)
    ImageView mVideoCoverView;

    @BindView(2131494463)
    VHeadView mUserAvatar;

    @BindView(2131494156)
    TextView mUserTitleView;

    @BindView(2131494525)
    TextView mVideoTitleView;

    @BindView(2131493144)
    TextView mDiggCount;

    /**
     * Computed once at class load, so every holder uses the same value.
     */
    private static final int spacingPx = ResUtil.dp2Px(3.0F);

    private static final int screenWidth = ResUtil.getScreenWidth();

    private static final int edgePaddingPx = ResUtil.dp2Px(3.0F);

    /**
     * Set by bind only after the item null checks pass; coverClick reads it, so a tap before any
     * successful bind does nothing.
     */
    private FeedItem item;

    private FeedDataKey dataKey;

    public final IPreloadService preloadService;


    public LikeVideoViewHolder(View itemView, FeedDataKey dataKey, PublishSubject<FeedItem> clickSubject, IPreloadService preloadService) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.dataKey = dataKey;
        this.clickSubject = clickSubject;
        this.preloadService = preloadService;
    }

    @OnClick(R.id.rg)
    public void coverClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12887, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12887, new Class[0], Void.TYPE);
        } else if (!ClickUtils.isDoubleClick(R.id.rg, 500L)) {
            if (!NetworkUtils.isNetworkAvailable(itemView.getContext())) {
                // Offline taps only show a toast; nothing is emitted and no navigation happens.
                ToastUtils2.displayToast(this.itemView.getContext(), R.string.j6);
            } else {
                if (item != null) {
                    // Subscribers are notified before the detail screen is opened.
                    clickSubject.onNext(item);
                    DetailNavigator.with(itemView.getContext(), dataKey, item.item, "like_list").v1Source("like_list").zoomView(mVideoCoverView).jump();
                }
            }
        }
    }

    private void setCoverSize(int width, int height) {
        if (PatchProxy.isSupport(new Object[]{new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 12886, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 12886, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }

        // Edits the cover's existing layout params in place, so the view must already have params
        // from its parent; setLayoutParams then requests a new layout.
        ViewGroup.LayoutParams layoutParams = mVideoCoverView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        mVideoCoverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mVideoCoverView.setLayoutParams(layoutParams);
    }

    @Override
    public void bind(FeedItem item, int position) {
        if (PatchProxy.isSupport(new Object[]{item, new Integer(position)}, this, changeQuickRedirect, false, 12885, new Class[]{FeedItem.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{item, new Integer(position)}, this, changeQuickRedirect, false, 12885, new Class[]{FeedItem.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Returns without touching any view, so the holder keeps showing and holding the previous
        // item.
        if (item == null || item.item == null) {
            return;
        }
        this.item = item;
        final Media media = (Media) this.item.item;
        VideoModel videoModel = media.getVideoModel();
        // this.item is already updated here, so a tap opens the new item even though its views
        // were not rebound.
        if (videoModel == null) {
            return;
        }
        int width = videoModel.getWidth();
        int height = videoModel.getHeight();
        ImageModel cover = videoModel.getCoverMediumModel();
        ImageModel coverImage2Load = cover;
        // Landscape videos load the full cover model instead of the medium one; square and
        // portrait videos keep the medium cover.
        if (width > height) {
            ImageModel coverModel = videoModel.getCoverModel();
            coverImage2Load = coverModel;
        }
        // Example: screen 1080 px and spacingPx 9 give itemWidth (1080 - 9) / 3 = 357 and, through
        // scaleToAspect, height 475. With a width of 0 the cover keeps whatever size it had.
        if (width != 0) {
            int itemWidth = (ResUtil.getScreenWidth() - spacingPx) / 3;
            int itemHeight = scaleToAspect(itemWidth, width, height);
            setCoverSize(itemWidth, itemHeight);
        }
        videoModel.setCoverType(VideoModel.CoverType.MEDIUM);
        // The placeholder colour comes from the full cover model's avgColor, with an empty string
        // passed when there is no cover model.
        Drawable avgDrawable = FeedPlaceholderUtil.getPlaceholderColor(videoModel.getCoverModel() == null ? "" : videoModel.getCoverModel().avgColor);
        mVideoCoverView.setBackgroundDrawable(avgDrawable);
        ImageUtil.loadImage(mVideoCoverView, coverImage2Load, new ImageUtil.IImageLoadListener.ImageLoadListenerAdapter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(ImageModel imageModel) {
                if (PatchProxy.isSupport(new Object[]{imageModel}, this, changeQuickRedirect, false, 12888, new Class[]{ImageModel.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{imageModel}, this, changeQuickRedirect, false, 12888, new Class[]{ImageModel.class}, Void.TYPE);
                    return;
                }

                super.onSuccess(imageModel);
                // Checked when the load succeeds rather than at bind time; preloading runs only if
                // the holder is still attached and the setting is on.
                if (LikeVideoViewHolder.this.isAttached() && LiveSettingKeys.VIDEO_PRELOAD_AFTER_COVER.getValue().booleanValue()) {
                    // Preloads the media captured when bind ran, not whatever this holder holds
                    // now.
                    LikeVideoViewHolder.this.preloadService.preloadFeed(media);
                }

            }
        });

        mVideoTitleView.setText(media.getText());
        MediaItemStats mediaItemStats = media.getItemStats();
        // Hidden for missing stats or a count of zero or less; otherwise the count is formatted by
        // CountDisplayUtil.
        if (mediaItemStats == null || mediaItemStats.getDiggCount() <= 0) {
            mDiggCount.setVisibility(View.GONE);
        } else {
            mDiggCount.setVisibility(View.VISIBLE);
            mDiggCount.setText(CountDisplayUtil.getDisplayCount(mediaItemStats.getDiggCount()));
        }

        User author = media.getAuthor();
        // Without an author, the name and avatar keep what they showed before.
        if (author != null) {
            mUserTitleView.setText(author.getNickName());
            ImageLoader.bindAvatar(mUserAvatar, author.getAvatarThumb());
        }
    }

    // Height for a fixed cover aspect ratio, used only when the video has a valid size.
    private int scaleToAspect(int width, int aspectWidth, int aspectHeight){
        // Example: width 357 gives (int)(357 / 0.7515151515151515) = 475 after truncation; a zero
        // or negative aspect size returns the width unchanged, so the cover is square.
        if(aspectWidth > 0 && aspectHeight > 0) return (int)(width / 0.7515151515151515);
        else return width;
    }

}
