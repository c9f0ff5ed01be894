package com.ss.android.ugc.live.widget;

/**
 * Tab strip events: a tap on the tab already shown (onTabClick) and a change of the tab shown
 * (onTabChange), by position.
 */
public interface OnTabItemClickListener {
    void onTabClick(int position);

    void onTabChange(int position);
}
