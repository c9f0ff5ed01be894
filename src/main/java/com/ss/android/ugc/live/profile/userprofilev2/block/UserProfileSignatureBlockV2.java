/*
 * A profile block that shows the user's signature in a collapsible text view and hides it when the
 * signature is blank. The view is limited to two lines with an expand label. onViewCreated binds
 * the view and subscribes to IUser updates. bindSignature decides visibility, and setSignature
 * sizes the text view and hands it the trimmed text. initWidth has to run before setCloseText,
 * because the widget measures line breaks against that width.
 */
package com.ss.android.ugc.live.profile.userprofilev2.block;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.common.utility.UIUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.lightblock.ViewModelBlock;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.live.profile.userprofilev2.widget.ExpandOrCloseTextView;
import com.ss.android.ugc.livelite.R;

public class UserProfileSignatureBlockV2 extends ViewModelBlock {
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(2131494430)
    ExpandOrCloseTextView mUserSignature;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        if (PatchProxy.isSupport(new Object[]{layoutInflater, viewGroup}, this, changeQuickRedirect, false, 13013, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{layoutInflater, viewGroup}, this, changeQuickRedirect, false, 13013, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class);
        }
        return layoutInflater.inflate(R.layout.oa, viewGroup, false);
    }

    @Override
    public void onViewCreated() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13014, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13014, new Class[0], Void.TYPE);
        } else {
            ButterKnife.bind(this, this.mView);
            // Errors from the user stream go to ErrorLogger.
            this.register(this.getObservableNotNull(IUser.class).subscribe(new UserSignatureConsumer(this), ErrorLogger.INSTANCE));
        }

    }

    final void bindSignature(IUser user) throws Exception {

        // Null, empty or whitespace-only hides the view; only then is trim safe to call.
        if (!TextUtils.isEmpty(user.getSignature()) && TextUtils.getTrimmedLength(user.getSignature()) > 0) {
            this.mUserSignature.setVisibility(View.VISIBLE);
            // Only the trimmed text is shown, so leading or trailing blank lines don't use up the
            // two visible lines.
            setSignature(user.getSignature().trim());
        } else {
            this.mUserSignature.setVisibility(View.GONE);
        }
    }


    private void setSignature(@NonNull String signature) {
        if (PatchProxy.isSupport(new Object[]{signature}, this, changeQuickRedirect, false, 13015, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{signature}, this, changeQuickRedirect, false, 13015, new Class[]{String.class}, Void.TYPE);
        } else {
            // The widget measures wrapping against the width it is given, not its laid-out width,
            // so this is computed as screen width minus 32dp; for example, a 1080px screen at
            // density 3 gives 1080 - 96 = 984px.
            int width = (int) (UIUtils2.getScreenWidth(this.getContext()) - UIUtils2.dip2Px(this.getContext(), 32.0F));
            this.mUserSignature.initWidth(width);
            // setMaxLines both limits the view and records 2 in mMaxLines, which collapsing
            // restores later; it must come before setCloseText, which reads the limit.
            this.mUserSignature.setMaxLines(2);
            this.mUserSignature.setCloseText(signature);
        }

    }

}
