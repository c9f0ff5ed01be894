/*
 * Provides a loading overlay that either hands rendering to the LoadingAdapter held by
 * CashierManager or, when there is none, inflates a built-in layout that starts hidden. show and
 * hide set the shown flag and then either call the adapter's onShow or onHide with the handle from
 * initLoadingView, or toggle the built-in view's visibility.
 */
package com.android.ttcjpaysdk.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.android.ttcjpaysdk.base.CashierManager;
import com.android.ttcjpaysdk.base.loading.LoadingAdapter;
import com.ss.android.ugc.livelite.R;

/**
 * Loading View
 */
public class TTCJPayTextLoadingView extends FrameLayout {

    /**
     * Records the last show or hide call; isShow does not check actual visibility.
     */
    private boolean shown;
    private View loadingView;

    private LoadingAdapter loadingAdapter;
    private Object loadingHandle;

    public boolean isShow() {
        return shown;
    }
    public void hide() {
        shown = false;
        // If the adapter returned a null handle, loadingView is also null, so show and hide only
        // change the flag.
        if (loadingAdapter != null && loadingHandle != null) {
            loadingAdapter.onHide(loadingHandle);
        } else if (loadingView != null) {
            loadingView.setVisibility(GONE);
        }
    }

    public void show() {
        shown = true;
        if (loadingAdapter != null && loadingHandle != null) {
            loadingAdapter.onShow(loadingHandle);
        } else if (loadingView != null) {
            loadingView.setVisibility(VISIBLE);
        }
    }

    public TTCJPayTextLoadingView(@NonNull Context context) {
        this(context, null);
    }

    public TTCJPayTextLoadingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TTCJPayTextLoadingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        loadingAdapter = CashierManager.getInstance().getLoadingAdapter();

        if (loadingAdapter != null) {
            loadingHandle = loadingAdapter.initLoadingView(context, "加载中");
            // The handle is added as a child only when it is a View; other handle types are only
            // passed back to the adapter.
            if (loadingHandle instanceof View) {
                addView((View)loadingHandle, generateLayoutParams(attrs));
            }
        } else {
            LayoutInflater inflater = LayoutInflater.from(context);
            View topView = inflater.inflate(R.layout.nb, this);
            loadingView = topView.findViewById(R.id.adn);
            loadingView.setVisibility(GONE);
            // The empty listener makes the overlay consume taps so they do not reach the views
            // beneath it while it is visible.
            loadingView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 什么都不干 防点击
                }
            });
        }
    }
}
