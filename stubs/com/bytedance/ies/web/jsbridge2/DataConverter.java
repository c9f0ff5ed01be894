// Stand-in for the maker's JS bridge SDK (com.bytedance.ies.web.jsbridge2): turns the objects a
// bridge method returns into the text sent to the page, and the page's text back into objects.
package com.bytedance.ies.web.jsbridge2;

import java.lang.reflect.Type;

public interface DataConverter {
    <T> String toRawData(T origin);

    <T> T fromRawData(String raw, Type type);
}
