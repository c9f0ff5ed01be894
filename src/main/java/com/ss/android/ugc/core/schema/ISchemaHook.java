package com.ss.android.ugc.core.schema;

import android.content.Context;

/**
 * Implementations decide for each uri whether a schema jump is taken over here.
 */
public interface ISchemaHook {

    /**
     * 是否Hook掉Schema 直接转发
     *
     * @param uri 跳转 Schema链接
     */
    boolean hookSchema(Context context, String uri);

}
