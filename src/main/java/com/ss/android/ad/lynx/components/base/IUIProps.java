/*
 * UI props shared by ad components: anchor type, default 0, and visibility, default 1.
 */
package com.ss.android.ad.lynx.components.base;

import com.zenlafen.tasm.behavior.LynxProp;

/**
 * 通用 UI 属性
 */
public interface IUIProps {

    @LynxProp(name = "anchor-type", defaultInt = 0)
    void setAnchorType(int anchorType);

    @LynxProp(name = "visible", defaultInt = 1)
    /**
     * 设置 view 显示或隐藏状态
     */
    void setVisibility(int visibility);

}
