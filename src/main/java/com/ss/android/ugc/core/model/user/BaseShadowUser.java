/*
 * Supplies a fixed default for every method declared here, so a concrete subclass only overrides
 * the values it really carries. Each getter returns one of four constants: an empty string for
 * text, 0 for numbers, false for flags and null for objects and lists. Each setter stores nothing,
 * so a value written through it is never read back by the matching getter. No instance state
 * exists, so the order of calls has no effect on any result.
 */
package com.ss.android.ugc.core.model.user;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.user.api.ICommonFriends;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.model.user.api.UserHonor;

import java.util.List;

public abstract class BaseShadowUser implements IUser {

    public static ChangeQuickRedirect changeQuickRedirect;



    /**
     * Returns an empty string rather than null, so callers can concatenate or compare the result
     * without a null check.
     */
    public String getLogPb() {
        return "";
    }

    /**
     * Drops its argument; a later getLogPb call still returns the empty string.
     */
    @Override
    public void setLogPb(String logPb) {
    }

    public String getRequestId() {
        return "";
    }

    @Override
    public void setRequestId(String requestId) {
    }

    /**
     * The URL getter yields an empty string, but the avatar image getters below yield null, so
     * image callers need their own null check.
     */
    @Override
    public String getAvatarUrl() {
        return "";
    }

    @Override
    public ImageModel getAvatarBorder() {
        return null;
    }

    @Override
    public ImageModel getAvatarLarge() {
        return null;
    }

    @Override
    public ImageModel getAvatarMedium() {
        return null;
    }

    @Override
    public ImageModel getAvatarThumb() {
        return null;
    }

    @Override
    public String getNickName() {
        return "";
    }

    @Override
    public String getSignature() {
        return "";
    }

    /**
     * Both numeric ids default to 0, so two instances that keep these defaults report the same id
     * when compared by getId or getShortId.
     */
    @Override
    public long getId() {
        return 0;
    }

    public String getSpecialId() {
        return "";
    }

    @Override
    public String getEncryptedId() {
        return "";
    }

    @Override
    public void setEncryptedId(String encryptedId) {
    }

    /**
     * Setting true through setFollowing leaves this false, because that setter discards its value.
     */
    @Override
    public boolean isFollowing() {
        return false;
    }

    public void setFollowing(boolean following) {
    }

    @Override
    public boolean isFollower() {
        return false;
    }

    public long getShortId() {
        return 0;
    }

    public String getIdStr() {
        return "";
    }

    public void setFollower(boolean follower) {

    }

    /**
     * Both notFollowed and isFollowing return false here, so one cannot be derived by negating the
     * other.
     */
    @Override
    public boolean notFollowed() {
        return false;
    }

    /**
     * Stays 0 regardless of setFollowStatus, which keeps nothing.
     */
    @Override
    public int getFollowStatus() {
        return 0;
    }

    public void setFollowStatus(int followStatus) {
    }

    @Override
    public boolean isMoneyTreeUser() {
        return false;
    }

    public void setMoneyTreeUser(boolean moneyTreeUser) {
    }


    public long getLiveRoomId() {
        return 0;
    }

    public boolean isAuthor() {
        return false;
    }

    /**
     * Returns null, and setUserFollowInfo has no effect, so there is no follow-info object to read
     * fields from.
     */
    public UserFollowInfo getUserFollowInfo() {
        return null;
    }

    public void setUserFollowInfo(UserFollowInfo userFollowInfo) {
    }

    @Override
    public int getRealNameVerifyStatus() {
        return 0;
    }

    @Override
    public boolean isRealNameVerified() {
        return false;
    }

    @Override
    public boolean isRefuseSyncPlatformDialog() {
        return false;
    }

    @Override
    public boolean isReceiveChatPush() {
        return false;
    }

    @Override
    public void setReceiveChatPush(boolean receiveChatPush) {
    }

    @Override
    public boolean isEnableLivePush() {
        return false;
    }

    @Override
    public void setEnableLivePush(boolean enableLivePush) {

    }

    @Override
    public boolean isShowWalletInviteTips() {
        return false;
    }

    @Override
    public int getUserProfileStatus() {
        return 0;
    }

    @Override
    public void setUserProfileStatus(int userProfileStatus) {
    }

    /**
     * Returns null; handing this to CommonFriends.from also gives null, since from returns null
     * for null input.
     */
    @Override
    public ICommonFriends getCommonFriends() {
        return null;
    }

    @Override
    public int getIchatBlockStatus() {
        return 0;
    }

    @Override
    public int getBlockedByStatus() {
        return 0;
    }

    @Override
    public void setBlockedByStatus(int blockedByStatus) {
    }

    /**
     * Both block-direction flags return false and getBlockStatus returns 0; setBlockStatus does
     * not change any of them.
     */
    @Override
    public boolean isCurrentUserBlockUser() {
        return false;
    }

    @Override
    public int getBlockStatus() {
        return 0;
    }

    @Override
    public boolean isCurrentUserBlockedByUser() {
        return false;
    }

    @Override
    public PlatformBindInfo getToutiaoBindInfo() {
        return null;
    }

    @Override
    public PlatformBindInfo getAwemeBindInfo() {
        return null;
    }

    @Override
    public ImageModel getHeaderImage() {
        return null;
    }

    @Override
    public boolean isHotSoonVerified() {
        return false;
    }

    /**
     * Counts default to 0 in mixed widths: this one is an int, while getFollowerCount and
     * getFanTicketCount are longs.
     */
    @Override
    public int getTotalFansCount() {
        return 0;
    }

    @Override
    public String getHotSoonVerifiedReason() {
        return "";
    }

    @Override
    public int getTopVipNo() {
        return 0;
    }

    @Override
    public boolean isAllowShareWithAvatar() {
        return false;
    }

    @Override
    public void setShareWithAvatar(boolean shareWithAvatar) {
    }

    @Override
    public void setIchatBlockStatus(int ichatBlockStatus) {

    }

    @Override
    public int getAllowStatus() {
        return 0;
    }


    public boolean isVerified() {
        return false;
    }

    public String getVerifiedReason() {
        return "";
    }

    @Override
    public int getVerifyStatus() {
        return 0;
    }

    @Override
    public String getUgcVerify() {
        return "";
    }

    public int getTsDisableCommentUntil() {
        return 0;
    }

    @Override
    public boolean isBirthdayValid() {
        return false;
    }

    public String getShareUrl() {
        return "";
    }

    public void setBlockStatus(int blockStatus) {
    }

    public boolean isNewUser() {
        return false;
    }

    public int getCommentRestrict() {
        return 0;
    }

    @Override
    public int getPrivateAccount() {
        return 0;
    }

    /**
     * Returns null rather than an empty list, so iterating the result directly throws
     * NullPointerException.
     */
    @Override
    public List<ImageModel> getUserBadges() {
        return null;
    }


    @Override
    public int getClusterFollowerCount() {
        return 0;
    }

    public long getNowTime() {
        return 0;
    }

    /**
     * Null as well; the list getters in this class never return an empty collection.
     */
    public List<Room> getLatestRooms() {
        return null;
    }

    @Override
    public ToutiaoInfo getToutiaoInfo() {
        return null;
    }

    public boolean isOrganizationAccount() {
        return false;
    }

    public boolean isBindOrganization() {
        return false;
    }

    public OrganizationInfo getOrganizationInfo() {
        return null;
    }

    public OrganizationBindInfo getOrganizationBindInfo() {
        return null;
    }

    public List<OrganizationHashTag> getOrganizationHashTagList() {
        return null;
    }

    @Override
    public UserHonor getUserHonor() {
        return null;
    }

    /**
     * No stats object exists, so chained calls on the result fail unless guarded.
     */
    @Override
    public UserStats getStats() {
        return null;
    }

    @Override
    public boolean isRoomAutoGiftThanks() {
        return false;
    }

    @Override
    public long getLastLiveTime() {
        return 0;
    }

    @Override
    public ImageModel getMedal() {
        return null;
    }

    @Override
    public long getStartTime() {
        return 0;
    }

    /**
     * Drops its argument; getPrivateAccount keeps returning 0.
     */
    @Override
    public void setPrivateAccount(int privateAccount) {

    }


    @Override
    public boolean isVerifiedMobile() {
        return false;
    }

    @Override
    public boolean isEnableShowCommerceSale() {
        return false;
    }

    @Override
    public String getShareTitle() {
        return "";
    }

    @Override
    public long getFanTicketCount() {
        return 0;
    }

    @Override
    public ImageModel getGradeIcon() {
        return null;
    }

    @Override
    public int getGradeLevel() {
        return 0;
    }

    @Override
    public int getDisableIchat() {
        return 0;
    }

    /**
     * Independent of getTotalFansCount and getClusterFollowerCount; all three return 0 and none is
     * computed from another.
     */
    @Override
    public long getFollowerCount() {
        return 0;
    }

    @Override
    public boolean isNeedRemind() {
        return false;
    }

    @Override
    public void setNeedRemind(boolean needRemind) {

    }

    @Override
    public boolean isEnableRelativeLivePush() {
        return false;
    }

    @Override
    public boolean isEnableVideoRecommendFollowPush() {
        return false;
    }

    @Override
    public void setEnableVideoRecommendFollowPush(boolean enableVideoRecommendFollowPush) {
    }

    @Override
    public boolean isNeedProfileGuide() {
        return false;
    }

    @Override
    public String getProfileGuidePrompts() {
        return "";
    }

    @Override
    public String getShareDesc() {
        return "";
    }


    /**
     * No-op; getClusterFollowerCount still returns 0 after any call.
     */
    @Override
    public void setClusterFollowerCount(int clusterFollowerCount) {
    }

    @Override
    public void setCommentRestrict(int commentRestrict) {
    }


    public String getCity() {
        return "";
    }

    /**
     * The download flag stays false even after setAllowDownloadVideo(true).
     */
    @Override
    public boolean isAllowDownloadVideo() {
        return false;
    }

    @Override
    public void setAllowDownloadVideo(boolean allowDownloadVideo) {
    }

    @Override
    public boolean isAllowShowFollowFansList() {
        return false;
    }

    @Override
    public boolean isAllowStrangeComment() {
        return false;
    }

    @Override
    public void setAllowStrangeComment(boolean allowStrangeComment) {
    }

    @Override
    public boolean isEnterpriseVerifiedAccount() {
        return false;
    }

    /**
     * Returns null, and the setter below ignores its list, so a list set here is never returned.
     */
    @Override
    public List<SocialMedia> getSocialMediaList() {
        return null;
    }

    @Override
    public void setSocialMediaList(List<SocialMedia> socialMediaList) {

    }

    /**
     * Each privacy flag in this group returns false, and the setters that follow discard their
     * arguments, so every flag reads false.
     */
    public boolean isAllowFindByContacts() {
        return false;
    }

    public boolean isAllowOthersDownloadWhenSharingVideo() {
        return false;
    }

    public boolean isAllowShowInGossip() {
        return false;
    }

    public boolean isAllowShowLocation() {
        return false;
    }

    public boolean isAllowUnFollowerComment() {
        return false;
    }

    public void setAllowFindByContacts(boolean allowFindByContacts) {
    }

    public void setAllowOthersDownloadWhenSharingVideo(boolean allowOthersDownloadWhenSharingVideo) {
    }

    public void setAllowShowInGossip(boolean allowShowInGossip) {
    }

    public void setAllowShowLocation(boolean allowShowLocation) {
    }

    public void setAllowUnFollowerComment(boolean allowUnFollowerComment) {
    }

    /**
     * Time values, including getNowTime, getStartTime and getLastLiveTime, all default to 0.
     */
    public long getCreateTime() {
        return 0;
    }

    @Override
    public long getFollowingCount() {
        return 0;
    }

    public boolean isEnableFollowPush() {
        return false;
    }

    public boolean isEnableDiggPush() {
        return false;
    }

    @Override
    public boolean isEnableCommentPush() {
        return false;
    }

    @Override
    public String getThirdName() {
        return "";
    }

    public boolean isEnableVideoRecommendPush() {
        return false;
    }

    public void setEnableCommentPush(boolean enableCommentPush) {
    }

    public int getHasPrivateItem() {
        return 0;
    }

    /**
     * Discards its value under the parameter name enableCommentPush; isEnableDiggPush stays false.
     */
    public void setEnableDiggPush(boolean enableCommentPush) {

    }

    public void setEnableFollowPush(boolean enableCommentPush) {

    }

    public void setEnableVideoRecommendPush(boolean enableCommentPush) {

    }

    public EnterpriseAccountInfo getCommerceInfo() {
        return null;
    }

    public String getAgeLevelDescription() {
        return "";
    }

    public String getClickFollowFansToast() {
        return "";
    }

    public int getLinkMicPercent() {
        return 0;
    }

    /**
     * Null for both the overall and weekly top-fan lists.
     */
    public List<User> getTopFans() {
        return null;
    }

    /**
     * The numeric gender is 0 and getGenderString is empty; neither is derived from the other.
     */
    public int getGender() {
        return 0;
    }

    public String getGenderString() {
        return "";
    }

    public int getLevel() {
        return 0;
    }

    public MinorControlInfo getMinorControlInfo() {
        return null;
    }

    public FlameRankInfo getFlameRankInfo() {
        return null;
    }

    public int getSyncToOtherPlatformRefreshCount() {
        return 0;
    }

    @Override
    public int getLinkMicStats() {
        return 0;
    }

    @Override
    public boolean isAllowSyncToOtherPlatform() {
        return false;
    }

    @Override
    public int getAllowVideoStatus() {
        return 0;
    }

    @Override
    public boolean isAllowUseLinkMic() {
        return false;
    }

    public List<User> getTopFansWeekly() {
        return null;
    }

    @Override
    public boolean isFoldStrangerChat() {
        return false;
    }

    @Override
    public void setFoldStrangerChat(boolean foldStrangerChat) {
    }

    /**
     * 0 here, and isBirthdayValid returns false, so nothing treats this birthday as usable.
     */
    @Override
    public long getBirthday() {
        return 0;
    }

    @Override
    public String getLanguage() {
        return "";
    }

    @Override
    public String getConstellation() {
        return "";
    }

    /**
     * Text getters end the class the same way they begin, with an empty string instead of null.
     */
    public String getPayGradeExplanationUrl() {
        return "";
    }
}
