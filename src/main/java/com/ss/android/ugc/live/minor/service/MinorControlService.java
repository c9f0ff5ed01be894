package com.ss.android.ugc.live.minor.service;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Pair;

import com.bytedance.common.utility.DigestUtils;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.minor.IMinorControlService;
import com.ss.android.ugc.core.model.user.BaseUser;
import com.ss.android.ugc.core.model.user.MinorControlInfo;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.live.minor.MinorControlInterruptActivity;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Minor mode of this device. A signed-in user's state lives on the user (MinorControlInfo);
 * without sign-in it is kept in the UNLOGIN_MINOR_* properties, with the password's md5.
 * checkPassword opens the password prompt and answers once it is passed.
 */
public class MinorControlService implements IMinorControlService {
    private final IUserCenter userCenter;
    private final PublishSubject<Integer> statusChanged = PublishSubject.create();
    /** (checked by the server, enter_from) for each passed password prompt. */
    private final PublishSubject<Pair<Boolean, Integer>> passwordChecker = PublishSubject.create();
    private boolean dialogShowing;

    public MinorControlService(IUserCenter userCenter) {
        this.userCenter = userCenter;
    }

    public PublishSubject<Pair<Boolean, Integer>> getPasswordChecker() {
        return passwordChecker;
    }

    @Override
    public boolean checkLocalPassword(String password) {
        String saved = UNLOGIN_MINOR_PWD.getValue();
        return !TextUtils.isEmpty(saved) && password != null && TextUtils.equals(saved, DigestUtils.md5Hex(password));
    }

    /**
     * Opens the password prompt for {@code enterFrom}; the answer is true once the prompt is
     * passed.
     */
    @Override
    public Observable<Boolean> checkPassword(Activity activity, final int enterFrom, boolean allowKeyBack, boolean newTask) {
        Intent intent = new Intent(activity, MinorControlInterruptActivity.class);
        intent.putExtra("enter_from", enterFrom);
        intent.putExtra("allow_key_back", allowKeyBack);
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        Observable<Boolean> result = passwordChecker
                .filter(pair -> pair.second != null && pair.second == enterFrom)
                .map(pair -> Boolean.TRUE)
                .take(1);
        activity.startActivity(intent);
        return result;
    }

    @Override
    public boolean currentStatusOpen() {
        IUser user = userCenter.isLogin() ? userCenter.currentUser() : null;
        if (user != null) {
            MinorControlInfo info = user.getMinorControlInfo();
            return info != null && info.getMinorControlStatus() == 1;
        }
        Integer status = UNLOGIN_MINOR_STATUS.getValue();
        return status != null && status == 1;
    }

    @Override
    public boolean dialogShowing() {
        return dialogShowing;
    }

    @Override
    public Observable<Integer> minorStatusChanged() {
        return statusChanged;
    }

    @Override
    public void setDialogShowing(boolean showing) {
        this.dialogShowing = showing;
    }

    /**
     * @param status      1 open, 0 closed
     * @param passwordMd5 the new password's md5 for the signed-out state; empty keeps it when
     *                    opening and clears it when closing
     */
    @Override
    public void updateMinorStatus(int status, String passwordMd5) {
        IUser user = userCenter.isLogin() ? userCenter.currentUser() : null;
        if (user != null) {
            MinorControlInfo info = user.getMinorControlInfo();
            if (info == null && user instanceof BaseUser) {
                info = new MinorControlInfo();
                ((BaseUser) user).setMinorControlInfo(info);
            }
            if (info == null) {
                statusChanged.onNext(status);
                return;
            }
            info.setMinorControlStatus(status);
            if (status == 1) {
                info.setSet(true);
            }
            userCenter.update(user);
        } else {
            UNLOGIN_MINOR_STATUS.setValue(status);
            if (status == 0) {
                UNLOGIN_MINOR_PWD.setValue("");
            } else if (!TextUtils.isEmpty(passwordMd5)) {
                UNLOGIN_MINOR_PWD.setValue(passwordMd5);
            }
        }
        statusChanged.onNext(status);
    }
}
