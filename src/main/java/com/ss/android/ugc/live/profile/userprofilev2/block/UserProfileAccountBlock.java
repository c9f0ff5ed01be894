/*
 * Profile block that shows a user's first social media account and opens account schemes on tap.
 * onViewCreated binds the views, then subscribes to non-null IUser values. bindSocialMedia hides
 * the block when there is no usable first account; otherwise it sets the account name, icon and a
 * click listener. In onSocialMediaClick, a user with exactly one account gets that account opened
 * directly; otherwise a reused menu dialog lists every account plus a trailing item, and
 * selections are passed to onMenuItemSelected. Opening an account entry logs a social_media_enter
 * click event.
 */
package com.ss.android.ugc.live.profile.userprofilev2.block;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.lightblock.LightBlock;
import com.ss.android.ugc.core.model.user.SocialMedia;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.profile.util.SocialMediaHelper;
import com.ss.android.ugc.live.schema.SchemeOpener;
import com.ss.android.ugc.live.widget.SocialMediaMenuDialog;
import com.ss.android.ugc.live.widget.menu.MenuItem;
import com.ss.android.ugc.livelite.R;

import java.util.ArrayList;
import java.util.List;

public class UserProfileAccountBlock extends LightBlock {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created on the first multi-account click and reused afterwards. onMenuItemSelected dismisses
     * it, so it must exist before a selection arrives.
     */
    private SocialMediaMenuDialog menuDialog;
    @BindView(2131493390)
    ImageView mImageView;
    @BindView(2131494015)
    TextView mTitle;

    /**
     * Builds one type-2 entry per account, labelled "display name: account name" and carrying the
     * SocialMedia as data, then one type-1 entry with no data. Two accounts give three items, and
     * an empty list gives only the trailing one.
     */
    private List<MenuItem> buildMenuItems(List<SocialMedia> socialMedias) {
        if (PatchProxy.isSupport(new Object[]{socialMedias}, this, changeQuickRedirect, false, 12599, new Class[]{List.class}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{socialMedias}, this, changeQuickRedirect, false, 12599, new Class[]{List.class}, List.class);
        }
        List<MenuItem> arrayList = new ArrayList();
        for (SocialMedia socialMedia : socialMedias) {
            arrayList.add(new MenuItem(2, SocialMediaHelper.getSocialTypeDisplayName(socialMedia.getSocialMediaType()) + ": " + socialMedia.getSociaMediaName(), socialMedia));
        }
        arrayList.add(new MenuItem(1, ResUtil.getString(R.string.c1)));
        return arrayList;
    }

    final void bindSocialMedia(IUser user) throws Exception {
        // A null user, or a null or empty account list, hides the whole block view.
        if (user == null || user.getSocialMediaList() == null || user.getSocialMediaList().isEmpty()) {
            this.mView.setVisibility(View.GONE);
            return;
        }
        // Only the first account decides visibility, name and icon. A blank name hides the block
        // even if later accounts exist.
        SocialMedia socialMediaAccount = user.getSocialMediaList().get(0);
        String sociaMediaName = socialMediaAccount.getSociaMediaName();
        if (TextUtils.isEmpty(sociaMediaName)) {
            this.mView.setVisibility(View.GONE);
            return;
        }
        this.mView.setVisibility(View.VISIBLE);
        this.mTitle.setText(sociaMediaName);
        this.mImageView.setImageResource(SocialMediaHelper.getMediaIcon(socialMediaAccount));
        // The listener captures this user and account; the next binding replaces it.
        this.mView.setOnClickListener(new SocialMediaClickListener(this, user, socialMediaAccount));
    }

    /**
     * Only entries that carry a SocialMedia open a scheme and log an event; the trailing
     * entry just closes the dialog.
     */
    final void onMenuItemSelected(IUser user, int position, MenuItem menuItem) {
        if (menuItem.getData() instanceof SocialMedia) {
            String schemeUrl = ((SocialMedia) menuItem.getData()).getSchemeUrl();
            if (!TextUtils.isEmpty(schemeUrl)) {
                SchemeOpener.openScheme(getContext(), schemeUrl, "");
            }
            // The event carries the user id and the account's social media type as platform.
            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO_INTERACT, "other_profile").putModule("extended_info").putUserId(user.getId()).put("platform", ((SocialMedia) menuItem.getData()).getSocialMediaType()).submit("social_media_enter");
        }
        // Runs for every selection, including the trailing entry.
        this.menuDialog.dismiss();
    }

    final void onSocialMediaClick(IUser user, SocialMedia account, View view) {
        // The size is read from the user at click time; with two or more accounts the tapped
        // account is not opened directly.
        if (user.getSocialMediaList().size() == 1) {
            if (!TextUtils.isEmpty(account.getSchemeUrl())) {
                SchemeOpener.openScheme(getContext(), account.getSchemeUrl(), "");
            }
            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO_INTERACT, "other_profile").putModule("extended_info").putUserId(user.getId()).put("platform", account.getSocialMediaType()).submit("social_media_enter");
            return;
        }
        if (this.menuDialog == null) {
            this.menuDialog = new SocialMediaMenuDialog(getContext());
        }
        // Menus and the listener are reset on each click so the dialog reflects the user passed
        // in.
        this.menuDialog.setMenus(buildMenuItems(user.getSocialMediaList()));
        this.menuDialog.setItemClickListener(new MenuItemClickListener(this, user));
        this.menuDialog.show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup) {
        // Inflates without attaching to the parent, leaving attachment to the caller.
        return PatchProxy.isSupport(new Object[]{inflater, viewGroup}, this, changeQuickRedirect, false, 12597, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class) ? (View) PatchProxy.accessDispatch(new Object[]{inflater, viewGroup}, this, changeQuickRedirect, false, 12597, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class) : LayoutInflater.from(getContext()).inflate(R.layout.lb, viewGroup, false);
    }

    @Override
    public void onViewCreated() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12598, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12598, new Class[0], Void.TYPE);
            return;
        }
        super.onViewCreated();
        // Views are bound before subscribing so that mTitle and mImageView are set before any
        // binding uses them.
        ButterKnife.bind(this, this.mView);
        // Rebinds whenever a non-null IUser is published.
        register(getObservableNotNull(IUser.class).subscribe(new AccountSubscriber(this), AccountErrorHandler.INSTANCE));
    }
}
