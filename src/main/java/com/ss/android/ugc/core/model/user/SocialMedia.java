/*
 * Three strings Gson fills by key and exposes read-only. Because @SerializedName fixes each JSON
 * key, the Java field names can change without breaking parsing. A missing key leaves its field
 * null.
 */
package com.ss.android.ugc.core.model.user;

import com.google.gson.annotations.SerializedName;

/**
 * Another platform's account a user shows on the profile.
 */
public class SocialMedia {
    @SerializedName("social_media_type")
    private String socialMediaType;
    @SerializedName("social_media_name")
    private String sociaMediaName;
    @SerializedName("scheme_url")
    private String schemeUrl;

    public String getSocialMediaType() {
        return this.socialMediaType;
    }

    public String getSociaMediaName() {
        return this.sociaMediaName;
    }

    public String getSchemeUrl() {
        return this.schemeUrl;
    }

}
