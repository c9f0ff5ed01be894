// Stand-in for the maker's common utility SDK (com.bytedance.common.utility.concurrent): a plain
// ThreadPoolExecutor under the SDK's name.
package com.bytedance.common.utility.concurrent;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TTThreadPoolExecutor extends ThreadPoolExecutor {
    public TTThreadPoolExecutor(int core, int max, long keepAlive, TimeUnit unit, BlockingQueue<Runnable> queue,
            ThreadFactory factory) {
        super(core, max, keepAlive, unit, queue, factory);
    }
}
