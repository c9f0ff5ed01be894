// Stand-in for ByteDance's network base library (served by no registry): an out-parameter that a
// download fills in for its caller.
package com.bytedance.frameworks.baselib.network.http.util;

public class ResultHolder<T> {
}
