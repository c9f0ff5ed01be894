/*
 * Shows or hides the live-reminder row of a user profile. Once the view is inflated and bound, the
 * block subscribes to the IUser stream. Each emitted user updates userId and sets the row's
 * visibility from LiveProfileHelper's show type. Each override first defers to a PatchProxy
 * redirect when one is installed.
 */
package com.ss.android.ugc.live.profile.userprofilev2.block;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.lightblock.LightBlock;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.live.profile.userprofilev2.util.LiveProfileHelper;
import com.ss.android.ugc.livelite.R;

/**
 * Profile block for the live-reminder row. It reacts to every IUser the page publishes.
 */
public class UserProfileLiveRemindBlock extends LightBlock {
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(2131493528) LinearLayout mRemindLayout;
    @BindView(2131494083) TextView mRemindText;
    @BindView(2131493694) ProgressBar progressBar;

    IUserCenter userCenter;

    /**
     * Holds the id of the latest user passed to updateUser; it is 0 until the first user arrives.
     */
    private long userId;

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        return PatchProxy.isSupport(new Object[]{inflater, parent}, this, changeQuickRedirect, false, 12614, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class) ? (View) PatchProxy.accessDispatch(new Object[]{inflater, parent}, this, changeQuickRedirect, false, 12614, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class) : inflater.inflate(R.layout.l0, parent, false);
    }

    @Override public  void onViewCreated() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12615, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12615, new Class[0], Void.TYPE);
        } else {
            // Binding must come before the subscription, because updateUser writes to
            // mRemindLayout, which is null until bound.
            ButterKnife.bind(this, mView);
            // The empty error consumer swallows stream errors, so a failing user source leaves the
            // row as it was instead of reaching RxJava's global error handler.
            register(getObservableNotNull(IUser.class).subscribe(this::updateUser, throwable -> { }));
        }
    }

    final void updateUser(IUser user) throws Exception {
        this.userId = user.getId();
        // Only SHOW_REMIND shows the row; any other type hides it.
        mRemindLayout.setVisibility(LiveProfileHelper.getLiveAndGiftShowType(user) == LiveProfileHelper.SHOW_REMIND ? View.VISIBLE : View.GONE);
    }

    @OnClick({2131494083}) public void onClickRemind() {

    }
}
