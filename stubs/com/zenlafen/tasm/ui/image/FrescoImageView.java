// Stand-in for the Lynx renderer's image element (com.zenlafen.tasm.ui.image), which no registry serves. It draws
// with Fresco (served), through the controller builder the host hands it.
package com.zenlafen.tasm.ui.image;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.GenericDraweeView;

/** The view of an &lt;image&gt; element: src is loaded when the view asks for an update. */
public class FrescoImageView extends GenericDraweeView {
  protected final AbstractDraweeControllerBuilder mControllerBuilder;
  private final GlobalImageLoadListener mGlobalListener;
  private final Object mCallerContext;
  private String mSrc;
  private boolean mDirty;

  public FrescoImageView(Context context, AbstractDraweeControllerBuilder builder,
      @Nullable GlobalImageLoadListener globalListener, @Nullable Object callerContext) {
    super(context);
    mControllerBuilder = builder;
    mGlobalListener = globalListener;
    mCallerContext = callerContext;
  }

  public void setSrc(String src) {
    if (!TextUtils.equals(src, mSrc)) {
      mSrc = src;
      mDirty = true;
    }
  }

  /** Starts loading the source set since the last update, if any. */
  @SuppressWarnings("unchecked")
  public void maybeUpdateView() {
    if (!mDirty) {
      return;
    }
    mDirty = false;
    final String src = mSrc;
    if (TextUtils.isEmpty(src)) {
      setController(null);
      return;
    }
    mControllerBuilder.setCallerContext(mCallerContext)
        .setOldController(getController())
        .setControllerListener(new BaseControllerListener<Object>() {
          @Override
          public void onFinalImageSet(String id, @Nullable Object imageInfo, @Nullable Animatable animatable) {
            if (mGlobalListener != null) {
              mGlobalListener.onImageLoadSuccess(src);
            }
          }

          @Override
          public void onFailure(String id, Throwable throwable) {
            if (mGlobalListener != null) {
              mGlobalListener.onImageLoadFailed(src, String.valueOf(throwable));
            }
          }
        });
    mControllerBuilder.setUri(Uri.parse(src));
    setController(mControllerBuilder.build());
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    maybeUpdateView();
  }
}
