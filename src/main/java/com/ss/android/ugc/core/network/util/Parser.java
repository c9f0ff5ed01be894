/*
 * Turns a response string into an instance of the requested class.
 */
package com.ss.android.ugc.core.network.util;

public interface Parser {
    <T> T parse(String response, Class<T> type) throws Exception;
}
