/*
 * Gathers the live browser's services from the app Graph and passes them to
 * LiveBrowserActivity_MembersInjector; the component holds no state, so every instance injects the
 * same way.
 */
package com.ss.android.ugc.browser.live.di;

import com.ss.android.ugc.browser.live.activity.LiveBrowserActivity;
import com.ss.android.ugc.browser.live.activity.LiveBrowserActivity_MembersInjector;
import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.live.shorturl.ShortUrlService;

/**
 * Fills the live browser's members from the app graph: share dialog, share, user center and the
 * short link service.
 */
public final class LiveBrowserComponent {
    private LiveBrowserComponent() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(LiveBrowserActivity activity) {
        // Each call builds a new ShortUrlService over the shared retrofit and overwrites all four
        // fields of the activity.
        LiveBrowserActivity_MembersInjector.inject(activity,
                Graph.combinationGraph().provideIShareDialogHelper(),
                Graph.combinationGraph().provideIUserCenter(),
                new ShortUrlService(Graph.depends().retrofit()),
                Graph.combinationGraph().provideShare());
    }

    public static final class Builder {
        public LiveBrowserComponent build() {
            return new LiveBrowserComponent();
        }
    }
}
