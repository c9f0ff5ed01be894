/*
 * Fills one notification row from a NotificationItem and turns taps on it into navigation and
 * analytics events. bind checks the item, stores it in the notification field, builds the linked
 * content text, shows the received time, loads the cover thumbnail, sets the avatar and installs a
 * whole-row click listener. Every click handler later reads that stored item, so bind must run
 * before taps do anything. Row, content and cover taps log a cell click, and row and content taps
 * then open the media detail page. Avatar taps open the sender's profile or, for a live sender,
 * upgrade guidance. Each method first offers its call to PatchProxy and runs its own body only
 * when isSupport returns false.
 */
package com.ss.android.ugc.live.notice.ui;

import android.content.Context;
import android.os.Build;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.ies.uikit.rtl.AutoRTLTextView;
import com.bytedance.ies.uikit.util.RtlUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.log.MobClickCombinerHs;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.upgrade.IAppUpgradeGuidance;
import com.ss.android.ugc.core.upgrade.UpgradeSource;
import com.ss.android.ugc.core.utils.ImageUtil;
import com.ss.android.ugc.core.widget.LiveHeadView;
import com.ss.android.ugc.live.detail.DetailNavigator;
import com.ss.android.ugc.live.feed.cache.FeedCacheHelper;
import com.ss.android.ugc.live.notice.model.NotificationContent;
import com.ss.android.ugc.live.notice.model.NotificationItem;
import com.ss.android.ugc.live.notice.util.NoticeLogger;
import com.ss.android.ugc.live.notice.util.NoticeNavigator;
import com.ss.android.ugc.live.notice.util.NoticeTextHelper;
import com.ss.android.ugc.live.notice.util.NoticeValidator;
import com.ss.android.ugc.live.tools.utils.ClickUtils;
import com.ss.android.ugc.livelite.R;

import java.util.HashMap;

public class NotificationMergeVisitViewHolder extends BaseNoticeViewHolder {
    /**
     * Shared by every PatchProxy.isSupport check in this class; each method runs its own body only
     * when that check returns false.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Context context;
    private IAppUpgradeGuidance upgradeGuidance;
    private FeedCacheHelper feedSource;
    /**
     * Label passed to the "other_profile" event in onClickHead; it stays null when a constructor
     * without a fromPage argument builds the holder.
     */
    private String fromPage;

    @BindView(R.id.y9)
    LiveHeadView headView;
    @BindView(R.id.ahx)
    AutoRTLTextView contentView;
    @BindView(R.id.ahy)
    TextView contentViewTime;
    @BindView(R.id.eo)
    ImageView coverView;
    @BindString(R.string.an)
    String accessYou;

    @BindView(R.id.ahz)
    TextView sourceContentText;

    /**
     * Set only by the DetailNavigator constructors; onClickToDetail does not read it and builds
     * its own navigator through DetailNavigator.with.
     */
    private DetailNavigator detailJumper;

    /**
     * Feed-cache constructor; upgradeGuidance is set only here, so onClickHead on a holder built
     * through the DetailContext constructors opens the profile even when the user is live.
     */
    public NotificationMergeVisitViewHolder(View itemView, FeedCacheHelper feedSource, IAppUpgradeGuidance upgradeGuidance) {
        super(itemView);
        this.upgradeGuidance = upgradeGuidance;
        // Must run before any view is used: it fills the @BindView fields and accessYou through
        // the generated binding class and wires the @OnClick handlers to the views.
        ButterKnife.bind(this, itemView);
        this.context = itemView.getContext();
        this.feedSource = feedSource;
    }

    public NotificationMergeVisitViewHolder(View itemView, String fromPage, FeedCacheHelper feedSource, IAppUpgradeGuidance upgradeGuidance) {
        // Chains to the feed-cache constructor for binding and fields, then records the page label
        // used by the profile event.
        this(itemView, feedSource, upgradeGuidance);
        this.fromPage = fromPage;
    }

    public NotificationMergeVisitViewHolder(View itemView, DetailNavigator jumper) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context = itemView.getContext();
        this.detailJumper = jumper;
    }

    /**
     * Chains to the navigator constructor, then records the page label; no upgrade guidance is set
     * on this path.
     */
    public NotificationMergeVisitViewHolder(View itemView, String fromPage, DetailNavigator detailJumper) {
        this(itemView, detailJumper);
        ButterKnife.bind(this, itemView);
        this.fromPage = fromPage;
        this.detailJumper = detailJumper;
    }

    private void bindItemClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 11393, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 11393, new Class[0], Void.TYPE);
        } else {
            // A new listener replaces the previous one on each bind, so a recycled row never keeps
            // a stale listener; the listener reads the notification field at click time.
            this.itemView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                void onItemClicked(View view) {
                    if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 11402, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 11402, new Class[]{View.class}, Void.TYPE);
                    } else if (!ClickUtils.isDoubleClick(view.getId(), 1000L)) {
                        NoticeLogger.mocCellClick(NotificationMergeVisitViewHolder.this.itemView.getContext(), NotificationMergeVisitViewHolder.this.notification, "click_cell");
                        NotificationMergeVisitViewHolder.this.onClickToDetail();
                    }
                }

                @Override
                public void onClick(View view) {
                    if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 11401, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 11401, new Class[]{View.class}, Void.TYPE);
                    } else {
                        onItemClicked(view);
                    }
                }
            });
        }
    }

    /**
     * Written only by bind, after validation, and read by every click handler, so taps act on the
     * most recently bound item; it is null until the first successful bind.
     */
    public NotificationItem notification;

    private void logAvatarLivingClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 11395, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 11395, new Class[0], Void.TYPE);
            return;
        }
        // Event carries only a fixed "source" of "notification"; no user or room id is attached.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("source", "notification");
        MobClickCombinerHs.onEventV3("click_avatar_living", hashMap);
    }

    @OnClick({R.id.y9})
    public void onClickHead() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 11389, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 11389, new Class[0], Void.TYPE);
        } else if (NoticeValidator.isValid(this.notification)) {
            NoticeLogger.mocCellClick(this.itemView.getContext(), this.notification, "click_head");
            // getUser returns the first entry of the content's fromUserList, the same user that
            // bind showed in the avatar.
            IUser user = getUser();
            // A live user (room id above 0) shows the upgrade guidance, when one is set, instead of
            // the profile, and the method returns before the profile-visit event.
            if (user.getLiveRoomId() > 0 && this.upgradeGuidance != null) {
                this.upgradeGuidance.showGuidance(this.itemView.getContext(), R.string.g4, R.string.oa, "notification", true, UpgradeSource.livemessage);
                logAvatarLivingClick();
                return;
            }
            NoticeNavigator.goToProfile(this.itemView.getContext(), user);
            // Logged only after the profile opens; it carries the page label, the user's id and
            // the notification type, so the live-guidance path never reaches it.
            MobClickCombinerHs.onEvent(this.itemView.getContext(), "other_profile", this.fromPage, user.getId(), this.notification.getType());
        }
    }

    @Override
    public void bind(NotificationItem notificationItem) {
        if (PatchProxy.isSupport(new Object[]{notificationItem}, this, changeQuickRedirect, false, 11392, new Class[]{NotificationItem.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{notificationItem}, this, changeQuickRedirect, false, 11392, new Class[]{NotificationItem.class}, Void.TYPE);
        } else if (NoticeValidator.isValid(notificationItem)) {
            this.notification = notificationItem;
            NotificationContent content = notificationItem.getContent();
            Media media = content.getMedia();
            // Only the first user in fromUserList drives the row; it is read without a size check,
            // so a valid item must carry a non-empty list.
            IUser user = content.getFromUserList().get(0);
            setContentText(notificationItem);
            // The source-text line is always hidden for this row type.
            this.sourceContentText.setVisibility(View.GONE);
            // Text direction needs API 17; right-to-left is forced only when the app runs
            // right-to-left.
            if (RtlUtils.isAppRTL(this.context) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                this.contentView.setTextDirection(View.TEXT_DIRECTION_RTL);
            }
            // howOldReceive supplies the ready-made time text; nothing is formatted here.
            this.contentViewTime.setText(notificationItem.howOldReceive());
            bindUser(user);
            bindCover(media);
            NoticeNavigator.bindHead(this.headView, user);
            bindItemClick();
            // Any non-zero room id sends the live-show log, while onClickHead tests for a room id
            // above 0; for example, room id 5 logs (userId, 5) here and also triggers guidance on
            // an avatar tap.
            if (user.getLiveRoomId() != 0) {
                sendLiveShowLog(user.getId(), user.getLiveRoomId());
            }
        }
    }

    private void bindUser(IUser iUser) {
    }

    @OnClick({R.id.eo})
    public void onCoverClicked() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 11390, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 11390, new Class[0], Void.TYPE);
        } else if (!ClickUtils.isDoubleClick(R.id.eo, 1000L) && NoticeValidator.isValid(this.notification)) {
            NoticeLogger.mocCellClick(this.itemView.getContext(), this.notification, "click_video");
            if (getMedia() == null) {
            }
        }
    }

    /**
     * Returns null when the item has no content; otherwise it returns the content's media, which
     * may itself be null. Call only after bind, because it reads the notification field directly.
     */
    public Media getMedia() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 11399, new Class[0], Media.class)) {
            return (Media) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 11399, new Class[0], Media.class);
        }
        if (this.notification.getContent() == null) {
            return null;
        }
        return this.notification.getContent().getMedia();
    }

    /**
     * Returns null when content or fromUserList is null; otherwise it returns the list's first
     * element, so it expects a non-empty list. Like getMedia, it reads the notification field and
     * needs a prior bind.
     */
    public IUser getUser() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 11398, new Class[0], IUser.class)) {
            return (IUser) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 11398, new Class[0], IUser.class);
        }
        if (this.notification.getContent() == null) {
            return null;
        }
        if (this.notification.getContent().getFromUserList() == null) {
            return null;
        }
        return this.notification.getContent().getFromUserList().get(0);
    }

    private void bindCover(Media media) {
        if (PatchProxy.isSupport(new Object[]{media}, this, changeQuickRedirect, false, 11394, new Class[]{Media.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{media}, this, changeQuickRedirect, false, 11394, new Class[]{Media.class}, Void.TYPE);
        } else if (media == null || media.getVideoModel().getCoverThumbModel().urls == null || media.getVideoModel().getCoverThumbModel().urls.size() <= 0) {
            this.coverView.setVisibility(View.GONE);
        } else {
            // The image load starts before the view is shown, which restores visibility on a
            // recycled row whose cover an earlier bind had hidden.
            ImageUtil.loadImage(this.coverView, media.getVideoModel().getCoverThumbModel());
            this.coverView.setVisibility(View.VISIBLE);
        }
    }

    public void setContentText(NotificationItem notification) {
        if (PatchProxy.isSupport(new Object[]{notification}, this, changeQuickRedirect, false, 11397, new Class[]{NotificationItem.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{notification}, this, changeQuickRedirect, false, 11397, new Class[]{NotificationItem.class}, Void.TYPE);
            return;
        }
        // Passes this resource text and accessYou, together with the item, to NoticeTextHelper,
        // which builds the final spannable line.
        String string = this.itemView.getContext().getResources().getString(R.string.ow);
        // The null test covers the case where the content view was not bound; the text and
        // listeners are set only when it exists.
        if (this.contentView != null) {
            SpannableString span = NoticeTextHelper.getSpannableString(this.contentView.getContext(), this.accessYou, string, notification);
            this.contentView.setText(span);
            // LinkMovementMethod makes clickable spans inside the text react to taps; the touch
            // listener from NoticeTextHelper is attached after it.
            this.contentView.setMovementMethod(LinkMovementMethod.getInstance());
            this.contentView.setOnTouchListener(NoticeTextHelper.getLister());
        }
    }

    @OnClick({R.id.ahx, R.id.ahz})
    public void onContentClicked() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 11391, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 11391, new Class[0], Void.TYPE);
        } else if (!ClickUtils.isDoubleClick(R.id.ahx, 1000L) && !ClickUtils.isDoubleClick(R.id.ahz, 1000L)) {
            // Unlike the avatar and cover handlers, this handler logs before any validity check;
            // onClickToDetail applies the check afterwards.
            NoticeLogger.mocCellClick(this.itemView.getContext(), this.notification, "click_cell");
            onClickToDetail();
        }
    }

    public void onClickToDetail() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 11400, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 11400, new Class[0], Void.TYPE);
        } else if (NoticeValidator.isValid(this.notification)) {
            Media media = getMedia();
            if (media != null) {
                // Opens the detail page for this single media under the SINGLE_WITH_ID key,
                // tagging the v1 source as "message".
                DetailNavigator.with(this.itemView.getContext(), FeedCacheHelper.DataKeys.SINGLE_WITH_ID, media, "").v1Source("message").jump();
            }
        }
    }
}
