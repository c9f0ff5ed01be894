package com.ss.android.ugc.core.depend.follow.refactor;

/**
 * 接口的调用由{@link IFollowService}处理
 */
public interface Interruptable {
    /**
     * 取消当前interrupter拦截器
     * 停留在拦截器所有的业务逻辑, 被拦截的上一个业务逻辑的{@link FollowAction}收到回调后, 自行处理
     */
    void cancel();

    /**
     * 由当前interrupter拦截器恢复前一个拦截步骤, 在之后执行{@link InterruptAction#interrupt(Interruptable)}.
     */
    void resume();
}
