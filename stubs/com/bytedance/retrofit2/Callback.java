// Stand-in for ByteDance's retrofit2 fork (served by no registry): result of Call.enqueue.
package com.bytedance.retrofit2;

public interface Callback<T> {
    /** Any HTTP response, successful or not (check SsResponse.isSuccessful). */
    void onResponse(Call<T> call, SsResponse<T> response);

    /** A network failure, a cancel, or an error thrown while building or converting. */
    void onFailure(Call<T> call, Throwable t);
}
