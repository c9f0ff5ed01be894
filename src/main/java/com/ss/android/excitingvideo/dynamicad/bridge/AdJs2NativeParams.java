/*
 * Carries the ad, Lynx view, root view and fragment manager into AdJs2NativeModule's two-argument
 * constructor, which casts its data argument to this type.
 */
package com.ss.android.excitingvideo.dynamicad.bridge;

import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import com.zenlafen.tasm.LynxView;
import com.ss.android.excitingvideo.model.BaseAd;

public class AdJs2NativeParams {
    private BaseAd baseAd;

    private ViewGroup rootView;

    private LynxView lynxView;

    private FragmentManager fragmentManager; // 用于管理试玩页面切换的fragmentManager

    public BaseAd getBaseAd() {
        return baseAd;
    }

    public FragmentManager getFragmentManager() {
        return fragmentManager;
    }

    public LynxView getLynxView() {
        return lynxView;
    }

    public ViewGroup getRootView() {
        return rootView;
    }

    public void setLynxView(LynxView lynxView) {
        this.lynxView = lynxView;
    }

    public void setRootView(ViewGroup rootView) {
        this.rootView = rootView;
    }

    /**
     * Stores the four references as given, without checks. Later, only lynxView and rootView can
     * be replaced through setters.
     */
    public AdJs2NativeParams(BaseAd baseAd, LynxView lynxView, ViewGroup rootView, FragmentManager fragmentManager) {
        this.baseAd = baseAd;
        this.lynxView = lynxView;
        this.rootView = rootView;
        this.fragmentManager = fragmentManager;
    }
}
