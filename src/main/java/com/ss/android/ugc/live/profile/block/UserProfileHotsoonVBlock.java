/*
 * A profile block that shows a user's verification reason. After inflating and binding its text
 * view, it subscribes to non-null IUser updates. For each update, bindVerifyInfo decides whether
 * the whole block is shown and what text it carries. Tapping the text opens the verification URL
 * held in FollowRedPointSettings when that setting is non-empty. The subscription is handed to
 * register, and errors go to ErrorConsumer.INSTANCE.
 */
package com.ss.android.ugc.live.profile.block;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.app.AppConstants;
import com.ss.android.ugc.core.lightblock.ViewBlock;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.live.schema.SchemeOpener;
import com.ss.android.ugc.live.setting.FollowRedPointSettings;
import com.ss.android.ugc.livelite.R;

public class UserProfileHotsoonVBlock extends ViewBlock {
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(2131494069)
    TextView mHotSoonVInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        if (PatchProxy.isSupport(new Object[]{inflater, container}, this, changeQuickRedirect, false, 12036, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container}, this, changeQuickRedirect, false, 12036, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class);
        }
        return inflater.inflate(R.layout.ku, container, false);
    }

    @Override
    public void onViewCreated() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12037, new Class[0], Void.TYPE)) {
            ButterKnife.bind(this, this.mView);
            register(getObservableNotNull(IUser.class).subscribe(this::bindVerifyInfo, ErrorConsumer.INSTANCE));
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12037, new Class[0], Void.TYPE);
    }

    final void bindVerifyInfo(IUser me) throws Exception {
        // The block is shown only for a hot-soon-verified user who is neither bound to an
        // organization nor enterprise verified. For example, an enterprise-verified user with
        // isHotSoonVerified true gets GONE.
        if (!me.isBindOrganization() && !me.isEnterpriseVerifiedAccount() && me.isHotSoonVerified()) {
            getView().setVisibility(View.VISIBLE);
            String retStr = me.getHotSoonVerifiedReason();
            // Both branches prefer the user's reason and differ only in the fallback: non-I18N
            // builds set R.string.fq directly, while I18N builds set the string that ResUtil
            // resolves for R.string.p5.
            if (!AppConstants.IS_I18N) {
                if (!TextUtils.isEmpty(retStr)) {
                    this.mHotSoonVInfo.setText(retStr);
                } else {
                    this.mHotSoonVInfo.setText(R.string.fq);
                }
            } else if (!TextUtils.isEmpty(retStr)) {
                this.mHotSoonVInfo.setText(retStr);
            } else {
                this.mHotSoonVInfo.setText(ResUtil.getString(R.string.p5));
            }
        } else {
            getView().setVisibility(View.GONE);
        }
        // The listener is set on every update, whether the block is hidden or shown, and each call
        // replaces the previous one, so repeated emissions leave exactly one listener.
        this.mHotSoonVInfo.setOnClickListener(this::onVerifyClick);
    }

    final void onVerifyClick(View v) {
        // TextUtils.isEmpty is true for null as well as empty, so a missing or empty URL makes the
        // tap do nothing.
        if (!TextUtils.isEmpty(FollowRedPointSettings.HOTSOON_VERIFY_URL.getValue())) {
            SchemeOpener.openScheme(getContext(), FollowRedPointSettings.HOTSOON_VERIFY_URL.getValue(), null);
        }
    }
}
