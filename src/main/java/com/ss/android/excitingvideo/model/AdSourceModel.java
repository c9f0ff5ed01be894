/*
 * Holds one ad-source string that is set on the nested Builder; build copies the builder's value
 * into a new model, and getSourceFrom returns it.
 */
package com.ss.android.excitingvideo.model;

public class AdSourceModel {

    private String mAdFrom;
    public String getSourceFrom() {
        return mAdFrom;
    }
    public AdSourceModel(Builder builder) {
        this.mAdFrom = builder.mAdFrom;
    }

    public static final class Builder {
        public String mAdFrom;
        public AdSourceModel build() {
            return new AdSourceModel(this);
        }
        public Builder setFrom(String from) {
            this.mAdFrom = from;
            return this;
        }

    }
}
