/*
 * Models a user profile behind the IUser interface and binds each snake_case JSON key twice: on
 * the field through Gson's @SerializedName, and on the getter and setter through fastjson's
 * @JSONField, so both libraries use the same names. Many nested objects and lists also have a
 * private text companion set through a *Str setter. The matching getter parses that text with
 * JsonUtil into the object field the first time it is asked while the field is still null. The
 * parsing getters and the static from factory first let PatchProxy answer through
 * changeQuickRedirect. from turns any IUser into a User, either by a JSON round trip or by copying
 * getter results.
 */
package com.ss.android.ugc.core.model.user;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.user.api.ICommonFriends;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.model.user.api.UserHonor;
import com.ss.android.ugc.core.utils.JsonUtil;

import java.lang.reflect.Type;
import java.util.List;

@Keep
public abstract class BaseUser implements IUser {
    /**
     * Handle passed, together with each guarded method's own arguments, to every PatchProxy check
     * and dispatch in this class. It is public and static, so one value is shared by all instances
     * and subclasses and is consulted on every call to the parsing getters and to from.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Gson fills this field under "nickname" and fastjson uses getNickName and setNickName under
     * the same key. The accessor names differ from the key, so renaming a method leaves the JSON
     * unchanged, but editing only one of the two annotation strings makes the libraries disagree.
     */
    @SerializedName("nickname")
    protected String nickname;
    @SerializedName("avatar_url")
    protected String avatarUrl;
    /**
     * getAvatarThumb fills this from avatarThumbStr only while it is null, so a value already
     * placed here by a setter or by Gson takes precedence over the text.
     */
    @SerializedName("avatar_thumb")
    protected ImageModel avatarThumb;
    /**
     * JSON text for avatarThumb, set through setAvatarThumbStr and read by getAvatarThumb. It
     * carries no key annotation of its own. Setting it after avatarThumb is already non-null has
     * no visible effect, because the getter parses only while the object field is null. For
     * example, setAvatarThumbStr(a) followed by getAvatarThumb() parses a and caches the image; a
     * later setAvatarThumbStr(b) is ignored until setAvatarThumb(null) clears the cache.
     */
    private String avatarThumbStr;
    @SerializedName("avatar_medium")
    protected ImageModel avatarMedium;
    /**
     * Text source for avatarMedium, parsed into an ImageModel by getAvatarMedium under the same
     * null-only rule as avatarThumbStr.
     */
    private String avatarMediumStr;
    @SerializedName("avatar_large")
    protected ImageModel avatarLarge;
    /**
     * Text source for avatarLarge, parsed by getAvatarLarge; the three avatar sizes are cached
     * independently of one another.
     */
    private String avatarLargeStr;
    @SerializedName("city")
    protected String city;
    @SerializedName("birthday")
    protected long birthday;
    @SerializedName("level")
    protected int level;
    @SerializedName("gender")
    protected int gender;
    @SerializedName("signature")
    protected String signature;
    /**
     * Numeric id. idStr and shortId are independent keys with their own accessors, and no code
     * here keeps the three in agreement.
     */
    @SerializedName("id")
    protected long id;
    @SerializedName("stats")
    protected UserStats stats;
    /**
     * Text source for stats, set through setStatsStr and parsed into UserStats by getStats while
     * stats is null.
     */
    private String statsStr;
    @SerializedName("constellation")
    protected String constellation;
    @SerializedName("birthday_description")
    protected String birthdayDescription;
    @SerializedName("top_fans")
    protected List<User> topFans;
    /**
     * Text source for topFans, parsed as a list by getTopFans through a type token rather than a
     * Class.
     */
    private String topFansStr;
    @SerializedName("top_fans_weekly")
    protected List<User> topFansWeekly;
    /**
     * Text source for topFansWeekly, with its own cache and parse, separate from topFansStr.
     */
    private String topFansWeeklyStr;
    @SerializedName("verify_status")
    protected int verifyStatus;
    /**
     * Text source for commerceInfo, parsed into EnterpriseAccountInfo by getCommerceInfo.
     */
    private String commerceInfoStr;
    @SerializedName("commerce_info")
    protected EnterpriseAccountInfo commerceInfo;
    @SerializedName("enable_show_commerce_sale")
    protected boolean enableShowCommerceSale;
    @SerializedName("is_author")
    protected boolean isAuthor;
    /**
     * Text source for latestRooms, parsed as a list by getLatestRooms while the list is null.
     */
    private String latestRoomsStr;
    @SerializedName("latest_rooms")
    protected List<Room> latestRooms;
    /**
     * Text source for toutaioBindInfo, set through setToutiaoBindInfoStr. The JSON key comes from
     * the annotation strings, not from the differently spelled accessor names.
     */
    private String toutaioBindInfoStr;
    @SerializedName("toutaio_bind_info")
    protected PlatformBindInfo toutaioBindInfo;
    /**
     * Text source for awemeBindInfo, parsed by getAwemeBindInfo with its own cache.
     */
    private String awemeBindInfoStr;
    @SerializedName("aweme_bind_info")
    protected PlatformBindInfo awemeBindInfo;
    @SerializedName("sync_to_other_platform_refresh_count")
    protected int syncToOtherPlatformRefreshCount;
    /**
     * Text source for toutiaoInfo, parsed into ToutiaoInfo by getToutiaoInfo.
     */
    private String toutiaoInfoStr;
    @SerializedName("toutiao_info")
    protected ToutiaoInfo toutiaoInfo;
    /**
     * Text source for commonFriends, parsed by getCommonFriends with ICommonFriends.class as the
     * target.
     */
    private String commonFriendsStr;
    /**
     * Declared with an interface type, so this field holds whatever implementation a setter, Gson
     * or JsonUtil supplies.
     */
    @SerializedName("common_friends")
    protected ICommonFriends commonFriends;
    /**
     * Text source for realTimeIcons. It is set through setUserBadgesStr and read back by
     * getUserBadges, whose names follow the IUser badge naming rather than the key.
     */
    private String realTimeIconsStr;
    @SerializedName("real_time_icons")
    protected List<ImageModel> realTimeIcons;
    /**
     * Text source for gradeIcon, parsed by getGradeIcon; gradeLevel is a separate int that this
     * text never touches.
     */
    private String gradeIconStr;
    @SerializedName("grade_icon")
    protected ImageModel gradeIcon;
    @SerializedName("grade_level")
    protected int gradeLevel;
    /**
     * Text source for payGrade, set through setUserHonorStr and parsed into UserHonor by
     * getUserHonor.
     */
    private String payGradeStr;
    @SerializedName("pay_grade")
    protected UserHonor payGrade;
    @SerializedName("pay_grade_detail_url")
    protected String payGradeDetailUrl;
    /**
     * Text source for bindOrganizationInfo, set through setOrganizationBindInfoStr and parsed by
     * getOrganizationBindInfo.
     */
    private String bindOrganizationInfoStr;
    @SerializedName("bind_organization_info")
    protected OrganizationBindInfo bindOrganizationInfo;
    /**
     * Text source for headerImage, parsed by getHeaderImage while headerImage is null.
     */
    private String headerImageStr;
    @SerializedName("header_image")
    protected ImageModel headerImage;
    /**
     * Text source for organizationInfo, parsed by getOrganizationInfo. It is separate from
     * bindOrganizationInfoStr.
     */
    private String organizationInfoStr;
    @SerializedName("organization_info")
    protected OrganizationInfo organizationInfo;
    /**
     * Text source for medal, parsed into an ImageModel by getMedal.
     */
    private String medalStr;
    @SerializedName("medal")
    protected ImageModel medal;
    /**
     * Text source for hashtags, set through setOrganizationHashTagListStr and parsed as a list by
     * getOrganizationHashTagList.
     */
    private String hashtagsStr;
    @SerializedName("hashtags")
    protected List<OrganizationHashTag> hashtags;
    /**
     * Text source for socialMedias, set through setSocialMediaListStr and parsed as a list by
     * getSocialMediaList.
     */
    private String socialMediasStr;
    @SerializedName("social_medias")
    protected List<SocialMedia> socialMedias;
    /**
     * Text source for avatarBorder, parsed by getAvatarBorder under the same null-only rule.
     */
    private String avatarBorderStr;
    @SerializedName("avatar_border")
    protected ImageModel avatarBorder;
    /**
     * Exposed as getPrivateAccount and setPrivateAccount. It is an int, not a boolean, and from
     * copies it unchanged.
     */
    @SerializedName("secret")
    protected int secret;
    @SerializedName("verified")
    protected boolean verified;
    /**
     * Text source for minorControl, set through setMinorControlInfoStr and parsed into
     * MinorControlInfo by getMinorControlInfo.
     */
    private String minorControlStr;
    @SerializedName("minor_control")
    protected MinorControlInfo minorControl;
    @SerializedName("special_id")
    protected String specialId;
    @SerializedName("encrypted_id")
    protected String encryptedId;
    @SerializedName("third_name")
    protected String thirdName;
    @SerializedName("create_time")
    protected long createTime;
    @SerializedName("comment_restrict")
    protected int commentRestrict;
    @SerializedName("enable_wallet_bubble")
    protected boolean enableWalletBubble;
    @SerializedName("allow_sync_to_other_platform")
    protected boolean allowSyncToOtherPlatform;
    @SerializedName("allow_show_in_gossip")
    protected boolean allowShowInGossip;
    @SerializedName("profile_guide_prompts")
    protected String profileGuidePrompts;
    @SerializedName("need_profile_guide")
    protected boolean needProfileGuide;
    @SerializedName("verified_mobile")
    protected boolean verifiedMobile;
    @SerializedName("has_private_item")
    protected int hasPrivateItem;
    @SerializedName("fold_stranger_chat")
    protected boolean foldStrangerChat;
    @SerializedName("push_ichat")
    protected boolean pushIchat;
    @SerializedName("ichat_block_status")
    protected int ichatBlockStatus;
    @SerializedName("disable_ichat")
    protected int disableIchat;
    @SerializedName("allow_use_linkmic")
    protected boolean allowUseLinkmic;
    @SerializedName("allow_be_located")
    protected boolean allowBeLocated;
    @SerializedName("allow_share_show_profile")
    protected boolean allowShareShowProfile;
    @SerializedName("need_remind")
    protected boolean needRemind;
    @SerializedName("language")
    protected String language;
    @SerializedName("room_auto_gift_thanks")
    protected boolean roomAutoGiftThanks;
    /**
     * Text source for flameRankInfo, parsed into FlameRankInfo by getFlameRankInfo while the field
     * is null.
     */
    private String flameRankInfoStr;
    @SerializedName("flame_rank_info")
    protected FlameRankInfo flameRankInfo;
    @SerializedName("push_relative_status")
    protected boolean pushRelativeStatus;
    @SerializedName("follow_info")
    protected UserFollowInfo followInfo;
    /**
     * Text source for followInfo, set through setUserFollowInfoStr and parsed by
     * getUserFollowInfo.
     */
    private String followInfoStr;
    @SerializedName("is_money_tree_user")
    protected boolean isMoneyTreeUser;
    @SerializedName("block_status")
    protected int blockStatus;
    @SerializedName("total_fans_count")
    protected int totalFansCount;
    @SerializedName("allow_show_follow_fans_list")
    protected boolean allowShowFollowFansList;
    @SerializedName("blocked_by_status")
    protected int blockedByStatus;
    /**
     * is_following and is_follower are separate booleans for the two directions of the relation.
     * followStatus is a third key, and nothing here derives any of them from another.
     */
    @SerializedName("is_following")
    protected boolean isFollowing;
    @SerializedName("is_follower")
    protected boolean isFollower;
    @SerializedName("click_follow_fans_toast")
    protected String clickFollowFansToast;
    @SerializedName("allow_find_by_contacts")
    protected boolean allowFindByContacts;
    @SerializedName("allow_others_download_video")
    protected boolean allowOthersDownloadVideo;
    @SerializedName("allow_others_download_when_sharing_video")
    protected boolean allowOthersDownloadWhenSharingVideo;
    @SerializedName("allow_status")
    protected int allowStatus;
    @SerializedName("allow_strange_comment")
    protected boolean allowStrangeComment;
    @SerializedName("allow_unfollower_comment")
    protected boolean allowUnfollowerComment;
    @SerializedName("allow_video_status")
    protected int allowVideoStatus;
    @SerializedName("birthday_valid")
    protected boolean birthdayValid;
    @SerializedName("cluster_follower_count")
    protected int clusterFollowerCount;
    @SerializedName("fan_ticket_count")
    protected long fanTicketCount;
    @SerializedName("follow_status")
    protected int followStatus;
    @SerializedName("hotsoon_verified")
    protected boolean hotsoonVerified;
    @SerializedName("hotsoon_verified_reason")
    protected String hotsoonVerifiedReason;
    @SerializedName("id_str")
    protected String idStr;
    @SerializedName("is_new_user")
    protected boolean isNewUser;
    @SerializedName("last_live_time")
    protected long lastLiveTime;
    @SerializedName("link_mic_stats")
    protected int linkMicStats;
    @SerializedName("linkmic_share_percent")
    protected int linkmicSharePercent;
    @SerializedName("live_room_id")
    protected long liveRoomId;
    @SerializedName("now_time")
    protected long nowTime;
    @SerializedName("push_comment_status")
    protected boolean pushCommentStatus;
    @SerializedName("push_digg")
    protected boolean pushDigg;
    @SerializedName("push_follow")
    protected boolean pushFollow;
    @SerializedName("push_status")
    protected boolean pushStatus;
    @SerializedName("push_video_post")
    protected boolean pushVideoPost;
    @SerializedName("push_video_recommend")
    protected boolean pushVideoRecommend;
    @SerializedName("realname_verify_status")
    protected int realnameVerifyStatus;
    @SerializedName("share_desc")
    protected String shareDesc;
    @SerializedName("share_title")
    protected String shareTitle;
    @SerializedName("share_url")
    protected String shareUrl;
    @SerializedName("short_id")
    protected long shortId;
    @SerializedName("start_time")
    protected long startTime;
    @SerializedName("top_vip_no")
    protected int topVipNo;
    /**
     * Stored as an int exactly as parsed; this class never converts it or compares it to anything.
     */
    @SerializedName("ts_disable_comment_until")
    protected int tsDisableCommentUntil;
    @SerializedName("ugc_verify")
    protected String ugcVerify;
    @SerializedName("user_profile_status")
    protected int userProfileStatus;
    @SerializedName("verified_reason")
    protected String verifiedReason;

    /**
     * Returns commonFriends and parses commonFriendsStr into it when needed. A PatchProxy redirect
     * answers first. Otherwise, if the field is null and the text has content, JsonUtil.parse
     * targets ICommonFriends.class and the result is stored, so later calls return the cached
     * object without parsing again. Null or zero-length text skips parsing, and the method returns
     * null.
     */
    @Override
    @JSONField(
        name = "common_friends"
    )
    public ICommonFriends getCommonFriends() {
        // When PatchProxy reports a redirect for this call, the accessDispatch result is returned
        // and the lazy parse below never runs, so commonFriends is left as it was.
        if(PatchProxy.isSupport(new Object[0], this, BaseUser.changeQuickRedirect, false, 3078, new Class[0], ICommonFriends.class)) {
            return (ICommonFriends)PatchProxy.accessDispatch(new Object[0], this, BaseUser.changeQuickRedirect, false, 3078, new Class[0], ICommonFriends.class);
        } else {
            try {
                // Two conditions guard the parse. A non-null field means a setter, Gson or an
                // earlier parse already produced a value. TextUtils.isEmpty treats null and
                // zero-length text alike, so neither reaches JsonUtil.
                if(this.commonFriends == null && !TextUtils.isEmpty(this.commonFriendsStr)) {
                    // The parsed object is written back into the field, so a successful parse
                    // happens once; commonFriendsStr keeps its text.
                    this.commonFriends = (ICommonFriends)JsonUtil.parse(this.commonFriendsStr, ICommonFriends.class);
                }
            } catch (Exception e) {
                // unparsable cached json leaves the field as it was
            }

            // Null when nothing was set, the text was empty, or the parse threw. A failed parse
            // leaves the field null, so each later call tries the same text again.
            return this.commonFriends;
        }
    }

    /**
     * Passing null clears the cache, so the next getCommonFriends call parses commonFriendsStr
     * again.
     */
    @JSONField(
        name = "common_friends"
    )
    public void setCommonFriends(ICommonFriends commonFriends) {
        this.commonFriends = commonFriends;
    }

    /**
     * Stores text only; it neither parses nor clears commonFriends, so it affects getCommonFriends
     * only while commonFriends is null.
     */
    public void setCommonFriendsStr(String commonFriendsStr) {
        this.commonFriendsStr = commonFriendsStr;
    }

    /**
     * Returns realTimeIcons under the "real_time_icons" key despite the badge naming. It follows
     * the same redirect-then-lazy-parse path as getCommonFriends, but the parse target is a list.
     */
    @Override
    @JSONField(
        name = "real_time_icons"
    )
    public List<ImageModel> getUserBadges() {
        if(PatchProxy.isSupport(new Object[0], this, BaseUser.changeQuickRedirect, false, 3079, new Class[0], List.class)) {
            return (List)PatchProxy.accessDispatch(new Object[0], this, BaseUser.changeQuickRedirect, false, 3079, new Class[0], List.class);
        } else {
            try {
                if(this.realTimeIcons == null && !TextUtils.isEmpty(this.realTimeIconsStr)) {
                    // A list target needs a Type object rather than a Class. The raw List cast on
                    // the next line then assigns the parse result to the typed field.
                    Type type = new JsonUtil.ParameterizedTypeToken<>().getType();
                    this.realTimeIcons = (List)JsonUtil.parse(this.realTimeIconsStr, type);
                }
            } catch (Exception e) {
                // unparsable cached json leaves the field as it was
            }

            return this.realTimeIcons;
        }
    }

    /**
     * Stores text only; getUserBadges reads it while realTimeIcons is null.
     */
    public void setUserBadgesStr(String realTimeIconsStr) {
        this.realTimeIconsStr = realTimeIconsStr;
    }

    /**
     * This is also fastjson's write path for "real_time_icons". Passing null lets getUserBadges
     * parse realTimeIconsStr again.
     */
    @JSONField(
        name = "real_time_icons"
    )
    public void setUserBadges(List<ImageModel> realTimeIcons) {
        this.realTimeIcons = realTimeIcons;
    }

    /**
     * Follows the same redirect, lazy parse and cache sequence as getCommonFriends, with
     * commerceInfoStr as the text and EnterpriseAccountInfo.class as the target.
     */
    @Override
    @JSONField(
        name = "commerce_info"
    )
    public EnterpriseAccountInfo getCommerceInfo() {
        if(PatchProxy.isSupport(new Object[0], this, BaseUser.changeQuickRedirect, false, 3085, new Class[0], EnterpriseAccountInfo.class)) {
            return (EnterpriseAccountInfo)PatchProxy.accessDispatch(new Object[0], this, BaseUser.changeQuickRedirect, false, 3085, new Class[0], EnterpriseAccountInfo.class);
        } else {
            try {
                if(this.commerceInfo == null && !TextUtils.isEmpty(this.commerceInfoStr)) {
                    this.commerceInfo = (EnterpriseAccountInfo)JsonUtil.parse(this.commerceInfoStr, EnterpriseAccountInfo.class);
                }
            } catch (Exception e) {
                // unparsable cached json leaves the field as it was
            }

            return this.commerceInfo;
        }
    }

    /**
     * Null here re-enables parsing of commerceInfoStr on the next getCommerceInfo call.
     */
    @JSONField(
        name = "commerce_info"
    )
    public void setCommerceInfo(EnterpriseAccountInfo commerceInfo) {
        this.commerceInfo = commerceInfo;
    }

    /**
     * Stores text without parsing it; it takes effect only while commerceInfo is null.
     */
    public void setCommerceInfoStr(String commerceInfoStr) {
        this.commerceInfoStr = commerceInfoStr;
    }

    /**
     * IUser name for the "push_comment_status" flag. The getter and setter share the key, so
     * fastjson writes and reads it under that single name.
     */
    @Override
    @JSONField(
        name = "push_comment_status"
    )
    public boolean isEnableCommentPush() {
        return this.pushCommentStatus;
    }

    @Override
    @JSONField(
        name = "push_comment_status"
    )
    public void setEnableCommentPush(boolean pushCommentStatus) {
        this.pushCommentStatus = pushCommentStatus;
    }

    /**
     * Maps "push_video_recommend". It is distinct from isEnableVideoRecommendFollowPush, which
     * reads "push_video_post".
     */
    @Override
    @JSONField(
        name = "push_video_recommend"
    )
    public boolean isEnableVideoRecommendPush() {
        return this.pushVideoRecommend;
    }

    @Override
    @JSONField(
        name = "push_video_recommend"
    )
    public void setEnableVideoRecommendPush(boolean pushVideoRecommend) {
        this.pushVideoRecommend = pushVideoRecommend;
    }

    /**
     * Reads "push_video_post" despite the follow wording in the method name, and from copies it
     * under the same pairing.
     */
    @Override
    @JSONField(
        name = "push_video_post"
    )
    public boolean isEnableVideoRecommendFollowPush() {
        return this.pushVideoPost;
    }

    @Override
    @JSONField(
        name = "push_video_post"
    )
    public void setEnableVideoRecommendFollowPush(boolean pushVideoPost) {
        this.pushVideoPost = pushVideoPost;
    }

    @Override
    @JSONField(
        name = "push_relative_status"
    )
    public boolean isEnableRelativeLivePush() {
        return this.pushRelativeStatus;
    }

    @JSONField(
        name = "push_relative_status"
    )
    public void setEnableRelativeLivePush(boolean pushRelativeStatus) {
        this.pushRelativeStatus = pushRelativeStatus;
    }

    /**
     * Maps "push_follow" directly onto the field; both accessors are IUser overrides.
     */
    @Override
    @JSONField(
        name = "push_follow"
    )
    public boolean isEnableFollowPush() {
        return this.pushFollow;
    }

    @Override
    @JSONField(
        name = "push_follow"
    )
    public void setEnableFollowPush(boolean pushFollow) {
        this.pushFollow = pushFollow;
    }

    /**
     * Maps "push_digg"; both the read and the write go through IUser.
     */
    @Override
    @JSONField(
        name = "push_digg"
    )
    public boolean isEnableDiggPush() {
        return this.pushDigg;
    }

    @Override
    @JSONField(
        name = "push_digg"
    )
    public void setEnableDiggPush(boolean pushDigg) {
        this.pushDigg = pushDigg;
    }

    /**
     * The "push_status" key appears here under the live-push name IUser uses.
     */
    @Override
    @JSONField(
        name = "push_status"
    )
    public boolean isEnableLivePush() {
        return this.pushStatus;
    }

    @Override
    @JSONField(
        name = "push_status"
    )
    public void setEnableLivePush(boolean pushStatus) {
        this.pushStatus = pushStatus;
    }

    /**
     * Lazy getter for stats: a redirect result comes first; otherwise statsStr is parsed into
     * UserStats once while stats is null, and the object is cached.
     */
    @Override
    @JSONField(
        name = "stats"
    )
    public UserStats getStats() {
        if(PatchProxy.isSupport(new Object[0], this, BaseUser.changeQuickRedirect, false, 3074, new Class[0], UserStats.class)) {
            return (UserStats)PatchProxy.accessDispatch(new Object[0], this, BaseUser.changeQuickRedirect, false, 3074, new Class[0], UserStats.class);
        } else {
            try {
                if(this.stats == null && !TextUtils.isEmpty(this.statsStr)) {
                    this.stats = (UserStats)JsonUtil.parse(this.statsStr, UserStats.class);
                }
            } catch (Exception e) {
                // unparsable cached json leaves the field as it was
            }

            return this.stats;
        }
    }

    /**
     * Null clears the cached stats so that statsStr is parsed again on the next read.
     */
    @JSONField(
        name = "stats"
    )
    public void setStats(UserStats stats) {
        this.stats = stats;
    }

    /**
     * Stores text only; getStats reads it while stats is null.
     */
    public void setStatsStr(String statsStr) {
        this.statsStr = statsStr;
    }

    /**
     * Returns topFans and parses topFansStr as a list the first time it is needed. A failed parse
     * leaves the list null, and the next call tries again.
     */
    @Override
    @JSONField(
        name = "top_fans"
    )
    public List<User> getTopFans() {
        if(PatchProxy.isSupport(new Object[0], this, BaseUser.changeQuickRedirect, false, 3075, new Class[0], List.class)) {
            return (List)PatchProxy.accessDispatch(new Object[0], this, BaseUser.changeQuickRedirect, false, 3075, new Class[0], List.class);
        } else {
            try {
                if(this.topFans == null && !TextUtils.isEmpty(this.topFansStr)) {
                    Type type = new JsonUtil.ParameterizedTypeToken<>().getType();
                    this.topFans = (List)JsonUtil.parse(this.topFansStr, type);
                }
            } catch (Exception e) {
                // unparsable cached json leaves the field as it was
            }

            return this.topFans;
        }
    }

    /**
     * Replaces the list reference held here; the list itself is not copied.
     */
    @JSONField(
        name = "top_fans"
    )
    public void setTopFans(List<User> topFans) {
        this.topFans = topFans;
    }

    public void setTopFansStr(String topFansStr) {
        this.topFansStr = topFansStr;
    }

    /**
     * Independent of topFans, with its own text, cache and redirect check, so filling one list
     * never fills the other.
     */
    @Override
    @JSONField(
        name = "top_fans_weekly"
    )
    public List<User> getTopFansWeekly() {
        if(PatchProxy.isSupport(new Object[0], this, BaseUser.changeQuickRedirect, false, 3076, new Class[0], List.class)) {
            return (List)PatchProxy.accessDispatch(new Object[0], this, BaseUser.changeQuickRedirect, false, 3076, new Class[0], List.class);
        } else {
            try {
                if(this.topFansWeekly == null && !TextUtils.isEmpty(this.topFansWeeklyStr)) {
                    Type type = new JsonUtil.ParameterizedTypeToken<>().getType();
                    this.topFansWeekly = (List)JsonUtil.parse(this.topFansWeeklyStr, type);
                }
            } catch (Exception e) {
                // unparsable cached json leaves the field as it was
            }

            return this.topFansWeekly;
        }
    }

    @JSONField(
        name = "top_fans_weekly"
    )
    public void setTopFansWeekly(List<User> topFansWeekly) {
        this.topFansWeekly = topFansWeekly;
    }

    public void setTopFansWeeklyStr(String topFansWeeklyStr) {
        this.topFansWeeklyStr = topFansWeeklyStr;
    }

    /**
     * The three avatar sizes are parsed separately from their own text, and there is no fallback
     * from one size to another. avatarUrl is a plain string that these getters do not touch.
     */
    @Override
    @JSONField(
        name = "avatar_large"
    )
    public ImageModel getAvatarLarge() {
        if(PatchProxy.isSupport(new Object[0], this, BaseUser.changeQuickRedirect, false, 3073, new Class[0], ImageModel.class)) {
            return (ImageModel)PatchProxy.accessDispatch(new Object[0], this, BaseUser.changeQuickRedirect, false, 3073, new Class[0], ImageModel.class);
        } else {
            try {
                if(this.avatarLarge == null && !TextUtils.isEmpty(this.avatarLargeStr)) {
                    this.avatarLarge = (ImageModel)JsonUtil.parse(this.avatarLargeStr, ImageModel.class);
                }
            } catch (Exception e) {
                // unparsable cached json leaves the field as it was
            }

            return this.avatarLarge;
        }
    }

    /**
     * Same lazy path as getAvatarLarge, reading avatarMediumStr and caching into avatarMedium.
     */
    @Override
    @JSONField(
        name = "avatar_medium"
    )
    public ImageModel getAvatarMedium() {
        if(PatchProxy.isSupport(new Object[0], this, BaseUser.changeQuickRedirect, false, 3072, new Class[0], ImageModel.class)) {
            return (ImageModel)PatchProxy.accessDispatch(new Object[0], this, BaseUser.changeQuickRedirect, false, 3072, new Class[0], ImageModel.class);
        } else {
            try {
                if(this.avatarMedium == null && !TextUtils.isEmpty(this.avatarMediumStr)) {
                    this.avatarMedium = (ImageModel)JsonUtil.parse(this.avatarMediumStr, ImageModel.class);
                }
            } catch (Exception e) {
                // unparsable cached json leaves the field as it was
            }

            return this.avatarMedium;
        }
    }

    /**
     * Same lazy path, reading avatarThumbStr and caching into avatarThumb.
     */
    @Override
    @JSONField(
        name = "avatar_thumb"
    )
    public ImageModel getAvatarThumb() {
        if(PatchProxy.isSupport(new Object[0], this, BaseUser.changeQuickRedirect, false, 3071, new Class[0], ImageModel.class)) {
            return (ImageModel)PatchProxy.accessDispatch(new Object[0], this, BaseUser.changeQuickRedirect, false, 3071, new Class[0], ImageModel.class);
        } else {
            try {
                if(this.avatarThumb == null && !TextUtils.isEmpty(this.avatarThumbStr)) {
                    this.avatarThumb = (ImageModel)JsonUtil.parse(this.avatarThumbStr, ImageModel.class);
                }
            } catch (Exception e) {
                // unparsable cached json leaves the field as it was
            }

            return this.avatarThumb;
        }
    }

    /**
     * No clock is read here; the value is whatever the JSON or setNowTime stored.
     */
    @Override
    @JSONField(
        name = "now_time"
    )
    public long getNowTime() {
        return this.nowTime;
    }

    @JSONField(
        name = "now_time"
    )
    public void setNowTime(long nowTime) {
        this.nowTime = nowTime;
    }

    /**
     * Returned as stored. It has no relation here to nowTime or lastLiveTime.
     */
    @Override
    @JSONField(
        name = "start_time"
    )
    public long getStartTime() {
        return this.startTime;
    }

    @JSONField(
        name = "start_time"
    )
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * A plain long from "last_live_time"; nothing here compares it with startTime.
     */
    @Override
    @JSONField(
        name = "last_live_time"
    )
    public long getLastLiveTime() {
        return this.lastLiveTime;
    }

    @JSONField(
        name = "last_live_time"
    )
    public void setLastLiveTime(long lastLiveTime) {
        this.lastLiveTime = lastLiveTime;
    }

    /**
     * Both the getter and the setter are IUser overrides, so interface callers can change this
     * status.
     */
    @Override
    @JSONField(
        name = "user_profile_status"
    )
    public int getUserProfileStatus() {
        return this.userProfileStatus;
    }

    @Override
    @JSONField(
        name = "user_profile_status"
    )
    public void setUserProfileStatus(int userProfileStatus) {
        this.userProfileStatus = userProfileStatus;
    }

    /**
     * The key stays "nickname" even though the accessors spell NickName, because fastjson takes
     * the annotation name instead of deriving one from the method.
     */
    @Override
    @JSONField(
        name = "nickname"
    )
    public String getNickName() {
        return this.nickname;
    }

    @JSONField(
        name = "nickname"
    )
    public void setNickName(String nickname) {
        this.nickname = nickname;
    }

    /**
     * A plain URL string, unrelated to the lazily parsed avatar ImageModel fields.
     */
    @Override
    @JSONField(
        name = "avatar_url"
    )
    public String getAvatarUrl() {
        return this.avatarUrl;
    }

    @JSONField(
        name = "avatar_url"
    )
    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    /**
     * Stores text without touching avatarThumb; it takes effect only while avatarThumb is null.
     */
    public void setAvatarThumbStr(String avatarThumbStr) {
        this.avatarThumbStr = avatarThumbStr;
    }

    /**
     * Null here clears the cached image, so the next getAvatarThumb parses avatarThumbStr again.
     */
    @JSONField(
        name = "avatar_thumb"
    )
    public void setAvatarThumb(ImageModel avatarThumb) {
        this.avatarThumb = avatarThumb;
    }

    /**
     * Stores text for getAvatarMedium to parse while avatarMedium is null.
     */
    public void setAvatarMediumStr(String avatarMediumStr) {
        this.avatarMediumStr = avatarMediumStr;
    }

    /**
     * Null re-enables the lazy parse of avatarMediumStr.
     */
    @JSONField(
        name = "avatar_medium"
    )
    public void setAvatarMedium(ImageModel avatarMedium) {
        this.avatarMedium = avatarMedium;
    }

    /**
     * Stores text for getAvatarLarge to parse while avatarLarge is null.
     */
    public void setAvatarLargeStr(String avatarLargeStr) {
        this.avatarLargeStr = avatarLargeStr;
    }

    /**
     * Null re-enables the lazy parse of avatarLargeStr.
     */
    @JSONField(
        name = "avatar_large"
    )
    public void setAvatarLarge(ImageModel avatarLarge) {
        this.avatarLarge = avatarLarge;
    }

    @Override
    @JSONField(
        name = "city"
    )
    public String getCity() {
        return this.city;
    }

    @JSONField(
        name = "city"
    )
    public void setCity(String city) {
        this.city = city;
    }

    @Override
    @JSONField(
        name = "birthday"
    )
    public long getBirthday() {
        return this.birthday;
    }

    @JSONField(
        name = "birthday"
    )
    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    /**
     * An int level returned as stored; it is separate from gradeLevel.
     */
    @Override
    @JSONField(
        name = "level"
    )
    public int getLevel() {
        return this.level;
    }

    @JSONField(
        name = "level"
    )
    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * Gender is an int code passed through unchanged; this class attaches no meaning to its
     * values.
     */
    @Override
    @JSONField(
        name = "gender"
    )
    public int getGender() {
        return this.gender;
    }

    @JSONField(
        name = "gender"
    )
    public void setGender(int gender) {
        this.gender = gender;
    }

    @Override
    @JSONField(
        name = "signature"
    )
    public String getSignature() {
        return this.signature;
    }

    @JSONField(
        name = "signature"
    )
    public void setSignature(String signature) {
        this.signature = signature;
    }

    /**
     * A long id. The setter below is not part of IUser, so interface callers see it as read-only.
     */
    @Override
    @JSONField(
        name = "id"
    )
    public long getId() {
        return this.id;
    }

    @JSONField(
        name = "id"
    )
    public void setId(long id) {
        this.id = id;
    }

    /**
     * A separate long from id; neither value is derived from the other here.
     */
    @Override
    @JSONField(
        name = "short_id"
    )
    public long getShortId() {
        return this.shortId;
    }

    @JSONField(
        name = "short_id"
    )
    public void setShortId(long shortId) {
        this.shortId = shortId;
    }

    @Override
    @JSONField(
        name = "constellation"
    )
    public String getConstellation() {
        return this.constellation;
    }

    @JSONField(
        name = "constellation"
    )
    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    /**
     * Stored separately from birthday; nothing in this class checks one against the other.
     */
    @Override
    @JSONField(
        name = "birthday_valid"
    )
    public boolean isBirthdayValid() {
        return this.birthdayValid;
    }

    @JSONField(
        name = "birthday_valid"
    )
    public void setBirthdayValid(boolean birthdayValid) {
        this.birthdayValid = birthdayValid;
    }

    /**
     * Returns "birthday_description" under an age-level name, and from copies it into
     * birthdayDescription.
     */
    @Override
    @JSONField(
        name = "birthday_description"
    )
    public String getAgeLevelDescription() {
        return this.birthdayDescription;
    }

    @JSONField(
        name = "birthday_description"
    )
    public void setAgeLevelDescription(String birthdayDescription) {
        this.birthdayDescription = birthdayDescription;
    }

    @Override
    @JSONField(
        name = "verified"
    )
    public boolean isVerified() {
        return this.verified;
    }

    /**
     * The reason that goes with the verified flag. "hotsoon_verified_reason" is a different key.
     */
    @Override
    @JSONField(
        name = "verified_reason"
    )
    public String getVerifiedReason() {
        return this.verifiedReason;
    }

    @JSONField(
        name = "verified_reason"
    )
    public void setVerifiedReason(String verifiedReason) {
        this.verifiedReason = verifiedReason;
    }

    /**
     * The getter keeps the field's is-prefixed name; its setter is setAuthor further down.
     */
    @Override
    @JSONField(
        name = "is_author"
    )
    public boolean isAuthor() {
        return this.isAuthor;
    }

    /**
     * "hotsoon_verified" and "verified" are separate keys, each with its own reason string.
     */
    @Override
    @JSONField(
        name = "hotsoon_verified"
    )
    public boolean isHotSoonVerified() {
        return this.hotsoonVerified;
    }

    /**
     * A boolean from "verified_mobile"; its setter is not part of IUser.
     */
    @Override
    @JSONField(
        name = "verified_mobile"
    )
    public boolean isVerifiedMobile() {
        return this.verifiedMobile;
    }

    @Override
    @JSONField(
        name = "hotsoon_verified_reason"
    )
    public String getHotSoonVerifiedReason() {
        return this.hotsoonVerifiedReason;
    }

    /**
     * The field is named isNewUser and the setter setNewUser; the annotation keeps the key
     * "is_new_user".
     */
    @Override
    @JSONField(
        name = "is_new_user"
    )
    public boolean isNewUser() {
        return this.isNewUser;
    }

    /**
     * A long from "live_room_id". An unset field also returns 0, so 0 does not tell a missing key
     * from a zero id.
     */
    @Override
    @JSONField(
        name = "live_room_id"
    )
    public long getLiveRoomId() {
        return this.liveRoomId;
    }

    /**
     * Parses payGradeStr into UserHonor when first needed and caches the result in payGrade. The
     * accessor names follow IUser rather than the "pay_grade" key.
     */
    @Override
    @JSONField(
        name = "pay_grade"
    )
    public UserHonor getUserHonor() {
        if(PatchProxy.isSupport(new Object[0], this, BaseUser.changeQuickRedirect, false, 3082, new Class[0], UserHonor.class)) {
            return (UserHonor)PatchProxy.accessDispatch(new Object[0], this, BaseUser.changeQuickRedirect, false, 3082, new Class[0], UserHonor.class);
        } else {
            try {
                if(this.payGrade == null && !TextUtils.isEmpty(this.payGradeStr)) {
                    this.payGrade = (UserHonor)JsonUtil.parse(this.payGradeStr, UserHonor.class);
                }
            } catch (Exception e) {
                // unparsable cached json leaves the field as it was
            }

            return this.payGrade;
        }
    }

    /**
     * Null here re-enables parsing of payGradeStr.
     */
    @JSONField(
        name = "pay_grade"
    )
    public void setUserHonor(UserHonor payGrade) {
        this.payGrade = payGrade;
    }

    /**
     * Stores text only; getUserHonor reads it while payGrade is null.
     */
    public void setUserHonorStr(String payGradeStr) {
        this.payGradeStr = payGradeStr;
    }

    /**
     * Maps "pay_grade_detail_url", a plain string kept beside the parsed pay grade but never
     * derived from it.
     */
    @Override
    @JSONField(
        name = "pay_grade_detail_url"
    )
    public String getPayGradeExplanationUrl() {
        return this.payGradeDetailUrl;
    }

    @JSONField(
        name = "pay_grade_detail_url"
    )
    public void setPayGradeExplanationUrl(String payGradeDetailUrl) {
        this.payGradeDetailUrl = payGradeDetailUrl;
    }

    /**
     * The accessor is spelled differently from the "toutaio_bind_info" key and from its field.
     * Only the annotation strings decide the JSON key, so changing them changes what is read and
     * written.
     */
    @Override
    @JSONField(
        name = "toutaio_bind_info"
    )
    public PlatformBindInfo getToutiaoBindInfo() {
        if(PatchProxy.isSupport(new Object[0], this, BaseUser.changeQuickRedirect, false, 3083, new Class[0], PlatformBindInfo.class)) {
            return (PlatformBindInfo)PatchProxy.accessDispatch(new Object[0], this, BaseUser.changeQuickRedirect, false, 3083, new Class[0], PlatformBindInfo.class);
        } else {
            try {
                if(this.toutaioBindInfo == null && !TextUtils.isEmpty(this.toutaioBindInfoStr)) {
                    this.toutaioBindInfo = (PlatformBindInfo)JsonUtil.parse(this.toutaioBindInfoStr, PlatformBindInfo.class);
                }
            } catch (Exception e) {
                // unparsable cached json leaves the field as it was
            }

            return this.toutaioBindInfo;
        }
    }

    /**
     * Separate from toutaioBindInfo, with its own text, cache and redirect check; the two share
     * only the PlatformBindInfo type.
     */
    @Override
    @JSONField(
        name = "aweme_bind_info"
    )
    public PlatformBindInfo getAwemeBindInfo() {
        if(PatchProxy.isSupport(new Object[0], this, BaseUser.changeQuickRedirect, false, 3084, new Class[0], PlatformBindInfo.class)) {
            return (PlatformBindInfo)PatchProxy.accessDispatch(new Object[0], this, BaseUser.changeQuickRedirect, false, 3084, new Class[0], PlatformBindInfo.class);
        } else {
            try {
                if(this.awemeBindInfo == null && !TextUtils.isEmpty(this.awemeBindInfoStr)) {
                    this.awemeBindInfo = (PlatformBindInfo)JsonUtil.parse(this.awemeBindInfoStr, PlatformBindInfo.class);
                }
            } catch (Exception e) {
                // unparsable cached json leaves the field as it was
            }

            return this.awemeBindInfo;
        }
    }

    /**
     * Maps "allow_use_linkmic". Its setter, further down, is not part of IUser.
     */
    @Override
    @JSONField(
        name = "allow_use_linkmic"
    )
    public boolean isAllowUseLinkMic() {
        return this.allowUseLinkmic;
    }

    /**
     * Without the annotation fastjson would derive a different name from an is-prefixed boolean,
     * so the key is held to "is_money_tree_user".
     */
    @Override
    @JSONField(
        name = "is_money_tree_user"
    )
    public boolean isMoneyTreeUser() {
        return this.isMoneyTreeUser;
    }

    @Override
    @JSONField(
        name = "is_money_tree_user"
    )
    public void setMoneyTreeUser(boolean isMoneyTreeUser) {
        this.isMoneyTreeUser = isMoneyTreeUser;
    }

    @JSONField(
        name = "allow_use_linkmic"
    )
    public void setAllowUseLinkMic(boolean allowUseLinkmic) {
        this.allowUseLinkmic = allowUseLinkmic;
    }

    /**
     * A plain int from "sync_to_other_platform_refresh_count"; nothing here increments it or ties
     * it to allowSyncToOtherPlatform.
     */
    @Override
    @JSONField(
        name = "sync_to_other_platform_refresh_count"
    )
    public int getSyncToOtherPlatformRefreshCount() {
        return this.syncToOtherPlatformRefreshCount;
    }

    @JSONField(
        name = "sync_to_other_platform_refresh_count"
    )
    public void setSyncToOtherPlatformRefreshCount(int syncToOtherPlatformRefreshCount) {
        this.syncToOtherPlatformRefreshCount = syncToOtherPlatformRefreshCount;
    }

    /**
     * The flag is stored on its own; nothing here ties it to the refresh count above.
     */
    @Override
    @JSONField(
        name = "allow_sync_to_other_platform"
    )
    public boolean isAllowSyncToOtherPlatform() {
        return this.allowSyncToOtherPlatform;
    }

    @JSONField(
        name = "allow_sync_to_other_platform"
    )
    public void setAllowSyncToOtherPlatform(boolean allowSyncToOtherPlatform) {
        this.allowSyncToOtherPlatform = allowSyncToOtherPlatform;
    }

    /**
     * A long from "fan_ticket_count", returned without conversion.
     */
    @Override
    @JSONField(
        name = "fan_ticket_count"
    )
    public long getFanTicketCount() {
        return this.fanTicketCount;
    }

    @JSONField(
        name = "fan_ticket_count"
    )
    public void setFanTicketCount(long fanTicketCount) {
        this.fanTicketCount = fanTicketCount;
    }

    /**
     * An int status kept apart from the boolean verified flag and from realnameVerifyStatus.
     */
    @Override
    @JSONField(
        name = "verify_status"
    )
    public int getVerifyStatus() {
        return this.verifyStatus;
    }

    /**
     * Writes toutaioBindInfo; null lets getToutiaoBindInfo parse toutaioBindInfoStr again.
     */
    @JSONField(
        name = "toutaio_bind_info"
    )
    public void setToutiaoBindInfo(PlatformBindInfo toutaioBindInfo) {
        this.toutaioBindInfo = toutaioBindInfo;
    }

    /**
     * Stores text only; getToutiaoBindInfo reads it while toutaioBindInfo is null.
     */
    public void setToutiaoBindInfoStr(String toutaioBindInfoStr) {
        this.toutaioBindInfoStr = toutaioBindInfoStr;
    }

    /**
     * Null re-enables the lazy parse of awemeBindInfoStr.
     */
    @JSONField(
        name = "aweme_bind_info"
    )
    public void setAwemeBindInfo(PlatformBindInfo awemeBindInfo) {
        this.awemeBindInfo = awemeBindInfo;
    }

    /**
     * Stores text for getAwemeBindInfo; it has no effect once awemeBindInfo is set.
     */
    public void setAwemeBindInfoStr(String awemeBindInfoStr) {
        this.awemeBindInfoStr = awemeBindInfoStr;
    }

    @JSONField(
        name = "verify_status"
    )
    public void setVerifyStatus(int verifyStatus) {
        this.verifyStatus = verifyStatus;
    }

    /**
     * A boolean from "enable_show_commerce_sale", stored independently of the parsed commerceInfo.
     */
    @Override
    @JSONField(
        name = "enable_show_commerce_sale"
    )
    public boolean isEnableShowCommerceSale() {
        return this.enableShowCommerceSale;
    }

    @JSONField(
        name = "enable_show_commerce_sale"
    )
    public void setEnableShowCommerceSale(boolean enableShowCommerceSale) {
        this.enableShowCommerceSale = enableShowCommerceSale;
    }

    /**
     * An int status distinct from allowVideoStatus; from copies both without interpreting them.
     */
    @Override
    @JSONField(
        name = "allow_status"
    )
    public int getAllowStatus() {
        return this.allowStatus;
    }

    @JSONField(
        name = "allow_status"
    )
    public void setAllowStatus(int allowStatus) {
        this.allowStatus = allowStatus;
    }

    /**
     * An int follow state. "is_following" and "is_follower" are separate booleans and are not
     * derived from it here.
     */
    @Override
    @JSONField(
        name = "follow_status"
    )
    public int getFollowStatus() {
        return this.followStatus;
    }

    /**
     * Returned exactly as the int that was stored, with no time conversion.
     */
    @Override
    @JSONField(
        name = "ts_disable_comment_until"
    )
    public int getTsDisableCommentUntil() {
        return this.tsDisableCommentUntil;
    }

    @JSONField(
        name = "ts_disable_comment_until"
    )
    public void setTsDisableCommentUntil(int tsDisableCommentUntil) {
        this.tsDisableCommentUntil = tsDisableCommentUntil;
    }

    /**
     * An int from "total_fans_count". clusterFollowerCount is a separate count, and the two are
     * not reconciled here.
     */
    @Override
    @JSONField(
        name = "total_fans_count"
    )
    public int getTotalFansCount() {
        return this.totalFansCount;
    }

    @JSONField(
        name = "total_fans_count"
    )
    public void setTotalFansCount(int totalFansCount) {
        this.totalFansCount = totalFansCount;
    }

    /**
     * Unlike most setters in this class, this one is an IUser override, so interface callers can
     * change the follow state.
     */
    @Override
    @JSONField(
        name = "follow_status"
    )
    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
    }

    @JSONField(
        name = "verified"
    )
    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    /**
     * Setter for the is-prefixed field isAuthor; the annotation keeps fastjson writing
     * "is_author".
     */
    @JSONField(
        name = "is_author"
    )
    public void setAuthor(boolean isAuthor) {
        this.isAuthor = isAuthor;
    }

    @JSONField(
        name = "hotsoon_verified"
    )
    public void setHotSoonVerified(boolean hotsoonVerified) {
        this.hotsoonVerified = hotsoonVerified;
    }

    @JSONField(
        name = "verified_mobile"
    )
    public void setVerifiedMobile(boolean verifiedMobile) {
        this.verifiedMobile = verifiedMobile;
    }

    /**
     * A raw string. needProfileGuide is a separate flag, and this class never parses this text.
     */
    @Override
    @JSONField(
        name = "profile_guide_prompts"
    )
    public String getProfileGuidePrompts() {
        return this.profileGuidePrompts;
    }

    @JSONField(
        name = "profile_guide_prompts"
    )
    public void setProfileGuidePrompts(String profileGuidePrompts) {
        this.profileGuidePrompts = profileGuidePrompts;
    }

    @JSONField(
        name = "hotsoon_verified_reason"
    )
    public void setHotSoonVerifiedReason(String hotsoonVerifiedReason) {
        this.hotsoonVerifiedReason = hotsoonVerifiedReason;
    }

    /**
     * Writes the isNewUser field; it is not part of IUser.
     */
    @JSONField(
        name = "is_new_user"
    )
    public void setNewUser(boolean isNewUser) {
        this.isNewUser = isNewUser;
    }

    @JSONField(
        name = "live_room_id"
    )
    public void setLiveRoomId(long liveRoomId) {
        this.liveRoomId = liveRoomId;
    }

    /**
     * Lazy list getter for latestRooms: the redirect comes first, then a one-time parse of
     * latestRoomsStr while the list is null.
     */
    @Override
    @JSONField(
        name = "latest_rooms"
    )
    public List<Room> getLatestRooms() {
        if(PatchProxy.isSupport(new Object[0], this, BaseUser.changeQuickRedirect, false, 3080, new Class[0], List.class)) {
            return (List)PatchProxy.accessDispatch(new Object[0], this, BaseUser.changeQuickRedirect, false, 3080, new Class[0], List.class);
        } else {
            try {
                if(this.latestRooms == null && !TextUtils.isEmpty(this.latestRoomsStr)) {
                    Type type = new JsonUtil.ParameterizedTypeToken<>().getType();
                    this.latestRooms = (List)JsonUtil.parse(this.latestRoomsStr, type);
                }
            } catch (Exception e) {
                // unparsable cached json leaves the field as it was
            }

            return this.latestRooms;
        }
    }

    /**
     * Null here lets getLatestRooms parse latestRoomsStr again.
     */
    @JSONField(
        name = "latest_rooms"
    )
    public void setLatestRooms(List<Room> latestRooms) {
        this.latestRooms = latestRooms;
    }

    /**
     * Stores text only; it has no effect while latestRooms is non-null.
     */
    public void setLatestRoomsStr(String latestRoomsStr) {
        this.latestRoomsStr = latestRoomsStr;
    }

    /**
     * The same lazy path as the other object getters, parsing toutiaoInfoStr into ToutiaoInfo.
     */
    @Override
    @JSONField(
        name = "toutiao_info"
    )
    public ToutiaoInfo getToutiaoInfo() {
        if(PatchProxy.isSupport(new Object[0], this, BaseUser.changeQuickRedirect, false, 3081, new Class[0], ToutiaoInfo.class)) {
            return (ToutiaoInfo)PatchProxy.accessDispatch(new Object[0], this, BaseUser.changeQuickRedirect, false, 3081, new Class[0], ToutiaoInfo.class);
        } else {
            try {
                if(this.toutiaoInfo == null && !TextUtils.isEmpty(this.toutiaoInfoStr)) {
                    this.toutiaoInfo = (ToutiaoInfo)JsonUtil.parse(this.toutiaoInfoStr, ToutiaoInfo.class);
                }
            } catch (Exception e) {
                // unparsable cached json leaves the field as it was
            }

            return this.toutiaoInfo;
        }
    }

    /**
     * Null re-enables parsing of toutiaoInfoStr.
     */
    @JSONField(
        name = "toutiao_info"
    )
    public void setToutiaoInfo(ToutiaoInfo toutiaoInfo) {
        this.toutiaoInfo = toutiaoInfo;
    }

    public void setToutiaoInfoStr(String toutiaoInfoStr) {
        this.toutiaoInfoStr = toutiaoInfoStr;
    }

    /**
     * Both the getter and the setter are IUser overrides; the value is stored apart from
     * totalFansCount.
     */
    @Override
    @JSONField(
        name = "cluster_follower_count"
    )
    public int getClusterFollowerCount() {
        return this.clusterFollowerCount;
    }

    @Override
    @JSONField(
        name = "cluster_follower_count"
    )
    public void setClusterFollowerCount(int clusterFollowerCount) {
        this.clusterFollowerCount = clusterFollowerCount;
    }

    /**
     * The grade image is parsed lazily from gradeIconStr. gradeLevel is a separate int, and this
     * method does not read it.
     */
    @Override
    @JSONField(
        name = "grade_icon"
    )
    public ImageModel getGradeIcon() {
        if(PatchProxy.isSupport(new Object[0], this, BaseUser.changeQuickRedirect, false, 3077, new Class[0], ImageModel.class)) {
            return (ImageModel)PatchProxy.accessDispatch(new Object[0], this, BaseUser.changeQuickRedirect, false, 3077, new Class[0], ImageModel.class);
        } else {
            try {
                if(this.gradeIcon == null && !TextUtils.isEmpty(this.gradeIconStr)) {
                    this.gradeIcon = (ImageModel)JsonUtil.parse(this.gradeIconStr, ImageModel.class);
                }
            } catch (Exception e) {
                // unparsable cached json leaves the field as it was
            }

            return this.gradeIcon;
        }
    }

    @JSONField(
        name = "grade_icon"
    )
    public void setGradeIcon(ImageModel gradeIcon) {
        this.gradeIcon = gradeIcon;
    }

    /**
     * Stores text only; getGradeIcon reads it while gradeIcon is null.
     */
    public void setGradeIconStr(String gradeIconStr) {
        this.gradeIconStr = gradeIconStr;
    }

    @Override
    @JSONField(
        name = "grade_level"
    )
    public int getGradeLevel() {
        return this.gradeLevel;
    }

    @JSONField(
        name = "grade_level"
    )
    public void setGradeLevel(int gradeLevel) {
        this.gradeLevel = gradeLevel;
    }

    /**
     * A plain string from "third_name"; its setter is not part of IUser.
     */
    @Override
    @JSONField(
        name = "third_name"
    )
    public String getThirdName() {
        return this.thirdName;
    }

    @JSONField(
        name = "third_name"
    )
    public void setThirdName(String thirdName) {
        this.thirdName = thirdName;
    }

    /**
     * A long from "create_time", returned without conversion.
     */
    @Override
    @JSONField(
        name = "create_time"
    )
    public long getCreateTime() {
        return this.createTime;
    }

    @JSONField(
        name = "create_time"
    )
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * An int restriction value exactly as delivered; nothing here relates it to
     * allowStrangeComment or allowUnfollowerComment.
     */
    @Override
    @JSONField(
        name = "comment_restrict"
    )
    public int getCommentRestrict() {
        return this.commentRestrict;
    }

    @Override
    @JSONField(
        name = "comment_restrict"
    )
    public void setCommentRestrict(int commentRestrict) {
        this.commentRestrict = commentRestrict;
    }

    /**
     * An int, even though the name reads as yes or no; values pass through unchanged.
     */
    @Override
    @JSONField(
        name = "has_private_item"
    )
    public int getHasPrivateItem() {
        return this.hasPrivateItem;
    }

    @JSONField(
        name = "has_private_item"
    )
    public void setHasPrivateItem(int hasPrivateItem) {
        this.hasPrivateItem = hasPrivateItem;
    }

    /**
     * IUser name for the "enable_wallet_bubble" key; from copies it into enableWalletBubble.
     */
    @Override
    @JSONField(
        name = "enable_wallet_bubble"
    )
    public boolean isShowWalletInviteTips() {
        return this.enableWalletBubble;
    }

    @JSONField(
        name = "enable_wallet_bubble"
    )
    public void setShowWalletInviteTips(boolean enableWalletBubble) {
        this.enableWalletBubble = enableWalletBubble;
    }

    /**
     * The getter is an IUser override, while setSpecialId further down is not.
     */
    @Override
    @JSONField(
        name = "special_id"
    )
    public String getSpecialId() {
        return this.specialId;
    }

    /**
     * Parses avatarBorderStr into an ImageModel when first needed; it is separate from the three
     * avatar sizes.
     */
    @Override
    @JSONField(
        name = "avatar_border"
    )
    public ImageModel getAvatarBorder() {
        if(PatchProxy.isSupport(new Object[0], this, BaseUser.changeQuickRedirect, false, 3090, new Class[0], ImageModel.class)) {
            return (ImageModel)PatchProxy.accessDispatch(new Object[0], this, BaseUser.changeQuickRedirect, false, 3090, new Class[0], ImageModel.class);
        } else {
            try {
                if(this.avatarBorder == null && !TextUtils.isEmpty(this.avatarBorderStr)) {
                    this.avatarBorder = (ImageModel)JsonUtil.parse(this.avatarBorderStr, ImageModel.class);
                }
            } catch (Exception e) {
                // unparsable cached json leaves the field as it was
            }

            return this.avatarBorder;
        }
    }

    /**
     * Same lazy path, parsing medalStr and caching the result in medal.
     */
    @Override
    @JSONField(
        name = "medal"
    )
    public ImageModel getMedal() {
        if(PatchProxy.isSupport(new Object[0], this, BaseUser.changeQuickRedirect, false, 3091, new Class[0], ImageModel.class)) {
            return (ImageModel)PatchProxy.accessDispatch(new Object[0], this, BaseUser.changeQuickRedirect, false, 3091, new Class[0], ImageModel.class);
        } else {
            try {
                if(this.medal == null && !TextUtils.isEmpty(this.medalStr)) {
                    this.medal = (ImageModel)JsonUtil.parse(this.medalStr, ImageModel.class);
                }
            } catch (Exception e) {
                // unparsable cached json leaves the field as it was
            }

            return this.medal;
        }
    }

    @JSONField(
        name = "medal"
    )
    public void setMedal(ImageModel medal) {
        this.medal = medal;
    }

    public void setMedalStr(String medalStr) {
        this.medalStr = medalStr;
    }

    /**
     * A lazy list parse of socialMediasStr. Unlike most list setters, setSocialMediaList is an
     * IUser override.
     */
    @Override
    @JSONField(
        name = "social_medias"
    )
    public List<SocialMedia> getSocialMediaList() {
        if(PatchProxy.isSupport(new Object[0], this, BaseUser.changeQuickRedirect, false, 3092, new Class[0], List.class)) {
            return (List)PatchProxy.accessDispatch(new Object[0], this, BaseUser.changeQuickRedirect, false, 3092, new Class[0], List.class);
        } else {
            try {
                if(this.socialMedias == null && !TextUtils.isEmpty(this.socialMediasStr)) {
                    Type type = new JsonUtil.ParameterizedTypeToken<>().getType();
                    this.socialMedias = (List)JsonUtil.parse(this.socialMediasStr, type);
                }
            } catch (Exception e) {
                // unparsable cached json leaves the field as it was
            }

            return this.socialMedias;
        }
    }

    @Override
    @JSONField(
        name = "social_medias"
    )
    public void setSocialMediaList(List<SocialMedia> socialMedias) {
        this.socialMedias = socialMedias;
    }

    /**
     * Stores text only; getSocialMediaList reads it while socialMedias is null.
     */
    public void setSocialMediaListStr(String socialMediasStr) {
        this.socialMediasStr = socialMediasStr;
    }

    /**
     * Writes the "secret" int. getPrivateAccount, further down, reads the same field.
     */
    @Override
    @JSONField(
        name = "secret"
    )
    public void setPrivateAccount(int secret) {
        this.secret = secret;
    }

    /**
     * Null re-enables the lazy parse of avatarBorderStr.
     */
    @JSONField(
        name = "avatar_border"
    )
    public void setAvatarBorder(ImageModel avatarBorder) {
        this.avatarBorder = avatarBorder;
    }

    public void setAvatarBorderStr(String avatarBorderStr) {
        this.avatarBorderStr = avatarBorderStr;
    }

    /**
     * Not an IUser override, although isNeedProfileGuide is.
     */
    @JSONField(
        name = "need_profile_guide"
    )
    public void setNeedProfileGuide(boolean needProfileGuide) {
        this.needProfileGuide = needProfileGuide;
    }

    /**
     * Parses headerImageStr into an ImageModel while headerImage is null, after the usual redirect
     * check.
     */
    @Override
    @JSONField(
        name = "header_image"
    )
    public ImageModel getHeaderImage() {
        if(PatchProxy.isSupport(new Object[0], this, BaseUser.changeQuickRedirect, false, 3086, new Class[0], ImageModel.class)) {
            return (ImageModel)PatchProxy.accessDispatch(new Object[0], this, BaseUser.changeQuickRedirect, false, 3086, new Class[0], ImageModel.class);
        } else {
            try {
                if(this.headerImage == null && !TextUtils.isEmpty(this.headerImageStr)) {
                    this.headerImage = (ImageModel)JsonUtil.parse(this.headerImageStr, ImageModel.class);
                }
            } catch (Exception e) {
                // unparsable cached json leaves the field as it was
            }

            return this.headerImage;
        }
    }

    /**
     * Reads "organization_info" and keeps its own cache, separate from the bind information below.
     */
    @Override
    @JSONField(
        name = "organization_info"
    )
    public OrganizationInfo getOrganizationInfo() {
        if(PatchProxy.isSupport(new Object[0], this, BaseUser.changeQuickRedirect, false, 3087, new Class[0], OrganizationInfo.class)) {
            return (OrganizationInfo)PatchProxy.accessDispatch(new Object[0], this, BaseUser.changeQuickRedirect, false, 3087, new Class[0], OrganizationInfo.class);
        } else {
            try {
                if(this.organizationInfo == null && !TextUtils.isEmpty(this.organizationInfoStr)) {
                    this.organizationInfo = (OrganizationInfo)JsonUtil.parse(this.organizationInfoStr, OrganizationInfo.class);
                }
            } catch (Exception e) {
                // unparsable cached json leaves the field as it was
            }

            return this.organizationInfo;
        }
    }

    /**
     * Reads "bind_organization_info", distinct from "organization_info"; each has its own text,
     * cache and redirect check.
     */
    @Override
    @JSONField(
        name = "bind_organization_info"
    )
    public OrganizationBindInfo getOrganizationBindInfo() {
        if(PatchProxy.isSupport(new Object[0], this, BaseUser.changeQuickRedirect, false, 3088, new Class[0], OrganizationBindInfo.class)) {
            return (OrganizationBindInfo)PatchProxy.accessDispatch(new Object[0], this, BaseUser.changeQuickRedirect, false, 3088, new Class[0], OrganizationBindInfo.class);
        } else {
            try {
                if(this.bindOrganizationInfo == null && !TextUtils.isEmpty(this.bindOrganizationInfoStr)) {
                    this.bindOrganizationInfo = (OrganizationBindInfo)JsonUtil.parse(this.bindOrganizationInfoStr, OrganizationBindInfo.class);
                }
            } catch (Exception e) {
                // unparsable cached json leaves the field as it was
            }

            return this.bindOrganizationInfo;
        }
    }

    @JSONField(
        name = "header_image"
    )
    public void setHeaderImage(ImageModel headerImage) {
        this.headerImage = headerImage;
    }

    public void setHeaderImageStr(String headerImageStr) {
        this.headerImageStr = headerImageStr;
    }

    @JSONField(
        name = "organization_info"
    )
    public void setOrganizationInfo(OrganizationInfo organizationInfo) {
        this.organizationInfo = organizationInfo;
    }

    /**
     * Stores text only; getOrganizationInfo reads it while organizationInfo is null.
     */
    public void setOrganizationInfoStr(String organizationInfoStr) {
        this.organizationInfoStr = organizationInfoStr;
    }

    /**
     * Returns the "secret" int that setPrivateAccount writes.
     */
    @Override
    @JSONField(
        name = "secret"
    )
    public int getPrivateAccount() {
        return this.secret;
    }

    @JSONField(
        name = "special_id"
    )
    public void setSpecialId(String specialId) {
        this.specialId = specialId;
    }

    /**
     * Same lazy path, parsing minorControlStr into MinorControlInfo and caching it.
     */
    @Override
    @JSONField(
        name = "minor_control"
    )
    public MinorControlInfo getMinorControlInfo() {
        if(PatchProxy.isSupport(new Object[0], this, BaseUser.changeQuickRedirect, false, 3093, new Class[0], MinorControlInfo.class)) {
            return (MinorControlInfo)PatchProxy.accessDispatch(new Object[0], this, BaseUser.changeQuickRedirect, false, 3093, new Class[0], MinorControlInfo.class);
        } else {
            try {
                if(this.minorControl == null && !TextUtils.isEmpty(this.minorControlStr)) {
                    this.minorControl = (MinorControlInfo)JsonUtil.parse(this.minorControlStr, MinorControlInfo.class);
                }
            } catch (Exception e) {
                // unparsable cached json leaves the field as it was
            }

            return this.minorControl;
        }
    }

    @JSONField(
        name = "minor_control"
    )
    public void setMinorControlInfo(MinorControlInfo minorControl) {
        this.minorControl = minorControl;
    }

    /**
     * Stores text only; it has no effect once minorControl is set.
     */
    public void setMinorControlInfoStr(String minorControlStr) {
        this.minorControlStr = minorControlStr;
    }

    @JSONField(
        name = "bind_organization_info"
    )
    public void setOrganizationBindInfo(OrganizationBindInfo bindOrganizationInfo) {
        this.bindOrganizationInfo = bindOrganizationInfo;
    }

    /**
     * Stores text only; getOrganizationBindInfo reads it while bindOrganizationInfo is null.
     */
    public void setOrganizationBindInfoStr(String bindOrganizationInfoStr) {
        this.bindOrganizationInfoStr = bindOrganizationInfoStr;
    }

    /**
     * Lazy list getter that parses hashtagsStr through a type token the first time the list is
     * needed.
     */
    @Override
    @JSONField(
        name = "hashtags"
    )
    public List<OrganizationHashTag> getOrganizationHashTagList() {
        if(PatchProxy.isSupport(new Object[0], this, BaseUser.changeQuickRedirect, false, 3089, new Class[0], List.class)) {
            return (List)PatchProxy.accessDispatch(new Object[0], this, BaseUser.changeQuickRedirect, false, 3089, new Class[0], List.class);
        } else {
            try {
                if(this.hashtags == null && !TextUtils.isEmpty(this.hashtagsStr)) {
                    Type type = new JsonUtil.ParameterizedTypeToken<>().getType();
                    this.hashtags = (List)JsonUtil.parse(this.hashtagsStr, type);
                }
            } catch (Exception e) {
                // unparsable cached json leaves the field as it was
            }

            return this.hashtags;
        }
    }

    @JSONField(
        name = "hashtags"
    )
    public void setOrganizationHashTagList(List<OrganizationHashTag> hashtags) {
        this.hashtags = hashtags;
    }

    /**
     * Stores text only; setting the list to null lets this text be parsed again.
     */
    public void setOrganizationHashTagListStr(String hashtagsStr) {
        this.hashtagsStr = hashtagsStr;
    }

    /**
     * Parses flameRankInfoStr into FlameRankInfo while flameRankInfo is null, after the redirect
     * check.
     */
    @Override
    @JSONField(
        name = "flame_rank_info"
    )
    public FlameRankInfo getFlameRankInfo() {
        if(PatchProxy.isSupport(new Object[0], this, BaseUser.changeQuickRedirect, false, 3095, new Class[0], FlameRankInfo.class)) {
            return (FlameRankInfo)PatchProxy.accessDispatch(new Object[0], this, BaseUser.changeQuickRedirect, false, 3095, new Class[0], FlameRankInfo.class);
        } else {
            try {
                if(this.flameRankInfo == null && !TextUtils.isEmpty(this.flameRankInfoStr)) {
                    this.flameRankInfo = (FlameRankInfo)JsonUtil.parse(this.flameRankInfoStr, FlameRankInfo.class);
                }
            } catch (Exception e) {
                // unparsable cached json leaves the field as it was
            }

            return this.flameRankInfo;
        }
    }

    @JSONField(
        name = "flame_rank_info"
    )
    public void setFlameRankInfo(FlameRankInfo flameRankInfo) {
        this.flameRankInfo = flameRankInfo;
    }

    public void setFlameRankInfoStr(String flameRankInfoStr) {
        this.flameRankInfoStr = flameRankInfoStr;
    }

    /**
     * The string form is a key of its own; nothing here converts between it and the long id.
     */
    @Override
    @JSONField(
        name = "id_str"
    )
    public String getIdStr() {
        return this.idStr;
    }

    @JSONField(
        name = "id_str"
    )
    public void setIdStr(String idStr) {
        this.idStr = idStr;
    }

    /**
     * Both accessors are IUser overrides for "fold_stranger_chat".
     */
    @Override
    @JSONField(
        name = "fold_stranger_chat"
    )
    public boolean isFoldStrangerChat() {
        return this.foldStrangerChat;
    }

    @Override
    @JSONField(
        name = "fold_stranger_chat"
    )
    public void setFoldStrangerChat(boolean foldStrangerChat) {
        this.foldStrangerChat = foldStrangerChat;
    }

    /**
     * Maps "room_auto_gift_thanks"; the setter is not part of IUser.
     */
    @Override
    @JSONField(
        name = "room_auto_gift_thanks"
    )
    public boolean isRoomAutoGiftThanks() {
        return this.roomAutoGiftThanks;
    }

    @JSONField(
        name = "room_auto_gift_thanks"
    )
    public void setRoomAutoGiftThanks(boolean roomAutoGiftThanks) {
        this.roomAutoGiftThanks = roomAutoGiftThanks;
    }

    /**
     * A plain string, returned as stored.
     */
    @Override
    @JSONField(
        name = "language"
    )
    public String getLanguage() {
        return this.language;
    }

    @JSONField(
        name = "language"
    )
    public void setLanguage(String language) {
        this.language = language;
    }

    /**
     * Parses followInfoStr into UserFollowInfo when first needed and caches it.
     */
    @Override
    @JSONField(
        name = "follow_info"
    )
    public UserFollowInfo getUserFollowInfo() {
        if(PatchProxy.isSupport(new Object[0], this, BaseUser.changeQuickRedirect, false, 3094, new Class[0], UserFollowInfo.class)) {
            return (UserFollowInfo)PatchProxy.accessDispatch(new Object[0], this, BaseUser.changeQuickRedirect, false, 3094, new Class[0], UserFollowInfo.class);
        } else {
            try {
                if(this.followInfo == null && !TextUtils.isEmpty(this.followInfoStr)) {
                    this.followInfo = (UserFollowInfo)JsonUtil.parse(this.followInfoStr, UserFollowInfo.class);
                }
            } catch (Exception e) {
                // unparsable cached json leaves the field as it was
            }

            return this.followInfo;
        }
    }

    /**
     * An IUser override, so interface callers can replace followInfo; null re-enables parsing of
     * followInfoStr.
     */
    @Override
    @JSONField(
        name = "follow_info"
    )
    public void setUserFollowInfo(UserFollowInfo followInfo) {
        this.followInfo = followInfo;
    }

    public void setUserFollowInfoStr(String followInfoStr) {
        this.followInfoStr = followInfoStr;
    }

    /**
     * Returned exactly as stored; this class does no decryption or encoding.
     */
    @Override
    @JSONField(
        name = "encrypted_id"
    )
    public String getEncryptedId() {
        return this.encryptedId;
    }

    @Override
    @JSONField(
        name = "encrypted_id"
    )
    public void setEncryptedId(String encryptedId) {
        this.encryptedId = encryptedId;
    }

    /**
     * Distinct from blockStatus and ichatBlockStatus; each int has its own key.
     */
    @Override
    @JSONField(
        name = "blocked_by_status"
    )
    public int getBlockedByStatus() {
        return this.blockedByStatus;
    }

    @Override
    @JSONField(
        name = "blocked_by_status"
    )
    public void setBlockedByStatus(int blockedByStatus) {
        this.blockedByStatus = blockedByStatus;
    }

    /**
     * The field and getter keep the is prefix, while the setter drops it; the annotation keeps the
     * key "is_following".
     */
    @Override
    @JSONField(
        name = "is_following"
    )
    public boolean isFollowing() {
        return this.isFollowing;
    }

    @Override
    @JSONField(
        name = "is_following"
    )
    public void setFollowing(boolean isFollowing) {
        this.isFollowing = isFollowing;
    }

    /**
     * Stored apart from isFollowing; both directions can be true at once.
     */
    @Override
    @JSONField(
        name = "is_follower"
    )
    public boolean isFollower() {
        return this.isFollower;
    }

    @Override
    @JSONField(
        name = "is_follower"
    )
    public void setFollower(boolean isFollower) {
        this.isFollower = isFollower;
    }

    /**
     * An int from "block_status", independent of blockedByStatus.
     */
    @Override
    @JSONField(
        name = "block_status"
    )
    public int getBlockStatus() {
        return this.blockStatus;
    }

    @Override
    @JSONField(
        name = "block_status"
    )
    public void setBlockStatus(int blockStatus) {
        this.blockStatus = blockStatus;
    }

    /**
     * A third block-related int, tied to "ichat_block_status".
     */
    @Override
    @JSONField(
        name = "ichat_block_status"
    )
    public int getIchatBlockStatus() {
        return this.ichatBlockStatus;
    }

    @Override
    @JSONField(
        name = "ichat_block_status"
    )
    public void setIchatBlockStatus(int ichatBlockStatus) {
        this.ichatBlockStatus = ichatBlockStatus;
    }

    /**
     * Maps "allow_show_follow_fans_list"; the setter is not part of IUser.
     */
    @Override
    @JSONField(
        name = "allow_show_follow_fans_list"
    )
    public boolean isAllowShowFollowFansList() {
        return this.allowShowFollowFansList;
    }

    @JSONField(
        name = "allow_show_follow_fans_list"
    )
    public void setAllowShowFollowFansList(boolean allowShowFollowFansList) {
        this.allowShowFollowFansList = allowShowFollowFansList;
    }

    /**
     * A string from "click_follow_fans_toast", returned unchanged.
     */
    @Override
    @JSONField(
        name = "click_follow_fans_toast"
    )
    public String getClickFollowFansToast() {
        return this.clickFollowFansToast;
    }

    @JSONField(
        name = "click_follow_fans_toast"
    )
    public void setClickFollowFansToast(String clickFollowFansToast) {
        this.clickFollowFansToast = clickFollowFansToast;
    }

    /**
     * An int status, separate from allowStatus.
     */
    @Override
    @JSONField(
        name = "allow_video_status"
    )
    public int getAllowVideoStatus() {
        return this.allowVideoStatus;
    }

    @JSONField(
        name = "allow_video_status"
    )
    public void setAllowVideoStatus(int allowVideoStatus) {
        this.allowVideoStatus = allowVideoStatus;
    }

    /**
     * An int, unlike the boolean "push_ichat" flag read by isReceiveChatPush.
     */
    @Override
    @JSONField(
        name = "disable_ichat"
    )
    public int getDisableIchat() {
        return this.disableIchat;
    }

    @JSONField(
        name = "disable_ichat"
    )
    public void setDisableIchat(int disableIchat) {
        this.disableIchat = disableIchat;
    }

    /**
     * Maps "linkmic_share_percent". The int is returned without range checks, so values outside 0
     * to 100 pass straight through.
     */
    @Override
    @JSONField(
        name = "linkmic_share_percent"
    )
    public int getLinkMicPercent() {
        return this.linkmicSharePercent;
    }

    @JSONField(
        name = "linkmic_share_percent"
    )
    public void setLinkMicPercent(int linkmicSharePercent) {
        this.linkmicSharePercent = linkmicSharePercent;
    }

    /**
     * An int from "link_mic_stats"; nothing here relates it to linkmicSharePercent.
     */
    @Override
    @JSONField(
        name = "link_mic_stats"
    )
    public int getLinkMicStats() {
        return this.linkMicStats;
    }

    @JSONField(
        name = "link_mic_stats"
    )
    public void setLinkMicStats(int linkMicStats) {
        this.linkMicStats = linkMicStats;
    }

    /**
     * An int status from "realname_verify_status", kept apart from verifyStatus.
     */
    @Override
    @JSONField(
        name = "realname_verify_status"
    )
    public int getRealNameVerifyStatus() {
        return this.realnameVerifyStatus;
    }

    @JSONField(
        name = "realname_verify_status"
    )
    public void setRealNameVerifyStatus(int realnameVerifyStatus) {
        this.realnameVerifyStatus = realnameVerifyStatus;
    }

    /**
     * The share description, title and URL are three separate strings; nothing here links them.
     */
    @Override
    @JSONField(
        name = "share_desc"
    )
    public String getShareDesc() {
        return this.shareDesc;
    }

    @JSONField(
        name = "share_desc"
    )
    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    @Override
    @JSONField(
        name = "share_title"
    )
    public String getShareTitle() {
        return this.shareTitle;
    }

    @JSONField(
        name = "share_title"
    )
    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    @Override
    @JSONField(
        name = "share_url"
    )
    public String getShareUrl() {
        return this.shareUrl;
    }

    @JSONField(
        name = "share_url"
    )
    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    /**
     * An int from "top_vip_no", returned as stored.
     */
    @Override
    @JSONField(
        name = "top_vip_no"
    )
    public int getTopVipNo() {
        return this.topVipNo;
    }

    @JSONField(
        name = "top_vip_no"
    )
    public void setTopVipNo(int topVipNo) {
        this.topVipNo = topVipNo;
    }

    /**
     * A string from "ugc_verify", separate from the boolean verification flags.
     */
    @Override
    @JSONField(
        name = "ugc_verify"
    )
    public String getUgcVerify() {
        return this.ugcVerify;
    }

    @JSONField(
        name = "ugc_verify"
    )
    public void setUgcVerify(String ugcVerify) {
        this.ugcVerify = ugcVerify;
    }

    /**
     * Maps "allow_others_download_video"; the permission while sharing is another key, read by
     * isAllowOthersDownloadWhenSharingVideo.
     */
    @Override
    @JSONField(
        name = "allow_others_download_video"
    )
    public boolean isAllowDownloadVideo() {
        return this.allowOthersDownloadVideo;
    }

    @Override
    @JSONField(
        name = "allow_others_download_video"
    )
    public void setAllowDownloadVideo(boolean allowOthersDownloadVideo) {
        this.allowOthersDownloadVideo = allowOthersDownloadVideo;
    }

    /**
     * Both accessors are IUser overrides for "allow_find_by_contacts".
     */
    @Override
    @JSONField(
        name = "allow_find_by_contacts"
    )
    public boolean isAllowFindByContacts() {
        return this.allowFindByContacts;
    }

    @Override
    @JSONField(
        name = "allow_find_by_contacts"
    )
    public void setAllowFindByContacts(boolean allowFindByContacts) {
        this.allowFindByContacts = allowFindByContacts;
    }

    @Override
    @JSONField(
        name = "allow_others_download_when_sharing_video"
    )
    public boolean isAllowOthersDownloadWhenSharingVideo() {
        return this.allowOthersDownloadWhenSharingVideo;
    }

    @Override
    @JSONField(
        name = "allow_others_download_when_sharing_video"
    )
    public void setAllowOthersDownloadWhenSharingVideo(boolean allowOthersDownloadWhenSharingVideo) {
        this.allowOthersDownloadWhenSharingVideo = allowOthersDownloadWhenSharingVideo;
    }

    /**
     * IUser name for "allow_share_show_profile"; the setter is not an override.
     */
    @Override
    @JSONField(
        name = "allow_share_show_profile"
    )
    public boolean isAllowShareWithAvatar() {
        return this.allowShareShowProfile;
    }

    @JSONField(
        name = "allow_share_show_profile"
    )
    public void setAllowShareWithAvatar(boolean allowShareShowProfile) {
        this.allowShareShowProfile = allowShareShowProfile;
    }

    /**
     * Both accessors are IUser overrides for "allow_show_in_gossip".
     */
    @Override
    @JSONField(
        name = "allow_show_in_gossip"
    )
    public boolean isAllowShowInGossip() {
        return this.allowShowInGossip;
    }

    @Override
    @JSONField(
        name = "allow_show_in_gossip"
    )
    public void setAllowShowInGossip(boolean allowShowInGossip) {
        this.allowShowInGossip = allowShowInGossip;
    }

    /**
     * Maps "allow_be_located", and from copies it into allowBeLocated.
     */
    @Override
    @JSONField(
        name = "allow_be_located"
    )
    public boolean isAllowShowLocation() {
        return this.allowBeLocated;
    }

    @Override
    @JSONField(
        name = "allow_be_located"
    )
    public void setAllowShowLocation(boolean allowBeLocated) {
        this.allowBeLocated = allowBeLocated;
    }

    /**
     * Independent of allowUnfollowerComment; the two flags are separate keys.
     */
    @Override
    @JSONField(
        name = "allow_strange_comment"
    )
    public boolean isAllowStrangeComment() {
        return this.allowStrangeComment;
    }

    @Override
    @JSONField(
        name = "allow_strange_comment"
    )
    public void setAllowStrangeComment(boolean allowStrangeComment) {
        this.allowStrangeComment = allowStrangeComment;
    }

    /**
     * Maps "allow_unfollower_comment"; both accessors are IUser overrides.
     */
    @Override
    @JSONField(
        name = "allow_unfollower_comment"
    )
    public boolean isAllowUnFollowerComment() {
        return this.allowUnfollowerComment;
    }

    @Override
    @JSONField(
        name = "allow_unfollower_comment"
    )
    public void setAllowUnFollowerComment(boolean allowUnfollowerComment) {
        this.allowUnfollowerComment = allowUnfollowerComment;
    }

    /**
     * The getter is an IUser override, while setNeedProfileGuide, earlier, is not.
     */
    @Override
    @JSONField(
        name = "need_profile_guide"
    )
    public boolean isNeedProfileGuide() {
        return this.needProfileGuide;
    }

    /**
     * Both accessors are IUser overrides for "need_remind".
     */
    @Override
    @JSONField(
        name = "need_remind"
    )
    public boolean isNeedRemind() {
        return this.needRemind;
    }

    @Override
    @JSONField(
        name = "need_remind"
    )
    public void setNeedRemind(boolean needRemind) {
        this.needRemind = needRemind;
    }

    /**
     * Maps "push_ichat"; both accessors belong to IUser.
     */
    @Override
    @JSONField(
        name = "push_ichat"
    )
    public boolean isReceiveChatPush() {
        return this.pushIchat;
    }

    @Override
    @JSONField(
        name = "push_ichat"
    )
    public void setReceiveChatPush(boolean pushIchat) {
        this.pushIchat = pushIchat;
    }

    /**
     * Builds a User from any IUser. Null yields null. A User input, including any subclass, is
     * copied through JSON and comes back as a plain User. Any other implementation is copied field
     * by field from its getters into a new User, and nested objects and lists are shared with the
     * source rather than duplicated.
     */
    public static User from(IUser user) {
        // The static redirect check passes null as the target, since no instance is involved; a
        // redirect result replaces the whole method.
        if(PatchProxy.isSupport(new Object[]{user}, (Object)null, changeQuickRedirect, true, 3096, new Class[]{IUser.class}, User.class)) {
            return (User)PatchProxy.accessDispatch(new Object[]{user}, (Object)null, changeQuickRedirect, true, 3096, new Class[]{IUser.class}, User.class);
        } else if(user == null) {
            // Null input gives null output rather than an empty User.
            return null;
        } else {
            User result;
            // The instanceof test sends User inputs down the round-trip path and everything else
            // down the getter path below.
            if(user instanceof User) {
                // deep copy through a json round trip
                result = (User)JsonUtil.parse(JsonUtil.toJSONString(user), User.class);
                // The result is whatever JsonUtil.parse produced. It holds fresh nested objects,
                // so edits to its lists or images do not reach the source.
                return result;
            } else {
                // Fresh User whose private *Str fields stay unset; values arrive here only through
                // the getters below.
                result = new User();
                // Primitive values are copied, so later changes on either object stay separate.
                result.enableShowCommerceSale = user.isEnableShowCommerceSale();
                result.syncToOtherPlatformRefreshCount = user.getSyncToOtherPlatformRefreshCount();
                result.verifyStatus = user.getVerifyStatus();
                result.fanTicketCount = user.getFanTicketCount();
                result.shortId = user.getShortId();
                result.allowStatus = user.getAllowStatus();
                result.followStatus = user.getFollowStatus();
                result.avatarUrl = user.getAvatarUrl();
                // For a BaseUser source, these getter calls run its lazy parsing and cache the
                // parsed objects in the source as well as here.
                result.avatarThumb = user.getAvatarThumb();
                result.avatarMedium = user.getAvatarMedium();
                result.avatarLarge = user.getAvatarLarge();
                result.city = user.getCity();
                result.birthday = user.getBirthday();
                result.nickname = user.getNickName();
                result.gender = user.getGender();
                result.signature = user.getSignature();
                result.level = user.getLevel();
                result.id = user.getId();
                result.constellation = user.getConstellation();
                result.birthdayDescription = user.getAgeLevelDescription();
                // The UserStats object is shared by reference, so changes to it show in both
                // source and copy.
                result.stats = user.getStats();
                // The list references are shared, not copied; adding to result.topFans also
                // changes the source's list.
                result.topFans = user.getTopFans();
                result.topFansWeekly = user.getTopFansWeekly();
                result.birthdayValid = user.isBirthdayValid();
                result.verified = user.isVerified();
                result.isAuthor = user.isAuthor();
                result.verifiedReason = user.getVerifiedReason();
                result.hotsoonVerified = user.isHotSoonVerified();
                result.hotsoonVerifiedReason = user.getHotSoonVerifiedReason();
                result.pushStatus = user.isEnableLivePush();
                result.pushCommentStatus = user.isEnableCommentPush();
                result.pushRelativeStatus = user.isEnableRelativeLivePush();
                result.pushDigg = user.isEnableDiggPush();
                result.pushFollow = user.isEnableFollowPush();
                result.pushVideoRecommend = user.isEnableVideoRecommendPush();
                result.pushVideoPost = user.isEnableVideoRecommendFollowPush();
                result.hasPrivateItem = user.getHasPrivateItem();
                result.topVipNo = user.getTopVipNo();
                result.allowVideoStatus = user.getAllowVideoStatus();
                result.ugcVerify = user.getUgcVerify();
                result.shareUrl = user.getShareUrl();
                result.shareTitle = user.getShareTitle();
                result.shareDesc = user.getShareDesc();
                result.allowOthersDownloadVideo = user.isAllowDownloadVideo();
                result.allowOthersDownloadWhenSharingVideo = user.isAllowOthersDownloadWhenSharingVideo();
                result.allowFindByContacts = user.isAllowFindByContacts();
                result.isNewUser = user.isNewUser();
                result.thirdName = user.getThirdName();
                result.gradeIcon = user.getGradeIcon();
                result.gradeLevel = user.getGradeLevel();
                result.createTime = user.getCreateTime();
                result.enableWalletBubble = user.isShowWalletInviteTips();
                result.allowSyncToOtherPlatform = user.isAllowSyncToOtherPlatform();
                result.allowShowInGossip = user.isAllowShowInGossip();
                result.needProfileGuide = user.isNeedProfileGuide();
                result.allowBeLocated = user.isAllowShowLocation();
                result.verifiedMobile = user.isVerifiedMobile();
                result.profileGuidePrompts = user.getProfileGuidePrompts();
                result.liveRoomId = user.getLiveRoomId();
                result.allowStrangeComment = user.isAllowStrangeComment();
                result.allowUnfollowerComment = user.isAllowUnFollowerComment();
                result.foldStrangerChat = user.isFoldStrangerChat();
                result.pushIchat = user.isReceiveChatPush();
                result.disableIchat = user.getDisableIchat();
                result.ichatBlockStatus = user.getIchatBlockStatus();
                result.allowUseLinkmic = user.isAllowUseLinkMic();
                result.linkmicSharePercent = user.getLinkMicPercent();
                result.linkMicStats = user.getLinkMicStats();
                result.realnameVerifyStatus = user.getRealNameVerifyStatus();
                // These getters also trigger lazy parsing on a BaseUser source before their
                // results are shared with the copy.
                result.commonFriends = user.getCommonFriends();
                result.realTimeIcons = user.getUserBadges();
                result.payGradeDetailUrl = user.getPayGradeExplanationUrl();
                result.latestRooms = user.getLatestRooms();
                result.toutiaoInfo = user.getToutiaoInfo();
                result.clusterFollowerCount = user.getClusterFollowerCount();
                result.nowTime = user.getNowTime();
                result.startTime = user.getStartTime();
                result.payGrade = user.getUserHonor();
                result.toutaioBindInfo = user.getToutiaoBindInfo();
                result.awemeBindInfo = user.getAwemeBindInfo();
                result.userProfileStatus = user.getUserProfileStatus();
                result.commerceInfo = user.getCommerceInfo();
                result.allowShareShowProfile = user.isAllowShareWithAvatar();
                result.tsDisableCommentUntil = user.getTsDisableCommentUntil();
                result.lastLiveTime = user.getLastLiveTime();
                result.needRemind = user.isNeedRemind();
                result.headerImage = user.getHeaderImage();
                result.organizationInfo = user.getOrganizationInfo();
                result.bindOrganizationInfo = user.getOrganizationBindInfo();
                result.hashtags = user.getOrganizationHashTagList();
                result.specialId = user.getSpecialId();
                result.avatarBorder = user.getAvatarBorder();
                result.medal = user.getMedal();
                result.socialMedias = user.getSocialMediaList();
                result.minorControl = user.getMinorControlInfo();
                result.commentRestrict = user.getCommentRestrict();
                result.followInfo = user.getUserFollowInfo();
                result.isMoneyTreeUser = user.isMoneyTreeUser();
                result.totalFansCount = user.getTotalFansCount();
                result.idStr = user.getIdStr();
                result.flameRankInfo = user.getFlameRankInfo();
                result.language = user.getLanguage();
                result.roomAutoGiftThanks = user.isRoomAutoGiftThanks();
                result.encryptedId = user.getEncryptedId();
                result.blockedByStatus = user.getBlockedByStatus();
                result.isFollower = user.isFollower();
                result.isFollowing = user.isFollowing();
                result.blockStatus = user.getBlockStatus();
                // The "secret" int crosses over through getPrivateAccount without conversion.
                result.secret = user.getPrivateAccount();
                result.allowShowFollowFansList = user.isAllowShowFollowFansList();
                result.clickFollowFansToast = user.getClickFollowFansToast();
                // The copy carries parsed objects but no JSON text companions, so clearing one of
                // its object fields later leaves nothing to parse.
                return result;
            }
        }
    }
}
