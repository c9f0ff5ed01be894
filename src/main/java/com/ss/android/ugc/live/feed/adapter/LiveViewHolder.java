/*
 * Grid card holder for a live-room feed item: bind casts the content to LiveRecordModel and, only
 * when it has an author, fills the avatar, state icon, optional title, cover and city. It also
 * sizes the cover and sets a click on the whole card. getCoverHeight and calculateCoverHeight
 * derive the cover height as a fixed ratio of the card width. A card click goes to onLiveClick,
 * which does nothing unless UpdateChecker.canShowUpdate() is true. It then shows either a
 * jump-to-stream dialog or an upgrade dialog, depending on whether the upgrade guidance reports
 * the host as installed.
 */
package com.ss.android.ugc.live.feed.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.feed.Item;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.upgrade.IAppUpgradeGuidance;
import com.ss.android.ugc.core.upgrade.UpgradeSource;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.core.utils.ImageLoader;
import com.ss.android.ugc.core.viewholder.BaseViewHolder;
import com.ss.android.ugc.core.widget.VHeadView;
import com.ss.android.ugc.live.livestream.LiveStreamJumper;
import com.ss.android.ugc.live.record.model.LiveRecordModel;
import com.ss.android.ugc.live.setting.FollowRedPointSettings;
import com.ss.android.ugc.live.update.UpdateChecker;
import com.ss.android.ugc.livelite.R;

import io.reactivex.subjects.PublishSubject;

public class LiveViewHolder extends BaseViewHolder<FeedItem> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Read once at class load and shared by every holder.
     */
    private static int screenWidth = ResUtil.getScreenWidth();

    // gap between the two columns of the feed grid
    private static int itemSpacing = ResUtil.dp2Px(1.0f);
    @BindDimen(R.dimen.et)
    int size;

    private FeedDataKey feedDataKey;
    /**
     * Latest bound item, stored even when it or its content is null.
     */
    private FeedItem feedItem;
    private PublishSubject<FeedItem> clickPublishSubject;
    /**
     * Decides in onLiveClick between the jump dialog and the upgrade dialog.
     */
    private IAppUpgradeGuidance upgradeManager;
    @BindView(R.id.w0)
    ImageView coverView;
    @BindView(R.id.ha)
    VHeadView mAvatarView;
    @BindView(R.id.w2)
    TextView mLiveLocation;
    @BindView(R.id.w4)
    ImageView mLiveStateView;
    /**
     * Fallback text for the location when the owner has no city.
     */
    @BindString(R.string.a0q)
    String mars;
    @BindView(R.id.ao)
    TextView title;

    public LiveViewHolder(View v, FeedDataKey feedDataKey, PublishSubject<FeedItem> clickPublishSubject, IAppUpgradeGuidance upgradeManager) {
        super(v);
        ButterKnife.bind(this, v);
        this.feedDataKey = feedDataKey;
        this.clickPublishSubject = clickPublishSubject;
        this.upgradeManager = upgradeManager;
    }

    private void updateCoverSize(int width, int oldCoverHeight) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{new Integer(width), new Integer(oldCoverHeight)}, this, changeQuickRedirect, false, 8753, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            ViewGroup.LayoutParams layoutParams = this.coverView.getLayoutParams();
            if (layoutParams.width != width || layoutParams.height != oldCoverHeight) {
                layoutParams.width = width;
                layoutParams.height = oldCoverHeight;
                this.coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                this.coverView.setLayoutParams(layoutParams);
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{new Integer(width), new Integer(oldCoverHeight)}, this, changeQuickRedirect, false, 8753, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
    }

    @Override
    public void bind(FeedItem item, int position) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{item, new Integer(position)}, this, changeQuickRedirect, false, 8751, new Class[]{FeedItem.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{item, new Integer(position)}, this, changeQuickRedirect, false, 8751, new Class[]{FeedItem.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        this.feedItem = item;
        // A null item, null content or null author leaves every view and the click listener as the
        // previous bind set them.
        if (this.feedItem != null && this.feedItem.item != null) {
            // The content must be a LiveRecordModel, or this cast throws ClassCastException.
            LiveRecordModel liveRecordModel = (LiveRecordModel) this.feedItem.item;
            IUser userDetail = liveRecordModel.author();
            if (userDetail != null) {
                // The title is written only when the setting equals 1; otherwise the view keeps
                // its current text.
                if (FollowRedPointSettings.ENABLE_LOCAL_TITLE.getValue().intValue() == 1) {
                    this.title.setText(liveRecordModel.title);
                }
                ImageLoader.loadImage(this.mAvatarView, userDetail.getAvatarMedium());
                // Audio rooms get drawable vy as the state icon, and all other rooms get vx.
                if (liveRecordModel.liveTypeAudio) {
                    this.mLiveStateView.setImageResource(R.drawable.vy);
                } else {
                    this.mLiveStateView.setImageResource(R.drawable.vx);
                }
                // Integer pixels, for example (1080 - 3) / 2 = 538.
                int cardWidth = (screenWidth - itemSpacing) / 2;
                int cardHeight = getCoverHeight(liveRecordModel, this.feedItem.item, cardWidth);
                // getCoverHeight returns 0 when there is no cover, and any non-positive height
                // falls back to 300 dp.
                updateCoverSize(cardWidth, cardHeight > 0 ? cardHeight : ResUtil.dp2Px(300.0f));
                // The cover and city come from owner, while the avatar above came from author().
                User recordOwner = liveRecordModel.owner;
                // Without cover URLs the owner's avatar is used as the cover, and with no owner
                // either, no image is requested. Both loads use drawable bj as the placeholder.
                if (liveRecordModel.cover() == null || com.bytedance.common.utility.Lists.isEmpty(liveRecordModel.cover().urls)) {
                    if (recordOwner != null) {
                        ImageLoader.loadImage(this.coverView, recordOwner.getAvatarMedium(), R.drawable.bj);
                    }
                } else {
                    ImageLoader.loadImage(this.coverView, liveRecordModel.cover(), R.drawable.bj);
                }
                // Both a missing owner and an empty city fall back to the mars string.
                String city = recordOwner != null ? recordOwner.getCity() : null;
                TextView textView = this.mLiveLocation;
                if (TextUtils.isEmpty(city)) {
                    city = this.mars;
                }
                textView.setText(city);
                // The listener is set on the whole card on each bind that reaches this point.
                this.itemView.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onClick(View view) {
                        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 8754, new Class[]{View.class}, Void.TYPE)) {
                            LiveViewHolder.this.onLiveClick(view);
                        } else {
                            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 8754, new Class[]{View.class}, Void.TYPE);
                        }
                    }
                });
            }
        }
    }

    /**
     * Nothing happens when an update may not be shown. Otherwise an installed host gets the
     * jump-to-stream dialog with string vm, and a missing host gets the upgrade dialog with string
     * vl, tagged livefeed.
     */
    final void onLiveClick(View view) {
        if (UpdateChecker.canShowUpdate()) {
            if (this.upgradeManager.isHostInstalled()) {
                LiveStreamJumper.showJumpToLiveStreamDialog(view.getContext(), ResUtil.getString(R.string.vm), "feed", true);
            } else {
                this.upgradeManager.showUpgradeDialog(view.getContext(), ResUtil.getString(R.string.vl), "feed", true, UpgradeSource.livefeed, true);
            }
        }
    }

    /**
     * Height is baseWidth * videoHeight / videoWidth in integer maths, for example 538 * 960 / 540
     * = 956. If either dimension is zero or negative, it is the width times the default ratio
     * instead, truncated toward zero.
     */
    public int calculateCoverHeight(int baseWidth, int videoWidth, int videoHeight, float defaultReversRatio) {
        if (videoWidth <= 0 || videoHeight <= 0) {
            return (int) (((float) baseWidth) * defaultReversRatio);
        }
        return (baseWidth * videoHeight) / videoWidth;
    }

    public int getCoverHeight(LiveRecordModel liveRecordModel, Item feedItemModel, int baseWidth) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{liveRecordModel, feedItemModel, new Integer(baseWidth)}, this, changeQuickRedirect, false, 8752, new Class[]{LiveRecordModel.class, Item.class, Integer.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{liveRecordModel, feedItemModel, new Integer(baseWidth)}, this, changeQuickRedirect, false, 8752, new Class[]{LiveRecordModel.class, Item.class, Integer.TYPE}, Integer.TYPE)).intValue();
        } else if (liveRecordModel == null || feedItemModel.cover() == null) {
            return 0;
        } else {
            ImageModel imageModel = liveRecordModel.cover();
            // Both branches pass zero video dimensions, so the result is always the width times a
            // fixed ratio: 1.0 without cover URLs (538 gives 538) and 1.6111112 with them (538
            // gives 866).
            if (imageModel == null || com.bytedance.common.utility.Lists.isEmpty(imageModel.urls)) {
                return calculateCoverHeight(baseWidth, 0, 0, 1.0f);
            }
            return calculateCoverHeight(baseWidth, 0, 0, 1.6111112f);
        }
    }
}
