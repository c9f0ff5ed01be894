package com.ss.android.ugc.live.app.service;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.core.share.ICommandShareHelper;
import com.ss.android.ugc.core.utils.ClipPrimaryUtil;
import com.ss.android.ugc.share.api.UgShareInfoApi;
import com.ss.android.ugc.share.command.CommandRedPacketDialog;
import com.ss.android.ugc.share.command.CommandShareDialog;
import com.ss.android.ugc.share.command.model.ug.UgShareInfo;

import java.util.Collections;

import javax.inject.Provider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Share commands (tokens) that the clipboard carries. A command found in the clipboard, when the
 * app comes to the front or when a caller hands a clip in, is looked up once with the token info
 * request; a known token opens the command dialog (CommandRedPacketDialog) over the current
 * screen, whose button opens the token's page. While a command dialog is up on the current
 * screen, other popups hold back (PopupCenter asks isCommandDialogShow).
 */
public class CommandShareHelper implements ICommandShareHelper {
    static final String FROM_CLIPBOARD = "clipboard";
    static final String TAG_RED_PACKET = "CommandRedPacketDialog";

    private final Context context;
    private final ActivityMonitor activityMonitor;
    private final Provider<UgShareInfoApi> shareInfoApi;
    private String lastCommand;

    public CommandShareHelper(Context context, ActivityMonitor activityMonitor, Provider<UgShareInfoApi> shareInfoApi) {
        this.context = context;
        this.activityMonitor = activityMonitor;
        this.shareInfoApi = shareInfoApi;
    }

    @Override
    public void checkEnterPopup(ClipData clipData, boolean isAtLogin, String toast) {
        // On the login screen the command waits until the user is in the app.
        if (!isAtLogin) {
            checkPrimaryClipData(clipData);
        }
    }

    @Override
    public synchronized void checkPrimaryClipData(ClipData clipData) {
        if (clipData == null || clipData.getItemCount() == 0 || clipData.getItemAt(0).getText() == null) {
            return;
        }
        final String command = clipData.getItemAt(0).getText().toString().trim();
        // Each command is looked up once, however often the app comes back to the front.
        if (TextUtils.isEmpty(command) || TextUtils.equals(command, lastCommand)) {
            return;
        }
        lastCommand = command;
        shareInfoApi.get().getShareInfo(command, FROM_CLIPBOARD, Collections.<String, String>emptyMap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showCommand, throwable -> {
                });
    }

    private void showCommand(UgShareInfo info) {
        Activity activity = activityMonitor.currentActivity();
        if (info == null || info.getStatusCode() != 0 || info.getData() == null || !(activity instanceof FragmentActivity)
                || activity.isFinishing() || isCommandDialogShow()) {
            return;
        }
        CommandRedPacketDialog dialog = new CommandRedPacketDialog();
        dialog.setTokenInfo(info.getData());
        dialog.setCommandCallback(new CommandRedPacketDialog.CommandCallback() {
            @Override
            public void close() {
            }

            @Override
            public void open() {
                Graph.combinationGraph().provideIHSSchemaHelper().openScheme(activity, info.getData().getSchemaUrl(), null);
            }
        });
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(dialog, TAG_RED_PACKET).commitAllowingStateLoss();
    }

    /** The clipboard is read as the app reads it (none while the privacy rules forbid it). */
    @Override
    public void onActivityResumed() {
        checkPrimaryClipData(ClipPrimaryUtil.getClipData());
    }

    @Override
    public boolean isCommandDialogShow() {
        return isShowing(CommandShareDialog.class) || isShowing(CommandRedPacketDialog.class);
    }

    @Override
    public boolean isCommandUgRedPacketDialogShow() {
        return isShowing(CommandRedPacketDialog.class);
    }

    /** Whether a dialog of that kind is added to the current screen and not dismissed. */
    private boolean isShowing(Class<? extends DialogFragment> type) {
        Activity activity = activityMonitor.currentActivity();
        if (!(activity instanceof FragmentActivity)) {
            return false;
        }
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.isAdded() && !fragment.isRemoving()) {
                return true;
            }
        }
        return false;
    }
}
