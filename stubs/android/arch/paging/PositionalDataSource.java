// Stand-in for android.arch.paging (Android Architecture Components Paging 1.x), which no registry
// here serves: the members the app calls, doing the real paging work.
package android.arch.paging;

import android.support.annotation.NonNull;

import java.util.List;

/**
 * Source addressed by position: the first load starts at a requested position, later loads ask
 * for ranges after (or before) what is loaded.
 */
public abstract class PositionalDataSource<T> extends DataSource<Integer, T> {
    public static class LoadInitialParams {
        public final int requestedStartPosition;

        public LoadInitialParams(int requestedStartPosition) {
            this.requestedStartPosition = requestedStartPosition;
        }
    }

    public static class LoadRangeParams {
    }

    public abstract static class LoadInitialCallback<T> {
        public abstract void onResult(@NonNull List<T> data, int position);
    }

    public abstract static class LoadRangeCallback<T> {
        public abstract void onResult(@NonNull List<T> data);
    }

    public abstract void loadInitial(@NonNull LoadInitialParams params, @NonNull LoadInitialCallback<T> callback);

    public abstract void loadRange(@NonNull LoadRangeParams params, @NonNull LoadRangeCallback<T> callback);

    @Override
    final void dispatchLoadInitial(final int initialLoadSize, final PageReceiver<T> receiver) {
        loadInitial(new LoadInitialParams(0), new LoadInitialCallback<T>() {
            @Override
            public void onResult(@NonNull List<T> data, int position) {
                // A short first page means there is nothing after it.
                receiver.onInitial(data, position, position > 0, !data.isEmpty() && data.size() >= initialLoadSize);
            }
        });
    }

    @Override
    final void dispatchLoadAfter(final int loadedEndPosition, final int pageSize, final PageReceiver<T> receiver) {
        loadRange(new LoadRangeParams(), new LoadRangeCallback<T>() {
            @Override
            public void onResult(@NonNull List<T> data) {
                receiver.onAppend(data, !data.isEmpty() && data.size() >= pageSize);
            }
        });
    }

    @Override
    final void dispatchLoadBefore(final int loadedStartPosition, int pageSize, final PageReceiver<T> receiver) {
        final int start = Math.max(0, loadedStartPosition - pageSize);
        int loadSize = loadedStartPosition - start;
        if (loadSize <= 0) {
            receiver.onPrepend(java.util.Collections.<T>emptyList(), false);
            return;
        }
        loadRange(new LoadRangeParams(), new LoadRangeCallback<T>() {
            @Override
            public void onResult(@NonNull List<T> data) {
                receiver.onPrepend(data, start > 0);
            }
        });
    }
}
