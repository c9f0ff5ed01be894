package com.ss.android.ugc.live.account.config;

/**
 * Whether users who signed in through a third-party platform are asked to bind a phone number:
 * when on, the account rows show a red point until a phone is bound.
 */
public final class AccountBindConfig {
    public static boolean isNeedBindPhoneForThirdPlatUser = false;

    private AccountBindConfig() {
    }
}
