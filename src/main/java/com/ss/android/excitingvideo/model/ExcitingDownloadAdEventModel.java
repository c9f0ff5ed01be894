/*
 * Each build copies the builder's current values into a new model and links the model back to that
 * builder. The model has no setters, so a built model keeps its strings and flags even if the
 * builder changes afterwards. The two JSON objects are copied by reference, so a builder and every
 * model it built share them. A model made with the implicit public constructor has no builder and
 * only null and false values.
 */
package com.ss.android.excitingvideo.model;

/**
 * The events a click on an exciting video ad's download button logs: the tags and labels, and
 * which kinds of event are sent. getBuilder gives a builder holding the same values, to change
 * some and build again.
 */
public class ExcitingDownloadAdEventModel {
    private String clickButtonTag;
    private String clickItemTag;
    private String clickLabel;
    private String clickRefer;
    private String quickAppEventTag;
    /**
     * Booleans default to false: a model whose flags were never set enables none of these event
     * kinds.
     */
    private boolean isEnableClickEvent;
    private boolean isEnableCompletedEvent;
    private boolean isEnableV3Event;
    private boolean isClickButton;
    private org.json.JSONObject extraJson;
    private org.json.JSONObject extraEventObject;
    /**
     * Set only by Builder.build.
     */
    private Builder builder;

    public String getClickButtonTag() {
        return clickButtonTag;
    }

    public String getClickItemTag() {
        return clickItemTag;
    }

    public String getClickLabel() {
        return clickLabel;
    }

    public String getClickRefer() {
        return clickRefer;
    }

    public String getQuickAppEventTag() {
        return quickAppEventTag;
    }

    public boolean isEnableClickEvent() {
        return isEnableClickEvent;
    }

    public boolean isEnableCompletedEvent() {
        return isEnableCompletedEvent;
    }

    public boolean isEnableV3Event() {
        return isEnableV3Event;
    }

    public boolean isClickButton() {
        return isClickButton;
    }

    public org.json.JSONObject getExtraJson() {
        return extraJson;
    }

    public org.json.JSONObject getExtraEventObject() {
        return extraEventObject;
    }

    /**
     * The very builder that made this model, not a copy: changing it and building again gives a
     * new model and leaves this one as it was, apart from the shared JSON objects. Null for a
     * model not made by build.
     */
    public Builder getBuilder() {
        return builder;
    }

    public static class Builder {
        private String clickButtonTag;
        private String clickItemTag;
        private String clickLabel;
        private String clickRefer;
        private String quickAppEventTag;
        private boolean isEnableClickEvent;
        private boolean isEnableCompletedEvent;
        private boolean isEnableV3Event;
        private boolean isClickButton;
        private org.json.JSONObject extraJson;
        private org.json.JSONObject extraEventObject;

        /**
         * Setters store the value as given, null included, and return this for chaining.
         */
        public Builder setClickButtonTag(String value) {
            this.clickButtonTag = value;
            return this;
        }

        public Builder setClickItemTag(String value) {
            this.clickItemTag = value;
            return this;
        }

        public Builder setClickLabel(String value) {
            this.clickLabel = value;
            return this;
        }

        public Builder setClickRefer(String value) {
            this.clickRefer = value;
            return this;
        }

        public Builder setQuickAppEventTag(String value) {
            this.quickAppEventTag = value;
            return this;
        }

        public Builder setIsEnableClickEvent(boolean value) {
            this.isEnableClickEvent = value;
            return this;
        }

        public Builder setIsEnableCompletedEvent(boolean value) {
            this.isEnableCompletedEvent = value;
            return this;
        }

        public Builder setIsEnableV3Event(boolean value) {
            this.isEnableV3Event = value;
            return this;
        }

        public Builder setIsClickButton(boolean value) {
            this.isClickButton = value;
            return this;
        }

        public Builder setExtraJson(org.json.JSONObject value) {
            this.extraJson = value;
            return this;
        }

        public Builder setExtraEventObject(org.json.JSONObject value) {
            this.extraEventObject = value;
            return this;
        }

        public ExcitingDownloadAdEventModel build() {
            // A fresh model on every call, so calling build twice gives two independent objects
            // with equal values.
            ExcitingDownloadAdEventModel model = new ExcitingDownloadAdEventModel();
            model.clickButtonTag = clickButtonTag;
            model.clickItemTag = clickItemTag;
            model.clickLabel = clickLabel;
            model.clickRefer = clickRefer;
            model.quickAppEventTag = quickAppEventTag;
            model.isEnableClickEvent = isEnableClickEvent;
            model.isEnableCompletedEvent = isEnableCompletedEvent;
            model.isEnableV3Event = isEnableV3Event;
            model.isClickButton = isClickButton;
            // Shared, not copied: editing extraJson through any of these models changes it for the
            // builder and all the others.
            model.extraJson = extraJson;
            model.extraEventObject = extraEventObject;
            // Kept so that getBuilder can hand the same builder back for another round of changes.
            model.builder = this;
            return model;
        }
    }
}
