/*
 * Declares a service that starts avatar or photo selection from an Activity or an AbsFragment host
 * and reports the outcome through AvatarCallBack. Separately, hookActivityResult takes an
 * activity-result triple and returns a boolean, and onDestroy is its own teardown call.
 */
package com.ss.android.ugc.core.avatarupload;

import android.app.Activity;
import android.content.Intent;

import com.bytedance.ies.uikit.base.AbsFragment;
import com.ss.android.ugc.core.depend.user.IUserManager;
import com.ss.android.ugc.core.model.user.AvatarUri;

public interface IAvatarUploadService {
    /**
     * Selection requests report to this callback with one of three outcomes: onSuccess with the
     * resulting AvatarUri, onFail with an exception, or onCancel.
     */
    interface AvatarCallBack {
        void onSuccess(AvatarUri avatarUri);

        void onFail(Exception exp);

        void onCancel();
    }

    void startChooseAvatar(Activity activity, AvatarCallBack callBack, String imageUri, IUserManager userManager);

    void startChoosePhoto(Activity activity, AvatarCallBack callBack, String imageUri, IUserManager userManager);

    void startChooseAvatar(AbsFragment fragment, AvatarCallBack callBack, String imageUri, IUserManager userManager);

    void startChooseAvatar(AbsFragment fragment, AvatarCallBack callBack, String scene, String imageUri, IUserManager userManager);

    void startChoosePhoto(AbsFragment fragment, AvatarCallBack callBack, String imageUri, IUserManager userManager);

    void onDestroy();

    boolean hookActivityResult(int requestCode, int resultCode, Intent data);
}
