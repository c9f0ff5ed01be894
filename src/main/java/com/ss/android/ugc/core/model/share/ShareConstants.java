/*
 * Holds share-type declarations; the private constructor prevents instances, and ShareTypeDef
 * marks getters such as IShareAble.getShareType.
 */
package com.ss.android.ugc.core.model.share;

public class ShareConstants {

    public interface SHARE_TYPE {
    }

    public @interface ShareTypeDef {
    }

    private ShareConstants() {
        super();
    }
}
