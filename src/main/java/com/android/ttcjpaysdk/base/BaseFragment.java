package com.android.ttcjpaysdk.base;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.Serializable;

/**
 * Base of the SDK's pages. A page names its layout (or builds its view in createContentView) and
 * is set up in a fixed order: bindViews, initData, setupViews, setupListeners. Parameters are
 * read from the hosting activity's intent.
 */
public abstract class BaseFragment extends Fragment {
    public Context mContext;
    private View rootView;

    protected abstract int getLayoutId();

    protected abstract void bindViews(View rootView);

    protected abstract void initData();

    protected abstract void setupViews(View rootView, Bundle savedInstanceState);

    protected abstract void setupListeners(View rootView);

    /** Pages without a layout resource build their view here. */
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        return new View(inflater.getContext());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mContext == null) {
            mContext = getActivity();
        }
        int layoutId = getLayoutId();
        rootView = layoutId != 0 ? inflater.inflate(layoutId, container, false) : createContentView(inflater, container);
        bindViews(rootView);
        initData();
        setupViews(rootView, savedInstanceState);
        setupListeners(rootView);
        return rootView;
    }

    public View getRootView() {
        return rootView;
    }

    public Serializable getParam(String key) {
        Intent intent = getActivity() != null ? getActivity().getIntent() : null;
        return intent != null ? intent.getSerializableExtra(key) : null;
    }

    public boolean getBooleanParam(String key, boolean defaultValue) {
        Intent intent = getActivity() != null ? getActivity().getIntent() : null;
        return intent != null ? intent.getBooleanExtra(key, defaultValue) : defaultValue;
    }

    public String getStringParam(String key) {
        Intent intent = getActivity() != null ? getActivity().getIntent() : null;
        return intent != null ? intent.getStringExtra(key) : null;
    }

    public int getIntParam(String key, int defaultValue) {
        Intent intent = getActivity() != null ? getActivity().getIntent() : null;
        return intent != null ? intent.getIntExtra(key, defaultValue) : defaultValue;
    }
}
