/*
 * Gson-mapped image address: a uri plus a list of URLs, with plain accessors and a conversion to
 * ImageModel.
 */
package com.ss.android.ugc.core.model;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class UrlModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Package-private fields, so Gson sets them by reflection and same-package code can write them
     * directly.
     */
    @SerializedName("uri")
    String uri;
    @SerializedName("url_list")
    List<String> urlList;

    public String getUri() {
        return this.uri;
    }

    public List<String> getUrlList() {
        return this.urlList;
    }

    public ImageModel toImgModel() {
        // Unless a patch takes over, builds a new ImageModel from the current uri and urlList on
        // each call; either may be null if the JSON lacked it.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2931, new Class[0], ImageModel.class) ? (ImageModel) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2931, new Class[0], ImageModel.class) : new ImageModel(this.uri, this.urlList);
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setUrlList(List<String> list) {
        this.urlList = list;
    }
}
