/*
 * Holds a share's title, description, URL, image and source tag, plus an ImageInfo derived from
 * the image string. The constructor and setImage both rebuild imageInfo, so the two stay paired as
 * long as the image is set through them. setFrom returns the instance for chaining, while the
 * other setters return nothing.
 */
package com.ss.android.ugc.core.share;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.image.ImageInfo;

public class LiveWebShareInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String from;
    private String image;
    private ImageInfo imageInfo;
    private String description;
    private String url;
    private String title;
    /**
     * Starts true; only setIgnoreHideMore changes it.
     */
    private boolean ignoreHideMore = true;

    public String getDescription() {
        return description;
    }

    public String getFrom() {
        return from;
    }

    public String getImage() {
        return image;
    }

    public ImageInfo getImageInfo() {
        return imageInfo;
    }

    public String getTitle(){
        return title;
    }

    public String getUrl() {
        return url;
    }

    public boolean isIgnoreHideMore() {
        return ignoreHideMore;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public LiveWebShareInfo setFrom(String from) {
        this.from = from;
        return this;
    }

    public void setIgnoreHideMore(boolean ignoreHideMore) {
        this.ignoreHideMore = ignoreHideMore;
    }

    public void setTitle(String title){
        this.title=title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setImage(String image) {
        // When PatchProxy reports a redirect for changeQuickRedirect, the call is dispatched there
        // and the body below is skipped.
        if (PatchProxy.isSupport(new Object[]{image}, this, changeQuickRedirect, false, 3798, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{image}, this, changeQuickRedirect, false, 3798, new Class[]{String.class}, Void.TYPE);
        } else {
            this.image = image;
            // The ImageInfo is rebuilt from the new image with an empty second argument, the same
            // way the constructor builds it.
            imageInfo = new ImageInfo(image, "");
        }
    }

    public LiveWebShareInfo(String title, String description, String image, String url) {
        this.title=title;
        this.description = description;
        this.image = image;
        this.url = url;
        this.imageInfo = new ImageInfo(image, "");
    }
}
