// Stand-in for the error type of ByteDance's TT video engine (served by no registry).
package com.ss.ttvideoengine.utils;

public class Error {
    /** Where the error came from (for network errors: the URL). */
    public final String domain;
    public final int code;
    public final String description;

    public Error(String domain, int code, String description) {
        this.domain = domain;
        this.code = code;
        this.description = description;
    }

    @Override
    public String toString() {
        return "Error{domain=" + domain + ", code=" + code + ", description=" + description + "}";
    }
}
