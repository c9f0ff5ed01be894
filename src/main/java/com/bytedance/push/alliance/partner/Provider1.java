/*
 * Subclasses AllianceProvider without adding or overriding anything, so all of its behavior is
 * inherited.
 */
package com.bytedance.push.alliance.partner;

import com.bytedance.push.alliance.AllianceProvider;

public class Provider1 extends AllianceProvider {

}
