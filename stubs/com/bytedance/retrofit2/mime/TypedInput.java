// Stand-in for the body-input type of ByteDance's retrofit2 fork (served by no registry).
package com.bytedance.retrofit2.mime;

import java.io.IOException;
import java.io.InputStream;

/** Binary data with a MIME type that can be read: a response body. */
public interface TypedInput {
    /** MIME type, e.g. "application/json; charset=utf-8", or null. */
    String mimeType();

    /** Length in bytes, or -1 when unknown. */
    long length();

    /** A stream over the data. For buffered bodies each call starts again at the beginning. */
    InputStream in() throws IOException;
}
