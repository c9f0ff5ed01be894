package com.ss.android.ugc.core.share;

import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;

import com.ss.android.ugc.core.model.share.IShareItem;
import com.ss.android.ugc.core.model.share.SharePermission;

import io.reactivex.c.a;
import io.reactivex.c.g;

import java.util.List;

/**
 * Fluent builder for the share sheet; setters return the same dialog so calls can be chained.
 */
public interface IShareDialog {
    IShareDialog addAction(IShareItem shareItem, a listener);
    IShareDialog addAction(int position, IShareItem shareItem, a listener);
    /**
     * Adds the item only when condition is true, so callers can keep one unbroken chain.
     */
    IShareDialog addIf(boolean condition, IShareItem shareItem, a listener);
    /**
     * Runs the configurator on this dialog only when condition is true.
     */
    IShareDialog addIf(boolean condition, g<IShareDialog> configurator);
    void dismiss();
    boolean isShowing();
    IShareDialog setDisMissListener(DialogInterface.OnDismissListener listener);
    IShareDialog setSource(String source);
    IShareDialog setEnterFrom(String enterFrom);
    IShareDialog setRequestId(String requestId);
    IShareDialog setShareItemList(List<IShareItem> shareItemList);
    IShareDialog setShareDialogEventListener(g<IShareItem> onShareDialogEventListener);
    IShareDialog setSharePermission(SharePermission sSharePermission);
    void show();
    void showOnlyAction();
    IShareDialog showTitle(boolean show);
    RecyclerView enableImShare();
    IShareDialog setTitle(String title);
    IShareDialog setShowListener(DialogInterface.OnShowListener onShowListener);
}
