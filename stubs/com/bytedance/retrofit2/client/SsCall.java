// Stand-in for ByteDance's retrofit2 fork (served by no registry): one HTTP exchange made by a
// Client.
package com.bytedance.retrofit2.client;

import java.io.IOException;

public interface SsCall {
    /** Sends the request and waits for the response; throws on network failure or cancel. */
    Response execute() throws IOException;

    void cancel();

    Request getRequest();
}
