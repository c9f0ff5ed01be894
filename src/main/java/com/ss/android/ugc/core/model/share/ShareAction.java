/*
 * Describes one action entry in a share panel, so canShare is always false and getKey always
 * returns "more". Entries are built from resource ids by the first constructor, which the static
 * actions use, or from a name, icon URL, dot name and schema by the second. getDisplayName prefers
 * the literal name and falls back to the string resource. The red-dot flag and the static
 * inviteFriend entry are plain mutable state set by callers.
 */
package com.ss.android.ugc.core.model.share;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.livelite.R;

import java.util.ArrayList;
import java.util.List;

public class ShareAction implements IShareItem {
    public static final ShareAction AD_COOPERATION;
    public static final ShareAction BLOCK;
    public static final ShareAction COPY_LINK;
    public static final ShareAction DISLIKE;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static, so a single invite entry is shared by every caller; it is null until setInviteFriend
     * stores one.
     */
    private static ShareAction inviteFriend;
    private int displayNameResId;
    private String dotName;
    private String displayName;
    private ImageModel imageModel;
    private String schema;
    private boolean showRedDot;
    public static final ShareAction REPORT;
    public static final ShareAction SAVE;
    private int resId;
    public static final ShareAction UNBLOCK;

    static {
        // Creates the built-in actions once when the class loads; BLOCK and UNBLOCK use the same
        // icon but differ in label and dot name.
        ShareAction.inviteFriend = null;
        COPY_LINK = new ShareAction(R.string.ma, R.drawable.y_, "copy_link");
        REPORT = new ShareAction(R.string.mc, R.drawable.yb, "report");
        DISLIKE = new ShareAction(R.string.mb, R.drawable.ya, "dislike");
        SAVE = new ShareAction(R.string.lg, R.drawable.yc, "download_video");
        AD_COOPERATION = new ShareAction(R.string.acq, R.drawable.y8, "ad_cooperation");
        BLOCK = new ShareAction(R.string.acp, R.drawable.y9, "block");
        UNBLOCK = new ShareAction(R.string.acr, R.drawable.y9, "unblock");
    }

    public static ShareAction getInviteFriend() {
        return ShareAction.inviteFriend;
    }

    @Override
    public boolean canShare() {
        return false;
    }

    @Override
    public String getActionSchema() {
        return this.schema;
    }

    @Override
    public String getDisplayName() {
        // Returns displayName when it is non-empty, else resolves displayNameResId through
        // ResUtil; after any patch check, this is the only logic in the class.
        return (!PatchProxy.isSupport(new Object[0], this, ShareAction.changeQuickRedirect, false, 3038, new Class[0], String.class)) ? ((!TextUtils.isEmpty(this.displayName)) ? this.displayName : ResUtil.getString(this.displayNameResId)) : (String) PatchProxy.accessDispatch(new Object[0], this, ShareAction.changeQuickRedirect, false, 3038, new Class[0], String.class);
    }

    @Override
    public String getDotName() {
        return this.dotName;
    }

    @Override
    public ImageModel getImageModel() {
        return this.imageModel;
    }

    @Override
    public String getKey() {
        return "more";
    }

    @Override
    public int getResId() {
        return this.resId;
    }

    public static void setInviteFriend(ShareAction inviteFriend) {
        ShareAction.inviteFriend = inviteFriend;
    }

    public void setDisplayNameResId(int displayNameResId) {
        this.displayNameResId = displayNameResId;
    }

    public void setShowRedDot(boolean showRedDot) {
        this.showRedDot = showRedDot;
    }

    @Override
    public boolean showRedDot() {
        return this.showRedDot;
    }

    /**
     * Resource-based form: imageModel and schema stay null, and getDisplayName always resolves
     * displayNameResId.
     */
    public ShareAction(int displayNameResId, int resId, String dotName) {
        this.displayNameResId = displayNameResId;
        this.resId = resId;
        this.dotName = dotName;
    }

    /**
     * URL-based form: the icon URL is wrapped as the only entry of a new list inside an
     * ImageModel, and resId and displayNameResId stay 0.
     */
    public ShareAction(String displayName, String iconUrl, String dotName, String schema) {
        super();
        List<String> list = new ArrayList<>();
        list.add(iconUrl);
        this.displayName = displayName;
        this.imageModel = new ImageModel("", list);
        this.dotName = dotName;
        this.schema = schema;
    }
}
