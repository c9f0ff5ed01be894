/*
 * A fluent contract for a share dialog. Most configuration methods return the dialog so that calls
 * can be chained, ending in show or showOnlyAction, and dismiss and isShowing control it
 * afterwards.
 */
package com.ss.android.ugc.core.share;

import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;

import com.ss.android.ugc.core.model.share.IShareItem;
import com.ss.android.ugc.core.model.share.SharePermission;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.List;

public interface IShareDialog {
    /**
     * The second overload takes an explicit position for the item.
     */
    IShareDialog addAction(IShareItem shareItem, Action listener);
    IShareDialog addAction(int position, IShareItem shareItem, Action listener);
    /**
     * These are conditional forms of addAction; the second takes a Consumer that receives the
     * dialog itself.
     */
    IShareDialog addIf(boolean condition, IShareItem shareItem, Action listener);
    IShareDialog addIf(boolean condition, Consumer<IShareDialog> configurator);
    void dismiss();
    boolean isShowing();
    IShareDialog setDisMissListener(DialogInterface.OnDismissListener listener);
    IShareDialog setSource(String source);
    IShareDialog setEnterFrom(String enterFrom);
    IShareDialog setRequestId(String requestId);
    IShareDialog setShareItemList(List<IShareItem> shareItemList);
    IShareDialog setShareDialogEventListener(Consumer<IShareItem> onShareDialogEventListener);
    IShareDialog setSharePermission(SharePermission sSharePermission);
    void show();
    void showOnlyAction();
    IShareDialog showTitle(boolean show);
    /**
     * Unlike the other configuration calls, this returns a RecyclerView rather than the dialog, so
     * it ends a chain.
     */
    RecyclerView enableImShare();
    IShareDialog setTitle(String title);
    IShareDialog setShowListener(DialogInterface.OnShowListener onShowListener);
}
