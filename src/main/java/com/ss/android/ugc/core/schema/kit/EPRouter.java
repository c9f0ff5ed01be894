/*
 * Maps a path string to the actions to run for it. Builder collects RouteActions entries, each
 * pairing a Route compiled from a regex with an Action array, and build passes its list to a new
 * EPRouter. find walks the entries in insertion order and returns the first whose pattern matches
 * the whole path, together with the match Result that carries the route id and captured groups.
 */
package com.ss.android.ugc.core.schema.kit;

import android.support.v4.util.Pair;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.annotation.IgnoreStyleCheck;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class EPRouter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This is the Builder's own list, not a copy, so routes added to that Builder after build also
     * appear here, and clear empties the Builder's list as well.
     */
    private final List<RouteItem> root;

    public void clear() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3707, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3707, new Class[0], Void.TYPE);
        } else {
            this.root.clear();
        }
    }

    EPRouter(List<RouteItem> root) {
        this.root = root;
    }

    /**
     * Returns null when no route matches, so callers must check for null. An earlier route shadows
     * any later one that matches the same path: with "user/(\\d+)" added before "user/.*", the
     * path "user/42" gets the first route, with param "0" mapped to "42".
     */
    public Pair<EPRouter.RouteActions, Route.Result> find(String path) {
        if(PatchProxy.isSupport(new Object[]{path}, this, changeQuickRedirect, false, 3708, new Class[]{String.class}, Pair.class)) {
            return (Pair)PatchProxy.accessDispatch(new Object[]{path}, this, changeQuickRedirect, false, 3708, new Class[]{String.class}, Pair.class);
        } else {
            Iterator iterator = this.root.iterator();

            while(iterator.hasNext()) {
                EPRouter.RouteItem item = (EPRouter.RouteItem)iterator.next();
                // Entries that are plain RouteItem instances are skipped; only RouteActions can be
                // returned.
                if(item instanceof EPRouter.RouteActions) {
                    Route.Result result = item.r.match(path);
                    // Route.match returns null on a mismatch, so the null test is what actually
                    // rejects a path here.
                    if(result != null && result.match) {
                        return new Pair((EPRouter.RouteActions)item, result);
                    }
                }
            }

            return null;
        }
    }

    /**
     * Entry that find returns; the actions field holds the varargs array exactly as passed to
     * route.
     */
    public static class RouteActions extends EPRouter.RouteItem {
        @IgnoreStyleCheck
        public Action[] actions;

        public RouteActions() {
        }
    }

    public static class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Filled by the route methods in call order, and that order decides priority in find.
         */
        private List<EPRouter.RouteItem> routeList = new ArrayList();

        public Builder() {
        }

        /**
         * Each build hands out the same list, so routers built from one Builder share their
         * routes.
         */
        public EPRouter build() {
            return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3712, new Class[0], EPRouter.class)?(EPRouter)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3712, new Class[0], EPRouter.class):new EPRouter(this.routeList);
        }

        public EPRouter.Builder route(String path, Action... action) {
            // Uses id 0, so routes added this way cannot be told apart by Result.id.
            return PatchProxy.isSupport(new Object[]{path, action}, this, changeQuickRedirect, false, 3710, new Class[]{String.class, Action[].class}, EPRouter.Builder.class)?(EPRouter.Builder)PatchProxy.accessDispatch(new Object[]{path, action}, this, changeQuickRedirect, false, 3710, new Class[]{String.class, Action[].class}, EPRouter.Builder.class):this.route(0, path, action);
        }

        /**
         * Pattern.compile runs here, so an invalid regex throws at build time rather than in find.
         * If no actions are passed, the route still matches, with a zero-length actions array.
         */
        public EPRouter.Builder route(int id, String path, Action... action) {
            if(PatchProxy.isSupport(new Object[]{Integer.valueOf(id), path, action}, this, changeQuickRedirect, false, 3709, new Class[]{Integer.TYPE, String.class, Action[].class}, EPRouter.Builder.class)) {
                return (EPRouter.Builder)PatchProxy.accessDispatch(new Object[]{Integer.valueOf(id), path, action}, this, changeQuickRedirect, false, 3709, new Class[]{Integer.TYPE, String.class, Action[].class}, EPRouter.Builder.class);
            } else {
                EPRouter.RouteActions itemRef = new EPRouter.RouteActions();
                itemRef.r = new Route(id, path);
                itemRef.actions = action;
                this.routeList.add(itemRef);
                return this;
            }
        }

        /**
         * When condition is false, nothing is added and the same builder is returned, so a chain
         * of calls continues unbroken.
         */
        public EPRouter.Builder routeIf(boolean condition, String path, Action... action) {
            return PatchProxy.isSupport(new Object[]{Byte.valueOf((byte)(condition?1:0)), path, action}, this, changeQuickRedirect, false, 3711, new Class[]{Boolean.TYPE, String.class, Action[].class}, EPRouter.Builder.class)?(EPRouter.Builder)PatchProxy.accessDispatch(new Object[]{Byte.valueOf((byte)(condition?1:0)), path, action}, this, changeQuickRedirect, false, 3711, new Class[]{Boolean.TYPE, String.class, Action[].class}, EPRouter.Builder.class):(condition?this.route(path, action):this);
        }
    }

    public static class RouteItem {
        @IgnoreStyleCheck
        public Route r;

        public RouteItem() {
        }
    }
}
