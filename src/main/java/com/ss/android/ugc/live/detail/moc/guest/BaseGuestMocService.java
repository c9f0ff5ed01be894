package com.ss.android.ugc.live.detail.moc.guest;

/**
 * Base of the services that log an action together with who did it: a logged-in user, a guest,
 * or a guest who logged in to do it.
 */
public interface BaseGuestMocService {
    enum UserStatus {
        LOGIN("login"),
        GUEST("guest"),
        GUEST_LOGIN("guest_login");

        private final String value;

        UserStatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
