// Stand-in for ByteDance's common http library (served by no registry): the parts of a multipart
// upload made through the legacy IHttpClient.
package com.ss.android.common.http.multipart;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MultiPart {
    private final List<Ipart> mMultiPartSet = new ArrayList<>();

    public List<Ipart> getmMultiPartSet() {
        return mMultiPartSet;
    }

    /** One part: a name and a String, byte[] or File value. */
    public abstract static class Ipart {
        private final String name;

        Ipart(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public abstract Object getValue();
    }

    public static class StringPart extends Ipart {
        private final String value;

        public StringPart(String name, String value) {
            super(name);
            this.value = value;
        }

        @Override
        public Object getValue() {
            return value;
        }
    }

    public static class DataPart extends Ipart {
        private final byte[] value;

        public DataPart(String name, byte[] value) {
            super(name);
            this.value = value;
        }

        @Override
        public Object getValue() {
            return value;
        }
    }

    public static class FilePart extends Ipart {
        private final File value;

        public FilePart(String name, File value) {
            super(name);
            this.value = value;
        }

        @Override
        public Object getValue() {
            return value;
        }
    }
}
