/*
 * Each setter stores one value and returns this builder, so calls chain in any order, and each
 * getter returns the stored value unchanged. Unset fields keep Java defaults: uid 0 and null for
 * every string.
 */
package com.ss.android.ugc.live.params;

/**
 * The log and request parameters of a follow action (whom, from which page and source); the
 * follow list factories read them back.
 */
public class FollowListParamsBuilder {
    /**
     * uid and encryptUid are kept apart; the builder neither derives one from the other nor checks
     * that they match.
     */
    private long uid;
    private String encryptUid;
    private String source;
    private String v1source;
    private String enterfrom;
    private String loginSource;

    /**
     * Setting a field again overwrites the earlier value.
     */
    public FollowListParamsBuilder uid(long uid) {
        this.uid = uid;
        return this;
    }

    public FollowListParamsBuilder encryptUid(String encryptUid) {
        this.encryptUid = encryptUid;
        return this;
    }

    public FollowListParamsBuilder source(String source) {
        this.source = source;
        return this;
    }

    public FollowListParamsBuilder v1source(String v1source) {
        this.v1source = v1source;
        return this;
    }

    public FollowListParamsBuilder enterfrom(String enterfrom) {
        this.enterfrom = enterfrom;
        return this;
    }

    public FollowListParamsBuilder loginSource(String loginSource) {
        this.loginSource = loginSource;
        return this;
    }

    public long getUid() {
        return uid;
    }

    public String getEncryptUid() {
        return encryptUid;
    }

    public String getSource() {
        return source;
    }

    public String getV1source() {
        return v1source;
    }

    public String getEnterfrom() {
        return enterfrom;
    }

    public String getLoginSource() {
        return loginSource;
    }
}
