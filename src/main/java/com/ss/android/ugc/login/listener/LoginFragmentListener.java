package com.ss.android.ugc.login.listener;

import android.os.Bundle;
import android.widget.EditText;

import com.bytedance.ies.utility.SharedPrefHelper;
import com.ss.android.ugc.login.model.PlatformPriority;
import com.ss.android.ugc.login.util.MobMap;

import java.util.Map;

/**
 * How the full-screen login dialog and the page shown inside it talk: the dialog gives each page
 * its menu, its events and its navigation; the page answers as the dialog's current child.
 */
public interface LoginFragmentListener {
    /**
     * The dialog's frame: the menu text at the top right, the prompt and closing the dialog.
     */
    interface LoginMenuListener {
        void updateMenu(String text, boolean isUpdate);

        void exit();

        LoginChildFragment getCurrentFragment();
    }

    /**
     * Login events and monitors of the dialog.
     */
    interface LoginMobClickListener {
        void mobClick(String eventName, String actionType, Map<String, String> args);

        void clickPlatformMobClick(String platform);

        void setPlatform(String platform);

        void setPriority(PlatformPriority priority);

        void setV1Args(MobMap v1Args);

        void monitorLoginSuccess();

        void monitorLoginError(int errorCode, String errorMsg, String api);

        void monitorRegisterSuccess();

        void monitorRegisterError(int errorCode, String errorMsg, String api);
    }

    /**
     * Moving between the login pages, and finishing a login.
     */
    interface LoginSwitchListener {
        void updateMenu(String text, boolean isUpdate);

        String getTitle();

        String getImageUrl();

        SharedPrefHelper getShared();

        void showPlatforms();

        void showMobileInput();

        void showEditUserInfo();

        void gotoLogin(String mobileNum);

        void gotoRegister(String mobileNum);

        void switchToCaptchaLogin(Bundle bundle);

        void switchToPasswordLogin(Bundle bundle);

        /**
         * The account is signed in: load the user and close.
         */
        void afterLogin(boolean isPhone);

        void showProgressDialog();

        void dismissProgressDialog();
    }

    /**
     * A page inside the login dialog.
     */
    interface LoginChildFragment {
        /**
         * The page's name in the login events; null for a page without one.
         */
        String getMobType();

        /**
         * The page's main input, or null.
         */
        EditText getEditText();

        void onMenuClick();

        void onClose();

        boolean isAdded();
    }
}
