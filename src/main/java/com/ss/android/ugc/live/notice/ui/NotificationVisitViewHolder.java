/*
 * Shows one visit notification row with an avatar, a spannable message, the notice's age and an
 * optional video cover, and sends taps to a profile or to the video detail screen. bind stores the
 * item, fills the views through bindContent and bindCover, and then installs the whole-row click
 * listener. The click handlers read that stored notification, so they act only after a valid item
 * has been bound. Most methods first ask PatchProxy whether a replacement is registered in
 * changeQuickRedirect; if one is, accessDispatch runs it and the local body is skipped. Row,
 * content and cover taps are also filtered through ClickUtils.isDoubleClick with the view id
 * before they navigate.
 */
package com.ss.android.ugc.live.notice.ui;

import android.content.Context;
import android.os.Build;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.ss.android.ugc.core.utils.ImageUtil;
import com.ss.android.ugc.core.widget.LiveHeadView;
import com.ss.android.ugc.live.detail.DetailNavigator;
import com.ss.android.ugc.live.notice.model.NotificationContent;
import com.ss.android.ugc.live.notice.model.NotificationItem;
import com.ss.android.ugc.live.notice.util.NoticeLogger;
import com.ss.android.ugc.live.notice.util.NoticeNavigator;
import com.ss.android.ugc.live.notice.util.NoticeTextHelper;
import com.ss.android.ugc.live.notice.util.NoticeValidator;
import com.ss.android.ugc.live.tools.utils.ClickUtils;
import com.ss.android.ugc.livelite.R;

public class NotificationVisitViewHolder extends BaseNoticeViewHolder {
    /**
     * Static, so every instance shares it; PatchProxy.isSupport consults it on each call to decide
     * whether the method body is replaced.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.y9)
    LiveHeadView headView;
    @BindView(R.id.ahx)
    AutoRTLTextView contentView;
    @BindView(R.id.ahy)
    TextView contentViewTime;
    @BindView(R.id.ahz)
    TextView sourceContent;
    @BindView(R.id.eo)
    ImageView coverView;
    @BindView(R.id.ahw)
    RelativeLayout contentLayout;
    /**
     * Injected from resources by the binding class, and combined with a second resource string by
     * NoticeTextHelper when the message is built.
     */
    @BindString(R.string.an)
    String accessYou;

    /**
     * Passed to NoticeNavigator.goToDetail on every cell, content and cover tap; both constructors
     * set it.
     */
    private DetailNavigator detailHost;

    /**
     * Set only by the three-argument constructor and null otherwise; onClickHead passes it as the
     * label of the other_profile event.
     */
    private String enterFrom;

    public NotificationItem getNotification() {
        return this.notification;
    }

    /**
     * Holds the last item that passed NoticeValidator.isValid in bind; it stays null until then,
     * and a later invalid item leaves the previous one in place.
     */
    public NotificationItem notification;
    /**
     * Context of the item view, used here only to test whether the app runs right-to-left.
     */
    private final Context context;

    /**
     * Sets a new whole-row listener on every bind; the listener calls onClickToDetail at tap time,
     * so it acts on whatever notification is stored at that moment.
     */
    private void bindItemClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 11445, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 11445, new Class[0], Void.TYPE);
            return;
        }
        this.itemView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            final void handleClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 11450, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 11450, new Class[]{View.class}, Void.TYPE);
                } else if (!ClickUtils.isDoubleClick(view.getId(), 1000)) {
                    NotificationVisitViewHolder.this.onClickToDetail();
                }
            }

            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 11449, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 11449, new Class[]{View.class}, Void.TYPE);
                } else {
                    handleClick(view);
                }
            }
        });
    }

    /**
     * Opens the profile of the notification's user, then logs an other_profile event with
     * enterFrom, the user id and the notification type, plus a click_head cell click. Nothing
     * happens when NoticeValidator rejects the stored notification, including before the first
     * bind.
     */
    @OnClick({R.id.y9})
    public void onClickHead() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 11441, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 11441, new Class[0], Void.TYPE);
        } else if (NoticeValidator.isValid(this.notification)) {
            IUser user = this.notification.getContent().getUser();
            NoticeNavigator.goToProfile(this.itemView.getContext(), user);
            MobClickCombinerHs.onEvent(this.itemView.getContext(), "other_profile", this.enterFrom, user.getId(), this.notification.getType());
            NoticeLogger.mocCellClick(this.itemView.getContext(), this.notification, "click_head");
        }
    }

    /**
     * Shared target of the row listener and onContentClicked; it opens the media detail screen and
     * logs click_cell only when the content carries a media object, so a notice without a video
     * ignores the tap.
     */
    public void onClickToDetail() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 11448, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 11448, new Class[0], Void.TYPE);
        } else if (NoticeValidator.isValid(this.notification)) {
            Media media = this.notification.getContent().getMedia();
            if (media != null) {
                NoticeNavigator.goToDetail(this.detailHost, this.itemView.getContext(), media);
                NoticeLogger.mocCellClick(this.itemView.getContext(), this.notification, "click_cell");
            }
        }
    }

    @OnClick({R.id.ahx, R.id.ahz})
    public void onContentClicked() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 11442, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 11442, new Class[0], Void.TYPE);
        } else if (!ClickUtils.isDoubleClick(R.id.ahx, 1000) && !ClickUtils.isDoubleClick(R.id.ahz, 1000)) {
            onClickToDetail();
        }
    }

    /**
     * Same navigation as onClickToDetail, but with its own repeat check on the cover id, and it
     * logs click_video instead of click_cell.
     */
    @OnClick({R.id.eo})
    public void onCoverClicked() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 11443, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 11443, new Class[0], Void.TYPE);
        } else if (!ClickUtils.isDoubleClick(R.id.eo, 1000) && NoticeValidator.isValid(this.notification)) {
            Media media = this.notification.getContent().getMedia();
            if (media != null) {
                NoticeNavigator.goToDetail(this.detailHost, this.itemView.getContext(), media);
                NoticeLogger.mocCellClick(this.itemView.getContext(), this.notification, "click_video");
            }
        }
    }

    private void bindCover(Media media) {
        if (PatchProxy.isSupport(new Object[]{media}, this, changeQuickRedirect, false, 11447, new Class[]{Media.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{media}, this, changeQuickRedirect, false, 11447, new Class[]{Media.class}, Void.TYPE);
        } else if (media == null || media.getVideoModel().getCoverThumbModel().urls == null || media.getVideoModel().getCoverThumbModel().urls.size() <= 0) {
            this.coverView.setVisibility(View.GONE);
        } else {
            ImageUtil.loadImage(this.coverView, media.getVideoModel().getCoverThumbModel());
            this.coverView.setVisibility(View.VISIBLE);
        }
    }

    private void bindContent(NotificationItem notificationItem) {
        if (PatchProxy.isSupport(new Object[]{notificationItem}, this, changeQuickRedirect, false, 11446, new Class[]{NotificationItem.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{notificationItem}, this, changeQuickRedirect, false, 11446, new Class[]{NotificationItem.class}, Void.TYPE);
            return;
        }
        // This resource string and accessYou are merged with the item by NoticeTextHelper into the
        // text shown.
        String string = this.itemView.getContext().getResources().getString(R.string.ow);
        SpannableString spannableString = NoticeTextHelper.getSpannableString(this.contentView.getContext(), this.accessYou, string, notificationItem);
        // setTextDirection exists only from API 17. Right-to-left text is forced when the app runs
        // in RTL.
        if (RtlUtils.isAppRTL(this.context) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            this.contentView.setTextDirection(View.TEXT_DIRECTION_RTL);
        }
        this.contentView.setText(spannableString);
        // LinkMovementMethod lets clickable spans inside the text receive taps; the touch listener
        // from NoticeTextHelper is then added to the same view.
        this.contentView.setMovementMethod(LinkMovementMethod.getInstance());
        this.contentView.setOnTouchListener(NoticeTextHelper.getLister());
    }

    /**
     * Fills the row for one item. An item that NoticeValidator rejects leaves every view and the
     * stored notification as they were, so a recycled row keeps showing its previous item.
     */
    @Override
    public void bind(NotificationItem notificationItem) {
        if (PatchProxy.isSupport(new Object[]{notificationItem}, this, changeQuickRedirect, false, 11444, new Class[]{NotificationItem.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{notificationItem}, this, changeQuickRedirect, false, 11444, new Class[]{NotificationItem.class}, Void.TYPE);
        } else if (NoticeValidator.isValid(notificationItem)) {
            this.notification = notificationItem;
            NotificationContent content = notificationItem.getContent();
            Media media = content.getMedia();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.contentLayout.getLayoutParams();
            // Types 78 and 79 add RelativeLayout rule 15 (CENTER_VERTICAL) to the content block,
            // and every other type clears it by passing 0. The clearing matters because a recycled
            // holder keeps the layout params of its previous item.
            if (notificationItem.getType() == 78 || notificationItem.getType() == 79) {
                layoutParams.addRule(15);
            } else {
                layoutParams.addRule(15, 0);
            }
            // The params are set again so that the changed rule takes effect in a new layout pass.
            this.contentLayout.setLayoutParams(layoutParams);
            bindContent(notificationItem);
            // The source line is hidden for every bound item, though its view still forwards taps
            // to onContentClicked.
            this.sourceContent.setVisibility(View.GONE);
            this.contentViewTime.setText(notificationItem.howOldReceive());
            bindCover(media);
            bindItemClick();
            IUser user = content.getUser();
            // With no user or no avatar thumbnail the head view is hidden, so onClickHead cannot
            // be reached. Otherwise the avatar loads and setAuthor receives user.isAuthor().
            if (user == null || user.getAvatarThumb() == null) {
                this.headView.setVisibility(View.GONE);
            } else {
                ImageUtil.loadAvatar(this.headView.getHeadView(), user.getAvatarThumb());
                this.headView.setVisibility(View.VISIBLE);
                this.headView.setAuthor(user.isAuthor());
            }
            // The inherited sendLiveShowLog runs only when a user is present and its live room id
            // is nonzero; a room id of 0 sends nothing.
            if (!(user == null || user.getLiveRoomId() == 0)) {
                sendLiveShowLog(user.getId(), user.getLiveRoomId());
            }
        }
    }

    /**
     * ButterKnife.bind must run before any field is used, because it fills the views, the click
     * handlers and accessYou.
     */
    public NotificationVisitViewHolder(View view, DetailNavigator detailContext) {
        super(view);
        ButterKnife.bind(this, view);
        this.context = view.getContext();
        this.detailHost = detailContext;
    }

    /**
     * Builds on the two-argument constructor and adds enterFrom, the label that onClickHead logs.
     */
    public NotificationVisitViewHolder(View view, String enterFrom, DetailNavigator detailContext) {
        this(view, detailContext);
        ButterKnife.bind(this, view);
        this.enterFrom = enterFrom;
        this.detailHost = detailContext;
    }
}
