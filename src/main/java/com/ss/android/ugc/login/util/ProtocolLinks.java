/*
 * Holds the addresses of the user service protocol, privacy protocol and login help pages as
 * string constants.
 */
package com.ss.android.ugc.login.util;

/**
 * The pages the login screens link to.
 */
public final class ProtocolLinks {
    public static final String SERVICE_PROTOCOL_URL = "https://static.example/page/user_service_protocol.html";
    public static final String PRIVACY_PROTOCOL_URL = "https://static.example/page/user_privacy_protocol.html";
    public static final String HELP_URL = "https://static.example/page/login_help.html";

    /**
     * The private constructor keeps the class from being instantiated.
     */
    private ProtocolLinks() {
    }
}
