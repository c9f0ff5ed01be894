package com.ss.android.ugc.browser.live;

import com.bytedance.retrofit2.Retrofit;
import com.bytedance.retrofit2.client.Client;
import com.ss.android.ugc.core.di.CombinationGraph;
import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.core.di.IDepends;
import com.ss.android.ugc.core.utils.GlobalContext;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;

/**
 * The app graph as the web pages use it in tests: the context (also the app's global context), and
 * a request client that is never reached; the share services answer nothing.
 */
public final class BrowserTestGraph {
    private BrowserTestGraph() {
    }

    public static void init() {
        GlobalContext.setContext(RuntimeEnvironment.getApplication());
        Retrofit retrofit = new Retrofit.Builder().setEndpoint("http://localhost")
                .client((Client) Proxy.newProxyInstance(Client.class.getClassLoader(), new Class<?>[]{Client.class},
                        (proxy, method, args) -> null)).build();
        Graph.init(Proxy.newProxyInstance(BrowserTestGraph.class.getClassLoader(), new Class<?>[]{CombinationGraph.class, IDepends.class},
                (proxy, method, args) -> "retrofit".equals(method.getName()) ? retrofit
                        : "context".equals(method.getName()) ? RuntimeEnvironment.getApplication() : null));
    }
}
