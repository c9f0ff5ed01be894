package com.ss.android.ad.lynx.components.video;

import android.view.View;
import android.view.ViewGroup;

import org.json.JSONObject;

/**
 * The host app's player for Lynx video elements: it builds the controller from the element's
 * source JSON and gives the views to put in the element.
 */
public interface ILynxVideoInitService {
    ILynxVideoController initController(JSONObject paramsInfo, ILynxVideoStatusListener statusListener);

    /** The controller made by the last initController, or null before it. */
    ILynxVideoController getVideoController();

    /** The view that shows the cover and then the video. */
    View getCoverOrVideoLayout();

    void setContainerLayout(ViewGroup containerLayout);

    /** A layout shown over the video (controls, mask), or null. */
    ViewGroup getFloatLayout();
}
