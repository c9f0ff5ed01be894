/*
 * A profile block that shows a user's city in a row and hides the row when there is no city.
 * onCreateView inflates the layout. onViewCreated binds the views through ButterKnife and
 * subscribes to IUser updates from the block. bindUser stores the user and passes its city to
 * setLocation. The views must be bound before setLocation runs, because it writes to them
 * directly.
 */
package com.ss.android.ugc.live.profile.userprofilev2.block;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.lightblock.ViewModelBlock;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.schema.ISchemaHook;
import com.ss.android.ugc.livelite.R;

public class UserProfileLocationBlockV2 extends ViewModelBlock {
    /**
     * Passed to every PatchProxy check; when PatchProxy reports support, the call is dispatched
     * through it and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(2131493596)
    LinearLayout mLocationLayout;
    @BindView(2131494409)
    TextView mLocationTextView;

    IUserCenter userCenter;
    ISchemaHook schemaHook;

    private IUser user;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        if (PatchProxy.isSupport(new Object[]{layoutInflater, viewGroup}, this, changeQuickRedirect, false, 13005, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{layoutInflater, viewGroup}, this, changeQuickRedirect, false, 13005, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class);
        }
        return layoutInflater.inflate(R.layout.o6, viewGroup, false);
    }

    @Override
    public void onViewCreated() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13006, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13006, new Class[0], Void.TYPE);
            return;
        }
        // Binding must come before the subscription, because an emitted user writes straight into
        // mLocationLayout and mLocationTextView.
        ButterKnife.bind(this, this.mView);
        // The subscription is handed to register, and stream errors go to LocationErrorHandler.
        this.register(this.getObservableNotNull(IUser.class).subscribe(new UserLocationConsumer(this), LocationErrorHandler.INSTANCE));
    }

    /**
     * Keeps the latest user in the field and renders its city.
     */
    final void bindUser(IUser user) throws Exception {
        this.user = user;
        setLocation(user.getCity());
    }


    private void setLocation(String cityText) {
        if (PatchProxy.isSupport(new Object[]{cityText}, this, changeQuickRedirect, false, 13007, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cityText}, this, changeQuickRedirect, false, 13007, new Class[]{String.class}, Void.TYPE);
        } else if (!TextUtils.isEmpty(cityText)) {
            this.mLocationTextView.setText(cityText);
            this.mLocationLayout.setVisibility(View.VISIBLE);
        } else {
            this.mLocationLayout.setVisibility(View.GONE);
        }
    }


}
