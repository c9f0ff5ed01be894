package com.ss.android.ugc.core.depend.follow.refactor;

import android.support.annotation.Nullable;

/**
 * A step run before the follow network call; it can stop the call, for example to require login
 * first.
 */
public interface IFollowInterrupter {

    @interface ID {}

    /**
     * @param pageAction 操作网络请求的回调动作
     * @param params     拦截器需要的参数, e.g. source,log_pb,event_login_type.etc.
     * @return 如果为空将执行执行网络操作, 反之, 如果不满足条件 返回{@link InterruptAction}
     */
    @Nullable
    InterruptAction doInterrupt(FollowAction pageAction, PageParams params);

    /**
     * The id is copied into FollowState.interrupterId; 1 stands for the login interrupter.
     */
    @ID
    int id();

}
