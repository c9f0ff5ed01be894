package com.ss.android.ugc.login.ui.platform;

import com.ss.android.ugc.login.model.LoginPlatform;
import com.ss.android.ugc.login.model.PlatformPriority;

import java.util.List;

/**
 * The login platforms of the login page: the big ones and the small ones, by their keys.
 */
public interface PlatformView {
    interface OnItemClickListener {
        void onItemClick(LoginPlatform platform, PlatformPriority priority);
    }

    void init(List<String> highPriorityPlatform, List<String> lowPriorityPlatform);

    void setOnItemClickListener(OnItemClickListener listener);
}
