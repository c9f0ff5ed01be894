/*
 * Describes an ad card parsed by Gson: a numeric card type, a card URL and the card's payload kept
 * as an unparsed Gson JsonObject. The nested NativeCardInfo holds the display fields of a native
 * card as plain strings: image, description, links, source tag and its colors, seller icon, and
 * button text and color.
 */
package com.ss.android.ugc.core.model.ad;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

public class SSAdCardInfo {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Defaults to 0 when the card_type key is absent.
     */
    @SerializedName("card_type")
    int cardType;

    @SerializedName("card_url")
    String cardUrl;

    /**
     * Kept as a raw JsonObject, so no field of the payload is checked or typed during parsing, and
     * callers must read it themselves.
     */
    @SerializedName("card_data")
    JsonObject cardData;

    public JsonObject getCardData() {
        return cardData;
    }

    public int getCardType() {
        return cardType;
    }

    public String getCardUrl() {
        return cardUrl;
    }

    public void setCardData(JsonObject cardData) {
        this.cardData = cardData;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public void setCardUrl(String cardUrl) {
        this.cardUrl = cardUrl;
    }

    /**
     * A non-static inner class, so creating one with new needs an enclosing SSAdCardInfo instance.
     * Its fields are private and reach callers only through the accessors below.
     */
    public class NativeCardInfo {

        public static ChangeQuickRedirect changeQuickRedirect;

        @SerializedName("image_url")
        private String imgUrl;

        @SerializedName("desc")
        private String desc;

        @SerializedName("open_url")
        private String openUrl;

        @SerializedName("web_url")
        private String webUrl;

        @SerializedName("web_title")
        private String webTitle;

        /**
         * The source key is stored as sourceTag. Its background and text colors come from the next
         * two keys as strings and are not parsed into color values here.
         */
        @SerializedName("source")
        private String sourceTag;

        @SerializedName("source_background_color")
        private String tagBgColor;

        @SerializedName("source_text_color")
        private String tagTextColor;

        @SerializedName("icon_url")
        private String iconUrl;

        /**
         * Read from icon_name, even though the field and its accessors call it sellerName.
         */
        @SerializedName("icon_name")
        private String sellerName;

        @SerializedName("button_text")
        private String btnText;

        /**
         * Like the tag colors, the button color stays a string exactly as it arrives in the JSON.
         */
        @SerializedName("button_background_color")
        private String btnBgColor;

        public String getBtnBgColor() {
            return btnBgColor;
        }

        public String getBtnText() {
            return btnText;
        }

        public String getDesc() {
            return desc;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getOpenUrl() {
            return openUrl;
        }

        public String getSellerName() {
            return sellerName;
        }

        public String getSourceTag() {
            return sourceTag;
        }

        public String getTagBgColor() {
            return tagBgColor;
        }

        public String getTagTextColor() {
            return tagTextColor;
        }

        public String getWebTitle() {
            return webTitle;
        }

        public String getWebUrl() {
            return webUrl;
        }

        public void setBtnBgColor(String btnBgColor) {
            this.btnBgColor = btnBgColor;
        }

        public void setBtnText(String btnText) {
            this.btnText = btnText;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setOpenUrl(String openUrl) {
            this.openUrl = openUrl;
        }

        public void setSellerName(String sellerName) {
            this.sellerName = sellerName;
        }

        public void setSourceTag(String sourceTag) {
            this.sourceTag = sourceTag;
        }

        public void setTagBgColor(String tagBgColor) {
            this.tagBgColor = tagBgColor;
        }

        public void setTagTextColor(String tagTextColor) {
            this.tagTextColor = tagTextColor;
        }

        public void setWebTitle(String webTitle) {
            this.webTitle = webTitle;
        }

        public void setWebUrl(String webUrl) {
            this.webUrl = webUrl;
        }
    }

}
