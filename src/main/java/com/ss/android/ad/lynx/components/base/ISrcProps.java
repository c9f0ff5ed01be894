/*
 * Binds the template prop named "src" to a setSrc call.
 */
package com.ss.android.ad.lynx.components.base;

import com.zenlafen.tasm.behavior.LynxProp;

public interface ISrcProps {

    @LynxProp(name = "src")
    void setSrc(String src);

}
