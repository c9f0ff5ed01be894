/*
 * Turns an IUser profile into share data with the fixed scene "profile" and no play icon. Every
 * getter that reads the user tolerates a null user, returning an empty string, or -1 for the group
 * id. Title and description prefer the user's own share text. Otherwise they build one from
 * resource strings using the nickname or the published-work count. Like the other share types,
 * each such getter first defers to PatchProxy.
 */
package com.ss.android.ugc.core.model.share;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.utils.ImageUtil;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.livelite.R;

public class ShareableUser extends IShareAble {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Context mContext;
    /**
     * May be null; each getter that reads it checks for null before use.
     */
    private final IUser mUser;

    public String getShareScene() {
        return "profile";
    }

    public IUser getUser() {
        return this.mUser;
    }

    public boolean needVideoPlayIcon() {
        return false;
    }

    public long getShareGroupId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3065, new Class[0], Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3065, new Class[0], Long.TYPE)).longValue();
        }
        // -1 marks a missing user, unlike the 0 that the share types with a fixed id return.
        return this.mUser == null ? -1 : this.mUser.getId();
    }

    public String getShareThumbUrl() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3066, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3066, new Class[0], String.class) : this.mUser == null ? "" : ImageUtil.getImageUrl(this.mUser.getAvatarMedium());
    }

    public String getTargetUrl() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3067, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3067, new Class[0], String.class) : this.mUser == null ? "" : this.mUser.getShareUrl();
    }

    public String getDesc() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3070, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3070, new Class[0], String.class);
        }
        if (this.mUser == null) {
            return "";
        }
        getShareTitle();
        String describ = this.mUser.getShareDesc();
        if (TextUtils.isEmpty(describ)) {
            // Falls back to a resource string formatted with the publish count, using 0 when the
            // user has no stats object.
            describ = ResUtil.getString(R.string.mg, Integer.valueOf(this.mUser.getStats() != null ? this.mUser.getStats().getPublishCount() : 0));
        }
        if (TextUtils.isEmpty(this.mUser.getShareUrl())) {
        }
        return describ;
    }

    public String getSSLocalUrl() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3068, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3068, new Class[0], String.class);
        }
        if (this.mUser == null) {
            return "";
        }
        return "sslocal://profile?id=" + this.mUser.getId();
    }

    @SuppressLint({"StringFormatInvalid"})
    public String getTitle() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3069, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3069, new Class[0], String.class);
        }
        if (this.mUser == null) {
            return "";
        }
        if (!TextUtils.isEmpty(this.mUser.getShareTitle())) {
            return this.mUser.getShareTitle();
        }
        // Builds the title from a resource string formatted with the nickname.
        try {
            return ResUtil.getString(R.string.mh, this.mUser.getNickName());
        } catch (Throwable th) {
            // If the formatted lookup throws, the raw resource string is fetched and formatted
            // with String.format instead, so a failure in the first path can still yield a title;
            // a Throwable escapes only if this second attempt also fails.
            return String.format(ResUtil.getString(R.string.mh), new Object[]{this.mUser.getNickName()});
        }
    }

    public ShareableUser(@NonNull Context context, IUser user) {
        this.mContext = context;
        this.mUser = user;
    }
}
