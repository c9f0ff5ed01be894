// Stand-in for the maker's AppLog SDK (com.ss.android.common.applog): the anti-spam token the
// server returns for a scene.
package com.ss.android.common.applog;

public class EstrBean {
}
