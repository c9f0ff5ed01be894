/*
 * Binds one merged like notification into a list row and routes taps on that row. bind checks the
 * item, stores it in notice, fills the text through bindContentView, loads the cover and avatar,
 * and sets a click listener on the whole row. Every click handler reads the stored notice, so bind
 * must run before any tap is handled. Taps on the text, the row or the avatar open a user list
 * when the item has more than one sender. Otherwise they open the media detail, a profile, or an
 * upgrade prompt for a sender with a live room. Each method other than the constructor first asks
 * PatchProxy whether to dispatch the call; if so, it returns that result and skips its own body.
 */
package com.ss.android.ugc.live.notice.ui;

import android.content.Context;
import android.os.Build;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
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
import com.ss.android.ugc.core.model.media.ItemComment;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.upgrade.IAppUpgradeGuidance;
import com.ss.android.ugc.core.upgrade.UpgradeSource;
import com.ss.android.ugc.core.utils.ImageUtil;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.core.widget.LiveHeadView;
import com.ss.android.ugc.live.detail.DetailNavigator;
import com.ss.android.ugc.live.emoji.view.EmojiTextView;
import com.ss.android.ugc.live.update.UpdateChecker;
import com.ss.android.ugc.live.notice.model.NotificationContent;
import com.ss.android.ugc.live.notice.model.NotificationItem;
import com.ss.android.ugc.live.notice.util.NoticeLogger;
import com.ss.android.ugc.live.notice.util.NoticeNavigator;
import com.ss.android.ugc.live.notice.util.NoticeTextHelper;
import com.ss.android.ugc.live.notice.util.NoticeValidator;
import com.ss.android.ugc.live.notice.di.FollowListActivity;
import com.ss.android.ugc.live.tools.utils.ClickUtils;
import com.ss.android.ugc.livelite.R;

import java.util.HashMap;

public class NotificationMergeLikeViewHolder extends BaseNoticeViewHolder {
    /**
     * Static redirect handle passed to every PatchProxy.isSupport and accessDispatch call in this
     * class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The view fields are filled by ButterKnife.bind in the constructor. headView shows the first
     * sender's avatar and is hidden when that user has no avatar thumb.
     */
    @BindView(2131493410)
    LiveHeadView headView;
    @BindView(2131493166)
    AutoRTLTextView contentView;
    @BindView(2131493170)
    TextView contentViewTime;

    /**
     * Shows the media cover thumbnail. It is hidden when there is no media or the thumb has no
     * URLs.
     */
    @BindView(2131493458)
    ImageView coverView;

    /**
     * Hidden by bindContentView for both types it handles, but still a click target that leads to
     * onContentClicked.
     */
    @BindView(2131493167)
    EmojiTextView commentContentText;

    /**
     * likeVideoLable labels type 51 items and likeCommentLabel labels type 52 items in
     * bindContentView.
     */
    @BindString(2132083115) String likeCommentLabel;
    @BindString(2132083426) String likeVideoLable;
    @BindString(2132083610) String myCommentPrefix;

    /**
     * Set only by bind after the item passes NoticeValidator, and null before the first successful
     * bind.
     */
    private NotificationItem notice;

    /**
     * Taken from itemView in the constructor and used for the right-to-left check in
     * bindContentView.
     */
    private final Context context;
    private IAppUpgradeGuidance upgradeGuidance;
    private String enterFrom;
    /**
     * Passed through to every NoticeNavigator.goToDetail call.
     */
    private DetailNavigator detailHost;

    /**
     * Logs the click_avatar_living event with source notification. Called only from onClickHead
     * after the upgrade guidance is shown.
     */
    private void reportAvatarLivingClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 11373, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 11373, new Class[0], Void.TYPE);
            return;
        }
        HashMap<String, String> params = new HashMap();
        params.put("source", "notification");
        MobClickCombinerHs.onEventV3("click_avatar_living", params);
    }

    /**
     * Reads the media from the stored notice, so it needs bind to have run.
     */
    public Media getMedia() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 11377, new Class[0], Media.class) ? (Media) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 11377, new Class[0], Media.class) : this.notice.getContent().getMedia();
    }

    /**
     * Returns the first entry of the sender list, which is the same user whose avatar bind shows.
     */
    public IUser getUser() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 11376, new Class[0], IUser.class) ? (IUser) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 11376, new Class[0], IUser.class) : (IUser) this.notice.getContent().getFromUserList().get(0);
    }

    /**
     * Sums the layout widths and horizontal margins of the avatar and cover, plus the text's
     * margins, to get the row width the text cannot use. For example, avatar 40 with margins
     * 16+12, text margins 0+12, and cover 56 with margins 0+16 give 152. Layout-param widths are
     * added as they are, so the result only has meaning when both views have fixed widths.
     */
    public int getOtherViewWidth() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 11378, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 11378, new Class[0], Integer.TYPE)).intValue();
        }
        ViewGroup.MarginLayoutParams headLayoutParam = (ViewGroup.MarginLayoutParams) this.headView.getLayoutParams();
        ViewGroup.MarginLayoutParams contentLayoutParam = (ViewGroup.MarginLayoutParams) this.contentView.getLayoutParams();
        ViewGroup.MarginLayoutParams coverLayoutParam = (ViewGroup.MarginLayoutParams) this.coverView.getLayoutParams();
        return ((((((this.headView.getLayoutParams().width + headLayoutParam.leftMargin) + headLayoutParam.rightMargin) + contentLayoutParam.leftMargin) + contentLayoutParam.rightMargin) + this.coverView.getLayoutParams().width) + coverLayoutParam.leftMargin) + coverLayoutParam.rightMargin;
    }

    /**
     * Checks for null at each level, so a missing notice, content or list counts as one user. For
     * example, a list of 1 leads callers to the detail screen, and a list of 3 leads them to the
     * user list.
     */
    public boolean moreThanOneUser() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 11381, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 11381, new Class[0], Boolean.TYPE)).booleanValue();
        }
        if (this.notice == null || this.notice.getContent() == null || this.notice.getContent().getFromUserList() == null || this.notice.getContent().getFromUserList().size() <= 1) {
            return false;
        }
        return true;
    }

    public void onClickToDetail() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 11379, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 11379, new Class[0], Void.TYPE);
            return;
        }
        // Type 51 opens the detail with the media alone. Type 52 also passes the comment id and
        // the id of the comment it replies to. Any other type does nothing.
        if (NoticeValidator.isValid(this.notice)) {
            Media media = getMedia();
            ItemComment comment = this.notice.getContent().getComment();
            if (this.notice.getType() == 51) {
                NoticeNavigator.goToDetail(this.detailHost, this.itemView.getContext(), media);
            } else if (this.notice.getType() == 52) {
                NoticeNavigator.goToDetail(this.detailHost, this.itemView.getContext(), media, comment.getId(), comment.getReplyToCommentId());
            }
        }
    }

    /**
     * Opens the follow list keyed by the notice id. Its title is the same string bindContentView
     * reads. The activity is started with the context from ResUtil, not the row's view context.
     */
    public void onClickToUserList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 11380, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 11380, new Class[0], Void.TYPE);
        } else if (NoticeValidator.isValid(this.notice)) {
            String title = this.itemView.getContext().getResources().getString(R.string.gr);
            HashMap<String, String> hashMap = new HashMap();
            hashMap.put("key", "notice");
            hashMap.put("title", title);
            hashMap.put("noticeId", String.valueOf(this.notice.getId()));
            hashMap.put("enter_from", "message");
            hashMap.put("source", "message");
            hashMap.put("log_pb", "");
            FollowListActivity.startFollowListActivity(ResUtil.getContext(), hashMap, false);
        }
    }

    /**
     * Bound to both the text and the comment text. The tap is logged as click_cell before routing.
     * The routing methods check the notice themselves.
     */
    @OnClick({2131493166, 2131493167})
    public void onContentClicked() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 11371, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 11371, new Class[0], Void.TYPE);
        } else if (!ClickUtils.isDoubleClick(R.id.ahx, 1000L) && !ClickUtils.isDoubleClick(R.id.ahz, 1000L)) {
            NoticeLogger.mocCellClick(this.itemView.getContext(), this.notice, "click_cell");
            if (moreThanOneUser()) {
                onClickToUserList();
            } else {
                onClickToDetail();
            }
        }
    }

    /**
     * Always opens the detail with the media alone, whatever the type or number of senders, and
     * logs click_video.
     */
    @OnClick({2131493458})
    public void onCoverClicked() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 11370, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 11370, new Class[0], Void.TYPE);
        } else if (!ClickUtils.isDoubleClick(R.id.eo, 1000L) && NoticeValidator.isValid(this.notice)) {
            Media media = getMedia();
            NoticeLogger.mocCellClick(this.itemView.getContext(), this.notice, "click_video");
            NoticeNavigator.goToDetail(this.detailHost, this.itemView.getContext(), media);
        }
    }

    /**
     * With several senders this opens the user list. With one sender who has a positive live room
     * id, and when UpdateChecker allows it, it shows the upgrade guidance instead of a profile.
     * Otherwise it opens the profile and logs other_profile.
     */
    @OnClick({2131493410})
    public void onClickHead() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 11369, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 11369, new Class[0], Void.TYPE);
        } else if (NoticeValidator.isValid(this.notice)) {
            NoticeLogger.mocCellClick(this.itemView.getContext(), this.notice, "click_head");
            if (moreThanOneUser()) {
                onClickToUserList();
                return;
            }
            IUser user = getUser();
            // The live-room branch returns early, so such a user never reaches goToProfile or the
            // other_profile event.
            if (user.getLiveRoomId() > 0 && UpdateChecker.canShowUpdate()) {
                this.upgradeGuidance.showGuidance(this.itemView.getContext(), R.string.g4, R.string.oa, "notification", true, UpgradeSource.livemessage);
                reportAvatarLivingClick();
                return;
            }
            NoticeNavigator.goToProfile(this.itemView.getContext(), user);
            MobClickCombinerHs.onEvent(this.itemView.getContext(), "other_profile", this.enterFrom, user.getId(), this.notice.getType());
        }
    }

    /**
     * An item that fails validation is skipped entirely, leaving notice and the views from any
     * earlier bind as they were.
     */
    @Override
    public void bind(final NotificationItem item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, 11372, new Class[]{NotificationItem.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, 11372, new Class[]{NotificationItem.class}, Void.TYPE);
        } else {
            if (NoticeValidator.isValid(item)) {
                this.notice = item;
                NotificationContent content = item.getContent();
                Media media = content.getMedia();
                IUser user = (IUser) content.getFromUserList().get(0);
                bindContentView(item);
                // The cover is set to GONE whenever there is nothing to load, so a reused row does
                // not keep showing an earlier cover.
                if (media == null || media.getVideoModel().getCoverThumbModel().urls == null || media.getVideoModel().getCoverThumbModel().urls.size() <= 0) {
                    this.coverView.setVisibility(View.GONE);
                } else {
                    ImageUtil.loadImage(this.coverView, media.getVideoModel().getCoverThumbModel());
                    this.coverView.setVisibility(View.VISIBLE);
                }
                if (user.getAvatarThumb() != null) {
                    ImageUtil.loadAvatar(this.headView.getHeadView(), user.getAvatarThumb());
                    this.headView.setVisibility(View.VISIBLE);
                    this.headView.setAuthor(user.isAuthor());
                } else {
                    this.headView.setVisibility(View.GONE);
                }
                // Does the same as onContentClicked, but it checks for a double tap on the tapped
                // view's own id. It logs with the item captured here rather than with notice.
                this.itemView.setOnClickListener(new View.OnClickListener() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 11382, new Class[]{View.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 11382, new Class[]{View.class}, Void.TYPE);
                        } else {
                            handleClick(v);
                        }
                    }

                    final void handleClick(View v) {
                        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 11383, new Class[]{View.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 11383, new Class[]{View.class}, Void.TYPE);
                        } else if (!ClickUtils.isDoubleClick(v.getId(), 1000L)) {
                            NoticeLogger.mocCellClick(NotificationMergeLikeViewHolder.this.itemView.getContext(), item, "click_cell");
                            if (NotificationMergeLikeViewHolder.this.moreThanOneUser()) {
                                NotificationMergeLikeViewHolder.this.onClickToUserList();
                            } else {
                                NotificationMergeLikeViewHolder.this.onClickToDetail();
                            }
                        }
                    }
                });
                // Sends a live show log on each bind for a first sender whose live room id is not
                // zero.
                if (user.getLiveRoomId() != 0) {
                    sendLiveShowLog(user.getId(), user.getLiveRoomId());
                }
            }
        }
    }

    /**
     * Picks the label by type and hides the comment text for both handled types. For any other
     * type the text is left unchanged, but the movement method, touch listener, direction and time
     * are still set.
     */
    public void bindContentView(NotificationItem item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, 11375, new Class[]{NotificationItem.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, 11375, new Class[]{NotificationItem.class}, Void.TYPE);
        } else {
            String title = this.itemView.getContext().getResources().getString(R.string.gr);
            SpannableString spannableString;
            if (item.getType() == 51) {
                spannableString = NoticeTextHelper.getSpannableString(this.contentView.getContext(), this.likeVideoLable, title, item);
                this.contentView.setText(spannableString);
                this.commentContentText.setVisibility(View.GONE);
            } else if (item.getType() == 52) {
                spannableString = NoticeTextHelper.getSpannableString(this.contentView.getContext(), this.likeCommentLabel, title, item);
                this.contentView.setText(spannableString);
                this.commentContentText.setVisibility(View.GONE);
            }
            // LinkMovementMethod lets clickable spans in the built text respond to taps. The touch
            // listener from NoticeTextHelper is added next to it.
            this.contentView.setMovementMethod(LinkMovementMethod.getInstance());
            this.contentView.setOnTouchListener(NoticeTextHelper.getLister());
            // setTextDirection exists only from API 17.
            if (RtlUtils.isAppRTL(this.context) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                this.contentView.setTextDirection(View.TEXT_DIRECTION_RTL);
            }
            // The time line always comes from howOldReceive, whatever the type.
            this.contentViewTime.setText(item.howOldReceive());
        }
    }

    /**
     * ButterKnife.bind fills every view field and click listener, so nothing may touch the views
     * before it runs.
     */
    public NotificationMergeLikeViewHolder(View itemView, IAppUpgradeGuidance upgradeGuidance, DetailNavigator detailHost) {
        super(itemView);
        this.upgradeGuidance = upgradeGuidance;
        ButterKnife.bind(this, itemView);
        this.context = itemView.getContext();
        this.enterFrom = "";
        this.detailHost = detailHost;
    }
}
