/*
 * Settings row for sharing the app's package. Both the availability check and the share action
 * come from the combination graph's share provider.
 */
package com.ss.android.ugc.live.manager.block;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ss.android.ugc.core.depend.share.IApkShareLet;
import com.ss.android.ugc.core.di.Graph;
import com.ss.android.lightblock.BlockContext;
import com.ss.android.ugc.livelite.R;

/**
 * Settings row that shares the app's own package with a friend. It only shows where apk sharing
 * is available.
 */
public class ApkShareBlock extends BlockContext {
    public static IApkShareLet apkShareLet() {
        // Looked up anew on each call, so a tap uses whatever the graph provides at tap time.
        return Graph.combinationGraph().provideShare().apkShareLet();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.jx, parent, false);
    }

    @Override
    public void onViewCreated() {
        // When sharing is unavailable, the row is hidden and neither the label nor the click
        // handler is set.
        if (!apkShareLet().isApkShareAvailable()) {
            mView.setVisibility(View.GONE);
            return;
        }
        ((TextView) mView.findViewById(R.id.l1)).setText(R.string.bg);
        mView.findViewById(R.id.l0).setOnClickListener(v -> apkShareLet().shareApk(getActivity()));
    }
}
