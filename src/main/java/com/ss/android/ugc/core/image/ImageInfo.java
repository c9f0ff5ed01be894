package com.ss.android.ugc.core.image;

import android.text.TextUtils;

import com.ss.android.ugc.core.depend.update.AppUtil;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

/**
 * An image to fetch and cache: its uri, the JSON list of addresses it can be loaded from, and the
 * cache key (the MD5 of the uri) its files are stored under.
 */
public class ImageInfo {
    private final String mUri;
    private final String mUrlList;
    private final String mKey;
    private String extraKey;
    private int mWidth;
    private int mHeight;
    private boolean mNeedAlpha;
    private boolean mIsGif;
    private boolean mIsVideo;

    /**
     * @param uri     the image's uri, also its single address when urlList is empty
     * @param urlList a JSON array of {"url": ..., "header": {...}} objects, or empty
     */
    public ImageInfo(String uri, String urlList) {
        this.mUri = uri;
        this.mUrlList = urlList;
        this.mKey = TextUtils.isEmpty(uri) ? null : md5Hex(uri);
    }

    public ImageInfo(String uri, String urlList, int width, int height) {
        this(uri, urlList);
        this.mWidth = width;
        this.mHeight = height;
    }

    public static List<ImageUrlInfo> extractImageUrlList(String url, String urlList) {
        return AppUtil.extractImageUrlList(url, urlList);
    }

    private static String md5Hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            String hex = new BigInteger(1, digest).toString(16);
            StringBuilder sb = new StringBuilder(32);
            for (int i = hex.length(); i < 32; i++) {
                sb.append('0');
            }
            return sb.append(hex).toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            return String.valueOf(text.hashCode());
        }
    }

    public String getmUri() {
        return this.mUri;
    }

    public String getmUrlList() {
        return this.mUrlList;
    }

    public String getmKey() {
        return this.mKey;
    }

    /**
     * A suffix that tells apart variants of one image in the memory cache (a resized copy, ...).
     */
    public String getExtraKey() {
        return this.extraKey;
    }

    public void setExtraKey(String extraKey) {
        this.extraKey = extraKey;
    }

    public int getmWidth() {
        return this.mWidth;
    }

    public int getmHeight() {
        return this.mHeight;
    }

    /**
     * True when a width and height were given: the image is decoded to that size.
     */
    public boolean isFixedDisplaySize() {
        return this.mWidth > 0 && this.mHeight > 0;
    }

    public boolean ismNeedAlpha() {
        return this.mNeedAlpha;
    }

    public void setmNeedAlpha(boolean needAlpha) {
        this.mNeedAlpha = needAlpha;
    }

    public boolean ismIsGif() {
        return this.mIsGif;
    }

    public void setmIsGif(boolean isGif) {
        this.mIsGif = isGif;
    }

    public boolean ismIsVideo() {
        return this.mIsVideo;
    }

    public void setmIsVideo(boolean isVideo) {
        this.mIsVideo = isVideo;
    }
}
