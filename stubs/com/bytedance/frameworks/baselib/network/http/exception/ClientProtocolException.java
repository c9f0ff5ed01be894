// Stand-in for ByteDance's network base library (served by no registry).
package com.bytedance.frameworks.baselib.network.http.exception;

import java.io.IOException;

/** The HTTP exchange broke the protocol (e.g. a malformed response). */
public class ClientProtocolException extends IOException {
}
