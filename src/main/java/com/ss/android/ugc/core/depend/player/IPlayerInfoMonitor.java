/*
 * Defines a monitor that returns playback records for videos and uploads recent ones, along with
 * the PlayInfo record those calls use. A PlayInfo is built around one VideoModel and stamped with
 * its creation time. Players then fill it through chainable setters and through accumulators that
 * count completions, buffering events and total buffering time. getPlayTime and toString compute
 * their output from the fields at the moment they are called, so values set later in playback show
 * up in any later read.
 */
package com.ss.android.ugc.core.depend.player;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.model.feed.IPlayable;
import com.ss.android.ugc.core.model.media.QualityModel;
import com.ss.android.ugc.core.model.media.VideoModel;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public interface IPlayerInfoMonitor {
    /**
     * 获取视频播放信息。
     */
    PlayInfo getPlayInfo(VideoModel videoModel);

    List<PlayInfo> getLastPlayInfo(int count);

    void uploadLastPlayerInfo();

    /**
     * Mutable record of one playback. Every setter and counter returns this so calls can be
     * chained, e.g. new PlayInfo(model).setVideoDuration(15000).setPlayPosition(4000).
     */
    class PlayInfo {
        /**
         * Static redirect handle consulted by PatchProxy in toString and getPlayDateStr; when it
         * routes a call, the local body is skipped.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Shared date formatter for genDate, created on first use by getPlayDateStr and reused by
         * later calls.
         */
        private static SimpleDateFormat format;
        /**
         * Set once in the constructor. toString reads its width and height, so it must not be null
         * when the record is printed.
         */
        final VideoModel videoModel;
        IPlayable playable;
        QualityModel qualityModel;
        long videoDuration;
        /**
         * videoH265 and playingH265 are flags where 1 means H.265; toString prints any other value
         * as H264.
         */
        int videoH265;
        int playingH265;
        long playPosition;
        /**
         * Changed only by incCompleteCnt; getPlayTime multiplies it by videoDuration to add the
         * length of completed runs.
         */
        int completeCnt;
        /**
         * Changed only by incBufferCnt, while addBufferDuration separately accumulates the total
         * buffering time in bufferDuration.
         */
        int bufferCnt;
        long bufferDuration; // 单位 ms
        double netSpeedByKBWhenRender; // 单位 kB
        long renderDuration; // 单位 ms
        String attachInfo;
        long cacheSize;
        float playBitrate;
        /**
         * Wall-clock millis taken at construction; toString prefixes it as a formatted date only
         * when it is positive.
         */
        long genDate;

        public VideoModel getVideoModel() {
            return videoModel;
        }

        /**
         * Full video length per completion plus the current position, clamped at zero. Example:
         * videoDuration 15000, completeCnt 2 and playPosition 4000 give 15000*2+4000 = 34000. With
         * no completions and a position of -1 the sum is -1, so 0 is returned.
         */
        public long getPlayTime() {
            long time = videoDuration * completeCnt + playPosition;
            return time < 0 ? 0 : time;
        }

        public IPlayable getPlayable() {
            return playable;
        }

        public QualityModel getQualityModel() {
            return qualityModel;
        }

        public long getVideoDuration() {
            return videoDuration;
        }

        public int getVideoH265() {
            return videoH265;
        }

        /**
         * Returns the int flag despite the boolean-style name; 1 means H.265.
         */
        public int isPlayingH265() {
            return playingH265;
        }

        public long getPlayPosition() {
            return playPosition;
        }

        public int getCompleteCnt() {
            return completeCnt;
        }

        public int getBufferCnt() {
            return bufferCnt;
        }

        public long getBufferDuration() {
            return bufferDuration;
        }

        public double getNetSpeedByKBWhenRender() {
            return netSpeedByKBWhenRender;
        }

        /**
         * toString appends attachInfo only when it is neither null nor empty.
         */
        public PlayInfo setAttachInfo(String attachInfo) {
            this.attachInfo = attachInfo;
            return this;
        }

        public PlayInfo setCacheSize(long cacheSize) {
            this.cacheSize = cacheSize;
            return this;
        }

        public PlayInfo setNetSpeedByKBWhenRender(double netSpeedByKBWhenRender) {
            this.netSpeedByKBWhenRender = netSpeedByKBWhenRender;
            return this;
        }

        public long getCacheSize() {
            return cacheSize;
        }

        public float getPlayBitrate() {
            return playBitrate;
        }

        public PlayInfo setPlayBitrate(float playBitrate) {
            this.playBitrate = playBitrate;
            return this;
        }

        /**
         * Replaces the position, unlike completeCnt and bufferDuration, which accumulate.
         * getPlayTime adds this value to the completed-run total.
         */
        public PlayInfo setPlayPosition(long playPosition) {
            this.playPosition = playPosition;
            return this;
        }

        public PlayInfo setPlayable(IPlayable playable) {
            this.playable = playable;
            return this;
        }

        public PlayInfo setPlayingH265(int playingH265) {
            this.playingH265 = playingH265;
            return this;
        }

        public PlayInfo setQualityModel(QualityModel qualityModel) {
            this.qualityModel = qualityModel;
            return this;
        }

        public PlayInfo setVideoDuration(long videoDuration) {
            this.videoDuration = videoDuration;
            return this;
        }

        public PlayInfo setVideoH265(int videoH265) {
            this.videoH265 = videoH265;
            return this;
        }

        public PlayInfo incCompleteCnt() {
            ++completeCnt;
            return this;
        }

        public PlayInfo setRenderDuration(long renderDuration) {
            this.renderDuration = renderDuration;
            return this;
        }

        public PlayInfo incBufferCnt() {
            ++bufferCnt;
            return this;
        }

        /**
         * Adds to the running buffering total rather than replacing it; e.g. blocks of 80 and 40
         * leave bufferDuration at 120.
         */
        public PlayInfo addBufferDuration(long blockDuration) {
            this.bufferDuration += blockDuration;
            return this;
        }

        public long getRenderDuration() {
            return renderDuration;
        }

        /**
         * Builds one line of fields joined by " -> ", e.g. H265 -> H264 -> 720X1280 -> 512.0/KB ->
         * Render 300ms -> Block 120ms -> 2 -> PlayTime 34000. The date prefix and the attachInfo
         * suffix are added only when present.
         */
        public String toString() {
            // If PatchProxy reports a redirect for this method, its dispatched result is returned
            // and the formatting below is skipped.
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2009, new Class[0], String.class)) {
                return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2009, new Class[0], String.class);
            } else {
                StringBuilder str = new StringBuilder();
                if (genDate > 0) {
                    str.append(getPlayDateStr(genDate)).append(" -> ");
                }

                str.append(videoH265 == 1 ? "H265" : "H264")
                        .append(" -> ")
                        .append(playingH265 == 1 ? "H265" : "H264")
                        .append(" -> ")
                        .append(videoModel.getWidth())
                        .append("X")
                        .append(videoModel.getHeight())
                        .append(" -> ")
                        .append(netSpeedByKBWhenRender)
                        .append("/KB")
                        .append(" -> ")
                        .append("Render ")
                        .append(renderDuration)
                        .append("ms")
                        .append(" -> ")
                        .append("Block ")
                        .append(bufferDuration)
                        .append("ms")
                        .append(" -> ")
                        .append(bufferCnt)
                        .append(" -> ")
                        .append("PlayTime ")
                        .append(getPlayTime());

                if (!TextUtils.isEmpty(attachInfo)) {
                    str.append(" -> ").append(attachInfo);
                }

                return str.toString();
            }
        }

        public PlayInfo(VideoModel videoModel) {
            this.videoModel = videoModel;
            // Records the creation time, which toString later formats as the record's date prefix.
            this.genDate = System.currentTimeMillis();
        }

        /**
         * Formats millis as yy-MM-dd HH:mm:ss through the shared formatter, creating that
         * formatter on the first call. Because the method is static, it reaches the redirect check
         * with a null receiver.
         */
        private static String getPlayDateStr(long date) {
            if (PatchProxy.isSupport(new Object[]{date}, null, changeQuickRedirect, true, 2010, new Class[]{Long.TYPE}, String.class)) {
                return (String) PatchProxy.accessDispatch(new Object[]{date}, null, changeQuickRedirect, true, 2010, new Class[]{Long.TYPE}, String.class);
            } else {
                if (format == null) {
                    format = new SimpleDateFormat("yy-MM-dd HH:mm:ss", Locale.SIMPLIFIED_CHINESE);
                }

                return format.format(date);
            }
        }
    }
}
