/*
 * Describes one playable source. It holds a url and uri, a Type telling a local file, a cached
 * copy or a web stream apart and H.265 from H.264, and a useSr value, plus mutable width, height,
 * gear name and bitrate. url, uri, type and useSr are final and set once, either by the public
 * constructor or by Builder; the other four can be changed in place through chained setters.
 * rebuild, newBuilder(PlayItem) and Builder(PlayItem) all copy the eight fields into a Builder so
 * that a modified copy can be built. equals and hashCode cover only url, type and uri.
 */
package com.ss.android.ugc.core.player;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PlayItem {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * LOCAL_SOURCE, CACHE_H264 and WEB_H264 make isH265 return false. Only the two CACHE_
     * constants make isCache return true.
     */
    public static enum Type {
        LOCAL_SOURCE,
        LOCAL_SOURCE_265,
        CACHE_H265,
        CACHE_H264,
        WEB_H265,
        WEB_H264;

        public static ChangeQuickRedirect changeQuickRedirect;

        private Type() {
        }
    }

    /**
     * Leaves width, height and bitrate at 0 and gearName null; use the setters or Builder to fill
     * them.
     */
    public PlayItem(String url, String uri, PlayItem.Type type, int useSr) {
        this.url = url;
        this.uri = uri;
        this.type = type;
        this.useSr = useSr;
    }

    /**
     * The four mutable fields are set through their setters, which only assign them, so the result
     * is the same as assigning the fields directly.
     */
    private PlayItem(PlayItem.Builder builder) {
        this.url = builder.url;
        this.type = builder.type;
        this.uri = builder.uri;
        this.useSr = builder.useSr;
        this.setVideoWidth(builder.videoWidth);
        this.setVideoHeight(builder.videoHeight);
        this.setGearName(builder.gearName);
        this.setBitrate(builder.bitrate);
    }

    public final String url;
    public final Type type;
    public final String uri;
    public final int useSr;
    /**
     * These four fields are mutable and are left out of equals and hashCode, so changing them on
     * an item already used as a HashMap key or HashSet element does not change its bucket.
     */
    public int videoWidth;
    public int videoHeight;
    public String gearName;
    public long bitrate;

    public String getUrl() {
        return this.url;
    }

    public Type getType() {
        return this.type;
    }

    public String getUri() {
        return this.uri;
    }

    public int getUseSr() {
        return this.useSr;
    }

    public int getVideoWidth() {
        return this.videoWidth;
    }

    public int getVideoHeight() {
        return this.videoHeight;
    }

    public String getGearName() {
        return this.gearName;
    }

    public long getBitrate() {
        return this.bitrate;
    }

    public boolean isCache() {
        return this.type == Type.CACHE_H264 || this.type == Type.CACHE_H265;
    }

    /**
     * LOCAL_SOURCE_265 counts as H.265 here but not as a cache entry, so an item can be H.265
     * without isCache being true.
     */
    public boolean isH265() {
        return this.type == Type.CACHE_H265 || this.type == Type.WEB_H265 || this.type == Type.LOCAL_SOURCE_265;
    }

    /**
     * Returns an independent Builder holding all eight fields, so building from it leaves this
     * item untouched.
     */
    public PlayItem.Builder rebuild() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3544, new Class[0], Builder.class) ? (PlayItem.Builder) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3544, new Class[0], PlayItem.Builder.class) : newBuilder(this);
    }

    /**
     * Two items are equal when their urls and uris are both null or equal by String.equals and
     * their types are the same constant. useSr, size, gear name and bitrate are ignored, so two
     * items that differ only in bitrate are equal.
     */
    public boolean equals(Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, 3542, new Class[]{Object.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, 3542, new Class[]{Object.class}, Boolean.TYPE)).booleanValue();
        } else if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            PlayItem item = (PlayItem) o;
            if (this.url != null) {
                if (!this.url.equals(item.url)) {
                    return false;
                }
            } else if (item.url != null) {
                return false;
            }

            if (this.type != item.type) {
                return false;
            } else if (this.uri != null) {
                return this.uri.equals(item.uri);
            } else {
                return item.uri == null;
            }
        } else {
            return false;
        }
    }

    public int hashCode() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3543, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3543, new Class[0], Integer.TYPE)).intValue();
        } else {
            // seed is 0, so the result works out to 961*h(url) + 31*h(type) + h(uri), with null
            // fields adding 0. Example: url null, type null and uri "a" gives 0, then 0, then 0 +
            // 97 = 97. type.hashCode is Enum's identity hash, so the value stays the same within a
            // process but can differ between runs.
            byte seed = 0;
            int start = seed * 31;
            int urlHash;
            if (this.url != null) {
                urlHash = this.url.hashCode();
            } else {
                urlHash = 0;
            }

            int result = (start + urlHash) * 31;
            int fieldHash;
            if (this.type != null) {
                fieldHash = this.type.hashCode();
            } else {
                fieldHash = 0;
            }

            result = (result + fieldHash) * 31;
            if (this.uri != null) {
                fieldHash = this.uri.hashCode();
            } else {
                fieldHash = 0;
            }

            return result + fieldHash;
        }
    }

    /**
     * The setters change this item and return it for chaining rather than making a copy, so every
     * holder of the reference sees the change.
     */
    public PlayItem setBitrate(long bitrate) {
        this.bitrate = bitrate;
        return this;
    }

    public PlayItem setGearName(String gearName) {
        this.gearName = gearName;
        return this;
    }

    public PlayItem setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
        return this;
    }

    public PlayItem setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
        return this;
    }

    /**
     * Copies the same eight fields as Builder(PlayItem). item must be non-null whenever this body
     * runs.
     */
    public static PlayItem.Builder newBuilder(PlayItem item) {
        if (PatchProxy.isSupport(new Object[]{item}, (Object) null, changeQuickRedirect, true, 3545, new Class[]{PlayItem.class}, Builder.class)) {
            return (Builder) PatchProxy.accessDispatch(new Object[]{item}, (Object) null, changeQuickRedirect, true, 3545, new Class[]{PlayItem.class}, Builder.class);
        } else {
            PlayItem.Builder builder = new PlayItem.Builder();
            builder.url = item.url;
            builder.type = item.type;
            builder.uri = item.uri;
            builder.useSr = item.useSr;
            builder.bitrate = item.bitrate;
            builder.gearName = item.gearName;
            builder.videoWidth = item.videoWidth;
            builder.videoHeight = item.videoHeight;
            return builder;
        }
    }

    /**
     * The fields are public and start at null or 0, and build checks none of them. An item built
     * without a type therefore has a null type, and isCache and isH265 both return false for it.
     */
    public static final class Builder {

        public static ChangeQuickRedirect changeQuickRedirect;
        public String url;
        public Type type;
        public String uri;
        public int useSr;
        public int videoWidth;
        public int videoHeight;
        public long bitrate;
        public String gearName;

        public Builder() {
        }

        public Builder(PlayItem item) {
            this.url = item.url;
            this.type = item.type;
            this.uri = item.uri;
            this.useSr = item.useSr;
            this.bitrate = item.bitrate;
            this.gearName = item.gearName;
            this.videoWidth = item.videoWidth;
            this.videoHeight = item.videoHeight;
        }

        /**
         * Each call builds a new PlayItem from the current field values, so later setter calls on
         * the builder do not reach items already built.
         */
        public PlayItem build() {
            return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3546, new Class[0], PlayItem.class) ? (PlayItem) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3546, new Class[0], PlayItem.class) : new PlayItem(this);
        }

        public PlayItem.Builder url(String url) {
            this.url = url;
            return this;
        }

        public PlayItem.Builder type(PlayItem.Type type) {
            this.type = type;
            return this;
        }

        public PlayItem.Builder uri(String uri) {
            this.uri = uri;
            return this;
        }

        public PlayItem.Builder useSr(int useSr) {
            this.useSr = useSr;
            return this;
        }

        public PlayItem.Builder bitrate(long bitrate) {
            this.bitrate = bitrate;
            return this;
        }

        public PlayItem.Builder gearName(String gearName) {
            this.gearName = gearName;
            return this;
        }

        public PlayItem.Builder videoWidth(int videoWidth) {
            this.videoWidth = videoWidth;
            return this;
        }

        public PlayItem.Builder videoHeight(int videoHeight) {
            this.videoHeight = videoHeight;
            return this;
        }
    }
}
