/*
 * Holds two values that Gson reads from the edit_goods_url and has_goods JSON keys, with plain
 * getters and setters and no checks; a missing key leaves the URL null and the flag false.
 */
package com.ss.android.ugc.core.model.media;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

public class CommerceInfo {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("edit_goods_url") private String editGoodsUrl;
    @SerializedName("has_goods") private boolean hasGoods;

    public CommerceInfo() {
    }

    public String getEditGoodsUrl() {
        return editGoodsUrl;
    }

    public boolean isHasGoods() {
        return hasGoods;
    }

    public void setEditGoodsUrl(String editGoodsUrl) {
        this.editGoodsUrl = editGoodsUrl;
    }

    public void setHasGoods(boolean hasGoods) {
        this.hasGoods = hasGoods;
    }
}
