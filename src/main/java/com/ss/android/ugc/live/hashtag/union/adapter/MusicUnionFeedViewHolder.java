/*
 * Binds one FeedItem carrying a Media into a cell. The cover is half of the screen width less a 3
 * dp gap, at a 3:4 ratio, followed by the video text, the author's name and avatar, and a badge
 * chosen by order_type. ButterKnife fills the view fields through the generated binding. bind
 * stores the item so coverClick can later publish it on the shared PublishSubject and open the
 * detail screen through DetailNavigator.
 */
package com.ss.android.ugc.live.hashtag.union.adapter;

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
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.media.VideoModel;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.core.utils.ImageLoader;
import com.ss.android.ugc.core.viewholder.BaseViewHolder;
import com.ss.android.ugc.live.detail.DetailNavigator;
import com.ss.android.ugc.live.feed.adapter.FeedPlaceholderUtil;
import com.ss.android.ugc.live.tools.utils.ClickUtils;
import com.ss.android.ugc.livelite.R;

import io.reactivex.subjects.PublishSubject;

public class MusicUnionFeedViewHolder extends BaseViewHolder<FeedItem> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read once when the class loads, so a later change in screen width, such as a rotation, is
     * not reflected in cover sizes.
     */
    private static final int screenWidth = ResUtil.getScreenWidth();
    /**
     * Set in the static block at the end of the class to 3 dp in pixels; it is subtracted from the
     * screen width before halving.
     */
    private static final int padding;
    /**
     * Receives the clicked item just before navigation starts; it is supplied by whoever
     * constructs the holder.
     */
    private PublishSubject<FeedItem> clickSubject;
    @BindView(2131494161)
    ImageView mVideoCoverView;
    @BindView(2131494119)
    ImageView mUserAvatar;
    @BindView(2131494015)
    TextView mUserTitleView;
    @BindView(2131494172)
    TextView mVideoTitleView;
    @BindView(2131493627)
    TextView orderTypeView;
    private FeedDataKey feedDataKey;
    /**
     * The last item accepted by bind. It stays null until a bind with a non-null payload, which is
     * why coverClick checks it.
     */
    private FeedItem feedItem;

    public MusicUnionFeedViewHolder(View itemView, FeedDataKey feedDataKey, PublishSubject<FeedItem> clickSubject) {
        super(itemView);
        this.feedDataKey = feedDataKey;
        this.clickSubject = clickSubject;
        ButterKnife.bind(this, itemView);
    }

    // Fixed 3:4 cover; the video's own size is not used.
    private int calculateCoverHeight(int coverWidth, int videoWidth, int videoHeight) {
        // For a 540-pixel width this gives 540 * 4 / 3 = 720. Integer division truncates, so a
        // width of 100 gives 133.
        return coverWidth * 4 / 3;
    }

    private void setCoverSize(int width, int height) {
        if (PatchProxy.isSupport(new Object[]{width, height}, this, changeQuickRedirect, false, 9548, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{width, height}, this, changeQuickRedirect, false, 9548, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else {
            // Replaces both dimensions in the existing layout params and sets them back so the
            // view lays out again. CENTER_CROP fills the fixed 3:4 box and crops covers of other
            // shapes.
            ViewGroup.LayoutParams layoutParams = this.mVideoCoverView.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            this.mVideoCoverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            this.mVideoCoverView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void bind(FeedItem feedItem, int position) {
        if (PatchProxy.isSupport(new Object[]{feedItem, position}, this, changeQuickRedirect, false, 9547, new Class[]{FeedItem.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{feedItem, position}, this, changeQuickRedirect, false, 9547, new Class[]{FeedItem.class, Integer.TYPE}, Void.TYPE);
        } else if (feedItem != null && feedItem.item != null) {
            this.feedItem = feedItem;
            // Assumes the payload is a Media; any other type throws ClassCastException.
            Media media = (Media)this.feedItem.item;
            VideoModel videoModel = media.getVideoModel();
            if (videoModel != null) {
                int width = videoModel.getWidth();
                int height = videoModel.getHeight();
                // A width of 0 skips resizing and keeps the cover's current size. Example: on a
                // 1080-pixel screen where 3 dp is 9 pixels, the cover is (1080 - 9) / 2 = 535 wide
                // and 535 * 4 / 3 = 713 tall.
                if (width != 0) {
                    int imageWidth = (screenWidth - padding) / 2;
                    this.setCoverSize(imageWidth, this.calculateCoverHeight(imageWidth, width, height));
                }

                videoModel.setCoverType(VideoModel.CoverType.MEDIUM);
                // Without a cover model the background is set to null, which clears any
                // placeholder left from an earlier item.
                Drawable placeholder = null;
                if (videoModel.getCoverModel() != null) {
                    placeholder = FeedPlaceholderUtil.getPlaceholderColor(videoModel.getCoverModel().avgColor);
                }

                this.mVideoCoverView.setBackgroundDrawable(placeholder);
                ImageLoader.loadImage(this.mVideoCoverView, videoModel.getCoverMediumModel());
                this.mVideoTitleView.setText(media.getText());
                User author = media.getAuthor();
                if (author != null) {
                    this.mUserTitleView.setText(author.getNickName());
                    ImageLoader.loadAvatar(this.mUserAvatar, author.getAvatarThumb());
                }

                // Only 0, 1 and 2 are handled. Any other order_type leaves the badge's visibility,
                // text and background as an earlier bind set them.
                switch(feedItem.order_type) {
                    case 0:
                        this.orderTypeView.setVisibility(View.GONE);
                        break;
                    case 1:
                        this.orderTypeView.setVisibility(View.VISIBLE);
                        this.orderTypeView.setText(R.string.ke);
                        this.orderTypeView.setBackgroundResource(R.drawable.o7);
                        break;
                    case 2:
                        this.orderTypeView.setVisibility(View.VISIBLE);
                        this.orderTypeView.setText(R.string.kf);
                        this.orderTypeView.setBackgroundResource(R.drawable.o8);
                }
            }

        }
    }

    @OnClick({2131494161})
    public void coverClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9549, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9549, new Class[0], Void.TYPE);
        } else if (!ClickUtils.isDoubleClick(R.id.os, 500L)) {
            // When offline, a toast is shown and nothing is emitted or opened.
            if (!NetworkUtils.isNetworkAvailable(this.itemView.getContext())) {
                ToastUtils2.displayToast(this.itemView.getContext(), R.string.jg);
            } else if (this.feedItem != null) {
                // The subject is told first, so its subscribers see the item before the detail
                // screen opens. The cover view is handed to zoomView, and the key's label becomes
                // v1Source.
                this.clickSubject.onNext(this.feedItem);
                DetailNavigator.with(this.itemView.getContext(), this.feedDataKey, this.feedItem.item, "video").v1Source(this.feedDataKey.getLabel()).zoomView(this.mVideoCoverView).jump();
            }

        }
    }

    static {
        padding = ResUtil.dp2Px(3.0F);
    }
}
