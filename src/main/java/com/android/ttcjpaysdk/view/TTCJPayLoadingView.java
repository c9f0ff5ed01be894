/*
 * A FrameLayout that inflates a loading layout into itself and toggles one child view between
 * visible and gone. show and hide also record the requested state in a flag that isShow reports,
 * even when no child view was found.
 */
package com.android.ttcjpaysdk.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.ss.android.ugc.livelite.R;

public class TTCJPayLoadingView extends FrameLayout {
    private View loadingView;

    private boolean showing;

    public boolean isShow() {
        return showing;
    }

    public void hide() {
        showing = false;
        if (loadingView != null) {
            loadingView.setVisibility(GONE);
        }
    }

    public void show() {
        showing = true;
        if (loadingView != null) {
            loadingView.setVisibility(VISIBLE);
        }
    }

    public TTCJPayLoadingView(@NonNull Context context) {
        this(context, null);
    }

    private void initView(Context context) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        loadingView = mInflater.inflate(R.layout.n8, this).findViewById(R.id.adb);
        // Starts hidden until show is called.
        loadingView.setVisibility(GONE);
        // consumes clicks so they do not reach the views underneath
        loadingView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
            final void onViewClicked(View view) {
            }

        });
    }

    public TTCJPayLoadingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TTCJPayLoadingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Every constructor ends here, so the child view is inflated once per instance.
        initView(context);
    }
}
