/*
 * Runs ListDataSource inside a real LivePagedListBuilder, with the arch task executor made
 * synchronous so each load ends within the call that starts it. Each test calls observe once. It
 * builds a factory that gives every new data source the same hasMore and empty LiveData, the same
 * retry and refresh subjects and the same source list. The test then checks the PagedLists that
 * were emitted and the last values of those LiveData.
 */
package com.ss.android.ugc.core.paging.datasource;

import static org.junit.Assert.assertEquals;

import android.arch.core.executor.ArchTaskExecutor;
import android.arch.core.executor.TaskExecutor;
import android.arch.lifecycle.MutableLiveData;
import android.arch.paging.DataSource;
import android.arch.paging.LivePagedListBuilder;
import android.arch.paging.PagedList;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListDataSourceTest {
    /**
     * Shared by every data source the factory makes; the tests read the value each one holds after
     * the load.
     */
    private final MutableLiveData<Boolean> hasMore = new MutableLiveData<>();
    private final MutableLiveData<Boolean> empty = new MutableLiveData<>();
    /**
     * Pushing any value on refresh is how the refresh test gets the builder to make a second data
     * source.
     */
    private final PublishSubject<Integer> retry = PublishSubject.create();
    private final PublishSubject<Integer> refresh = PublishSubject.create();
    /**
     * Every PagedList the LiveData emits, in order, so the newest is always the last entry.
     */
    private final List<PagedList<String>> lists = new ArrayList<>();
    /**
     * Counts factory calls, that is, how many data sources have been built so far.
     */
    private int created;

    @Before
    public void setUp() {
        // Loads and LiveData posts run at once on the test thread.
        ArchTaskExecutor.getInstance().setDelegate(new TaskExecutor() {
            @Override
            public void executeOnDiskIO(Runnable runnable) {
                runnable.run();
            }

            @Override
            public void postToMainThread(Runnable runnable) {
                runnable.run();
            }

            @Override
            public boolean isMainThread() {
                return true;
            }
        });
    }

    @After
    public void tearDown() {
        // Null puts ArchTaskExecutor back on its default executor, so later tests do not keep the
        // immediate one.
        ArchTaskExecutor.getInstance().setDelegate(null);
    }

    private void observe(List<String> source) {
        DataSource.Factory<Integer, String> factory = new DataSource.Factory<Integer, String>() {
            @Override
            public DataSource<Integer, String> create() {
                created++;
                // Each data source gets the same list object, so items added to it later are seen
                // by the next data source.
                return new ListDataSource<>(hasMore, empty, retry, refresh, source);
            }
        };
        // Page size 2 with no placeholders. observeForever makes the LiveData active without a
        // lifecycle, which starts the first load at once.
        new LivePagedListBuilder<>(factory, new PagedList.Config.Builder().setPageSize(2).setEnablePlaceholders(false).build())
                .build()
                .observeForever(lists::add);
    }

    @Test
    public void wholeListIsOnePageWithNothingMore() {
        observe(Arrays.asList("a", "b", "c"));

        // Three items with a page size of 2 still arrive whole in the first list, and hasMore is
        // false.
        assertEquals(Arrays.asList("a", "b", "c"), new ArrayList<>(lists.get(0)));
        assertEquals(Boolean.FALSE, hasMore.getValue());
        assertEquals(Boolean.FALSE, empty.getValue());
    }

    @Test
    public void refreshBuildsAFreshListFromANewSource() {
        List<String> source = new ArrayList<>(Arrays.asList("a"));
        observe(source);
        source.add("b");

        // The factory must run again (created goes from 1 to 2), and the newest list then holds
        // both a and the later-added b.
        refresh.onNext(0);

        assertEquals(2, created);
        assertEquals(Arrays.asList("a", "b"), new ArrayList<>(lists.get(lists.size() - 1)));
    }

    @Test
    public void emptyListIsReportedEmpty() {
        observe(new ArrayList<>());

        assertEquals(0, lists.get(0).size());
        // An empty source gives a list of size 0 and sets empty to true.
        assertEquals(Boolean.TRUE, empty.getValue());
    }
}
