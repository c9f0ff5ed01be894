/*
 * Holds an entrance banner read from JSON: an image URL, a redirect URL and a destination tag.
 * extract fills missing keys with empty strings and returns null only for a null object. isValid
 * requires both URLs to be non-empty, and isStage compares the destination with one fixed value.
 */
package com.bytedance.polaris.model;

import com.bytedance.common.utility.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

public class FlowEntranceInfo {
    public String imageUrl;
    public String redirectUrl;
    public String destination;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    /**
     * The constant is on the left of equals, so a null destination set through the public field
     * yields false instead of throwing.
     */
    public boolean isStage() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 655, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 655, new Class[0], Boolean.TYPE)).booleanValue();
        }
        return "invite_competition_page".equals(this.destination);
    }


    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * destination is not checked, so an entry with both URLs but an empty destination still counts
     * as valid.
     */
    public boolean isValid() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 654, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 654, new Class[0], Boolean.TYPE)).booleanValue();
        }
        if (StringUtils.isEmpty(imageUrl) || StringUtils.isEmpty(redirectUrl)) {
            return false;
        }
        return true;
    }

    /**
     * optString turns a non-string value under a key into its string form, so a numeric image_url
     * becomes its digits rather than the empty default.
     */
    public static FlowEntranceInfo extract(JSONObject jsonObject) {
        if (PatchProxy.isSupport(new Object[]{jsonObject}, null, changeQuickRedirect, true, 653, new Class[]{JSONObject.class}, FlowEntranceInfo.class)) {
            return (FlowEntranceInfo) PatchProxy.accessDispatch(new Object[]{jsonObject}, null, changeQuickRedirect, true, 653, new Class[]{JSONObject.class}, FlowEntranceInfo.class);
        } else if (jsonObject == null) {
            return null;
        } else {
            FlowEntranceInfo islandFlowApiResponse = new FlowEntranceInfo();
            islandFlowApiResponse.imageUrl = jsonObject.optString("image_url", "");
            islandFlowApiResponse.redirectUrl = jsonObject.optString("redirect_url", "");
            islandFlowApiResponse.destination = jsonObject.optString("destination", "");
            return islandFlowApiResponse;
        }
    }
}
