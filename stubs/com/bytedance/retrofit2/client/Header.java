// Stand-in for ByteDance's retrofit2 fork (served by no registry): one HTTP header.
package com.bytedance.retrofit2.client;

public final class Header {
    private final String name;
    private final String value;

    public Header(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Header)) {
            return false;
        }
        Header other = (Header) o;
        return (name == null ? other.name == null : name.equals(other.name))
                && (value == null ? other.value == null : value.equals(other.value));
    }

    @Override
    public int hashCode() {
        return 31 * (name != null ? name.hashCode() : 0) + (value != null ? value.hashCode() : 0);
    }

    @Override
    public String toString() {
        return (name != null ? name : "") + ": " + (value != null ? value : "");
    }
}
