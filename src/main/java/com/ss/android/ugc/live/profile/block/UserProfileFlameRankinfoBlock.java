/*
 * A profile block that inflates its own layout, binds three views with ButterKnife and listens to
 * the IUser shared through the block's data. onCreateView supplies the view. onViewCreated then
 * binds it and subscribes to non-null IUser updates, which ignoreData receives. A click on the
 * rank info layout runs jumpFlameRankInfo, which reads the current IUser.
 */
package com.ss.android.ugc.live.profile.block;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.lightblock.ViewBlock;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.livelite.R;

public class UserProfileFlameRankinfoBlock extends ViewBlock {
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(2131492906)
    TextView mActivityStatusInfo;
    @BindView(2131493285)
    TextView mFlameRankInfo;
    @BindView(2131493287)
    View mFlameRankInfoLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        if (PatchProxy.isSupport(new Object[]{inflater, container}, this, changeQuickRedirect, false, 12013, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container}, this, changeQuickRedirect, false, 12013, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class);
        }
        // attachToRoot is false, so the container only supplies layout parameters and the inflated
        // view is returned unattached.
        return inflater.inflate(R.layout.kq, container, false);
    }

    @Override
    public void onViewCreated() {
        // The patch check is inverted here: with no patch the normal body runs and returns,
        // otherwise the call is forwarded to the patch.
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12014, new Class[0], Void.TYPE)) {
            // The @BindView fields stay null until this bind runs against mView.
            ButterKnife.bind(this, this.mView);
            getObservableNotNull(IUser.class).subscribe(UserProfileFlameRankinfoBlock::ignoreData);
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12014, new Class[0], Void.TYPE);
    }

    // Receives user updates without acting on them.
    static final void ignoreData(IUser data) throws Exception {
    }

    @OnClick({2131493287})
    public void jumpFlameRankInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12015, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12015, new Class[0], Void.TYPE);
            return;
        }
        IUser detail = getData(IUser.class);
    }
}
