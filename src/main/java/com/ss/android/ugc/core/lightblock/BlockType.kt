/*
 * A closed set of timing kinds that LazyBlock switches on to decide when a block's view is built
 * and set up.
 */
package com.ss.android.ugc.core.lightblock

sealed class BlockType {
    /**
     * 紧接着当前执行流程执行，这个执行时机能保证后续逻辑执行到该Block的时候最新的数据是可用的，同时不受其他因素的影响
     */
    object Primary : BlockType()

    /**
     * 首页或者Activity可见的时候被触发，后续逻辑需要等这些Block都执行完毕后才能执行，这部分可以将数据依赖处理的比较好，因此执行时机放在Primary后面
     */
    object Visible : BlockType()

    /**
     * 大部分Block的执行时机，会根据接入方放到前台或者后台分别执行，运行前需要确保当前为前台状态
     */
    object Normal : BlockType()

    /**
     * LazyBlock schedules nothing for Delay, so initializeBlock has to be called explicitly.
     */
    object Delay : BlockType()
}
