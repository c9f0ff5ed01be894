// Stand-in for the maker's lightblock SDK: the root of a page of blocks, made for an activity or
// a fragment. build() creates every block and its view (stacked top to bottom, scrolling on a page
// built as high as its content) and returns the root view; the host's lifecycle and activity
// results are passed on to every block, and the blocks share data through it. Keys that no block
// put are read from the fragment's arguments, then from the activity's intent extras.
package com.ss.android.lightblock;

import android.arch.lifecycle.GenericLifecycleObserver;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class BlockManager extends BlockGroup {
    private final FragmentActivity activity;
    private final Fragment fragment;
    private final DataCenter dataCenter = new DataCenter();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Lifecycle.Event lastEvent;
    private int height;

    public BlockManager(FragmentActivity activity) {
        this.activity = activity;
        this.fragment = null;
        init();
    }

    public BlockManager(Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
        init();
    }

    private void init() {
        mBlockManager = this;
        dataCenter.setFallback(key -> {
            Object value = fragment != null && fragment.getArguments() != null ? fragment.getArguments().get(key) : null;
            FragmentActivity host = getActivityHost();
            if (value == null && host != null && host.getIntent() != null && host.getIntent().getExtras() != null) {
                value = host.getIntent().getExtras().get(key);
            }
            return value;
        });
        LifecycleOwner owner = fragment != null ? fragment : activity;
        owner.getLifecycle().addObserver(new GenericLifecycleObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                onHostEvent(event);
            }
        });
    }

    Context getHostContext() {
        if (fragment != null) {
            return fragment.getActivity() != null ? fragment.getActivity() : fragment.getContext();
        }
        return activity;
    }

    FragmentActivity getActivityHost() {
        return fragment != null ? fragment.getActivity() : activity;
    }

    Fragment getFragmentHost() {
        return fragment;
    }

    DataCenter getDataCenter() {
        return dataCenter;
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    /** Takes over a block that joins the page, with any data it put before. */
    void adopt(BlockContext block) {
        DataCenter pending = block.takePendingData();
        if (pending != null) {
            pending.moveTo(dataCenter);
        }
    }

    /**
     * Creates every block; the root view is as wide as its parent and {@code height} high. A page
     * as high as its blocks (WRAP_CONTENT) scrolls them where they run past its parent.
     */
    public View build(int height) {
        this.height = height;
        attach(this, null);
        performCreate(null);
        mView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return mView;
    }

    public View build() {
        return build(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup createContainer() {
        LinearLayout layout = new LinearLayout(getHostContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        if (height != ViewGroup.LayoutParams.WRAP_CONTENT) {
            return layout;
        }
        ScrollView scroll = new ScrollView(getHostContext());
        scroll.addView(layout);
        mContainer = layout;
        return scroll;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (BlockContext block : mBlocks) {
            block.dispatchActivityResult(requestCode, resultCode, data);
        }
    }

    private void onHostEvent(Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_ANY || event == Lifecycle.Event.ON_CREATE) {
            return;
        }
        lastEvent = event;
        switch (event) {
            case ON_START:
                dispatchStart();
                break;
            case ON_RESUME:
                dispatchResume();
                break;
            case ON_PAUSE:
                dispatchPause();
                break;
            case ON_STOP:
                dispatchStop();
                break;
            case ON_DESTROY:
                dispatchDestroy();
                handler.removeCallbacksAndMessages(null);
                break;
            default:
                break;
        }
    }

    /** Brings a block created late up to the host's current state. */
    void catchUp(BlockContext block) {
        if (lastEvent == Lifecycle.Event.ON_START || lastEvent == Lifecycle.Event.ON_RESUME
                || lastEvent == Lifecycle.Event.ON_PAUSE) {
            block.dispatchStart();
        }
        if (lastEvent == Lifecycle.Event.ON_RESUME) {
            block.dispatchResume();
        }
    }
}
