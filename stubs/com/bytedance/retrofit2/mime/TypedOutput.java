// Stand-in for the body-output type of ByteDance's retrofit2 fork (served by no registry).
package com.bytedance.retrofit2.mime;

import java.io.IOException;
import java.io.OutputStream;

/** Binary data with a MIME type that can be written: a request body or a multipart part. */
public interface TypedOutput {
    /** File name of the part, or null. */
    String fileName();

    String mimeType();

    /** Length in bytes, or -1 when unknown. */
    long length();

    void writeTo(OutputStream out) throws IOException;
}
