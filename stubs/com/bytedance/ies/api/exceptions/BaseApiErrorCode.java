// Stand-in for ByteDance's ies api library (served by no registry): the base holder of API error
// codes, which the app's ApiErrorCode extends.
package com.bytedance.ies.api.exceptions;

public class BaseApiErrorCode {
}
