/*
 * Fluent contract: each of its two methods takes a degrade flag and returns the dialog so calls
 * can be chained.
 */
package com.ss.android.ugc.core.model.share;

public interface IShareScreenShotDialog {

    IShareScreenShotDialog weiXinDegrade(boolean degrade);

    IShareScreenShotDialog weiXinMomentDegrade(boolean degrade);
}
