/*
 * Builds the player stack for a Lynx video component: a BaseVideoView is wrapped by a
 * VideoController, which is wrapped in turn by a LynxVideoController. All three are created once
 * in the constructor and reused. initController configures that same controller from the params
 * JSON and returns it, and setContainerLayout attaches the view to the host. Both the cover layout
 * and the float layout getters return null.
 */
package com.ss.android.excitingvideo.dynamicad.video;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.ss.android.ad.lynx.components.video.ILynxVideoController;
import com.ss.android.ad.lynx.components.video.ILynxVideoInitService;
import com.ss.android.ad.lynx.components.video.ILynxVideoStatusListener;
import com.ss.android.excitingvideo.video.BaseVideoView;
import com.ss.android.excitingvideo.video.IVideoController;
import com.ss.android.excitingvideo.video.VideoController;

import org.json.JSONObject;

public class LynxVideoInitService implements ILynxVideoInitService {

    private LynxVideoController mLynxVideoController;

    private ViewGroup mVideoViewContainer;

    private IVideoController mExcitingVideoController;

    private BaseVideoView mVideoView;

    public LynxVideoInitService(Context context) {
        mVideoView = new BaseVideoView(context);
        mExcitingVideoController = new VideoController(mVideoView);
        mLynxVideoController = new LynxVideoController(context, mExcitingVideoController);
    }

    @Override
    @Nullable
    public ILynxVideoController initController(@Nullable JSONObject paramsInfo,
                                               @Nullable ILynxVideoStatusListener videoStatusListener) {
        // A missing params object or id gives an empty id, which makes play() on the returned
        // controller return at once. Full screen is passed as false.
        String videoId = paramsInfo == null ? "" : paramsInfo.optString("id");
        mLynxVideoController.init(videoId, false, videoStatusListener);
        return mLynxVideoController;
    }

    @Override
    @Nullable
    public View getCoverOrVideoLayout() {
        return null;
    }

    @Override
    @Nullable
    public LynxVideoController getVideoController() {
        return mLynxVideoController;
    }

    @Override
    public void setContainerLayout(ViewGroup containerLayout) {
        mVideoViewContainer = containerLayout;

        // The view fills the container in both width and height.
        mVideoViewContainer.addView(mVideoView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    @Nullable
    public ViewGroup getFloatLayout() {
        return null;
    }
}
