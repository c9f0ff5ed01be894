/*
 * Builds a smaller playback view of a track, holding its cover, duration, id string, type, name,
 * path and singer. getMusicModel converts a Music into one, and getCoverUrl reduces the cover to
 * its first URL. Both first ask PatchProxy whether a patch replaces them, and they run their own
 * body only when no patch does.
 */
package com.ss.android.ugc.core.model.music;

import android.text.TextUtils;

import com.bytedance.common.utility.Lists;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.UrlModel;

import org.json.JSONException;
import org.json.JSONObject;

public class MusicModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ImageModel cover;
    private int duration;
    private String id_str;
    /**
     * Package-private, unlike the other fields; getMusicModel sets it through setMusicType.
     */
    MusicType mMusicType;
    private String name;
    private String path;
    private String singer;

    public ImageModel getCover() {
        return this.cover;
    }

    public int getDuration() {
        return this.duration;
    }

    public String getId_str() {
        return this.id_str;
    }

    public MusicType getMusicType() {
        return this.mMusicType;
    }

    public String getName() {
        return this.name;
    }

    public String getPath() {
        return this.path;
    }

    public String getSinger() {
        return this.singer;
    }

    /**
     * Returns the cover's first URL, or null when cover is null or Lists.isEmpty reports its urls
     * list empty.
     */
    public String getCoverUrl() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3028, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3028, new Class[0], String.class) : (this.cover != null && !Lists.isEmpty(this.cover.urls)) ? this.cover.urls.get(0) : null;
    }

    public void setCover(ImageModel cover) {
        this.cover = cover;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setId_str(String id_str) {
        this.id_str = id_str;
    }

    public void setMusicType(MusicType musicType) {
        this.mMusicType = musicType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    /**
     * Its own body always builds a new model and never returns null; a null music throws on the
     * first getter call.
     */
    public static MusicModel getMusicModel(Music music) {
        MusicModel model;
        // When changeQuickRedirect holds a patch for this method, isSupport is true, the patch
        // runs through accessDispatch, and its result is returned instead of the conversion below.
        if(PatchProxy.isSupport(new Object[]{music}, null, MusicModel.changeQuickRedirect, true, 3029, new Class[]{Music.class}, MusicModel.class)) {
            return (MusicModel) PatchProxy.accessDispatch(new Object[]{music}, null, MusicModel.changeQuickRedirect, true, 3029, new Class[]{Music.class}, MusicModel.class);
        }

        model = new MusicModel();
        // Scales the duration by 1000, e.g. 15 becomes 15000; any value above 2147483 overflows
        // int and wraps.
        model.setDuration(music.getDuration() * 1000);
        // Falls back in a fixed order: medium, large, converHd, thumb. The first non-null cover
        // wins, and the cover is left null when none is set.
        if(music.getCoverMedium() != null) {
            model.setCover(music.getCoverMedium());
        }
        else if(music.getCoverLarge() != null) {
            model.setCover(music.getCoverLarge());
        }
        else if(music.getConverHd() != null) {
            model.setCover(music.getConverHd());
        }
        else if(music.getCoverThumb() != null) {
            model.setCover(music.getCoverThumb());
        }

        // The type is set to ONLINE here, which selects the play-URL branch below.
        MusicType type = MusicType.ONLINE;
        model.setSinger(music.getAuthorName());
        if(type.equals(MusicType.ONLINE)) {
            UrlModel playUrl = music.getPlayUrl();
            // With a null playUrl or no URLs, the path is not set and stays null.
            if(playUrl != null && !Lists.isEmpty(playUrl.getUrlList())) {
                model.setPath(playUrl.getUrlList().get(0));
            }
        }
        else {
            String songId = "12345";
            String extra = music.getExtra();
            try {
                songId = new JSONObject(extra).getJSONObject("meta").getString("song_id");
            }
            catch(JSONException e) {
                // malformed extra keeps the default song id
            }

            model.setPath((songId == null) ? "1" : songId);
        }

        model.setMusicType(type);
        model.setSinger(music.getAuthorName());
        model.setName(music.getMusicName());
        // Prefers the string id; for example mid "" with id 7 gives "7", while mid "abc" gives
        // "abc".
        if(!TextUtils.isEmpty(music.getMid())) {
            model.setId_str(music.getMid());
        }
        else {
            model.setId_str(String.valueOf(music.getId()));
        }

        return model;
    }

    public static enum MusicType {
        LOCAL,
        ONLINE,
        BAIDU;

        public static ChangeQuickRedirect changeQuickRedirect;
    }
}
