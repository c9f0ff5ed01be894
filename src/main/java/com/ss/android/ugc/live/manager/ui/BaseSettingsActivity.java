package com.ss.android.ugc.live.manager.ui;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.activity.DiAppCompatActivity;
import com.ss.android.ugc.live.manager.privacy.PrivacyApi;

import javax.inject.Inject;

/**
 * Base of the settings screens that change a switch of the signed-in user: the user center that
 * holds the cached user (fragmentAdapter) and the api that saves a switch on the server
 * (privacyRepository), both injected with the activity.
 */
public class BaseSettingsActivity extends DiAppCompatActivity {
    @Inject
    public IUserCenter fragmentAdapter;
    @Inject
    public PrivacyApi privacyRepository;
}
