/*
 * Holds a draft of the signed-in user's profile edits and turns it into one update request. The
 * constructor copies gender, nickname, birthday and signature from the current user into a
 * LocalProfile, with no avatar uri. isProfileModified and uploadEditProfile both compare that
 * draft to the user fetched fresh from userCenter, using the same field checks, so the two must
 * change together. Avatar picking and activity results are passed through to the avatar upload
 * service.
 */
package com.ss.android.ugc.live.profile.edit.vm;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.bytedance.ies.uikit.toast.ToastUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.avatarupload.IAvatarUploadService;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.depend.user.IUserManager;
import com.ss.android.ugc.core.depend.user.UserManagerTaskCallback;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.rxutils.RxViewModel;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.core.widget.loading.LoadingDialogUtil;
import com.ss.android.ugc.live.profile.edit.model.LocalProfile;
import com.ss.android.ugc.livelite.R;

public class EditProfileViewModel extends RxViewModel {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Source of the baseline user that every comparison reads again at call time.
     */
    private IUserCenter userCenter;

    /**
     * Returns the held draft instance itself, so the caller and both comparison methods work on
     * the same object.
     */
    public LocalProfile getLocalProfile() {
        return localProfile;
    }

    /**
     * Asks userCenter each time, so the result reflects any update applied since construction.
     */
    public IUser getUser() {
        return  PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12860, new Class[0], IUser.class) ? (IUser)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12860, new Class[0], IUser.class) : userCenter.currentUser();
    }

    private LocalProfile localProfile;

    private IUserManager userManager;

    private IAvatarUploadService avatarUploadService;

    /**
     * The current user must be non-null here, because its getters are called directly to seed the
     * draft.
     */
    public EditProfileViewModel(IUserCenter userCenter, IUserManager userManager, IAvatarUploadService avatarUploadService) {
        this.userCenter = userCenter;
        this.userManager = userManager;
        IUser user = userCenter.currentUser();
        // The second argument is the avatar uri, null until a new avatar is set on the draft.
        localProfile = new LocalProfile(user.getGender(), null, user.getNickName(), user.getBirthday(), user.getSignature());
        this.avatarUploadService = avatarUploadService;
    }

    /**
     * Example: draft nickname "Ann" against stored "Ann" matches; changing only the birthday then
     * makes the result true. TextUtils.equals treats two nulls as equal.
     */
    public boolean isProfileModified() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12862, new Class[0], Boolean.TYPE)){
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12862, new Class[0], Boolean.TYPE);
        } else{
            IUser user = userCenter.currentUser();
            // a non-null uri means a new avatar was picked
            return !TextUtils.equals(localProfile.getNickname(), user.getNickName())
                    || localProfile.getGender() != user.getGender()
                    || localProfile.getBirthday() != user.getBirthday()
                    || !TextUtils.equals(localProfile.getSignature(), user.getSignature())
                    || localProfile.getUri() != null;
        }
    }

    /**
     * Puts only the fields that differ from the current user into the updater, so unchanged values
     * are never resent.
     */
    public void uploadEditProfile(Activity activity, UserManagerTaskCallback callback) {
        if (PatchProxy.isSupport(new Object[]{activity, callback}, this, changeQuickRedirect, false, 12861, new Class[]{Activity.class, UserManagerTaskCallback.class}, Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{activity, callback}, this, changeQuickRedirect, false, 12861, new Class[]{Activity.class, UserManagerTaskCallback.class}, Void.TYPE);
        } else{
            // The updater collects setter calls until applyUpdate sends them together.
            IUserManager.Updater updater = userManager.update();
            IUser user = userCenter.currentUser();
            if (!TextUtils.equals(localProfile.getNickname(), user.getNickName())) {
                updater.setNickName(localProfile.getNickname());
            }
            if (localProfile.getGender() != user.getGender()) {
                updater.setGender(localProfile.getGender());
            }
            if (localProfile.getBirthday() != user.getBirthday()) {
                updater.setBirthday(localProfile.getBirthday());
            }
            if (!TextUtils.equals(localProfile.getSignature(), user.getSignature())) {
                updater.setSignature(localProfile.getSignature());
            }

            if (localProfile.getUri() != null) {
                updater.setAvatarUrl(localProfile.getUri());
            }

            // With nothing changed, a toast is shown and the callback is never called, so callers
            // must not wait on it in that case.
            if (!updater.hasAnyUpdate()) {
                ToastUtils2.displayToast(activity, ResUtil.getString(R.string.jg));
            } else {
                // The loading dialog is shown before the request starts; this method does not
                // dismiss it.
                LoadingDialogUtil.show(activity);
                updater.applyUpdate(callback);
            }
        }
    }

    public boolean hookActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns whatever the avatar service reports for this result.
        return  PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 12864, new Class[]{int.class, int.class, Intent.class}, Boolean.TYPE) ? (boolean)PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 12864, new Class[]{int.class, int.class, Intent.class}, Boolean.TYPE) : avatarUploadService.hookActivityResult(requestCode, resultCode, data);
    }

    public void startChooseAvatar(Activity context, IAvatarUploadService.AvatarCallBack callBack, String fromPage) {
        if (PatchProxy.isSupport(new Object[]{context, callBack, fromPage}, this, changeQuickRedirect, false, 12863, new Class[]{Activity.class, IAvatarUploadService.AvatarCallBack.class, String.class}, Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{context, callBack, fromPage}, this, changeQuickRedirect, false, 12863, new Class[]{Activity.class, IAvatarUploadService.AvatarCallBack.class, String.class}, Void.TYPE);
        } else{
            // userManager is passed along so the avatar service has the same user manager this
            // view model uses.
            avatarUploadService.startChooseAvatar(context, callBack, fromPage, userManager);
        }
    }
}
