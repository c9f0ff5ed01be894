/*
 * Subclasses AllianceActivity without adding or overriding anything, so all of its behavior is
 * inherited.
 */
package com.bytedance.push.alliance.partner;

import com.bytedance.push.alliance.AllianceActivity;

public class Activity23 extends AllianceActivity {

}
