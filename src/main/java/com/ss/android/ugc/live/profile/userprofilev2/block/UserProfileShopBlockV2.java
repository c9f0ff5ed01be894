/*
 * Shows a user's shop entry on a profile and opens the shop link when tapped. Each IUser from the
 * block's stream goes to showShopInfo. It hides the whole block view unless the user has commerce
 * info carrying shop info; otherwise it fills the title, logs a show event and installs a click
 * listener. A tap goes to onShopClick, which checks the network before opening the shop URL and
 * logging a click event.
 */
package com.ss.android.ugc.live.profile.userprofilev2.block;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.ies.uikit.toast.ToastUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.core.lightblock.LightBlock;
import com.ss.android.ugc.core.model.user.EnterpriseAccountInfo.ECommerceShopInfo;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.schema.SchemeOpener;
import com.ss.android.ugc.livelite.R;

public class UserProfileShopBlockV2 extends LightBlock {
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(2131493692) TextView shopTitle;

    final void showShopInfo(IUser user) throws Exception {
        // Each level of the chain is checked, so a null user, a user without commerce info, or
        // commerce info without a shop all hide the block instead of throwing.
        if (user != null && user.getCommerceInfo() != null && user.getCommerceInfo().geteCommerceShopInfo() != null) {
            ECommerceShopInfo shopInfo = user.getCommerceInfo().geteCommerceShopInfo();
            if (!TextUtils.isEmpty(shopInfo.getTitle())) {
                shopTitle.setText(shopInfo.getTitle());
            } else {
                // An empty or null title falls back to a fixed string resource.
                shopTitle.setText(ResUtil.getString(R.string.oq));
            }
            mView.setVisibility(View.VISIBLE);
            // The show event fires on every IUser that carries shop info, not only the first
            // one.
            V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.BUSINESS, "other_profile")
                .putEnterFrom(this.getString("enter_from"))
                .putSource(this.getString("source"))
                .putUserId(user.getId()).submit("ta_hotsoon_shop");
            // Each emission replaces the previous listener, so a tap always uses the shop info and
            // user from the latest emission.
            mView.setOnClickListener(v -> onShopClick(shopInfo, user, v));
        } else {
            mView.setVisibility(View.GONE);
        }
    }

    final void onShopClick(ECommerceShopInfo shopInfo, IUser user, View view) {
        // Without a network only a toast appears: no page opens and no click event is logged.
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            ToastUtils2.displayToast(mContext, R.string.iy);
        } else {
            // The click event is sent only after openScheme returns, so if opening throws, no
            // event is logged.
            SchemeOpener.openScheme(this.getContext(), shopInfo.getUrl(),"");
            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.BUSINESS, "volcano_shop_page")
                    .putUserId(user.getId()).putEnterFrom("other_profile")
                    .putSource("hotsoon_shop").submit("hotsoon_shop_click");
        }
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        return PatchProxy.isSupport(new Object[]{inflater, parent}, this, changeQuickRedirect, false, 12641, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class) ? (View) PatchProxy.accessDispatch(new Object[]{inflater, parent}, this, changeQuickRedirect, false, 12641, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class) : LayoutInflater.from(this.getContext()).inflate(R.layout.l8, parent, false);
    }

    @Override public  void onViewCreated() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12642, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12642, new Class[0], Void.TYPE);
        } else {
            // The base class setup runs before ButterKnife binds shopTitle, which showShopInfo
            // needs once the subscription starts.
            super.onViewCreated();
            ButterKnife.bind(this, mView);
            // Stream errors reach the empty consumer and are dropped, leaving the block as the
            // last user set it.
            register(this.getObservableNotNull(IUser.class).subscribe(this::showShopInfo, throwable -> { }));
        }
    }
}
