/*
 * Registers a Lynx behavior for the video tag whose UI wraps a VideoView and turns incoming props
 * into calls on the view's video controller. Most setters need the controller and drop their
 * value, without caching it, when getVideoController() returns null. autoplay, repeat, zoomstatus
 * and volume are cached and pushed to the controller again each time onPropsUpdated runs. setSrc
 * loads the JSON video data, applies any cover url from it, and then re-issues the last play
 * status.
 */
package com.ss.android.ad.lynx.components.video;

import android.content.Context;
import android.text.TextUtils;

import com.zenlafen.tasm.behavior.Behavior;
import com.zenlafen.tasm.behavior.LynxContext;
import com.zenlafen.tasm.behavior.LynxProp;
import com.zenlafen.tasm.behavior.ui.LynxUI;
import com.ss.android.ad.lynx.components.base.ISrcProps;
import com.ss.android.ad.lynx.components.base.LynxAdUI;
import com.ss.android.ad.lynx.components.base.MutablePropAsserter;
import com.ss.android.ugc.livelite.R;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LynxVideoViewComponent extends Behavior {

    public LynxVideoViewComponent() {
        super("video");
    }

    @Override
    public LynxUI createUI(LynxContext context) {
        return new VanGoghVideoViewUI(context);
    }

    static class VanGoghVideoViewUI extends LynxAdUI<VideoView> implements ISrcProps {

        /**
         * rate, poster, autoplay and repeat only reach the view when mutable(name, false) returns
         * true. objectfit and preload call the check but do nothing either way.
         */
        private MutablePropAsserter mPropAsserter = new MutablePropAsserter(this);
        /**
         * Created in createView and null before that, which is why setEvents checks it.
         */
        private LynxVideoStatusListenerImpl mVideoStatusListener;
        /**
         * These values are stored only after the controller null check passes, so a value sent
         * while there is no controller is lost and never replayed.
         */
        private boolean mAutoPlay = false;
        private boolean mLoop = false;
        /**
         * Holds the last play status seen while a controller existed. setSrc passes it to
         * setPlayStatus again, so a play or pause that came before src is re-issued once the video
         * data is set.
         */
        private String mPlayStatue;
        private String mZoomStatus = null;
        /**
         * -1 means no volume has been applied yet. setVolume rejects negative input, so
         * onPropsUpdated changes nothing for volume until a real value has been set.
         */
        private float mVolume = -1f;

        public VanGoghVideoViewUI(Context context) {
            super(context);
        }

        @Override
        protected VideoView createView(Context context) {
            VideoView videoView = new VideoView(context);
            videoView.setId(R.id.be);
            // The listener must exist before initVideo so the view gets it at initialisation, and
            // so setEvents can later update its event set.
            mVideoStatusListener = new LynxVideoStatusListenerImpl(this);
            videoView.initVideo(mVideoStatusListener);
            return videoView;
        }

        @Override
        public void onPropsUpdated() {
            super.onPropsUpdated();
            // 属性更新完成后重新应用缓存的播放属性
            setAutoPlay(mAutoPlay);
            setLoop(mLoop);
            // Because zoom status is replayed, a stored big or small calls enterFullScreen or
            // exitFullScreen again on every props update.
            setZoomStatus(mZoomStatus);
            setVolume(mVolume);
        }


        @LynxProp(name = "rate")
        public void setCallbackRate(int rate) {
            if (mPropAsserter.mutable("rate", false)) {
                getView().setCallbackRate(rate);
            }
        }


        @LynxProp(name = "poster")
        public void setCoverUrl(String url) {
            if (mPropAsserter.mutable("poster", false)) {
                getView().getVideoCover().setSrc(url);
            }
        }

        @LynxProp(defaultBoolean = false, name = "autolifecycle")
        public void setAutoLifecycle(boolean autoLifecycle) {
            // 该属性目前不做处理
        }

        @Override
        public void setEvents(Map<String, com.zenlafen.tasm.event.EventsListener> eventMap) {
            super.setEvents(eventMap);
            // Only the event names are forwarded. A null map, or a listener not yet created,
            // leaves the listener's set unchanged.
            if (eventMap != null && mVideoStatusListener != null) {
                mVideoStatusListener.setMSupportedEvents(eventMap.keySet());
            }
        }

        @LynxProp(name = "time")
        public void setSeek(int time) {
            // Negative times and a missing controller are ignored. The time is not cached, so it
            // is not replayed later.
            if (time >= 0 && getView().getVideoController() != null) {
                getView().getVideoController().seek(time);
            }
        }

        @LynxProp(name = "objectfit")
        public void setObjectFit(String objectFit) {
            // 该属性目前不做处理
            if (mPropAsserter.mutable("objectfit", false)) {
            }
        }


        @LynxProp(defaultBoolean = true, name = "autoplay")
        public void setAutoPlay(boolean autoplay) {
            if (getView().getVideoController() == null) {
                // 当前不处理的属性，既不存，也不等待处理，被舍弃。
                return;
            }

            mAutoPlay = autoplay;
            if (mPropAsserter.mutable("autoplay", false)) {
                getView().getVideoController().setAutoPlay(autoplay);
            }
        }

        @LynxProp(defaultBoolean = true, name = "preload")
        public void setPreload(boolean preload) {
            // 该属性目前不做处理
            if (mPropAsserter.mutable("preload", false)) {
            }
        }

        @LynxProp(defaultBoolean = false, name = "repeat")
        public void setLoop(boolean loop) {
            if (getView().getVideoController() == null) {
                // 当前不处理的属性，既不存，也不等待处理，被舍弃。
                return;
            }

            mLoop = loop;
            if (mPropAsserter.mutable("repeat", false)) {
                getView().getVideoController().setLoop(loop);
            }
        }

        @LynxProp(defaultBoolean = false, name = "muted")
        public void setMuted(boolean muted) {
            // muted is neither cached nor replayed; false calls vocal().
            if (getView().getVideoController() != null) {
                if (muted) {
                    getView().getVideoController().mute();
                } else {
                    getView().getVideoController().vocal();
                }
            }
        }

        @LynxProp(name = "playstatus")
        public void setPlayStatus(String status) {
            if (getView().getVideoController() == null) {
                // 当前不处理的属性，既不存，也不等待处理，被舍弃。
                return;
            }

            // Only play and pause act. Any other string, including null, is stored but has no
            // effect.
            mPlayStatue = status;

            if ("play".equals(status)) {
                getView().getVideoController().play();
                return;
            }

            if ("pause".equals(status)) {
                getView().getVideoController().pause();
                return;
            }
        }

        @Override
        @LynxProp(name = "src")
        public void setSrc(String src) {
            // An empty or null src returns before the play status is replayed.
            if (TextUtils.isEmpty(src)) {
                return;
            }
            try {
                // If src is not valid JSON, the exception is swallowed and the cover step is
                // skipped, but the play status below is still replayed.
                JSONObject gdLabsVideoParamJson = new JSONObject(src);
                mView.setVideoData(gdLabsVideoParamJson);

                JSONObject coverJson = gdLabsVideoParamJson.optJSONObject("cover");
                if (coverJson != null) {
                    // A cover url in the data replaces any poster set earlier, subject to the same
                    // mutable check inside setCoverUrl.
                    String url = coverJson.optString("url");
                    if (!TextUtils.isEmpty(url)) {
                        setCoverUrl(url);
                    }
                }
            } catch (JSONException e) {
                // do nothing
            }

            setPlayStatus(mPlayStatue);
        }

        @LynxProp(defaultFloat = 100f, name = "volume")
        public void setVolume(float volume) {
            if (volume < 0 || getView().getVideoController() == null) {
                return;
            }
            mVolume = volume;
            // Clamps to 0..100 and then scales to 0..1, so 40 becomes 0.4 and 250 becomes 1.0. The
            // unclamped input is what was cached in mVolume.
            float realVolume = Math.max(Math.min(volume, 100f), 0f);
            realVolume = realVolume / 100f;
            getView().getVideoController().setVolume(realVolume);
        }


        @LynxProp(name = "zoomstatus")
        public void setZoomStatus(String status) {
            if (getView().getVideoController() == null) {
                // 当前不处理的属性，既不存，也不等待处理，被舍弃。
                return;
            }

            mZoomStatus = status;
            // Only big and small act. Other values are still cached and replayed without effect.
            if ("big".equals(status)) {
                getView().getVideoController().enterFullScreen();
            } else if ("small".equals(status)) {
                getView().getVideoController().exitFullScreen();
            }
        }
    }
}
