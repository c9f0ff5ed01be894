// Stand-in for the maker's UI kit (com.bytedance.ies.uikit.recyclerview): a view that shows one of
// three states over a list, loading (a progress bar), empty or error (a view or a text each), or
// nothing after reset(). What each state shows comes from its Builder.
package com.bytedance.ies.uikit.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingStatusView extends FrameLayout {
    public static final int STATUS_NONE = -1;
    public static final int STATUS_LOADING = 0;
    public static final int STATUS_EMPTY = 1;
    public static final int STATUS_ERROR = 2;

    private View loadingView;
    private View emptyView;
    private View errorView;
    private int status = STATUS_NONE;

    public LoadingStatusView(Context context) {
        super(context);
    }

    public LoadingStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setBuilder(Builder builder) {
        removeAllViews();
        loadingView = builder.loadingView;
        emptyView = builder.emptyView;
        errorView = builder.errorView;
        for (View view : new View[]{loadingView, emptyView, errorView}) {
            if (view != null) {
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                addView(view, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            }
        }
        setStatus(status);
    }

    public void showLoading() {
        setStatus(STATUS_LOADING);
    }

    public void showError() {
        setStatus(STATUS_ERROR);
    }

    public void reset() {
        setStatus(STATUS_NONE);
    }

    private void setStatus(int status) {
        this.status = status;
        show(loadingView, status == STATUS_LOADING);
        show(emptyView, status == STATUS_EMPTY);
        show(errorView, status == STATUS_ERROR);
    }

    private static void show(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    /** What each state shows. */
    public static class Builder {
        private final Context context;
        View loadingView;
        View emptyView;
        View errorView;

        public Builder(Context context) {
            this.context = context;
        }

        /** A progress bar for loading, and a plain text each for empty and error. */
        public static Builder createDefaultBuilder(Context context) {
            Builder builder = new Builder(context);
            builder.loadingView = new ProgressBar(context);
            builder.emptyView = builder.text(context.getString(com.ss.android.ugc.livelite.R.string.uikit_status_empty));
            builder.errorView = builder.text(context.getString(com.ss.android.ugc.livelite.R.string.uikit_status_error));
            return builder;
        }

        private TextView text(CharSequence text) {
            TextView view = new TextView(context);
            view.setText(text);
            view.setGravity(Gravity.CENTER);
            return view;
        }

        public Builder setEmptyView(View view) {
            this.emptyView = view;
            return this;
        }

        public Builder setErrorView(View view) {
            this.errorView = view;
            return this;
        }

        public Builder setEmptyText(int resId) {
            this.emptyView = text(context.getString(resId));
            return this;
        }

        /** A progress bar of the given size in pixels for the loading state. */
        public Builder setUseProgressBar(int size) {
            ProgressBar bar = new ProgressBar(context);
            bar.setLayoutParams(new LayoutParams(size, size, Gravity.CENTER));
            this.loadingView = bar;
            return this;
        }
    }
}
