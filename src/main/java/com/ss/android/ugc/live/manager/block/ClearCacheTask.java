package com.ss.android.ugc.live.manager.block;

import java.util.concurrent.Callable;

/** Clears the cache through {@link SetClearCacheBlock#doClearCache}, off the main thread. */
final class ClearCacheTask implements Callable<Integer> {
    private final SetClearCacheBlock block;

    ClearCacheTask(SetClearCacheBlock block) {
        this.block = block;
    }

    @Override
    public Integer call() throws Exception {
        return block.doClearCache();
    }
}
