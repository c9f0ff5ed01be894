/*
 * Builds a child view from a source string given by the caller.
 */
package com.ss.android.ad.lynx.components.base;

import android.view.View;

public interface ITemplateCreator {

    /**
     * 创建子view
     *
     * @return view
     */
    View createView(String src);

}
