package com.ss.android.ugc.login;

import android.content.Context;

import com.bytedance.retrofit2.Retrofit;
import com.bytedance.retrofit2.client.Client;
import com.ss.android.ugc.core.depend.host.IUserSession;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.depend.user.IUserManager;
import com.ss.android.ugc.core.di.CombinationGraph;
import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.core.di.IDepends;
import com.ss.android.ugc.core.utils.GlobalContext;
import com.ss.android.ugc.live.schema.HSSchemaHelper;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

/**
 * The app graph as the login pages use it in tests: the user services answer "signed out" and
 * do nothing, requests go to a client that is never reached.
 */
public final class LoginTestGraph {
    private LoginTestGraph() {
    }

    @SuppressWarnings("unchecked")
    static <T> T nothing(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            Class<?> r = method.getReturnType();
            if (r == boolean.class) {
                return false;
            }
            if (r == int.class || r == long.class) {
                return r == int.class ? (Object) 0 : (Object) 0L;
            }
            return null;
        });
    }

    public static void init(Context context) {
        GlobalContext.setContext(context);
        Map<String, Object> answers = new HashMap<>();
        answers.put("context", context);
        answers.put("retrofit", new Retrofit.Builder().setEndpoint("http://localhost").client(nothing(Client.class)).build());
        answers.put("provideIUserCenter", nothing(IUserCenter.class));
        answers.put("provideIUserManager", nothing(IUserManager.class));
        answers.put("provideIUserSession", nothing(IUserSession.class));
        answers.put("activityMonitor", nothing(ActivityMonitor.class));
        answers.put("provideIHSSchemaHelper", new HSSchemaHelper());
        Graph.init(Proxy.newProxyInstance(LoginTestGraph.class.getClassLoader(), new Class<?>[]{CombinationGraph.class, IDepends.class},
                (proxy, method, args) -> answers.get(method.getName())));
    }
}
