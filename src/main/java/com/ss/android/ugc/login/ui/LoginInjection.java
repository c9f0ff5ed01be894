/*
 * Each overload copies the given services into the fields of one page type exactly as passed,
 * nulls included; a page gets them only when its overload is called.
 */
package com.ss.android.ugc.login.ui;

import com.ss.android.ugc.core.avatarupload.IAvatarUploadService;
import com.ss.android.ugc.core.depend.host.IUserSession;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.depend.user.IUserManager;
import com.ss.android.ugc.login.ProtocolChecker;

/**
 * Sets the injected members of the login pages, which are package-private.
 */
public final class LoginInjection {
    private LoginInjection() {
    }

    public static void inject(FullScreenLoginFragment fragment, IUserManager userManager, IUserSession userSession) {
        fragment.userManager = userManager;
        fragment.userSession = userSession;
    }

    public static void inject(FullScreenMobileEditInfoFragment fragment, IUserManager userManager, IAvatarUploadService avatarUploadService) {
        fragment.userManager = userManager;
        fragment.avatarUploadService = avatarUploadService;
    }

    /**
     * The platform page receives the protocol checker and the user center, not the user manager
     * that the other two pages get.
     */
    public static void inject(FullScreenPlatformFragment fragment, ProtocolChecker protocolChecker, IUserCenter userCenter) {
        fragment.protocolChecker = protocolChecker;
        fragment.userCenter = userCenter;
    }
}
