package com.ss.android.ad.lynx.components.image;

import com.ss.android.ad.lynx.components.base.LynxAdUI$$PropsSetter;
import com.zenlafen.tasm.behavior.StylesDiffMap;
import com.zenlafen.tasm.behavior.utils.LynxUISetter;

/** "src" goes to the image view; every other name to the common ad UI setter. */
public class LynxFrescoImageComponent$LynxFrescoImageUI$$PropsSetter
        implements LynxUISetter<LynxFrescoImageComponent.LynxFrescoImageUI> {

    private final LynxAdUI$$PropsSetter mBaseSetter = new LynxAdUI$$PropsSetter();

    @Override
    public void setProperty(LynxFrescoImageComponent.LynxFrescoImageUI ui, String name, StylesDiffMap value) {
        if ("src".equals(name)) {
            ui.setSrc(value.getString(name));
        } else {
            mBaseSetter.setProperty(ui, name, value);
        }
    }
}
