/*
 * Shows the enterprise section of a user profile: the verification description and the website,
 * phone and app-download entries. After the view is inflated and bound, the block subscribes to
 * the non-null IUser stream and hands each value to an EnterpriseUserConsumer built with this
 * block. bindUser stores a user and refreshes the description and link rows from it. The click
 * handlers read the stored user at click time, so they act on whichever user was bound last and do
 * nothing before one is. Every method except bindUser first offers itself to a Robust patch and
 * returns without running its own body when one applies.
 */
package com.ss.android.ugc.live.profile.block;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.lightblock.ViewModelBlock;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.live.profile.action.ProfileActionHandler;
import com.ss.android.ugc.live.schema.SchemeOpener;
import com.ss.android.ugc.live.setting.LiveSettingKeys;
import com.ss.android.ugc.livelite.R;

public class UserProfileEnterpriseBlock extends ViewModelBlock{
    /**
     * 热修复补丁分发入口
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        if (PatchProxy.isSupport(new Object[]{layoutInflater, viewGroup}, this, changeQuickRedirect, false, 12601, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{layoutInflater, viewGroup}, this, changeQuickRedirect, false, 12601, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class);
        }
        // attachToRoot is false, so the view is returned for the block framework to attach rather
        // than being added to viewGroup here.
        return layoutInflater.inflate(R.layout.nv, viewGroup, false);
    }

    @Override
    public void onViewCreated() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12602, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12602, new Class[0], Void.TYPE);
            return;
        }
        super.onViewCreated();
        // Binding must come before the subscription, because the update methods touch the bound
        // views and would hit null fields if a user arrived first.
        ButterKnife.bind(this, this.mView);
        getObservableNotNull(IUser.class).subscribe(new EnterpriseUserConsumer(this));
    }

    /**
     * These view fields are filled during ButterKnife.bind in onViewCreated and stay null until
     * then.
     */
    @BindView(2131494468)
    View mEnterpriseContainerView;

    @BindView(2131494469)
    TextView mEnterpriseDescView;

    @BindView(2131494471)
    View mEnterpriseLinkContainer;

    @BindView(2131494473)
    View mEnterpriseWebSiteView;

    @BindView(2131494472)
    View mEnterprisePhoneView;

    @BindView(2131494470)
    View mEnterpriseDownloadView;

    /**
     * 用户信息
     */
    IUser user;

    @OnClick(2131494469)
    public void onDesClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12605, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12605, new Class[0], Void.TYPE);
            return;
        }
        // Nothing opens when the verification URL setting is empty; the URL comes from settings
        // and does not depend on the bound user.
        if (!TextUtils.isEmpty(LiveSettingKeys.HOTSOON_VERIFY_URL.getValue())){
            SchemeOpener.openScheme(getContext(), LiveSettingKeys.HOTSOON_VERIFY_URL.getValue(), null);
        }
    }
    @OnClick({2131494473})
    public void onWebsiteClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12603, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12603, new Class[0], Void.TYPE);
        } else if (this.user != null && this.user.getCommerceInfo() != null && !TextUtils.isEmpty(this.user.getCommerceInfo().getEnterpriseLink())) {
            ProfileActionHandler.onWebSiteClick(this.mContext, this.user.getCommerceInfo().getEnterpriseLink());
        }
    }

    @OnClick({2131494472})
    public void onPhoneClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12604, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12604, new Class[0], Void.TYPE);
        } else if (this.user != null && this.user.getCommerceInfo() != null && !TextUtils.isEmpty(this.user.getCommerceInfo().getEnterpriseTelephone())) {
            ProfileActionHandler.onPhoneClick(this.mContext, this.user.getCommerceInfo().getEnterpriseTelephone());
        }
    }
    @OnClick({2131494470})
    public void onDownloadClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12606, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12606, new Class[0], Void.TYPE);
        } else if (this.user != null && this.user.getCommerceInfo() != null && !TextUtils.isEmpty(this.user.getCommerceInfo().getDownloadLink())) {
            // Only the download link is checked; the package name is passed as it is. This is the
            // one handler that passes the activity instead of mContext.
            ProfileActionHandler.onAppLinkClick(this.getActivity(), this.user.getCommerceInfo().getDownloadLink(), this.user.getCommerceInfo().getDownloadPackageName());
        }
    }
    final void bindUser(IUser user) throws Exception {
        this.user = user;
        // A null user, or one whose isBindOrganization is true, is only stored: the section's
        // views keep whatever visibility the previous user left.
        if (this.user != null && !this.user.isBindOrganization()) {
            updateEnterpriseDesc(this.user);
            updateEnterpriseLinks(this.user);
        }

    }

    /**
     * 更新企业号认证描述
     */
    private void updateEnterpriseDesc(IUser user) {
        if (PatchProxy.isSupport(new Object[]{user}, this, changeQuickRedirect, false, 12607, new Class[]{IUser.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{user}, this, changeQuickRedirect, false, 12607, new Class[]{IUser.class}, Void.TYPE);
            return;
        }
        if (user == null) {
            mEnterpriseContainerView.setVisibility(View.GONE);
        } else if (!user.isEnterpriseVerifiedAccount()) {
            mEnterpriseContainerView.setVisibility(View.GONE);
        } else {
            StringBuilder vDesc = new StringBuilder();
            // getCommerceInfo may be null, in which case no auth text is appended.
            if (user.getCommerceInfo() != null && !TextUtils.isEmpty(user.getCommerceInfo().getEnterpriseAccountAuthText())) {
                vDesc.append(user.getCommerceInfo().getEnterpriseAccountAuthText());
            }
            // With empty auth text the description is cleared while the container is still shown.
            mEnterpriseDescView.setText(vDesc.toString());
            mEnterpriseContainerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 更新企业链接
     */
    private void updateEnterpriseLinks(IUser user) {
        if (PatchProxy.isSupport(new Object[]{user}, this, changeQuickRedirect, false, 12608, new Class[]{IUser.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{user}, this, changeQuickRedirect, false, 12608, new Class[]{IUser.class}, Void.TYPE);
            return;
        }
        if (user != null && user.getCommerceInfo() != null) {
            String link = user.getCommerceInfo().getEnterpriseLink();
            String phone = user.getCommerceInfo().getEnterpriseTelephone();
            String downloadLink = user.getCommerceInfo().getDownloadLink();
            // The row hides only when all three values are empty, and in that case the three item
            // views keep their previous visibility.
            if (TextUtils.isEmpty(link) && TextUtils.isEmpty(phone) && TextUtils.isEmpty(downloadLink)){
                mEnterpriseLinkContainer.setVisibility(View.GONE);
            } else {
                // Each item is shown when its value is present and hidden otherwise.
                mEnterpriseWebSiteView.setVisibility(TextUtils.isEmpty(link) ? View.GONE : View.VISIBLE);
                mEnterprisePhoneView.setVisibility(TextUtils.isEmpty(phone) ? View.GONE : View.VISIBLE);
                mEnterpriseDownloadView.setVisibility(TextUtils.isEmpty(downloadLink) ? View.GONE : View.VISIBLE);
                // For example, with a link set and an empty phone and download link, the website
                // entry is visible, the other two are gone, and the row is shown.
                mEnterpriseLinkContainer.setVisibility(View.VISIBLE);
            }
        } else {
            // Without commerce info the whole row is hidden, whatever visibility its items had
            // before.
            mEnterpriseLinkContainer.setVisibility(View.GONE);
        }

    }

}
