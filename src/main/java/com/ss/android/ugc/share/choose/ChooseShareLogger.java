package com.ss.android.ugc.share.choose;

import com.ss.android.ugc.core.utils.V3Utils;

/**
 * Events of the dialog that asks how a video is shared (as a link/command or as the video).
 */
public class ChooseShareLogger {
    private ChooseShareLogger() {
    }

    public static void show(String platform) {
        V3Utils.newEvent(V3Utils.TYPE.SHOW, "", "video_detail").put("platform", platform).submit("share_type_choose_popup_show");
    }

    public static void click(String platform, int shareAction) {
        V3Utils.newEvent(V3Utils.TYPE.CLICK, "", "video_detail").put("platform", platform).put("share_type", shareAction).submit("share_type_choose_popup_click");
    }

    /**
     * byClose tells the close button from a confirmed choice.
     */
    public static void dialogDismissReason(String platform, boolean byClose, int shareAction) {
        V3Utils.newEvent(V3Utils.TYPE.CLICK, "", "video_detail").put("platform", platform).put("share_type", shareAction).put("action_type", byClose ? "close" : "confirm").submit("share_type_choose_popup_close");
    }
}
