/*
 * Checks, under Robolectric, that FollowTabViewModel takes the tab with id 1 out of the JSON list
 * stored in the "feed_tab" shared preferences under "tab_list", and returns the same object when
 * asked again. It is read through a TabRepository whose other sources yield nothing. With nothing
 * stored, the view model yields null.
 */
package com.ss.android.ugc.live.main.tab.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;

import com.google.gson.Gson;
import com.ss.android.ugc.live.main.tab.model.TabItem;
import com.ss.android.ugc.live.main.tab.repository.TabRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import io.reactivex.Observable;

/**
 * The follow page asks for the follow tab (id 1) of the stored tab list, once it has one.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowTabViewModelTest {

    @Test
    public void findsAndKeepsTheStoredFollowTab() {
        Context context = RuntimeEnvironment.getApplication();
        // commit writes the list before the repository is built, so the repository reads it. Only
        // the second of the two entries has id 1.
        context.getSharedPreferences("feed_tab", Context.MODE_PRIVATE).edit()
                .putString("tab_list", "[{\"id\":5,\"event\":\"video\"},{\"id\":1,\"event\":\"follow\",\"name\":\"Follow\"}]")
                .commit();
        // The two lambdas give an empty observable and an empty list, so the stored preferences
        // are the only source of tabs.
        TabRepository repository = new TabRepository(context, () -> Observable.empty(),
                Collections::emptyList, new Gson());
        FollowTabViewModel viewModel = new FollowTabViewModel(repository);

        TabItem follow = viewModel.itemTab();

        assertEquals(1L, follow.getId());
        assertEquals("Follow", follow.getName());
        // assertSame, not assertEquals: a second call must return the very instance of the first.
        assertSame(follow, viewModel.itemTab());
    }

    @Test
    public void noFollowTabWithoutStoredList() {
        Context context = RuntimeEnvironment.getApplication();
        TabRepository repository = new TabRepository(context, () -> Observable.empty(),
                Collections::emptyList, new Gson());

        // Robolectric gives each test fresh shared preferences, so no tab_list exists here.
        assertNull(new FollowTabViewModel(repository).itemTab());
    }
}
