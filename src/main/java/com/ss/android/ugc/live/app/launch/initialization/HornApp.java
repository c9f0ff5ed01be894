package com.ss.android.ugc.live.app.launch.initialization;

import com.ss.android.ugc.horn.Horn;
import com.ss.android.ugc.horn.config.HornConfigBuilder;

/**
 * The app's Horn with its launch stages, in the order they fire: attachBaseContext, app create
 * begin, app create end, the first activity or boot finish (whichever comes first), boot finish.
 */
public class HornApp extends Horn {
    public static final String STAGE_ATTACH_BASE_CONTEXT = "attachBaseContext";
    public static final String STAGE_APP_CREATE_BEGIN = "appCreateBegin";
    public static final String STAGE_APP_CREATE_END = "appCreateEnd";
    public static final String STAGE_ANY_ACTIVITY_OR_BOOT_FINISH = "anyActivityOrBootFinish";
    public static final String STAGE_BOOT_FINISH = "bootFinish";

    public HornApp(HornConfigBuilder config) {
        super(config);
    }

    public void stageAttachBaseContext() {
        stage(STAGE_ATTACH_BASE_CONTEXT);
    }

    public void stageAppCreateBegin() {
        stage(STAGE_APP_CREATE_BEGIN);
    }

    public void stageAppCreateEnd() {
        stage(STAGE_APP_CREATE_END);
    }

    public void stageAnyActivityOrBootFinish() {
        stage(STAGE_ANY_ACTIVITY_OR_BOOT_FINISH);
    }

    public void stageBootFinish() {
        stage(STAGE_BOOT_FINISH);
    }
}
