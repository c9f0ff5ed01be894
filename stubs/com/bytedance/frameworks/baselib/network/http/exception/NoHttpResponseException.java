// Stand-in for ByteDance's network base library (served by no registry).
package com.bytedance.frameworks.baselib.network.http.exception;

import java.io.IOException;

/** The server closed the connection without sending a response. */
public class NoHttpResponseException extends IOException {
}
