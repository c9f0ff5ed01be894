/*
 * Adds no members to BaseApiErrorCode, giving it a name in this package.
 */
package com.ss.android.ugc.core.app.error;

import com.bytedance.ies.api.exceptions.BaseApiErrorCode;

public class ApiErrorCode extends BaseApiErrorCode {
}
