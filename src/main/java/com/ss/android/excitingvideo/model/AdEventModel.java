/*
 * Holds an ad event's tag, label and refer, which are filled through the nested Builder; its
 * setters return the builder so calls can be chained. The constructor copies the builder's values
 * at build time, so later changes to the builder do not alter a model that was already built.
 * Values that were never set stay null.
 */
package com.ss.android.excitingvideo.model;

public class AdEventModel {

    private String mTag;

    private String mLabel;

    private String mRefer;

    public String getLabel() {
        return mLabel;
    }

    public String getRefer() {
        return mRefer;
    }

    public String getTag() {
        return mTag;
    }

    public AdEventModel(Builder builder) {
        this.mTag = builder.mTag;
        this.mLabel = builder.mLabel;
        this.mRefer = builder.mRefer;
    }

    public static final class Builder {

        public String mTag;

        public String mLabel;

        public String mRefer;

        public Builder setTag(String tag) {
            this.mTag = tag;
            return this;
        }

        public Builder setLabel(String label) {
            this.mLabel = label;
            return this;
        }

        public Builder setRefer(String refer) {
            this.mRefer = refer;
            return this;
        }

        public AdEventModel build() {
            return new AdEventModel(this);
        }
    }
}
