/*
 * Same "src" prop binding as ISrcProps, declared as its own type.
 */
package com.ss.android.ad.lynx.components.base;

import com.zenlafen.tasm.behavior.LynxProp;

public interface ISrcUIProps {

    @LynxProp(name = "src")
    void setSrc(String src);

}
