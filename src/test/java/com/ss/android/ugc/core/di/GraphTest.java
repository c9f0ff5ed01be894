package com.ss.android.ugc.core.di;

import static org.junit.Assert.assertSame;

import android.content.Context;

import com.ss.android.ugc.core.depend.host.HostCombinationModule;
import com.ss.di.component.AppComponent;

import java.lang.reflect.Proxy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GraphTest {

    /** Another test class may have left the app's graph in place. */
    @Before
    @After
    public void tearDown() {
        Graph.init(null);
    }

    /** A component that answers context() with the given context and nothing else. */
    private static Object component(Context context) {
        return Proxy.newProxyInstance(GraphTest.class.getClassLoader(),
                new Class<?>[]{AppComponent.class, CombinationGraph.class},
                (proxy, method, args) -> "context".equals(method.getName()) ? context : null);
    }

    @Test
    public void hostModuleHandsOutWhatTheInitialisedComponentHolds() {
        Context context = RuntimeEnvironment.application;
        Graph.init(component(context));

        assertSame(context, new HostCombinationModule().context());
        assertSame(context, Graph.depends().context());
        assertSame(context, Graph.combinationGraph().context());
    }

    @Test(expected = IllegalStateException.class)
    public void lookupBeforeInitFails() {
        Graph.combinationGraph();
    }
}
