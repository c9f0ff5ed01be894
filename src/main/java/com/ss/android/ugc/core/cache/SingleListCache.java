/*
 * Narrows the memory list cache to String keys, with the same default hash, merge and discard
 * policies as its parent. It adds key(), a fixed string that callers can share to reach one common
 * list.
 */
package com.ss.android.ugc.core.cache;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.core.rxutils.Func1;
import com.ss.android.ugc.core.rxutils.Func2;
import com.ss.android.ugc.core.rxutils.Func4;

import java.util.List;

public class SingleListCache<V> extends MemoryListCache<String, V> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SingleListCache() {
        this(key -> Integer.valueOf(key.hashCode()));
    }

    public SingleListCache(Func1<String, Integer> hashPolicy) {
        this(hashPolicy, (key, origin, index, target) -> target, (key, origin) -> origin);
    }

    public SingleListCache(Func1<String, Integer> hashPolicy, Func4<String, List<V>, Integer, List<V>, List<V>> mergePolicy, Func2<String, List<V>, List<V>> discardPolicy) {
        super(hashPolicy, mergePolicy, discardPolicy);
    }

    /**
     * Returns the same constant on every call, so under the default hash policy every use of it
     * reads and writes one list.
     */
    public static String key() {
        return "single.memory.list.cache.default.key";
    }
}
