/*
 * Image view built on FrescoImageView that keeps the controller builder it was constructed with,
 * so its animation settings can be changed later. setSrc also calls maybeUpdateView at once when
 * layout has already happened.
 */
package com.ss.android.ad.lynx.common.image;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Animatable;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;

import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.zenlafen.tasm.ui.image.FrescoImageView;
import com.zenlafen.tasm.ui.image.GlobalImageLoadListener;

/**
 * FrescoImageView 的子类。
 */
@SuppressLint("ViewConstructor")
public class VanGoghFrescoImageView extends FrescoImageView {

    /**
     * The same builder that is passed to the superclass, kept here because
     * editAnimatedDrawableRepeat changes it after construction.
     */
    private final AbstractDraweeControllerBuilder mDraweeControllerBuilder;

    /**
     * @param context                 {@link Context}.
     * @param draweeControllerBuilder 外部的属性
     * @param globalListener          listener
     * @param callerContext           extra
     */
    public VanGoghFrescoImageView(Context context, AbstractDraweeControllerBuilder draweeControllerBuilder, @Nullable GlobalImageLoadListener globalListener, @Nullable Object callerContext) {
        super(context, draweeControllerBuilder, globalListener, callerContext);
        mDraweeControllerBuilder = draweeControllerBuilder;
    }

    @Override
    public void setSrc(String url) {
        super.setSrc(url);
        // 当 view 布局完成才进行 maybeUpdateView
        if (ViewCompat.isLaidOut(this)) {
            super.maybeUpdateView();
        }
    }

    /**
     * A loopCount of zero or more installs a controller listener whose onFinalImageSet callback is
     * empty.
     */
    public void editAnimatedDrawableRepeat(int loopCount) {
        // Guards against a null builder passed to the constructor.
        if (mDraweeControllerBuilder != null) {
            if (loopCount < 0) {
                // 负数时关闭自动播放
                mDraweeControllerBuilder.setAutoPlayAnimations(false);
            } else {
                mDraweeControllerBuilder.setControllerListener(new BaseControllerListener<Object>() {
                    @Override
                    public void onFinalImageSet(String id, @Nullable Object finalImageInfo, @Nullable Animatable anim) {
                    }
                });
            }
        }
    }
}
