// Stand-in for the maker's UI kit (com.bytedance.ies.uikit.base): what a background job may ask
// of the screen that started it before it shows UI or launches an activity.
package com.bytedance.ies.uikit.base;

import android.content.Intent;

public interface UiContext extends IComponent {
    boolean isActive();

    void startActivityForResult(Intent intent, int requestCode);
}
