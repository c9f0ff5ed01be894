/*
 * A mutable holder for the edit-profile form's values. Each field has a plain getter and setter
 * that store and return values without checks.
 */
package com.ss.android.ugc.live.profile.edit.model;

/** The profile as being edited: gender, new avatar uri (null when unchanged), nickname, birthday, bio. */
public class LocalProfile {
    private int gender;
    private String uri;
    private String nickname;
    /**
     * Stored as given; this class applies no unit or range.
     */
    private long birthday;
    private String signature;

    /**
     * No validation: null strings stay null and any int or long is accepted.
     */
    public LocalProfile(int gender, String uri, String nickname, long birthday, String signature) {
        this.gender = gender;
        this.uri = uri;
        this.nickname = nickname;
        this.birthday = birthday;
        this.signature = signature;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getUri() {
        return uri;
    }

    /**
     * Setting null again marks the avatar as unchanged.
     */
    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public long getBirthday() {
        return birthday;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
