// Stand-in for ByteDance's network base library (served by no registry): the handle of one download.
package com.bytedance.frameworks.baselib.network.http.util;

public class DownloadTaskInfo {
}
