package com.ss.android.ugc.core.di.activity;

import static org.junit.Assert.assertNotNull;

import com.ss.android.ugc.live.TestLiteApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A fragment of the running app that has no injector of its own still gets the graph's members
 * when it is attached: AppInjector hands it to its activity's fragment injector.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestLiteApplication.class)
public class DiFragmentInjectionTest {

    @Test
    public void attachedFragmentGetsTheGraphMembers() {
        DiAppCompatActivity activity = Robolectric.buildActivity(DiAppCompatActivity.class).setup().get();
        DiFragment fragment = new DiFragment();

        // onCreate subscribes to the user centre's state changes, which needs the injected member.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "di").commitNow();

        assertNotNull(fragment.userCenter);
        assertNotNull(fragment.viewModelFactory);
        assertNotNull(fragment.blockInjectors);
    }
}
