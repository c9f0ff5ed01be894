/*
 * Callbacks a task tab receives when it is selected, unselected or its category refreshes.
 */
package com.bytedance.polaris;

public interface ITaskTabFragment {

    void onTabSelected();

    void onTabUnSelected();

    void onCategoryRefresh();
}
