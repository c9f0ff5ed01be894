/*
 * Wraps a regex compiled from a path string, together with an id. match tests the whole input
 * against the regex and, on success, returns a Result with the id and each capture group keyed by
 * its position.
 */
package com.ss.android.ugc.core.schema.kit;

import android.support.v4.util.ArrayMap;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.annotation.IgnoreStyleCheck;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Route {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Pattern pattern;
    private int id;

    /**
     * Returns null rather than a Result with match false. matches() requires the whole path to
     * match, so "a/b" does not match the pattern "a".
     */
    Result match(String path) {
        if(PatchProxy.isSupport(new Object[]{path}, this, changeQuickRedirect, false, 3726, new Class[]{String.class}, Result.class)) {
            return (Result)PatchProxy.accessDispatch(new Object[]{path}, this, changeQuickRedirect, false, 3726, new Class[]{String.class}, Result.class);
        } else {
            Matcher matcher = this.pattern.matcher(path);
            if(matcher.matches()) {
                Route.Result result = new Route.Result();
                result.match = true;
                result.id = this.id;
                int count = matcher.groupCount();

                // Captured groups are stored under their zero-based index.
                for(int i = 0; i < count; ++i) {
                    // group(i + 1) skips group 0, which is the whole match; an optional group that
                    // did not take part stores null.
                    result.param.put(String.valueOf(i), matcher.group(i + 1));
                }

                return result;
            } else {
                return null;
            }
        }
    }

    public Route(int id, String path) {
        this.id = id;
        // Pattern.compile throws PatternSyntaxException for an invalid regex, so a bad path fails
        // when the Route is built.
        this.pattern = Pattern.compile(path);
    }

    public static class Result {
        @IgnoreStyleCheck
        public boolean match;
        @IgnoreStyleCheck
        public int id;
        @IgnoreStyleCheck
        public Map<String, String> param = new ArrayMap();

        public Result() {
        }
    }
}
