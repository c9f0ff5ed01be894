// Stand-in for ByteDance's retrofit2 fork (served by no registry): a UTF-8 text body.
package com.bytedance.retrofit2.mime;

import java.nio.charset.Charset;

public class TypedString extends TypedByteArray {
    public TypedString(String string) {
        super("text/plain; charset=UTF-8", string.getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public String toString() {
        return new String(getBytes(), Charset.forName("UTF-8"));
    }
}
