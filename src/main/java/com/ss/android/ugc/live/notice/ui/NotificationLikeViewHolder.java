/*
 * Shows one like notification in a list row and turns taps on it into navigation and click
 * logging. bind checks an item with NoticeValidator, stores it in notification, lays out and fills
 * the text, time, cover and avatar, and installs a row click listener. Every click handler later
 * reads that stored item, so taps do nothing useful before a valid bind. Taps on the text, the
 * cover and the row pass a 1000 ms double-click check first, while avatar taps do not; all of them
 * go through NoticeNavigator and log through NoticeLogger. Each method first lets PatchProxy take
 * over when a patch is registered for it.
 */
package com.ss.android.ugc.live.notice.ui;

import android.content.Context;
import android.os.Build;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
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
import com.ss.android.ugc.core.model.media.ItemComment;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.upgrade.IAppUpgradeGuidance;
import com.ss.android.ugc.core.upgrade.UpgradeSource;
import com.ss.android.ugc.core.utils.ImageUtil;
import com.ss.android.ugc.core.widget.LiveHeadView;
import com.ss.android.ugc.live.detail.DetailNavigator;
import com.ss.android.ugc.live.emoji.view.EmojiTextView;
import com.ss.android.ugc.live.update.UpdateChecker;
import com.ss.android.ugc.live.notice.model.NotificationContent;
import com.ss.android.ugc.live.notice.model.NotificationItem;
import com.ss.android.ugc.live.notice.util.NoticeLogger;
import com.ss.android.ugc.live.notice.util.NotificationMovementMethod;
import com.ss.android.ugc.live.notice.util.NoticeValidator;
import com.ss.android.ugc.live.notice.util.NoticeNavigator;
import com.ss.android.ugc.live.notice.util.NoticeTextHelper;
import com.ss.android.ugc.live.tools.utils.ClickUtils;
import com.ss.android.ugc.livelite.R;

public class NotificationLikeViewHolder extends BaseNoticeViewHolder {
    /**
     * Static hook handed to PatchProxy at the top of every method; the normal body runs only when
     * PatchProxy.isSupport returns false.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @BindView(2131493162)
    RelativeLayout contentLayout;

    @BindView(2131493166)
    AutoRTLTextView contentView;

    @BindView(2131493170)
    TextView contentViewTime;

    @BindView(2131493167)
    EmojiTextView commentContent;

    /**
     * Template text used by bind for type 41 rows.
     */
    @BindString(2132083426)
    String likeVideo;

    /**
     * Template text used by bind for every type other than 41.
     */
    @BindString(2132083115)
    String likeComment;

    @BindString(2132083610)
    String myCommentPrefix;

    @BindView(2131493410)
    LiveHeadView headView;

    @BindView(2131493458)
    ImageView coverView;

    private final Context context;

    /**
     * Last item that passed validation in bind, and null until then. A bind with an invalid item
     * leaves the earlier item here along with its listeners and text.
     */
    private NotificationItem notification;

    DetailNavigator detailNavigator;

    private IAppUpgradeGuidance upgradeGuidance;
    /**
     * Sent with the other_profile event in onClickHead. It is empty unless the five-argument
     * constructor sets it.
     */
    private String eventTag;

    public NotificationItem getNotification() {
        return this.notification;
    }

    /**
     * Sums the left and right margins of the head, content and cover views plus the widths of the
     * head and cover. For example, head margins 8 and 8, content margins 4 and 4, cover margins 8
     * and 0, head width 40 and cover width 60 give 132. Before layout, getWidth returns 0, so only
     * the margins are counted.
     */
    public int getOtherViewWidth() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 11360, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 11360, new Class[0], Integer.TYPE)).intValue();
        }
        // These casts need each view's layout params to be MarginLayoutParams; any other type
        // throws ClassCastException.
        ViewGroup.MarginLayoutParams headLp = (ViewGroup.MarginLayoutParams) this.headView.getLayoutParams();
        ViewGroup.MarginLayoutParams contentLp = (ViewGroup.MarginLayoutParams) this.contentView.getLayoutParams();
        ViewGroup.MarginLayoutParams coverLp = (ViewGroup.MarginLayoutParams) this.coverView.getLayoutParams();
        return headLp.leftMargin + (headLp.rightMargin + (contentLp.leftMargin + contentLp.rightMargin + (coverLp.leftMargin + coverLp.rightMargin + headView.getWidth() + coverView.getWidth())));
    }

    public void onClickToDetail() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 11361, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 11361, new Class[0], Void.TYPE);
            return;
        }
        // Types other than 41 and 42 pass this check but open nothing.
        if (NoticeValidator.isValid(this.notification)) {
            NotificationContent content = this.notification.getContent();
            Media media = content.getMedia();
            ItemComment comment = content.getComment();
            if (this.notification.getType() == 41) {
                NoticeNavigator.goToDetail(this.detailNavigator, this.itemView.getContext(), media);
            } else if (this.notification.getType() == 42) {
                // For type 42 the comment must be non-null, because its id and reply-to id are
                // passed to the detail screen.
                NoticeNavigator.goToDetail(this.detailNavigator, this.itemView.getContext(), media, comment.getId(), comment.getReplyToCommentId());
            }
            // "click_cell" is logged by every caller before this runs.
        }
    }

    @OnClick({2131493166, 2131493167})
    public void onContentClicked() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 11355, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 11355, new Class[0], Void.TYPE);
        } else if (!ClickUtils.isDoubleClick(R.id.ahx, 1000L) && !ClickUtils.isDoubleClick(R.id.ahz, 1000L)) {
            NoticeLogger.mocCellClick(this.itemView.getContext(), this.notification, "click_cell");
            onClickToDetail();
        }
    }

    @OnClick({2131493458})
    public void onCoverClicked() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 11356, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 11356, new Class[0], Void.TYPE);
        } else if (!ClickUtils.isDoubleClick(R.id.eo, 1000L) && NoticeValidator.isValid(this.notification)) {
            Media item = this.notification.getContent().getMedia();
            NoticeNavigator.goToDetail(this.detailNavigator, this.itemView.getContext(), item);
            NoticeLogger.mocCellClick(this.itemView.getContext(), this.notification, "click_video");
        }
    }

    @OnClick({2131493410})
    public void onClickHead() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 11354, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 11354, new Class[0], Void.TYPE);
            return;
        }
        if (NoticeValidator.isValid(this.notification)) {
            NotificationContent content = this.notification.getContent();
            // A user who is currently live gets an upgrade prompt instead of the profile page
            if (content.getUser() != null && content.getUser().getLiveRoomId() != 0 && UpdateChecker.canShowUpdate()) {
                // This path sends neither the other_profile event nor a click_head log.
                this.upgradeGuidance.showGuidance(this.itemView.getContext(), R.string.g4, R.string.oa, "notification", true, UpgradeSource.livemessage);
            } else if (content.getUser() != null) {
                // Opens the profile of a user who is not live, or when no upgrade can be shown.
                IUser user = content.getUser();
                NoticeNavigator.goToProfile(this.itemView.getContext(), user);
                // Logs the tag, the clicked user's id and the notification type.
                MobClickCombinerHs.onEvent(this.itemView.getContext(), "other_profile", this.eventTag, user.getId(), this.notification.getType());
                NoticeLogger.mocCellClick(this.itemView.getContext(), this.notification, "click_head");
            }
        }
    }

    @Override
    public void bind(final NotificationItem item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, 11357, new Class[]{NotificationItem.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, 11357, new Class[]{NotificationItem.class}, Void.TYPE);
        } else if (NoticeValidator.isValid(item)) {
            // Stored before anything else, so the click handlers below and onClickToDetail act on
            // this item.
            this.notification = item;
            NotificationContent content = item.getContent();
            Media media = content.getMedia();
            User user = content.getUser();
            // Rule 15 is RelativeLayout.CENTER_VERTICAL. It is added for types 41 and 51 and
            // cleared for other types, so a recycled holder does not keep it.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) this.contentLayout.getLayoutParams();
            if (item.getType() == 41 || item.getType() == 51) {
                lp.addRule(15);
            } else {
                lp.addRule(15, 0);
            }
            this.contentLayout.setLayoutParams(lp);
            // setTextDirection needs API 17.
            if (RtlUtils.isAppRTL(this.context) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                this.contentView.setTextDirection(View.TEXT_DIRECTION_RTL);
            }
            this.contentView.setOnTouchListener(NoticeTextHelper.getLister());
            // A separator string passed to NoticeTextHelper, which builds the spanned text from
            // the template, separator and item.
            String dot = this.itemView.getContext().getResources().getString(R.string.gr);
            SpannableString text = null;
            // Type 41 uses the video template and any other type uses the comment template.
            // commentContent is hidden in both branches.
            if (item.getType() == 41) {
                text = NoticeTextHelper.getSpannableString(this.contentView.getContext(), this.likeVideo, dot, item);
                this.commentContent.setVisibility(View.GONE);
            } else {
                text = NoticeTextHelper.getSpannableString(this.contentView.getContext(), this.likeComment, dot, item);
                this.contentView.setText(text);
                this.commentContent.setVisibility(View.GONE);
            }
            this.contentView.setMovementMethod(NotificationMovementMethod.getInstance());
            // Each setMovementMethod call replaces the previous one, so LinkMovementMethod is the
            // one in effect after this line.
            this.contentView.setMovementMethod(LinkMovementMethod.getInstance());
            this.contentView.setOnTouchListener(NoticeTextHelper.getLister());
            this.contentView.setText(text);
            // Shows the received age as formatted by howOldReceive.
            this.contentViewTime.setText(item.howOldReceive());
            // The cover is hidden when there is no media or its thumbnail has no urls; the video
            // model and thumb model of a media must be non-null here.
            if (media == null || media.getVideoModel().getCoverThumbModel().urls == null || media.getVideoModel().getCoverThumbModel().urls.size() <= 0) {
                this.coverView.setVisibility(View.GONE);
            } else {
                ImageUtil.loadImage(this.coverView, media.getVideoModel().getCoverThumbModel());
                this.coverView.setVisibility(View.VISIBLE);
            }
            // The avatar is bound from content.getUser(), which may be null.
            NoticeNavigator.bindHead(this.headView, user);
            // A new listener is made on each bind and captures item, so the logged item
            // is the one bound at that time.
            this.itemView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 11362, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 11362, new Class[]{View.class}, Void.TYPE);
                    } else {
                        handleClick(v);
                    }
                }

                final void handleClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 11363, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 11363, new Class[]{View.class}, Void.TYPE);
                    } else if (!ClickUtils.isDoubleClick(v.getId(), 1000L)) {
                        NoticeLogger.mocCellClick(NotificationLikeViewHolder.this.itemView.getContext(), item, "click_cell");
                        NotificationLikeViewHolder.this.onClickToDetail();
                    }
                }
            });
        }
    }

    /**
     * ButterKnife.bind fills the view and string fields through the generated binding. It must run
     * before any of them is used.
     */
    public NotificationLikeViewHolder(View itemView, IAppUpgradeGuidance upgradeGuidance, DetailNavigator detailContext) {
        super(itemView);
        this.upgradeGuidance = upgradeGuidance;
        ButterKnife.bind(this, itemView);
        this.context = itemView.getContext();
        this.eventTag = "";
        this.detailNavigator = detailContext;
    }

    /**
     * Same as the three-argument constructor, except that it replaces the empty eventTag with tag.
     */
    public NotificationLikeViewHolder(View itemView, String tag, int selectedViewId, IAppUpgradeGuidance upgradeGuidance, DetailNavigator detailContext) {
        this(itemView, upgradeGuidance, detailContext);
        this.eventTag = tag;
    }
}
