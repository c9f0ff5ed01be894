/*
 * Saves a User profile as flat key-value pairs in a store opened for the given id, and rebuilds a
 * User from that store. saveUser writes each field under a fixed key, storing null strings as ""
 * and nested objects as JSON text, then calls end(). loadUser reads the same keys back with type
 * defaults and passes the JSON text to the User's Str setters. The two methods share nothing but
 * the key names and value types, so any key added, renamed or retyped on one side needs the same
 * change on the other.
 */
package com.ss.android.ugc.core.model.user;

import android.content.Context;

import com.bytedance.ies.utility.SharedPrefHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.utils.JsonUtil;

/**
 * A single-constant enum, so INSTANCE is the one shared store object. It keeps no user state
 * between calls, because each method opens the store anew from its context and id.
 */
public enum UserStore {
    INSTANCE;

    /**
     * Both methods check this dispatcher first. When it reports support, the arguments and their
     * types are handed to it, and its result stands in for the body below, which is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    UserStore() {
    }

    /**
     * Builds a fresh User from the store for id. A key that was never saved reads as false, 0 or
     * "" rather than null, so an empty store gives a User whose fields are all at those defaults.
     * For example, if short_id was never put, setShortId receives 0.
     */
    public User loadUser(Context context, String id) {
        if (PatchProxy.isSupport(new Object[]{context, id}, this, changeQuickRedirect, false, 3139, new Class[]{Context.class, String.class}, User.class)) {
            return (User) PatchProxy.accessDispatch(new Object[]{context, id}, this, changeQuickRedirect, false, 3139, new Class[]{Context.class, String.class}, User.class);
        }
        // Opened with the same (context, id) pair as saveUser, so a load sees what a save with
        // that id wrote.
        SharedPrefHelper from = SharedPrefHelper.from(context, id);
        User user = new User();
        user.setEnableShowCommerceSale(from.getBoolean("enable_show_commerce_sale", false));
        user.setSyncToOtherPlatformRefreshCount(from.getInt("sync_to_other_platform_refresh_count", 0));
        user.setVerifyStatus(from.getInt("verify_status", 0));
        user.setFanTicketCount(from.getLong("fan_ticket_count", 0));
        user.setShortId(from.getLong("short_id", 0));
        user.setAllowStatus(from.getInt("allow_status", 0));
        user.setFollowStatus(from.getInt("follow_status", 0));
        // saveUser stores the avatar images as JSON text, so they go to the Str setters, which
        // take the raw string. A missing key hands them "".
        user.setAvatarThumbStr(from.getString("avatar_thumb", ""));
        user.setAvatarMediumStr(from.getString("avatar_medium", ""));
        user.setAvatarLargeStr(from.getString("avatar_large", ""));
        user.setCity(from.getString("city", ""));
        user.setBirthday(from.getLong("birthday", 0));
        user.setNickName(from.getString("nickname", ""));
        user.setGender(from.getInt("gender", 0));
        user.setSignature(from.getString("signature", ""));
        user.setLevel(from.getInt("level", 0));
        user.setId(from.getLong("id", 0));
        user.setConstellation(from.getString("constellation", ""));
        // Stored key names do not always follow the field names. birthday_description feeds the
        // age-level description, hashtags the organization hashtag list, and secret the
        // private-account value. Renaming any of them needs the matching put in saveUser changed
        // too.
        user.setAgeLevelDescription(from.getString("birthday_description", ""));
        user.setStatsStr(from.getString("stats", ""));
        user.setBirthdayValid(from.getBoolean("birthday_valid", false));
        user.setHotSoonVerified(from.getBoolean("hotsoon_verified", false));
        user.setHotSoonVerifiedReason(from.getString("hotsoon_verified_reason", ""));
        user.setEnableDiggPush(from.getBoolean("push_digg", false));
        user.setEnableFollowPush(from.getBoolean("push_follow", false));
        user.setEnableVideoRecommendPush(from.getBoolean("push_video_recommend", false));
        user.setHasPrivateItem(from.getInt("has_private_item", 0));
        user.setAllowVideoStatus(from.getInt("allow_video_status", 0));
        user.setUgcVerify(from.getString("ugc_verify", ""));
        user.setShareUrl(from.getString("share_url", ""));
        user.setShareTitle(from.getString("share_title", ""));
        user.setShareDesc(from.getString("share_desc", ""));
        user.setAllowDownloadVideo(from.getBoolean("allow_others_download_video", false));
        user.setAllowOthersDownloadWhenSharingVideo(from.getBoolean("allow_others_download_when_sharing_video", false));
        user.setAllowFindByContacts(from.getBoolean("allow_find_by_contacts", false));
        user.setCreateTime(from.getLong("create_time", 0));
        user.setAllowSyncToOtherPlatform(from.getBoolean("allow_sync_to_other_platform", false));
        user.setNeedProfileGuide(from.getBoolean("need_profile_guide", false));
        user.setVerifiedMobile(from.getBoolean("verified_mobile", false));
        user.setAllowStrangeComment(from.getBoolean("allow_strange_comment", false));
        user.setAllowUnFollowerComment(from.getBoolean("allow_unfollower_comment", false));
        user.setFoldStrangerChat(from.getBoolean("fold_stranger_chat", false));
        user.setDisableIchat(from.getInt("disable_ichat", 0));
        user.setIchatBlockStatus(from.getInt("ichat_block_status", 0));
        user.setRealNameVerifyStatus(from.getInt("realname_verify_status", 0));
        user.setAwemeBindInfoStr(from.getString("aweme_bind_info", ""));
        user.setCommerceInfoStr(from.getString("commerce_info", ""));
        // Read with getInt, so the value must come back as an int. Whatever saveUser puts for this
        // key has to be stored as an int.
        user.setTsDisableCommentUntil(from.getInt("ts_disable_comment_until", 0));
        user.setOrganizationInfoStr(from.getString("organization_info", ""));
        user.setOrganizationBindInfoStr(from.getString("bind_organization_info", ""));
        user.setOrganizationHashTagListStr(from.getString("hashtags", ""));
        user.setSpecialId(from.getString("special_id", ""));
        user.setAvatarBorderStr(from.getString("avatar_border", ""));
        user.setMedalStr(from.getString("medal", ""));
        user.setMinorControlInfoStr(from.getString("minor_control", ""));
        user.setCommentRestrict(from.getInt("comment_restrict", 0));
        user.setUserFollowInfoStr(from.getString("follow_info", ""));
        user.setMoneyTreeUser(from.getBoolean("is_money_tree_user", false));
        user.setRoomAutoGiftThanks(from.getBoolean("room_auto_gift_thanks", false));
        user.setEncryptedId(from.getString("encrypted_id", ""));
        user.setBlockedByStatus(from.getInt("blocked_by_status", 0));
        user.setBlockStatus(from.getInt("block_status", 0));
        user.setPrivateAccount(from.getInt("secret", 0));
        user.setAllowShowFollowFansList(from.getBoolean("allow_show_follow_fans_list", false));
        return user;
    }

    /**
     * Writes each listed field of user into the store for id. user must not be null, because its
     * getters are called directly. Fields not named here are never persisted, so loadUser leaves
     * them at the User's own initial values.
     */
    public void saveUser(Context context, String id, User user) {
        if (!PatchProxy.isSupport(new Object[]{context, id, user}, this, changeQuickRedirect, false, 3140, new Class[]{Context.class, String.class, User.class}, Void.TYPE)) {
            SharedPrefHelper from = SharedPrefHelper.from(context, id);
            from.put("enable_show_commerce_sale", user.isEnableShowCommerceSale());
            from.put("sync_to_other_platform_refresh_count", user.getSyncToOtherPlatformRefreshCount());
            from.put("verify_status", user.getVerifyStatus());
            from.put("fan_ticket_count", user.getFanTicketCount());
            from.put("short_id", user.getShortId());
            from.put("allow_status", user.getAllowStatus());
            from.put("follow_status", user.getFollowStatus());
            // Nested objects have no plain preference type, so JsonUtil turns them into JSON text
            // for a string slot. loadUser hands that text back unchanged.
            from.put("avatar_thumb", JsonUtil.toJSONString(user.getAvatarThumb()));
            from.put("avatar_medium", JsonUtil.toJSONString(user.getAvatarMedium()));
            from.put("avatar_large", JsonUtil.toJSONString(user.getAvatarLarge()));
            // Null strings are stored as "", which equals the default loadUser gets for a missing
            // key. After a round trip, a null city therefore comes back as "", and an absent value
            // can't be told from an empty one.
            from.put("city", user.getCity() == null ? "" : user.getCity());
            from.put("birthday", user.getBirthday());
            from.put("nickname", user.getNickName() == null ? "" : user.getNickName());
            from.put("gender", user.getGender());
            from.put("signature", user.getSignature() == null ? "" : user.getSignature());
            from.put("level", user.getLevel());
            from.put("id", user.getId());
            from.put("constellation", user.getConstellation() == null ? "" : user.getConstellation());
            from.put("birthday_description", user.getAgeLevelDescription() == null ? "" : user.getAgeLevelDescription());
            from.put("stats", JsonUtil.toJSONString(user.getStats()));
            from.put("birthday_valid", user.isBirthdayValid());
            from.put("hotsoon_verified", user.isHotSoonVerified());
            from.put("hotsoon_verified_reason", user.getHotSoonVerifiedReason() == null ? "" : user.getHotSoonVerifiedReason());
            from.put("push_digg", user.isEnableDiggPush());
            from.put("push_follow", user.isEnableFollowPush());
            from.put("push_video_recommend", user.isEnableVideoRecommendPush());
            from.put("has_private_item", user.getHasPrivateItem());
            from.put("allow_video_status", user.getAllowVideoStatus());
            from.put("ugc_verify", user.getUgcVerify() == null ? "" : user.getUgcVerify());
            from.put("share_url", user.getShareUrl() == null ? "" : user.getShareUrl());
            from.put("share_title", user.getShareTitle() == null ? "" : user.getShareTitle());
            from.put("share_desc", user.getShareDesc() == null ? "" : user.getShareDesc());
            from.put("allow_others_download_video", user.isAllowDownloadVideo());
            from.put("allow_others_download_when_sharing_video", user.isAllowOthersDownloadWhenSharingVideo());
            from.put("allow_find_by_contacts", user.isAllowFindByContacts());
            from.put("create_time", user.getCreateTime());
            from.put("allow_sync_to_other_platform", user.isAllowSyncToOtherPlatform());
            from.put("need_profile_guide", user.isNeedProfileGuide());
            from.put("verified_mobile", user.isVerifiedMobile());
            from.put("allow_strange_comment", user.isAllowStrangeComment());
            from.put("allow_unfollower_comment", user.isAllowUnFollowerComment());
            from.put("fold_stranger_chat", user.isFoldStrangerChat());
            from.put("disable_ichat", user.getDisableIchat());
            from.put("ichat_block_status", user.getIchatBlockStatus());
            from.put("realname_verify_status", user.getRealNameVerifyStatus());
            from.put("aweme_bind_info", JsonUtil.toJSONString(user.getAwemeBindInfo()));
            from.put("commerce_info", JsonUtil.toJSONString(user.getCommerceInfo()));
            from.put("ts_disable_comment_until", user.getTsDisableCommentUntil());
            from.put("organization_info", JsonUtil.toJSONString(user.getOrganizationInfo()));
            from.put("bind_organization_info", JsonUtil.toJSONString(user.getOrganizationBindInfo()));
            from.put("hashtags", JsonUtil.toJSONString(user.getOrganizationHashTagList()));
            from.put("special_id", user.getSpecialId() == null ? "" : user.getSpecialId());
            from.put("avatar_border", JsonUtil.toJSONString(user.getAvatarBorder()));
            from.put("medal", JsonUtil.toJSONString(user.getMedal()));
            from.put("minor_control", JsonUtil.toJSONString(user.getMinorControlInfo()));
            from.put("comment_restrict", user.getCommentRestrict());
            from.put("follow_info", JsonUtil.toJSONString(user.getUserFollowInfo()));
            from.put("is_money_tree_user", user.isMoneyTreeUser());
            from.put("room_auto_gift_thanks", user.isRoomAutoGiftThanks());
            from.put("encrypted_id", user.getEncryptedId() == null ? "" : user.getEncryptedId());
            from.put("blocked_by_status", user.getBlockedByStatus());
            from.put("block_status", user.getBlockStatus());
            from.put("secret", user.getPrivateAccount());
            from.put("allow_show_follow_fans_list", user.isAllowShowFollowFansList());
            // Called once, after every put. If any getter or JSON conversion above throws, this
            // line is never reached.
            from.end();
        } else {
            // Dispatcher path: the whole save is delegated, and nothing above is written here.
            PatchProxy.accessDispatch(new Object[]{context, id, user}, this, changeQuickRedirect, false, 3140, new Class[]{Context.class, String.class, User.class}, Void.TYPE);
        }
    }
}
