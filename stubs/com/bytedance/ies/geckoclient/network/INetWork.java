// Stand-in for the maker's Gecko resource-update SDK (com.bytedance.ies.geckoclient.network): the
// HTTP access the client may be given instead of its own.
package com.bytedance.ies.geckoclient.network;

public interface INetWork {
}
