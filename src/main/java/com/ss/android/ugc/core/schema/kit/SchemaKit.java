/*
 * Resolves a schema string to routed actions. A Builder collects URL prefixes and condition-router
 * pairs, and each call picks the first router whose condition holds at that moment. match only
 * resolves the path after a prefix to a Route.Result. action also gathers route and query
 * parameters, then runs the matched actions in order, each deciding through its goNext flag
 * whether the next one runs.
 */
package com.ss.android.ugc.core.schema.kit;

import android.content.Context;
import android.net.Uri;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.util.Pair;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class SchemaKit {

    private final EPRouter dumpRouter = new EPRouter(new ArrayList<>());
    private final List<String> prefix;
    /**
     * Index i guards routerList index i; the Builder adds to both lists together, which keeps
     * their sizes equal.
     */
    private final List<Func0<Boolean>> conditionList;
    private final List<EPRouter> routerList;

    SchemaKit(List<String> prefix, List<Func0<Boolean>> conditionList, List<EPRouter> routerList) {
        this.prefix = prefix;
        this.conditionList = conditionList;
        this.routerList = routerList;
    }

    public static class Builder {
        private List<String> prefixList = new ArrayList<>();
        private List<Func0<Boolean>> conditionList = new ArrayList<>();
        private List<EPRouter> routerList = new ArrayList<>();

        public Builder prefix(String prefix) {
            this.prefixList.add(prefix);
            return this;
        }

        public Builder router(Func0<Boolean> condition,
                              EPRouter router) {
            this.conditionList.add(condition);
            this.routerList.add(router);
            return this;
        }

        public SchemaKit build() {
            return new SchemaKit(prefixList, conditionList, routerList);
        }
    }

    // First router whose condition holds; an empty router when none does.
    private EPRouter findRouter() {
        for (int i = 0; i < conditionList.size(); i++) {
            if (conditionList.get(i).call()) {
                return routerList.get(i);
            }
        }
        return dumpRouter;
    }

    public boolean action(Context context, String schema) {
        return action(context, schema, null);
    }

    public boolean action(Context context, String schema, Parcelable extra) {
        return action(context, schema, extra, null);
    }

    @Nullable
    public Route.Result match(String schema) {
        if (!TextUtils.isEmpty(schema)) {
            final EPRouter routerMatcher = findRouter();
            for (String u : prefix) {
                int start = schema.indexOf(u);
                if (start == -1) {
                    continue;
                }
                Pair<EPRouter.RouteActions, Route.Result> result =
                        routerMatcher.find(schema.substring(start + u.length()).split("\\?")[0]);
                if (result != null && result.second.match) {
                    return result.second;
                } else {
                    break;
                }
            }
        }
        return null;
    }

    /**
     * Returns true only when the route has at least one action and each action that ran returned
     * true. The callback hears the final result even when nothing matched.
     */
    public boolean action(Context context, String schema, Parcelable extra,
        ActionCallback callback) {
        final EPRouter routerMatcher = findRouter();
        ChainCallback chainCallback = null;
        if (callback != null) {
            chainCallback = new ChainCallback(callback, schema);
        }
        boolean result = false;
        for (String u : prefix) {
            int start = schema.indexOf(u);
            if (start == -1) {
                continue;
            }
            String path = schema.substring(start + u.length());
            // drop a trailing fragment before routing
            int index = path.lastIndexOf("#");
            // index > 0 keeps a path that starts with '#'. For example, "a/b?x=1#top" becomes
            // "a/b?x=1", and then "a/b" after the split.
            if (index > 0) {
                path = path.substring(0, index);
            }
            Pair<EPRouter.RouteActions, Route.Result> pair = routerMatcher.find(path.split("\\?")[0]);
            if (pair != null && pair.second.match) {
                Param param = new Param();
                param.putAll(pair.second.param);
                Uri uri = Uri.parse(schema);
                // Query parameters come from the whole schema and are put after the route params,
                // so a query key with the same name is written last.
                Set<String> names = uri.getQueryParameterNames();
                if (names != null && names.size() > 0) {
                    for (String s : names) {
                        param.put(s, uri.getQueryParameter(s));
                    }
                }
                if (extra != null) {
                    param.put("extra.schema", extra);
                }

                // An empty action list yields false; each later action result is ANDed in.
                result = pair.first.actions.length > 0;

                Action lastAct = null;
                for (Action act : pair.first.actions) {
                    // The previous action's flag is cleared before the next one runs, and the last
                    // one's is cleared after the loop, so no action is left with goNext set once
                    // this call returns.
                    if (lastAct != null) {
                        lastAct.setGoNext(false);
                    }
                    // Async actions get a forked callback only when a callback was given.
                    if (act instanceof AsyncAction && chainCallback != null) {
                        result &= ((AsyncAction) act).act(context, schema, param,
                            chainCallback.forkDependentCallback());
                    } else {
                        result &= act.act(context, schema, param);
                    }

                    if (!act.isGoNext()) {
                        break;
                    }
                    lastAct = act;
                }

                if (lastAct != null) {
                    lastAct.setGoNext(false);
                }
            }
            // The first prefix that occurs ends the loop whether or not its route matched.
            break;
        }

        if (chainCallback != null) {
            chainCallback.forkDependentCallback().onComplete(schema, result);
        }
        return result;
    }

}
