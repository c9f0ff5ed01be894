/*
 * Receives a ShareInfo together with whether its share succeeded.
 */
package com.bytedance.polaris.browser.jsbridge.bridge;

import com.bytedance.polaris.model.ShareInfo;

public interface ShareCallback {
	public void callback(ShareInfo shareInfo,boolean result);
}
