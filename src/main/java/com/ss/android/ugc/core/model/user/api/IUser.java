/*
 * Declares the full read view of a user profile: identity and avatars, counts, privacy and push
 * switches, follow and block relations, verification, organization, commerce, live and honor data.
 * Most members are getters. Setters exist only for a subset, such as request and log data, follow
 * and block state, privacy and push switches, the encrypted id, the social media list and the
 * cluster follower count, so everything else is read-only through this type. Several getters are
 * marked @Nullable and must be null-checked. Return types mix concrete models such as User,
 * UserStats and UserHonor with interfaces such as ICommonFriends.
 */
package com.ss.android.ugc.core.model.user.api;

import android.support.annotation.Nullable;

import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.user.EnterpriseAccountInfo;
import com.ss.android.ugc.core.model.user.FlameRankInfo;
import com.ss.android.ugc.core.model.user.MinorControlInfo;
import com.ss.android.ugc.core.model.user.OrganizationBindInfo;
import com.ss.android.ugc.core.model.user.OrganizationHashTag;
import com.ss.android.ugc.core.model.user.OrganizationInfo;
import com.ss.android.ugc.core.model.user.PlatformBindInfo;
import com.ss.android.ugc.core.model.user.Room;
import com.ss.android.ugc.core.model.user.SocialMedia;
import com.ss.android.ugc.core.model.user.ToutiaoInfo;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.model.user.UserFollowInfo;
import com.ss.android.ugc.core.model.user.UserStats;

import java.util.List;

public interface IUser {
    long getId();
    String getIdStr();

    String getNickName();

    int getGender();

    String getGenderString();

    int getBlockStatus();

    int getBlockedByStatus();

    String getSignature();

    String getCity();
    String getConstellation();

    long getBirthday();

    boolean isBirthdayValid();

    String getLanguage();

    ImageModel getAvatarThumb();

    ImageModel getAvatarMedium();

    ImageModel getAvatarLarge();

    String getAvatarUrl();

    ImageModel getAvatarBorder();

    /**
     * Request id and log data are among the few string fields with setters, so the value read here
     * can change after the user object is created.
     */
    String getRequestId();

    /**
     * set requestId.
     */
    void setRequestId(String requestId);

    String getLogPb();

    /**
     * update logPb.
     */
    void setLogPb(String logPb);

    long getCreateTime();

    long getFollowingCount();

    long getFollowerCount();

    long getShortId();

    /**
     * Private-account state is an int rather than a boolean, and it is one of the few fields that
     * can be written through this interface.
     */
    int getPrivateAccount();

    void setPrivateAccount(int privateAccount);

    String getSpecialId();

    long getFanTicketCount();

    boolean isEnableShowCommerceSale();

    boolean isAllowDownloadVideo();

    void setAllowDownloadVideo(boolean allowDownloadVideo);

    boolean isAllowOthersDownloadWhenSharingVideo();

    void setAllowOthersDownloadWhenSharingVideo(boolean allowOthersDownloadWhenSharingVideo);

    /**
     * Follow state appears in three forms: this int, the boolean isFollowing/setFollowing pair,
     * and notFollowed. Nothing here links them, so code that updates one form should not assume
     * the others change with it.
     */
    int getFollowStatus();

    void setFollowStatus(int followStatus);

    int getAllowStatus();

    int getAllowVideoStatus();


    @Nullable UserFollowInfo getUserFollowInfo();

    void setUserFollowInfo(UserFollowInfo userFollowInfo);

    boolean isRealNameVerified();

    int getRealNameVerifyStatus();

    boolean isEnterpriseVerifiedAccount();

    String getThirdName();

    boolean isAllowFindByContacts();

    void setAllowFindByContacts(boolean allowFindByContacts);

    /** 是否允许陌生人消息的评论 */
    boolean isAllowStrangeComment();

    void setAllowStrangeComment(boolean allowStrangeComment);

    /**
     * 是否允许没关注自己的人评论
     */
    boolean isAllowUnFollowerComment();

    void setAllowUnFollowerComment(boolean allowUnFollowerComment);

    /** 是否允许看我赞过的视频 */
    boolean isAllowShowInGossip();

    void setAllowShowInGossip(boolean allowShowInGossip);
    /** 允许显示位置 */
    boolean isAllowShowLocation();

    void setAllowShowLocation(boolean allowShowLocation);

    /**
     * Unlike the privacy switches above it, this one has no setter here.
     */
    boolean isAllowShowFollowFansList();

    boolean isEnableCommentPush();

    boolean isReceiveChatPush();

    boolean isEnableDiggPush();

    boolean isEnableRelativeLivePush();

    boolean isEnableVideoRecommendPush();

    boolean isEnableVideoRecommendFollowPush();

    boolean isEnableFollowPush();

    boolean isEnableLivePush();

    boolean isAllowSyncToOtherPlatform();

    boolean isVerified();

    boolean isVerifiedMobile();

    boolean isAuthor();

    void setFollowing(boolean isFollowing);

    boolean isFollowing();

    boolean notFollowed();

    void setFollower(boolean isFollower);

    boolean isFollower();

    ImageModel getHeaderImage();        //动态头图

    String getPayGradeExplanationUrl();     //钱包等级说明

    /**
     * Setters exist for seven of the eight push switches read above. isEnableRelativeLivePush has
     * none, so that switch can only be read through this interface.
     */
    void setEnableCommentPush(boolean enableCommentPush);

    void setReceiveChatPush(boolean receiveChatPush);

    void setEnableDiggPush(boolean enableDiggPush);

    void setEnableVideoRecommendPush(boolean enableVideoRecommendPush);

    void setEnableVideoRecommendFollowPush(boolean enableVideoRecommendFollowPush);

    void setEnableFollowPush(boolean enableFollowPush);

    void setEnableLivePush(boolean enableLivePush);

    boolean isShowWalletInviteTips();

    ImageModel getGradeIcon();

    int getLevel();

    UserStats getStats();

    PlatformBindInfo getToutiaoBindInfo();

    PlatformBindInfo getAwemeBindInfo();

    @Nullable
    EnterpriseAccountInfo getCommerceInfo();

    FlameRankInfo getFlameRankInfo();

    boolean isRefuseSyncPlatformDialog();

    String getEncryptedId();

    String getVerifiedReason();

    String getHotSoonVerifiedReason();

    boolean isHotSoonVerified();

    void setEncryptedId(String encryptedId);

    boolean isAllowShareWithAvatar();

    void setShareWithAvatar(boolean useAvatar);

    List<User> getTopFansWeekly();

    List<SocialMedia> getSocialMediaList();

    boolean isNeedRemind();

    void setNeedRemind(boolean needRemind);

    List<User> getTopFans();

    /**
     * Block state also has boolean queries, isCurrentUserBlockUser and isCurrentUserBlockedByUser,
     * which have no setters. The interface does not tie them to these int values.
     */
    void setBlockStatus(int blockStatus);

    void setBlockedByStatus(int blockedByStatus);

    OrganizationInfo getOrganizationInfo();
    long getNowTime();
    String getShareDesc();
    String getShareTitle();
    String getShareUrl();
    boolean isNeedProfileGuide();
    String getProfileGuidePrompts();

    long getLiveRoomId();
    boolean isRoomAutoGiftThanks();
    long getLastLiveTime();

    int getVerifyStatus();
    int getGradeLevel();
    int getDisableIchat();
    int getTsDisableCommentUntil();

    String getClickFollowFansToast();
    List<Room> getLatestRooms();
    /**
     * Unlike getFollowerCount, which returns a long, this count is an int and is limited to the
     * int range.
     */
    int getTotalFansCount();
    int getTopVipNo();

    int getIchatBlockStatus();
    void setIchatBlockStatus(int ichatBlockStatus);
    long getStartTime();
    ImageModel getMedal();
    boolean isCurrentUserBlockUser();
    boolean isCurrentUserBlockedByUser();
    int getCommentRestrict();
    void setCommentRestrict(int commentRestrict);
    List<ImageModel> getUserBadges();
    void setSocialMediaList(@Nullable List<SocialMedia> awemeFriends);
    void setUserProfileStatus(int userProfileStatus);
    int getUserProfileStatus();
    String getUgcVerify();
    int getClusterFollowerCount();
    void setClusterFollowerCount(int clusterFollowerCount);
    @Nullable MinorControlInfo getMinorControlInfo();
    @Nullable OrganizationBindInfo getOrganizationBindInfo();
    @Nullable List<OrganizationHashTag> getOrganizationHashTagList();
    int getHasPrivateItem();
    @Nullable String getAgeLevelDescription();
    boolean isBindOrganization();
    boolean isOrganizationAccount();
    int getSyncToOtherPlatformRefreshCount();
    boolean isAllowUseLinkMic();
    int getLinkMicStats();
    int getLinkMicPercent();

    ICommonFriends getCommonFriends();

    ToutiaoInfo getToutiaoInfo();

    boolean isMoneyTreeUser();

    void setMoneyTreeUser(boolean moneyTreeUser);

    /**
     * 展开/折叠陌生人私信
     */
    boolean isFoldStrangerChat();
    void setFoldStrangerChat(boolean foldStrangerChat);

    /**
     * Returns the concrete UserHonor rather than IUserHonor, so callers get an object with public
     * setters. UserHonor.from can make a separate copy before anything is changed.
     */
    UserHonor getUserHonor();

    boolean isNewUser();
}
