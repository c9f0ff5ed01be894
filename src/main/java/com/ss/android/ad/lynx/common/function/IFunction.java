package com.ss.android.ad.lynx.common.function;

/**
 * A formatter called by name from templates.
 */
public interface IFunction {

    /**
     * 执行函数
     * @param args 参数列表
     * @return 执行的返回值
     */
    String invoke(String... args);
}
