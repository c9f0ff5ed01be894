/*
 * Injects the login pages: the builder holds no settings and only makes the component, and each
 * inject overload looks up its collaborators from Graph when called and passes them with the page
 * to LoginInjection.
 */
package com.ss.android.ugc.login;

import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.login.ui.FullScreenLoginFragment;
import com.ss.android.ugc.login.ui.FullScreenMobileEditInfoFragment;
import com.ss.android.ugc.login.ui.FullScreenPlatformFragment;
import com.ss.android.ugc.login.ui.LoginInjection;

/**
 * Fills the login pages' members from the app graph.
 */
public final class LoginComponent {
    private LoginComponent() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(FullScreenLoginFragment fragment) {
        LoginInjection.inject(fragment, Graph.combinationGraph().provideIUserManager(), Graph.combinationGraph().provideIUserSession());
    }

    public void inject(FullScreenMobileEditInfoFragment fragment) {
        LoginInjection.inject(fragment, Graph.combinationGraph().provideIUserManager(), Graph.combinationGraph().provideIAvatarUploadService());
    }

    public void inject(FullScreenPlatformFragment fragment) {
        // A new ProtocolChecker is made on each call, but its ticked state lives in shared
        // preferences, so every instance reads the same saved value.
        LoginInjection.inject(fragment, new ProtocolChecker(Graph.depends().context()), Graph.combinationGraph().provideIUserCenter());
    }

    public static final class Builder {
        public LoginComponent build() {
            return new LoginComponent();
        }
    }
}
