// Stand-in for the legacy HTTP types of ByteDance's network library (served by no registry): a
// name and a value, for form fields, request parameters and download headers.
package com.ss.android.http.legacy;

public class NameValuePair {
    private final String name;
    private final String value;

    public NameValuePair(String name, String value) {
        if (name == null) {
            throw new IllegalArgumentException("Name may not be null");
        }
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
        if (!(o instanceof NameValuePair)) {
            return false;
        }
        NameValuePair other = (NameValuePair) o;
        return name.equals(other.name) && (value == null ? other.value == null : value.equals(other.value));
    }

    @Override
    public int hashCode() {
        return 31 * name.hashCode() + (value != null ? value.hashCode() : 0);
    }

    @Override
    public String toString() {
        return value == null ? name : name + "=" + value;
    }
}
