// Stand-in for ByteDance's ies api library (served by no registry): a caller's context handed on
// with API requests (e.g. a login flow passes it to its login call); it carries nothing by itself.
package com.bytedance.ies.api;

public class ApiContext {
}
