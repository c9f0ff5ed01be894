// Stand-in for the legacy HTTP types of ByteDance's network library (served by no registry).
package com.ss.android.http.legacy.message;

import com.ss.android.http.legacy.Header;

/** A header given by name and value. */
public class SimpleHeader implements Header {
    private final String name;
    private final String value;

    public SimpleHeader(String name, String value) {
        if (name == null) {
            throw new IllegalArgumentException("Name may not be null");
        }
        this.name = name;
        this.value = value;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return name + ": " + (value != null ? value : "");
    }
}
