/*
 * Describes one quality option parsed by Gson, pairing a gear name, a type, a bit rate and an
 * H.265 value with a uri and a list of urls. The fields have package access, so code in the same
 * package can read them without the getters.
 */
package com.ss.android.ugc.core.model.media;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class QualityModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("gear_name")
    String gearName;
    /**
     * The key is matched character for character against the payload, so editing its spelling
     * stops this field from being filled.
     */
    @SerializedName("qulity_type")
    int qualityType;
    @SerializedName("bit_rate")
    int bitRate;
    /**
     * Kept as an int rather than a boolean, so any value, including ones other than 0 and 1,
     * passes through unchanged.
     */
    @SerializedName("use_h265")
    int useH265;
    @SerializedName("uri")
    String uri;

    public String getUri() {
        return this.uri;
    }

    @SerializedName("urls")
    List<String> urls;

    public QualityModel() {
    }

    public int getBitRate() {
        return this.bitRate;
    }

    public String getGearName() {
        return this.gearName;
    }

    public int getQualityType() {
        return this.qualityType;
    }

    public List<String> getUrls() {
        return this.urls;
    }

    public int getUseH265() {
        return this.useH265;
    }

    public void setBitRate(int bitRate) {
        this.bitRate = bitRate;
    }

    public void setGearName(String gearName) {
        this.gearName = gearName;
    }

    public void setQualityType(int qualityType) {
        this.qualityType = qualityType;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setUrls(List<String> urls) {
        this.urls = urls;
    }

    public void setUseH265(int useH265) {
        this.useH265 = useH265;
    }
}
