package com.ss.android.ugc.login.ui.base;

/**
 * A phone login page (number, code, password, register): its argument bundle carries the number
 * and what the user typed on the page before ("KEY_MOBILE_NUM", "KEY_CAPTCHA", ...).
 */
public abstract class BaseLoginFragment extends AbstractLoginFragment {
}
