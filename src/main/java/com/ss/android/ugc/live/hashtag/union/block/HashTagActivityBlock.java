/*
 * Shows a hashtag's H5 description in a WebView scaled to the page's aspect ratio, or hides the
 * whole block when the H5 info is not valid. onCreate decides whether super.onCreate runs at all.
 * onViewCreated binds the views and subscribes showH5 to the block's HashTag stream, so each
 * HashTag that arrives resizes and reloads the same WebView.
 */
package com.ss.android.ugc.live.hashtag.union.block;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.lightblock.ViewModelBlock;
import com.ss.android.ugc.core.model.hashtag.H5Info;
import com.ss.android.ugc.core.model.hashtag.HashTag;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.live.hashtag.union.HashTagReporter;
import com.ss.android.ugc.livelite.R;

public class HashTagActivityBlock extends ViewModelBlock {
    public static ChangeQuickRedirect changeQuickRedirect;

    @BindView(2131493943)
    WebView webViewContainer;
    @BindView(2131493941)
    ProgressBar mProgressBar;

    /**
     * Overwritten on every showH5 call, including when the new info is invalid.
     */
    private H5Info h5Info;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // Each method first asks PatchProxy whether a patch replaces it; if so, accessDispatch
        // runs the patch and the body is skipped. Here the body inflates the layout without
        // attaching it to container.
        return PatchProxy.isSupport(new Object[] { inflater, container }, this, changeQuickRedirect, false, 9555, new Class[] { LayoutInflater.class, ViewGroup.class }, View.class) ? (View) PatchProxy.accessDispatch(new Object[] { inflater, container }, this, changeQuickRedirect, false, 9555, new Class[] { LayoutInflater.class, ViewGroup.class }, View.class) : inflater.inflate(R.layout.ef, container, false);
    }

    @Override
    public void onViewCreated() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9556, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9556, new Class[0], Void.TYPE);
            return;
        }
        // Views must be bound before subscribing, because showH5 writes to webViewContainer and
        // mView.
        ButterKnife.bind(this, mView);
        getObservableNotNull(HashTag.class).subscribe(this::showH5);
    }

    @Override
    public boolean onCreate() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9554, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9554, new Class[0], Boolean.TYPE)).booleanValue();
        }
        HashTag hashTag = getData(HashTag.class);
        long hashTagId = getLong("extra_hashtag_id");
        // With neither a HashTag object nor a positive hashtag id, false is returned and
        // super.onCreate is skipped.
        if (hashTag == null && hashTagId <= 0) {
            return false;
        }
        // A HashTag already at hand whose H5 info fails isDataValid also gives false; with only an
        // id, showH5 makes the check later.
        if (hashTag != null && !H5Info.isDataValid(hashTag.getDescH5())) {
            return false;
        }
        return super.onCreate();
    }

    void showH5(HashTag hashTag) throws Exception {
        h5Info = hashTag.getDescH5();
        if (!H5Info.isDataValid(h5Info)) {
            mView.setVisibility(View.GONE);
        } else {
            HashTagReporter.showActivity(this);
            ViewGroup.LayoutParams layoutParams = webViewContainer.getLayoutParams();
            // -1 is MATCH_PARENT, so the WebView takes its parent's full width.
            layoutParams.width = -1;
            // Keeps the page's aspect ratio at screen width, multiplying before dividing so
            // integer division truncates once: a 375 by 200 page on a 1080 pixel screen gets 200 *
            // 1080 / 375 = 576 pixels.
            layoutParams.height = h5Info.getHeight() * ResUtil.getScreenWidth() / h5Info.getWidth();
            webViewContainer.requestLayout();
            webViewContainer.setVerticalScrollBarEnabled(false);
            webViewContainer.loadUrl(h5Info.getUrl());
        }
    }
}
