// Stand-in for the maker's common SDK (com.ss.android.common.util): hears how much of an upload
// has been sent.
package com.ss.android.common.util;

public interface IUploadPublisher<T> {
}
