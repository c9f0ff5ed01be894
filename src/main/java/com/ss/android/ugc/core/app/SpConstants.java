/*
 * Defines string keys for international share state: whether a first-share prompt was shown,
 * per-service authentication and token states, and share tokens for two services. Each key is its
 * constant's name lowercased at class initialization, e.g. SP_I18N_TWITTER_SHARE_TOKEN maps to
 * "sp_i18n_twitter_share_token".
 */
package com.ss.android.ugc.core.app;

public class SpConstants {
    public SpConstants() {
    }

    /**
     * Because toLowerCase() runs at runtime, none of these are compile-time constants, so callers
     * read them from this class instead of inlining them.
     */
    public static final String SP_I18N_PUBLISH_SHARE_FIRST_HAVED_SHOW = "SP_I18N_PUBLISH_SHARE_FIRST_HAVED_SHOW".toLowerCase();

    //youtube账号authen授权
    public static final String SP_I18N_YOUTUBE_SHARE_AUTHEN_STATE = "SP_I18N_YOUTUBE_SHARE_AUTHEN_STATE".toLowerCase();
    //twitter账号authen授权
    public static final String SP_I18N_TWITTER_SHARE_AUTHEN_STATE = "SP_I18N_TWITTER_SHARE_AUTHEN_STATE".toLowerCase();
    //facebook账号authen授权
    public static final String SP_I18N_FACEBOOK_SHARE_AUTHEN_STATE = "SP_I18N_FACEBOOK_SHARE_AUTHEN_STATE".toLowerCase();
    //youtube账号授权
    public static final String SP_I18N_YOUTUBE_TOKEN_STATE = "SP_I18N_YOUTUBE_TOKEN_STATE".toLowerCase();
    //twitter账号授权
    public static final String SP_I18N_TWITTER_TOKEN_STATE = "SP_I18N_TWITTER_TOKEN_STATE".toLowerCase();
    //facebook账号授权
    public static final String SP_I18N_FACEBOOK_TOKEN_STATE = "SP_I18N_FACEBOOK_TOKEN_STATE".toLowerCase();

    public static final String SP_I18N_TWITTER_SHARE_TOKEN = "SP_I18N_TWITTER_SHARE_TOKEN".toLowerCase();
    public static final String SP_I18N_FACEBOOK_SHARE_TOKEN = "SP_I18N_FACEBOOK_SHARE_TOKEN".toLowerCase();

}
