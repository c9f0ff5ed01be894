// Stand-in for the maker's LuckyCat union SDK (com.bytedance.ug.sdk.luckycat.library.union): the
// joint campaign's account check, a sign-in service of the campaign server. There is no union
// account here, so the check finds nothing to bind and does nothing.
package com.bytedance.ug.sdk.luckycat.library.union.api;

import android.app.Activity;

public class UnionAccountApi {
    private UnionAccountApi() {
    }

    public static void checkUnionAccount(Activity activity) {
    }
}
