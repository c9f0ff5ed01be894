/*
 * Holds a user's enterprise-account fields, which are filled by JSON mapping through the Gson
 * names on each field, and offers value equality and a detached copy. from copies an instance by
 * writing it to a JSON string with fastjson and parsing it back. If that round trip throws, it
 * falls back to initWith, a field-by-field copy. equals and hashCode use the same eight fields, so
 * instances that compare equal also hash alike. Each method other than the plain accessors first
 * asks PatchProxy whether a patch replaces it, and if one does, returns the patched result instead
 * of running its own body.
 */
package com.ss.android.ugc.core.model.user;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.model.ImageModel;

public class EnterpriseAccountInfo {

    /**
     * Static hook passed to every PatchProxy check in this class, together with the receiver (null
     * in the static from) and a fixed per-method number.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Marker annotation placed on the level getter and setter. It declares no members.
     */
    public @interface EnterpriseAccountLevels {
    }

    @SerializedName("enterprise_account_level")
    private int enterpriseAccountLevel;
    @SerializedName("enterprise_account_auth_text")
    private String enterpriseAccountAuthText;
    @SerializedName("enterprise_account_image")
    private ImageModel enterpriseAccountImage;
    @SerializedName("enterprise_link")
    private String enterpriseLink;
    @SerializedName("enterprise_telephone")
    private String enterpriseTelephone;
    @SerializedName("download_link")
    private String downloadLink;
    @SerializedName("download_package_name")
    private String downloadPackageName;
    @SerializedName("download_app_name")
    private String downloadAppName;
    /**
     * Parsed from the ecommerce_shop object into the nested ECommerceShopInfo type declared at the
     * end of the class.
     */
    @SerializedName("ecommerce_shop")
    private ECommerceShopInfo eCommerceShopInfo;

    public String getDownloadAppName() {
        return downloadAppName;
    }

    public String getDownloadLink() {
        return downloadLink;
    }

    public String getDownloadPackageName() {
        return downloadPackageName;
    }

    public String getEnterpriseAccountAuthText() {
        return enterpriseAccountAuthText;
    }

    public ImageModel getEnterpriseAccountImage() {
        return enterpriseAccountImage;
    }

    @EnterpriseAccountLevels
    public int getEnterpriseAccountLevel() {
        return enterpriseAccountLevel;
    }

    public String getEnterpriseLink() {
        return enterpriseLink;
    }

    public String getEnterpriseTelephone() {
        return enterpriseTelephone;
    }

    public ECommerceShopInfo geteCommerceShopInfo() {
        return eCommerceShopInfo;
    }

    /**
     * Multiplier that hashCode applies to the running result before adding each field's hash. It
     * is an instance field, not a static constant.
     */
    final int INT_31 = 31;

    @Override
    public int hashCode() {
        // When PatchProxy reports a replacement, its boxed Integer result is unboxed and returned,
        // and nothing below runs.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3105, new Class[0], Integer.TYPE))
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3105, new Class[0], Integer.TYPE)).intValue();
        // Seeds the hash with the level, then folds in seven reference fields, each counting as 0
        // when null, and int multiplication wraps on overflow. Example: level 1 with every other
        // field null gives 31^7 = 27512614111, which wraps to 1742810335.
        int result = this.enterpriseAccountLevel;
        result = result*INT_31 + (this.enterpriseAccountAuthText != null ? this.enterpriseAccountAuthText.hashCode() : 0);
        result = result*INT_31 + (this.enterpriseAccountImage != null ? this.enterpriseAccountImage.hashCode() : 0);
        result = result*INT_31 + (this.enterpriseLink != null ? this.enterpriseLink.hashCode() : 0);
        result = result*INT_31 + (this.enterpriseTelephone != null ? this.enterpriseTelephone.hashCode() : 0);
        result = result*INT_31 + (this.downloadLink != null ? this.downloadLink.hashCode() : 0);
        result = result*INT_31 + (this.downloadPackageName != null ? this.downloadPackageName.hashCode() : 0);
        result = result*INT_31 + (this.downloadAppName != null ? this.downloadAppName.hashCode() : 0);
        return result;
    }

    public void setDownloadAppName(String downloadAppName) {
        this.downloadAppName = downloadAppName;
    }

    public void setDownloadLink(String downloadLink) {
        this.downloadLink = downloadLink;
    }

    public void setDownloadPackageName(String downloadPackageName) {
        this.downloadPackageName = downloadPackageName;
    }

    public void setEnterpriseAccountAuthText(String enterpriseAccountAuthText) {
        this.enterpriseAccountAuthText = enterpriseAccountAuthText;
    }

    public void setEnterpriseAccountImage(ImageModel enterpriseAccountImage) {
        this.enterpriseAccountImage = enterpriseAccountImage;
    }

    /**
     * The annotation on the parameter marks the expected level values, but the setter stores any
     * int exactly as given.
     */
    public void setEnterpriseAccountLevel(@EnterpriseAccountLevels int enterpriseAccountLevel) {
        this.enterpriseAccountLevel = enterpriseAccountLevel;
    }

    public void setEnterpriseLink(String enterpriseLink) {
        this.enterpriseLink = enterpriseLink;
    }

    public void setEnterpriseTelephone(String enterpriseTelephone) {
        this.enterpriseTelephone = enterpriseTelephone;
    }

    public void seteCommerceShopInfo(ECommerceShopInfo eCommerceShopInfo) {
        this.eCommerceShopInfo = eCommerceShopInfo;
    }

    /**
     * Returns a detached copy, or null for null input. The fastjson path parses into freshly built
     * objects. The fallback path copies field values by reference, so there the ImageModel is
     * shared with the source.
     */
    public static EnterpriseAccountInfo from(@Nullable EnterpriseAccountInfo enterpriseAccountInfo) {
        if (PatchProxy.isSupport(new Object[]{enterpriseAccountInfo}, null, changeQuickRedirect, true, 3103, new Class[]{EnterpriseAccountInfo.class}, EnterpriseAccountInfo.class)) {
            return (EnterpriseAccountInfo) PatchProxy.accessDispatch(new Object[]{enterpriseAccountInfo}, null, changeQuickRedirect, true, 3103, new Class[]{EnterpriseAccountInfo.class}, EnterpriseAccountInfo.class);
        }
        if (enterpriseAccountInfo == null) {
            return null;
        }
        try {
            // Serializing and parsing use the same library, so the keys written are the keys read
            // back.
            return JSON.parseObject(JSON.toJSONString(enterpriseAccountInfo), EnterpriseAccountInfo.class);
        } catch (Exception exception) {
            EnterpriseAccountInfo enterpriseAccountInfo1 = new EnterpriseAccountInfo();
            enterpriseAccountInfo1.initWith(enterpriseAccountInfo);
            return enterpriseAccountInfo1;
        }
    }

    /**
     * Copies through the source's getters, so the source must be non-null. The eight fields copied
     * are the same ones equals compares.
     */
    private void initWith(@NonNull EnterpriseAccountInfo enterpriseAccountInfo) {
        if (PatchProxy.isSupport(new Object[]{enterpriseAccountInfo}, this, changeQuickRedirect, false, 3102, new Class[]{EnterpriseAccountInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{enterpriseAccountInfo}, this, changeQuickRedirect, false, 3102, new Class[]{EnterpriseAccountInfo.class}, Void.TYPE);
            return;
        }
        this.enterpriseAccountLevel = enterpriseAccountInfo.getEnterpriseAccountLevel();
        this.enterpriseAccountAuthText = enterpriseAccountInfo.getEnterpriseAccountAuthText();
        this.enterpriseAccountImage = enterpriseAccountInfo.getEnterpriseAccountImage();
        this.enterpriseLink = enterpriseAccountInfo.getEnterpriseLink();
        this.enterpriseTelephone = enterpriseAccountInfo.getEnterpriseTelephone();
        this.downloadLink = enterpriseAccountInfo.getDownloadLink();
        this.downloadPackageName = enterpriseAccountInfo.getDownloadPackageName();
        this.downloadAppName = enterpriseAccountInfo.getDownloadAppName();
    }


    @Override
    public boolean equals(Object o) {
        // A patched equals returns its boxed Boolean, unboxed here, before any comparison below
        // runs.
        if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, 3104, new Class[]{Object.class}, Boolean.TYPE))
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, 3104, new Class[]{Object.class}, Boolean.TYPE)).booleanValue();
        if (this == o)
            return true;
        // Requires an exact class match, so a subclass instance never equals a base instance,
        // which keeps the relation symmetric.
        if (o == null || getClass() != o.getClass())
            return false;
        EnterpriseAccountInfo that = (EnterpriseAccountInfo) o;
        // Compares the level as an int and each reference field null-safely: two nulls match,
        // while a null and a non-null do not.
        return enterpriseAccountLevel == that.enterpriseAccountLevel &&
                (enterpriseAccountAuthText != null ? enterpriseAccountAuthText.equals(that.enterpriseAccountAuthText) : that.enterpriseAccountAuthText == null) &&
                (enterpriseAccountImage != null ? enterpriseAccountImage.equals(that.enterpriseAccountImage) : that.enterpriseAccountImage == null) &&
                (enterpriseLink != null ? enterpriseLink.equals(that.enterpriseLink) : that.enterpriseLink == null) &&
                (enterpriseTelephone != null ? enterpriseTelephone.equals(that.enterpriseTelephone) : that.enterpriseTelephone == null) &&
                (downloadLink != null ? downloadLink.equals(that.downloadLink) : that.downloadLink == null) &&
                (downloadPackageName != null ? downloadPackageName.equals(that.downloadPackageName) : that.downloadPackageName == null) &&
                (downloadAppName != null ? downloadAppName.equals(that.downloadAppName) : that.downloadAppName == null);

    }

    /**
     * Shop entry parsed from ecommerce_shop, whose url field takes its value from the schema_url
     * key. It declares no equals or hashCode of its own.
     */
    public static class ECommerceShopInfo {


        public static ChangeQuickRedirect changeQuickRedirect;

        @SerializedName("icon")
        private ImageModel icon;
        @SerializedName("title")
        private String title;
        @SerializedName("schema_url")
        private String url;

        public ImageModel getIcon() {
            return icon;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public void setIcon(ImageModel icon) {
            this.icon = icon;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
