/*
 * Shows a user's city, gender and age label on the profile. onViewCreated binds the three
 * TextViews, then subscribes to the block's user data; each user that arrives is unpacked into
 * displayUserDescription, which decides visibility and text for each label independently.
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
import com.ss.android.ugc.core.lightblock.ViewModelBlock;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.livelite.R;

public class UserProfileLocationBlock extends ViewModelBlock {
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.agm)
    TextView mLocation;
    @BindView(R.id.agn)
    TextView mSex;
    @BindView(R.id.ago)
    TextView mAge;

    @Override
    public void onViewCreated() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12633, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12633, new Class[0], Void.TYPE);
        } else {
            // Views must be bound before subscribing, because the consumer writes to them.
            ButterKnife.bind(this, this.mView);
            getObservableNotNull(IUser.class)
                    .subscribe(new UserDescriptionConsumer(this));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{inflater, parent}, this, changeQuickRedirect, false, 12632, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, parent}, this, changeQuickRedirect, false, 12632, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class);
        } else {
            // The view is inflated without attaching it to the parent (attachToRoot is false).
            return inflater.inflate(R.layout.o5, parent, false);
        }
    }

    final void onUserChanged(IUser user) throws Exception {
        // The user is unpacked into plain values; the patch guard in displayUserDescription boxes
        // the boolean as a Byte.
        displayUserDescription(user.getGender(), user.getConstellation(), user.getAgeLevelDescription(), user.getCity(), user.isBirthdayValid());
    }

    public void displayUserDescription(int gender, String constellation, String userAge, String location, boolean birthdayValid) {
        if (PatchProxy.isSupport(new Object[]{gender, constellation, userAge, location, new Byte(birthdayValid ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12634, new Class[]{Integer.TYPE, String.class, String.class, String.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{gender, constellation, userAge, location, new Byte(birthdayValid ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12634, new Class[]{Integer.TYPE, String.class, String.class, String.class, Boolean.TYPE}, Void.TYPE);
        } else {
            // An empty or null city hides the location label instead of showing blank text.
            if (!TextUtils.isEmpty(location)) {
                this.mLocation.setVisibility(View.VISIBLE);
                this.mLocation.setText(location);
            } else {
                this.mLocation.setVisibility(View.GONE);
            }

            // The gender label is visible only for gender 1 or 2. Gender 1 selects one string and
            // any other value the other, so gender 0 sets text on a label that stays hidden.
            this.mSex.setVisibility(gender == 1 || gender == 2 ? View.VISIBLE : View.GONE);
            this.mSex.setText(ResUtil.getString(gender == 1 ? R.string.i1 : R.string.ek));
            // Age appears only when the text is non-empty and birthdayValid is true; for example,
            // "25" with an invalid birthday stays hidden.
            if (!TextUtils.isEmpty(userAge) && birthdayValid) {
                this.mAge.setVisibility(View.VISIBLE);
                this.mAge.setText(userAge);
            } else {
                this.mAge.setVisibility(View.GONE);
            }
        }
    }
}
