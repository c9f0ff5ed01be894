package com.ss.android.ugc.core.depend.follow.refactor;

/**
 * Returned by an interrupter to take over the flow.
 */
public interface InterruptAction {
    /**
     * @param self 自身的interruptable接口实现
     * @return 是否该处理执行这个{@link IFollowInterrupter}
     */
    boolean interrupt(Interruptable self);
}
