// Stand-in for ByteDance's retrofit2 fork (served by no registry): the transport that a Retrofit
// instance sends its requests through (com.bytedance.ttnet.client.NetworkClient does real HTTP).
package com.bytedance.retrofit2.client;

import java.io.IOException;

public interface Client {
    SsCall newSsCall(Request request) throws IOException;

    /** Supplies the client lazily, when the first request is made. */
    interface Provider {
        Client get();
    }
}
