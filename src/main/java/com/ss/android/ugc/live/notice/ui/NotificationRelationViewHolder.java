/*
 * Shows one relation notice in a notification list. bind checks the item, stores it with its user,
 * and then fills the avatar, the formatted text and time, the video and follower counts, the
 * follow button and a click handler for the whole row. The text is sized against the width left
 * after the avatar, the margins and the follow button. A click on the row or on the text opens the
 * user's profile. A click on the avatar shows an upgrade prompt when the user has a live room and
 * an update can be shown, and otherwise opens the profile; follow-button state changes drive event
 * logging.
 */
package com.ss.android.ugc.live.notice.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.common.utility.UIUtils2;
import com.bytedance.ies.uikit.rtl.AutoRTLTextView;
import com.bytedance.ies.uikit.util.RtlUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.depend.follow.refactor.FollowState;
import com.ss.android.ugc.core.depend.follow.refactor.PageParams;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.log.MobClickCombinerHs;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.upgrade.IAppUpgradeGuidance;
import com.ss.android.ugc.core.upgrade.UpgradeSource;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.core.widget.LiveHeadView;
import com.ss.android.ugc.live.follow.factory.FollowListFactory;
import com.ss.android.ugc.live.notice.model.NotificationItem;
import com.ss.android.ugc.live.notice.util.NoticeLogger;
import com.ss.android.ugc.live.notice.util.NoticeNavigator;
import com.ss.android.ugc.live.notice.util.NoticeTextHelper;
import com.ss.android.ugc.live.notice.util.NoticeValidator;
import com.ss.android.ugc.live.tools.utils.FollowUtils;
import com.ss.android.ugc.live.update.UpdateChecker;
import com.ss.android.ugc.live.widget.FollowButton;
import com.ss.android.ugc.livelite.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The views and the three pattern strings are filled by the ButterKnife binder. notice, user and
 * context are set only in bind, so any method that reads them needs bind to have run first with a
 * valid item.
 */
public class NotificationRelationViewHolder extends BaseNoticeViewHolder {
    /**
     * Passed to the PatchProxy check at the top of most methods. When PatchProxy.isSupport reports
     * a replacement for a method index, the call is dispatched there and the method's own body is
     * skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.y9) LiveHeadView headView;
    @BindView(R.id.ahx) AutoRTLTextView contentView;
    @BindView(R.id.ai5) TextView videoNum;
    @BindView(R.id.ai6) TextView followerNum;
    @BindView(R.id.ahy) TextView contentViewTime;
    /**
     * phoneFriendPattern, weiboFriendPattern and followContentPattern are the templates that
     * getPattern chooses from.
     */
    @BindString(R.string.k8) String phoneFriendPattern;

    @BindString(R.string.p3)
    String weiboFriendPattern;
    @BindString(R.string.eq)
    String followContentPattern;

    private NotificationItem notice;
    private IUser user;
    private Context context;
    /**
     * Starts as "" and is set only by the first constructor. It is the label on every logged event
     * and the follow source when followSource is null.
     */
    private String eventType = "";
    private IAppUpgradeGuidance upgradeGuidance;
    FollowButton followButton;
    /**
     * module, enterFrom, eventPage and followSource are set only through setArgs in the second
     * constructor.
     */
    private String module;
    private String enterFrom;
    private String eventPage;
    private String followSource;
    IUserCenter userCenter;

    /**
     * This constructor never sets userCenter, and it leaves followSource, eventPage and module
     * null.
     */
    public NotificationRelationViewHolder(View itemView, String eventType, IAppUpgradeGuidance upgradeGuidance) {
        super(itemView);
        this.upgradeGuidance = upgradeGuidance;
        ButterKnife.bind(this, itemView);
        // getOtherViewWidth and bind both dereference followButton, so the item layout must
        // contain this id.
        this.followButton = (FollowButton) itemView.findViewById(R.id.v7);
        setEventType(eventType);
    }

    /**
     * Called from onClickHead only after the upgrade prompt is shown, and logs the avatar click
     * with source "notification".
     */
    private void reportAvatarClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 11410, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 11410, new Class[0], Void.TYPE);
            return;
        }
        Map<String, String> params = new HashMap();
        params.put("source", "notification");
        MobClickCombinerHs.onEventV3("click_avatar_living", params);
    }

    /**
     * The extra args go to setArgs, so at least three String values must be passed. eventType
     * keeps its default "" here.
     */
    public NotificationRelationViewHolder(View itemView, IUserCenter userCenter, IAppUpgradeGuidance upgradeGuidance, Object... args) {
        super(itemView);
        this.upgradeGuidance = upgradeGuidance;
        ButterKnife.bind(this, itemView);
        this.followButton = (FollowButton) itemView.findViewById(R.id.v7);
        this.userCenter = userCenter;
        setArgs(args);
    }

    /**
     * bind calls this after storing notice and user. The check repeats on the stored field so that
     * a direct call with no valid notice does nothing.
     */
    public void bindInit() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 11416, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 11416, new Class[0], Void.TYPE);
        } else if (NoticeValidator.isValid(this.notice)) {
            bindContentView(this.user);
            NoticeNavigator.bindHead(this.headView, this.user);
        }
    }

    public String getNoticeTime() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 11420, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 11420, new Class[0], String.class);
        }
        // Throws if bind has never stored a notice.
        return this.notice.howOldReceive();
    }

    /**
     * Adds up the horizontal space taken by everything except the text. Widths come from layout
     * params, not from measurement, so the value is available before layout. Example: avatar 48
     * with margins 12 and 8, text margins 10 and 10, button 72 with margins 0 and 16 gives
     * 12+48+8+10+10+72+0+16 = 176.
     */
    public int getOtherViewWidth() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 11421, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 11421, new Class[0], Integer.TYPE)).intValue();
        }
        ViewGroup.MarginLayoutParams headViewParam = (ViewGroup.MarginLayoutParams) this.headView.getLayoutParams();
        ViewGroup.MarginLayoutParams contentViewParam = (ViewGroup.MarginLayoutParams) this.contentView.getLayoutParams();
        ViewGroup.MarginLayoutParams followParam = (ViewGroup.MarginLayoutParams) this.followButton.getLayoutParams();
        return ((headViewParam.leftMargin + this.headView.getLayoutParams().width) + headViewParam.rightMargin) + contentViewParam.leftMargin + contentViewParam.rightMargin + this.followButton.getLayoutParams().width + followParam.leftMargin + followParam.rightMargin;
    }

    /**
     * Picks the text template by notice type. Type 55 uses the phone pattern when the
     * third-platform value is 1 and the weibo pattern otherwise; type 85 gives ""; type 33 gives
     * the follow pattern. Any other type gives COLON_MARK followed by the notice content, so
     * content "hi" becomes COLON_MARK + "hi".
     */
    public String getPattern() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 11415, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 11415, new Class[0], String.class);
        } else if (this.notice.getType() == 55) {
            return this.notice.getContent().getThirdPlatform() == 1 ? this.phoneFriendPattern : this.weiboFriendPattern;
        } else if (this.notice.getType() == 85) {
            return "";
        } else {
            if (this.notice.getType() == 33) {
                return this.followContentPattern;
            }
            return NoticeTextHelper.COLON_MARK + this.notice.getContent().getContent();
        }
    }

    /**
     * Wired through the binder's debounced listener, and does the same as a tap on the row.
     */
    @OnClick({R.id.ahx})
    public void onClickContent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 11413, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 11413, new Class[0], Void.TYPE);
        } else {
            itemViewClick();
        }
    }

    public void itemViewClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 11414, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 11414, new Class[0], Void.TYPE);
        } else if (NoticeValidator.isValid(this.notice)) {
            // Every type logs click_cell. Types other than 72 also log other_profile with the user
            // id and the type.
            if (this.notice.getType() == 72) {
                NoticeLogger.mocCellClick(this.itemView.getContext(), this.notice, "click_cell");
            } else {
                NoticeLogger.mocCellClick(this.itemView.getContext(), this.notice, "click_cell");
                MobClickCombinerHs.onEvent(this.itemView.getContext(), "other_profile", this.eventType, this.user.getId(), (long) this.notice.getType());
            }
            // Navigation is skipped when the notice carries no user.
            if (this.user != null) {
                NoticeNavigator.goToProfile(this.itemView.getContext(), this.user.getId());
            }
        }
    }

    @OnClick({R.id.y9})
    public void onClickHead() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 11412, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 11412, new Class[0], Void.TYPE);
        } else if (NoticeValidator.isValid(this.notice)) {
            // The upgrade prompt needs both a positive live room id and UpdateChecker allowing it.
            // If either fails, the profile opens only when the user id is positive; for example,
            // room 0 and id 5 opens the profile, and room 0 and id 0 does nothing.
            if (this.user.getLiveRoomId() <= 0 || !UpdateChecker.canShowUpdate()) {
                if (this.user.getId() > 0) {
                    NoticeNavigator.goToProfile(this.itemView.getContext(), this.user);
                }
            } else {
                this.upgradeGuidance.showGuidance(this.itemView.getContext(), R.string.g4, R.string.oa, "notification", true, UpgradeSource.livemessage);
                reportAvatarClick();
            }
        }
    }

    public String getEventType() {
        return this.eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    // args: follow source, event page, module and an optional enter-from value
    private void setArgs(Object... args) {
        this.followSource = (String) args[0];
        this.eventPage = (String) args[1];
        this.module = (String) args[2];
        if (args.length >= 4) {
            this.enterFrom = (String) args[3];
        }
    }

    /**
     * Uses the context stored by bind, so it needs a prior bind.
     */
    public void onProfileMobClick(String logPb) {
        if (PatchProxy.isSupport(new Object[]{logPb}, this, changeQuickRedirect, false, 11419, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{logPb}, this, changeQuickRedirect, false, 11419, new Class[]{String.class}, Void.TYPE);
        } else {
            MobClickCombinerHs.onEvent(this.context, "other_profile", this.eventType, this.user.getId(), (long) this.notice.getType());
        }
    }

    /**
     * Follow logs "follow" with extra JSON; unfollow logs "cancel_follow". Both use eventType, the
     * user id and the notice type.
     */
    public void onFollowMobClick(boolean follow) {
        if (PatchProxy.isSupport(new Object[]{new Byte(follow ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 11418, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(follow ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 11418, new Class[]{Boolean.TYPE}, Void.TYPE);
        } else if (follow) {
            String recommendId = "";
            // recommendId stays "" when the content or its recommend id is null; otherwise it is
            // the id's string form.
            if (!(this.notice.getContent() == null || this.notice.getContent().getRecommendId() == null)) {
                recommendId = String.valueOf(this.notice.getContent().getRecommendId());
            }
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("request_id", "");
                jsonObject.put("recommend_id", recommendId);
            } catch (JSONException e) {
            }
            MobClickCombinerHs.onEvent(this.context, "follow", this.eventType, this.user.getId(), (long) this.notice.getType(), jsonObject);
            Map<String, String> map = new HashMap();
            map.put("follow_source", this.eventType);
            map.put("user_id", String.valueOf(this.user.getId()));
            map.put("recommend_id", recommendId);
            map.put("message_type", String.valueOf(this.notice.getType()));
        } else {
            MobClickCombinerHs.onEvent(this.context, "cancel_follow", this.eventType, this.user.getId(), (long) this.notice.getType());
        }
    }

    /**
     * The text and time come from the stored notice. The user parameter is read only for the stats
     * shown on type 33.
     */
    public void bindContentView(IUser user) {
        if (PatchProxy.isSupport(new Object[]{user}, this, changeQuickRedirect, false, 11417, new Class[]{IUser.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{user}, this, changeQuickRedirect, false, 11417, new Class[]{IUser.class}, Void.TYPE);
        } else if (NoticeValidator.isValid(this.notice)) {
            // The fallback nickname is passed to the text helper together with the pattern chosen
            // by getPattern.
            String defaultNicName = ResUtil.getContext().getResources().getString(R.string.gr);
            SpannableString ss = NoticeTextHelper.getSpannableString(this.contentView.getContext(), getPattern(), defaultNicName, this.notice);
            // getOtherViewWidth reads followButton, which both constructors look up in the item
            // view.
            NoticeTextHelper.resizeContent(this.contentView, ss, this.notice, getOtherViewWidth());
            this.contentView.setMovementMethod(LinkMovementMethod.getInstance());
            this.contentView.setOnTouchListener(NoticeTextHelper.getLister());
            // The text direction setter exists only from API 17, hence the version check.
            if (RtlUtils.isAppRTL(this.context) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                this.contentView.setTextDirection(View.TEXT_DIRECTION_RTL);
            }
            this.contentViewTime.setText(this.notice.howOldReceive());
            // Counts appear only for type 33. Example: publish 3 and followers 0 show "3", give
            // followerNum an 18dp left padding and hide followerNum. Publish 0 and followers 5
            // hide videoNum, set the padding to 0 and show "5".
            if (this.notice.getType() == 33) {
                if (user.getStats().getPublishCount() > 0) {
                    this.videoNum.setText(String.valueOf(user.getStats().getPublishCount()));
                    this.videoNum.setVisibility(View.VISIBLE);
                    this.followerNum.setPadding((int) UIUtils2.dip2Px(ResUtil.getContext(), 18.0f), 0, 0, 0);
                } else {
                    this.followerNum.setPadding(0, 0, 0, 0);
                    this.videoNum.setVisibility(View.GONE);
                }
                if (user.getStats().getFollowerCount() > 0) {
                    this.followerNum.setText(String.valueOf(user.getStats().getFollowerCount()));
                    this.followerNum.setVisibility(View.VISIBLE);
                    // The early returns keep the final two lines from hiding the counts just set
                    // for type 33.
                    return;
                }
                this.followerNum.setVisibility(View.GONE);
                return;
            }
            // Other types hide both counts, which clears any counts left from an earlier binding
            // of this recycled holder.
            this.videoNum.setVisibility(View.GONE);
            this.followerNum.setVisibility(View.GONE);
        }
    }

    /**
     * Only the start of a follow change is logged. The action's follow flag picks between the
     * follow and cancel_follow events.
     */
    final void onFollowStateChange(NotificationItem noticeItem, FollowState state) {
        if (state.isStart()) {
            onFollowMobClick(state.getAction().isFollow());
            NoticeLogger.mocCellClick(this.itemView.getContext(), noticeItem, "click_follow");
        }
    }

    @Override
    public void bind(NotificationItem notice, int position) {
        if (PatchProxy.isSupport(new Object[]{notice, new Integer(position)}, this, changeQuickRedirect, false, 11409, new Class[]{NotificationItem.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{notice, new Integer(position)}, this, changeQuickRedirect, false, 11409, new Class[]{NotificationItem.class, Integer.TYPE}, Void.TYPE);
        } else if (NoticeValidator.isValid(notice)) {
            this.notice = notice;
            this.user = notice.getContent().getUser();
            // The context comes from ResUtil and not from the item view. It is used for logging
            // and for the RTL check.
            this.context = ResUtil.getContext();
            bindInit();
            // The row listener goes through itemClick to itemViewClick, the same path as a tap on
            // the text.
            this.itemView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                final void itemClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 11425, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 11425, new Class[]{View.class}, Void.TYPE);
                    } else {
                        NotificationRelationViewHolder.this.itemViewClick();
                    }
                }

                @Override
                public void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 11424, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 11424, new Class[]{View.class}, Void.TYPE);
                    } else {
                        itemClick(v);
                    }
                }
            });
            // Users counted as follow-back get a dedicated drawable. Other users get the
            // background of the button's not-followed state.
            Drawable drawable = FollowUtils.isFollowBack(this.user) ? ResUtil.getDrawable(R.drawable.qp) : this.followButton.getNotFollowUIState().getBackground();
            this.followButton.setFollowTips(this.user, drawable);
            // The cast needs the item view's context to be a FragmentActivity. followSource falls
            // back to eventType when null. Page, module and enter-from are fixed as "message",
            // "fans_message" and "message". The lambda captures this call's notice, not the field.
            this.followButton.bind(this.user, FollowListFactory.INSTANCE.createUnfollowOnly((FragmentActivity) this.itemView.getContext(), this.user), new PageParams.Builder().followSource(this.followSource != null ? this.followSource : this.eventType).eventPage("message").module("fans_message").enterfrom("message").requestIdlogPb(this.user.getRequestId(), this.user.getLogPb()).build(), state -> onFollowStateChange(notice, state));
            // Any non-zero live room id triggers the live-show log, while onClickHead acts only on
            // ids above zero.
            if (this.user.getLiveRoomId() != 0) {
                sendLiveShowLog(this.user.getId(), this.user.getLiveRoomId());
            }
        }
    }
}
