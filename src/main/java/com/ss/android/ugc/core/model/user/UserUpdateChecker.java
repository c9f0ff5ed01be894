/*
 * Decides whether a newly received User differs from one already held by comparing many of their
 * values pair by pair with UserUpdateCheckHelper.shouldUpdate, and stops at the first pair that
 * call flags. The one static method first lets PatchProxy hand the call to a replacement through
 * the shared static changeQuickRedirect field. Otherwise it rejects null or identical inputs, then
 * runs a long short-circuiting && chain, then a run of early-return ifs. A true result means at
 * least one compared pair was flagged; false means none was, or there was nothing to compare.
 */
package com.ss.android.ugc.core.model.user;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Has no instance fields, so callers need no object; the only mutable state is the static
 * changeQuickRedirect below.
 */
public final class UserUpdateChecker {
    /**
     * Read on every call and passed to both PatchProxy calls in updateIfNeed, so the check and the
     * dispatch see the same object; being public and non-final, it can be assigned from outside
     * the class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean updateIfNeed(User oldUser, User newUser) {
        // The argument array, the constant, the flag and the two Class arrays describing the
        // parameters and the Boolean return must match those in the dispatch call below; changing
        // this method's parameters means updating both calls.
        if (PatchProxy.isSupport(new Object[]{oldUser, newUser}, null, changeQuickRedirect, true, 3143, new Class[]{User.class, User.class}, Boolean.TYPE)) {
            // When PatchProxy takes the call, the boxed Boolean it returns is unboxed and returned
            // as is, and none of the field comparisons below run.
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{oldUser, newUser}, null, changeQuickRedirect, true, 3143, new Class[]{User.class, User.class}, Boolean.TYPE)).booleanValue();
        }
        // Identical references cannot differ and a null side leaves nothing to compare, so all
        // three cases fall to the final return false instead of reaching any getter.
        if (!(oldUser == null || newUser == null || oldUser == newUser)) {
            if (!UserUpdateCheckHelper.shouldUpdate(oldUser.isEnableShowCommerceSale(), newUser.isEnableShowCommerceSale()) && !UserUpdateCheckHelper.shouldUpdate(oldUser.getSyncToOtherPlatformRefreshCount(), newUser.getSyncToOtherPlatformRefreshCount()) && !UserUpdateCheckHelper.shouldUpdate(oldUser.getVerifyStatus(), newUser.getVerifyStatus()) && !UserUpdateCheckHelper.shouldUpdate(oldUser.getFanTicketCount(), newUser.getFanTicketCount()) && !UserUpdateCheckHelper.shouldUpdate(oldUser.getShortId(), newUser.getShortId()) && !UserUpdateCheckHelper.shouldUpdate(oldUser.getAllowStatus(), newUser.getAllowStatus()) && !UserUpdateCheckHelper.shouldUpdate(oldUser.getFollowStatus(), newUser.getFollowStatus()) && !UserUpdateCheckHelper.shouldUpdate(oldUser.getAvatarUrl(), newUser.getAvatarUrl()) && !UserUpdateCheckHelper.shouldUpdate(oldUser.getAvatarThumb(), newUser.getAvatarThumb()) && !UserUpdateCheckHelper.shouldUpdate(oldUser.getAvatarMedium(), newUser.getAvatarMedium()) && !UserUpdateCheckHelper.shouldUpdate(oldUser.getAvatarLarge(), newUser.getAvatarLarge()) && !UserUpdateCheckHelper.shouldUpdate(oldUser.getCity(), newUser.getCity()) && !UserUpdateCheckHelper.shouldUpdate(oldUser.getBirthday(), newUser.getBirthday()) && !UserUpdateCheckHelper.shouldUpdate(oldUser.getNickName(), newUser.getNickName()) && !UserUpdateCheckHelper.shouldUpdate(oldUser.getGender(), newUser.getGender()) && !UserUpdateCheckHelper.shouldUpdate(oldUser.getSignature(), newUser.getSignature()) && !UserUpdateCheckHelper.shouldUpdate(oldUser.getLevel(), newUser.getLevel()) && !UserUpdateCheckHelper.shouldUpdate(oldUser.getId(), newUser.getId()) && !UserUpdateCheckHelper.shouldUpdate(oldUser.getConstellation(), newUser.getConstellation()) && !UserUpdateCheckHelper.shouldUpdate(oldUser.getAgeLevelDescription(), newUser.getAgeLevelDescription()) && !UserUpdateCheckHelper.shouldUpdate(oldUser.getStats(), newUser.getStats()) && !UserUpdateCheckHelper.shouldUpdate(oldUser.getTopFans(), newUser.getTopFans()) && !UserUpdateCheckHelper.shouldUpdate(oldUser.getTopFansWeekly(), newUser.getTopFansWeekly()) && !UserUpdateCheckHelper.shouldUpdate(oldUser.isBirthdayValid(), newUser.isBirthdayValid()) && !UserUpdateCheckHelper.shouldUpdate(oldUser.isVerified(), newUser.isVerified()) && !UserUpdateCheckHelper.shouldUpdate(oldUser.isAuthor(), newUser.isAuthor()) && !UserUpdateCheckHelper.shouldUpdate(oldUser.getVerifiedReason(), newUser.getVerifiedReason()) && !UserUpdateCheckHelper.shouldUpdate(oldUser.isHotSoonVerified(), newUser.isHotSoonVerified()) && !UserUpdateCheckHelper.shouldUpdate(oldUser.getHotSoonVerifiedReason(), newUser.getHotSoonVerifiedReason()) && !UserUpdateCheckHelper.shouldUpdate(oldUser.isEnableLivePush(), newUser.isEnableLivePush()) && !UserUpdateCheckHelper.shouldUpdate(oldUser.isEnableCommentPush(), newUser.isEnableCommentPush()) && !UserUpdateCheckHelper.shouldUpdate(oldUser.isEnableRelativeLivePush(), newUser.isEnableRelativeLivePush()) && !UserUpdateCheckHelper.shouldUpdate(oldUser.isEnableDiggPush(), newUser.isEnableDiggPush()) && !UserUpdateCheckHelper.shouldUpdate(oldUser.isEnableFollowPush(), newUser.isEnableFollowPush()) && !UserUpdateCheckHelper.shouldUpdate(oldUser.isEnableVideoRecommendPush(), newUser.isEnableVideoRecommendPush()) && !UserUpdateCheckHelper.shouldUpdate(oldUser.isEnableVideoRecommendFollowPush(), newUser.isEnableVideoRecommendFollowPush()) && !UserUpdateCheckHelper.shouldUpdate(oldUser.getHasPrivateItem(), newUser.getHasPrivateItem()) && !UserUpdateCheckHelper.shouldUpdate(oldUser.getTopVipNo(), newUser.getTopVipNo()) && !UserUpdateCheckHelper.shouldUpdate(oldUser.getAllowVideoStatus(), newUser.getAllowVideoStatus()) && !UserUpdateCheckHelper.shouldUpdate(oldUser.getUgcVerify(), newUser.getUgcVerify()) && !UserUpdateCheckHelper.shouldUpdate(oldUser.getShareUrl(), newUser.getShareUrl()) && !UserUpdateCheckHelper.shouldUpdate(oldUser.getShareTitle(), newUser.getShareTitle()) && !UserUpdateCheckHelper.shouldUpdate(oldUser.getShareDesc(), newUser.getShareDesc()) && !UserUpdateCheckHelper.shouldUpdate(oldUser.isAllowDownloadVideo(), newUser.isAllowDownloadVideo()) && !UserUpdateCheckHelper.shouldUpdate(oldUser.isAllowOthersDownloadWhenSharingVideo(), newUser.isAllowOthersDownloadWhenSharingVideo()) && !UserUpdateCheckHelper.shouldUpdate(oldUser.isAllowFindByContacts(), newUser.isAllowFindByContacts()) && !UserUpdateCheckHelper.shouldUpdate(oldUser.isNewUser(), newUser.isNewUser()) && !UserUpdateCheckHelper.shouldUpdate(oldUser.getThirdName(), newUser.getThirdName()) && !UserUpdateCheckHelper.shouldUpdate(oldUser.getGradeIcon(), newUser.getGradeIcon()) && !UserUpdateCheckHelper.shouldUpdate(oldUser.getGradeLevel(), newUser.getGradeLevel()) && !UserUpdateCheckHelper.shouldUpdate(oldUser.getCreateTime(), newUser.getCreateTime()) && !UserUpdateCheckHelper.shouldUpdate(oldUser.isShowWalletInviteTips(), newUser.isShowWalletInviteTips()) && !UserUpdateCheckHelper.shouldUpdate(oldUser.isAllowSyncToOtherPlatform(), newUser.isAllowSyncToOtherPlatform()) && !UserUpdateCheckHelper.shouldUpdate(oldUser.isAllowShowInGossip(), newUser.isAllowShowInGossip()) && !UserUpdateCheckHelper.shouldUpdate(oldUser.isNeedProfileGuide(), newUser.isNeedProfileGuide()) && !UserUpdateCheckHelper.shouldUpdate(oldUser.isAllowShowLocation(), newUser.isAllowShowLocation()) && !UserUpdateCheckHelper.shouldUpdate(oldUser.isVerifiedMobile(), newUser.isVerifiedMobile()) && !UserUpdateCheckHelper.shouldUpdate(oldUser.getProfileGuidePrompts(), newUser.getProfileGuidePrompts()) && !UserUpdateCheckHelper.shouldUpdate(oldUser.getLiveRoomId(), newUser.getLiveRoomId()) && !UserUpdateCheckHelper.shouldUpdate(oldUser.isAllowStrangeComment(), newUser.isAllowStrangeComment()) && !UserUpdateCheckHelper.shouldUpdate(oldUser.isAllowUnFollowerComment(), newUser.isAllowUnFollowerComment())) {
                if (!UserUpdateCheckHelper.shouldUpdate(oldUser.isFoldStrangerChat(), newUser.isFoldStrangerChat())) {
                    // From here each check returns true at once, so a getter further down runs
                    // only when every earlier pair in the method was unflagged.
                    if (UserUpdateCheckHelper.shouldUpdate(oldUser.isReceiveChatPush(), newUser.isReceiveChatPush())) {
                        return true;
                    }
                    if (UserUpdateCheckHelper.shouldUpdate(oldUser.getDisableIchat(), newUser.getDisableIchat())) {
                        return true;
                    }
                    if (UserUpdateCheckHelper.shouldUpdate(oldUser.getIchatBlockStatus(), newUser.getIchatBlockStatus())) {
                        return true;
                    }
                    if (UserUpdateCheckHelper.shouldUpdate(oldUser.isAllowUseLinkMic(), newUser.isAllowUseLinkMic())) {
                        return true;
                    }
                    // Link-mic percent and stats are compared separately, so a change reported for
                    // either one alone makes the method return true.
                    if (UserUpdateCheckHelper.shouldUpdate(oldUser.getLinkMicPercent(), newUser.getLinkMicPercent())) {
                        return true;
                    }
                    if (UserUpdateCheckHelper.shouldUpdate(oldUser.getLinkMicStats(), newUser.getLinkMicStats())) {
                        return true;
                    }
                    if (UserUpdateCheckHelper.shouldUpdate(oldUser.getRealNameVerifyStatus(), newUser.getRealNameVerifyStatus())) {
                        return true;
                    }
                    if (UserUpdateCheckHelper.shouldUpdate(oldUser.getCommonFriends(), newUser.getCommonFriends())) {
                        return true;
                    }
                    if (UserUpdateCheckHelper.shouldUpdate(oldUser.getUserBadges(), newUser.getUserBadges())) {
                        return true;
                    }
                    if (UserUpdateCheckHelper.shouldUpdate(oldUser.getPayGradeExplanationUrl(), newUser.getPayGradeExplanationUrl())) {
                        return true;
                    }
                    if (UserUpdateCheckHelper.shouldUpdate(oldUser.getLatestRooms(), newUser.getLatestRooms())) {
                        return true;
                    }
                    if (UserUpdateCheckHelper.shouldUpdate(oldUser.getToutiaoInfo(), newUser.getToutiaoInfo())) {
                        return true;
                    }
                    // Counts and times are compared like any other field, so a change in one of
                    // them by itself, with nothing else differing, is enough for a true result.
                    if (UserUpdateCheckHelper.shouldUpdate(oldUser.getClusterFollowerCount(), newUser.getClusterFollowerCount())) {
                        return true;
                    }
                    // The now-time pair is checked like any other field, so two otherwise equal
                    // users whose getNowTime values get flagged still count as changed.
                    if (UserUpdateCheckHelper.shouldUpdate(oldUser.getNowTime(), newUser.getNowTime())) {
                        return true;
                    }
                    if (UserUpdateCheckHelper.shouldUpdate(oldUser.getStartTime(), newUser.getStartTime())) {
                        return true;
                    }
                    if (UserUpdateCheckHelper.shouldUpdate(oldUser.getUserHonor(), newUser.getUserHonor())) {
                        return true;
                    }
                    if (UserUpdateCheckHelper.shouldUpdate(oldUser.getToutiaoBindInfo(), newUser.getToutiaoBindInfo())) {
                        return true;
                    }
                    if (UserUpdateCheckHelper.shouldUpdate(oldUser.getAwemeBindInfo(), newUser.getAwemeBindInfo())) {
                        return true;
                    }
                    // Nested objects such as profile status and commerce info are passed whole to
                    // shouldUpdate, so whether a change inside them counts depends entirely on how
                    // that helper compares those objects.
                    if (UserUpdateCheckHelper.shouldUpdate(oldUser.getUserProfileStatus(), newUser.getUserProfileStatus())) {
                        return true;
                    }
                    if (UserUpdateCheckHelper.shouldUpdate(oldUser.getCommerceInfo(), newUser.getCommerceInfo())) {
                        return true;
                    }
                    if (UserUpdateCheckHelper.shouldUpdate(oldUser.isAllowShareWithAvatar(), newUser.isAllowShareWithAvatar())) {
                        return true;
                    }
                    if (UserUpdateCheckHelper.shouldUpdate(oldUser.getTsDisableCommentUntil(), newUser.getTsDisableCommentUntil())) {
                        return true;
                    }
                    if (UserUpdateCheckHelper.shouldUpdate(oldUser.getLastLiveTime(), newUser.getLastLiveTime())) {
                        return true;
                    }
                    if (UserUpdateCheckHelper.shouldUpdate(oldUser.isNeedRemind(), newUser.isNeedRemind())) {
                        return true;
                    }
                    if (UserUpdateCheckHelper.shouldUpdate(oldUser.getHeaderImage(), newUser.getHeaderImage())) {
                        return true;
                    }
                    if (UserUpdateCheckHelper.shouldUpdate(oldUser.getOrganizationInfo(), newUser.getOrganizationInfo())) {
                        return true;
                    }
                    if (UserUpdateCheckHelper.shouldUpdate(oldUser.getOrganizationBindInfo(), newUser.getOrganizationBindInfo())) {
                        return true;
                    }
                    if (UserUpdateCheckHelper.shouldUpdate(oldUser.getOrganizationHashTagList(), newUser.getOrganizationHashTagList())) {
                        return true;
                    }
                    // The special id here, the numeric getId in the && chain and the getIdStr and
                    // getEncryptedId checks further down are each compared on their own, so a
                    // difference in any one of them is reported even when the others match.
                    if (UserUpdateCheckHelper.shouldUpdate(oldUser.getSpecialId(), newUser.getSpecialId())) {
                        return true;
                    }
                    if (UserUpdateCheckHelper.shouldUpdate(oldUser.getAvatarBorder(), newUser.getAvatarBorder())) {
                        return true;
                    }
                    if (UserUpdateCheckHelper.shouldUpdate(oldUser.getMedal(), newUser.getMedal())) {
                        return true;
                    }
                    if (UserUpdateCheckHelper.shouldUpdate(oldUser.getSocialMediaList(), newUser.getSocialMediaList())) {
                        return true;
                    }
                    if (UserUpdateCheckHelper.shouldUpdate(oldUser.getMinorControlInfo(), newUser.getMinorControlInfo())) {
                        return true;
                    }
                    if (UserUpdateCheckHelper.shouldUpdate(oldUser.getCommentRestrict(), newUser.getCommentRestrict())) {
                        return true;
                    }
                    // Follow info is compared here, and the separate follower, following and block
                    // flags are compared again further down, so a change in any of them returns
                    // true.
                    if (UserUpdateCheckHelper.shouldUpdate(oldUser.getUserFollowInfo(), newUser.getUserFollowInfo())) {
                        return true;
                    }
                    if (UserUpdateCheckHelper.shouldUpdate(oldUser.isMoneyTreeUser(), newUser.isMoneyTreeUser())) {
                        return true;
                    }
                    // Total fans count is compared apart from getClusterFollowerCount above, so
                    // either one changing on its own returns true.
                    if (UserUpdateCheckHelper.shouldUpdate(oldUser.getTotalFansCount(), newUser.getTotalFansCount())) {
                        return true;
                    }
                    if (UserUpdateCheckHelper.shouldUpdate(oldUser.getIdStr(), newUser.getIdStr())) {
                        return true;
                    }
                    if (UserUpdateCheckHelper.shouldUpdate(oldUser.getFlameRankInfo(), newUser.getFlameRankInfo())) {
                        return true;
                    }
                    if (UserUpdateCheckHelper.shouldUpdate(oldUser.getLanguage(), newUser.getLanguage())) {
                        return true;
                    }
                    if (UserUpdateCheckHelper.shouldUpdate(oldUser.isRoomAutoGiftThanks(), newUser.isRoomAutoGiftThanks())) {
                        return true;
                    }
                    if (UserUpdateCheckHelper.shouldUpdate(oldUser.getEncryptedId(), newUser.getEncryptedId())) {
                        return true;
                    }
                    if (UserUpdateCheckHelper.shouldUpdate(oldUser.getBlockedByStatus(), newUser.getBlockedByStatus())) {
                        return true;
                    }
                    // Both directions of the follow relation are checked, so a change in whether
                    // the user follows back is reported even when getFollowStatus in the && chain
                    // was unflagged.
                    if (UserUpdateCheckHelper.shouldUpdate(oldUser.isFollower(), newUser.isFollower())) {
                        return true;
                    }
                    if (UserUpdateCheckHelper.shouldUpdate(oldUser.isFollowing(), newUser.isFollowing())) {
                        return true;
                    }
                    if (UserUpdateCheckHelper.shouldUpdate(oldUser.getBlockStatus(), newUser.getBlockStatus())) {
                        return true;
                    }
                    // The private-account value and the follow/fans-list visibility check below
                    // are among the last pairs compared, so they are reached only after every
                    // other check in the method was unflagged.
                    if (UserUpdateCheckHelper.shouldUpdate(oldUser.getPrivateAccount(), newUser.getPrivateAccount())) {
                        return true;
                    }
                    if (UserUpdateCheckHelper.shouldUpdate(oldUser.isAllowShowFollowFansList(), newUser.isAllowShowFollowFansList())) {
                        return true;
                    }
                    // Last pair compared; the inverted test makes the method return false only
                    // when this pair is also unflagged, so the tail returns exactly what
                    // shouldUpdate reports for the click-follow-fans toast values.
                    if (!UserUpdateCheckHelper.shouldUpdate(oldUser.getClickFollowFansToast(), newUser.getClickFollowFansToast())) {
                        return false;
                    }
                    // Reached only when the click-follow-fans toast pair is flagged.
                    return true;
                }
            }
            // Reached when the && chain stops at a flagged pair or when the fold-stranger-chat
            // pair is flagged; either way a difference was found.
            return true;
        }
        return false;
    }
}
