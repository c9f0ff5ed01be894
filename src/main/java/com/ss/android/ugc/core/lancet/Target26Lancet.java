/*
 * Hooks that let platform calls work when the app targets newer Android releases. ContentResolver
 * notifyChange and registerContentObserver run their original bodies with any Exception caught.
 * Notification.Builder.build gets a channel id on API 26 and up before building. The IntentLancet
 * hooks on the startActivity variants, setData and setDataAndType pass file-scheme Uris through
 * getFileProviderUri on API 24 and up. dealWithIntent rewrites an Intent's data, known Uri extras
 * and nested Intents in place before the original start call sees it.
 */
package com.ss.android.ugc.core.lancet;

import android.app.Notification;
import android.app.NotificationChannel;
import android.content.Intent;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.core.utils.FileProviderUtil;
import com.ss.android.ugc.core.utils.NotificationUtil;

import java.io.File;

import me.ele.lancet.base.Origin;
import me.ele.lancet.base.This;

/**
 * Target SDK API>=26
 */
public class Target26Lancet {
    /**
     * Shared by the outer class's PatchProxy guards; IntentLancet keeps its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    // uri hook
    public static final String ACTIONS[] = {
            Intent.EXTRA_STREAM, "android.intent.extra.FROM_STORAGE", "android.intent.extra.ORIGINATING_URI"
    };

    /**
     * Logs the call, then runs the original notifyChange; an Exception from it is caught after a
     * printStackTrace call, so it never reaches the caller.
     */
    public void notifyChange(@NonNull Uri uri, @Nullable ContentObserver observer) {
        if (PatchProxy.isSupport(new Object[]{uri, observer}, this, changeQuickRedirect, false, 2530, new Class[]{Uri.class, ContentObserver.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{uri, observer}, this, changeQuickRedirect, false, 2530, new Class[]{Uri.class, ContentObserver.class}, Void.TYPE);
            return;
        }
        log("ContentResolver -> notifyChange");
        try {
            Origin.callVoid();
        } catch (Exception e) {
            printStackTrace("ContentResolver -> notifyChange");
        }
    }

    /**
     * Same pattern as notifyChange: if the original registration throws an Exception, the caller
     * gets none and cannot tell the registration failed.
     */
    public final void registerContentObserver(@NonNull Uri uri, boolean notifyForDescendents, @NonNull ContentObserver observer) {
        if (PatchProxy.isSupport(new Object[]{uri, new Byte(notifyForDescendents ? (byte) 1 : (byte) 0), observer}, this, changeQuickRedirect, false, 2529, new Class[]{Uri.class, Boolean.TYPE, ContentObserver.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{uri, new Byte(notifyForDescendents ? (byte) 1 : (byte) 0), observer}, this, changeQuickRedirect, false, 2529, new Class[]{Uri.class, Boolean.TYPE, ContentObserver.class}, Void.TYPE);
            return;
        }
        log("ContentResolver -> registerContentObserver");
        try {
            Origin.callVoid();
        } catch (Exception e) {
            printStackTrace("ContentResolver -> registerContentObserver");
        }
    }

    public Notification build() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2531, new Class[0], Notification.class)) {
            return (Notification) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2531, new Class[0], Notification.class);
        }
        printStackTrace("Notification -> build");
        try {
            // This.get() is the builder that build() was invoked on; setting the channel on it
            // before Origin.call makes the original build include it.
            Notification.Builder builder = (Notification.Builder) This.get();
            // setChannelId exists only from API 26 (O), so older devices go straight to building.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = NotificationUtil.getChannel();
                builder.setChannelId(channel.getId());
            }
        } catch (Exception e) {
        }
        // Reached even when getting the channel threw, because the catch is empty, so a
        // notification is still built, without the channel id in that case.
        return (Notification) Origin.call();
    }

    public static void log(String message) {
        if (PatchProxy.isSupport(new Object[]{message}, null, changeQuickRedirect, true, 2533, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{message}, null, changeQuickRedirect, true, 2533, new Class[]{String.class}, Void.TYPE);
        } else if (TextUtils.equals("local_test", Graph.combinationGraph().appContext().getChannel())) {
        }
    }

    /**
     * Forwards the message to log only when the app context's channel equals "local_test"; on any
     * other channel it does nothing.
     */
    public static void printStackTrace(String message) {
        if (PatchProxy.isSupport(new Object[]{message}, null, changeQuickRedirect, true, 2534, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{message}, null, changeQuickRedirect, true, 2534, new Class[]{String.class}, Void.TYPE);
        } else if (TextUtils.equals("local_test", Graph.combinationGraph().appContext().getChannel())) {
            log(message);
        }
    }

    /**
     * On API 24 (N) and up, rewrites intent in place. It changes the data Uri, the
     * MediaStore.EXTRA_OUTPUT Uri unless the intent is a crop action, each Uri extra named in
     * ACTIONS, and, recursively, any Intent stored in its extras. It then adds read and write Uri
     * grant flags. Below API 24 the intent is left untouched.
     */
    public static void dealWithIntent(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, null, changeQuickRedirect, true, 2532, new Class[]{Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{intent}, null, changeQuickRedirect, true, 2532, new Class[]{Intent.class}, Void.TYPE);
            return;
        }
        // Any Exception stops the rewrite at that point and is ignored, so the intent may be left
        // partly rewritten while the caller's start still goes ahead.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.setDataAndType(IntentLancet.getFileProviderUri(intent.getData()), intent.getType());
                if (intent.hasExtra(MediaStore.EXTRA_OUTPUT)) {
                    if (intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT) instanceof Uri) {
                        // Crop intents keep their EXTRA_OUTPUT Uri unchanged.
                        if (!IntentLancet.isCropIntent(intent)) {
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, IntentLancet.getFileProviderUri((Uri) intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)));
                        }
                    }
                }
                // Only extras whose value is a Uri are rewritten; a key present with a value of
                // another type is left alone.
                for (String action : ACTIONS) {
                    if (intent.hasExtra(action) && intent.getParcelableExtra(action) instanceof Uri) {
                        intent.putExtra(action, IntentLancet.getFileProviderUri((Uri) intent.getParcelableExtra(action)));
                    }
                }
                Bundle mBundle = intent.getExtras();
                // getExtras returns null when the intent has no extras, hence the check.
                if (mBundle != null && mBundle.keySet() != null) {
                    for (String key : mBundle.keySet()) {
                        if (mBundle.get(key) instanceof Intent) {
                            // Each Intent nested in the extras goes through the same rewrite, at
                            // any depth of nesting.
                            dealWithIntent((Intent) mBundle.get(key));
                        }
                    }
                }
                // Added whenever this point is reached, whether or not any Uri was rewritten; the
                // flags give the started component read and write access to the content Uris the
                // intent carries.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Hooks on Activity start methods and Intent setters. The three start hooks share one order:
     * dealWithIntent changes the intent object, then Origin.callVoid runs the original start with
     * that same, now rewritten, object.
     */
    public static class IntentLancet {
        public static ChangeQuickRedirect changeQuickRedirect;

        public void startActivity1(Intent intent) {
            if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, false, 2536, new Class[]{Intent.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, false, 2536, new Class[]{Intent.class}, Void.TYPE);
                return;
            }
            dealWithIntent(intent);
            Origin.callVoid();
        }

        public void startActivity2(Intent intent) {
            if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, false, 2537, new Class[]{Intent.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, false, 2537, new Class[]{Intent.class}, Void.TYPE);
                return;
            }
            dealWithIntent(intent);
            Origin.callVoid();
        }

        public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
            if (PatchProxy.isSupport(new Object[]{intent, new Integer(requestCode), options}, this, changeQuickRedirect, false, 2535, new Class[]{Intent.class, Integer.TYPE, Bundle.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{intent, new Integer(requestCode), options}, this, changeQuickRedirect, false, 2535, new Class[]{Intent.class, Integer.TYPE, Bundle.class}, Void.TYPE);
                return;
            }
            dealWithIntent(intent);
            // requestCode and options are not touched by the rewrite.
            Origin.callVoid();
        }

        public static boolean isCropIntent(Intent intent) {
            if (PatchProxy.isSupport(new Object[]{intent}, null, changeQuickRedirect, true, 2541, new Class[]{Intent.class}, Boolean.TYPE)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[]{intent}, null, changeQuickRedirect, true, 2541, new Class[]{Intent.class}, Boolean.TYPE)).booleanValue();
            }
            // TextUtils.equals treats a null action as unequal, so an intent with no action is not
            // a crop intent.
            return TextUtils.equals("com.android.camera.action.CROP", intent.getAction());
        }

        public Intent setData(Uri data) {
            if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 2538, new Class[]{Uri.class}, Intent.class)) {
                return (Intent) PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 2538, new Class[]{Uri.class}, Intent.class);
            }
            // On API 24 and up, a Uri that getFileProviderUri replaces is set on the hooked Intent
            // directly, and that Intent is returned, as Intent.setData returns itself. Otherwise
            // the original setData runs with the given Uri.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri fileUri = getFileProviderUri(data);
                // Reference comparison: getFileProviderUri returns the same object when no rewrite
                // applies (null, empty path, or a scheme other than "file"), so != detects a
                // rewrite.
                if (fileUri != data) {
                    Intent intent = (Intent) This.get();
                    intent.setData(fileUri);
                    return intent;
                }
            }
            return (Intent) Origin.call();
        }

        public Intent setDataAndType(Uri data, String type) {
            if (PatchProxy.isSupport(new Object[]{data, type}, this, changeQuickRedirect, false, 2539, new Class[]{Uri.class, String.class}, Intent.class)) {
                return (Intent) PatchProxy.accessDispatch(new Object[]{data, type}, this, changeQuickRedirect, false, 2539, new Class[]{Uri.class, String.class}, Intent.class);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri fileUri = getFileProviderUri(data);
                if (fileUri != data) {
                    Intent intent = (Intent) This.get();
                    intent.setDataAndType(fileUri, type);
                    // Unlike setData, a rewritten Uri also gets read and write grant flags; an
                    // unchanged Uri goes to the original setDataAndType with no flags added.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    return intent;
                }
            }
            return (Intent) Origin.call();
        }

        public static Uri getFileProviderUri(Uri uri) {
            if (PatchProxy.isSupport(new Object[]{uri}, null, changeQuickRedirect, true, 2540, new Class[]{Uri.class}, Uri.class)) {
                return (Uri) PatchProxy.accessDispatch(new Object[]{uri}, null, changeQuickRedirect, true, 2540, new Class[]{Uri.class}, Uri.class);
            }
            // Null passes through as null, so the callers' identity checks see no change.
            if (uri == null) {
                return null;
            }
            String path = uri.getPath();
            if (TextUtils.isEmpty(path) || !TextUtils.equals("file", uri.getScheme())) {
                return uri;
            }
            printStackTrace("Intent -> getFileProviderUri");
            File file = new File(path);
            // The file is built from the Uri's path alone; the result is what
            // FileProviderUtil.getUriForFile returns for it with the context from Graph.
            return FileProviderUtil.getUriForFile(Graph.combinationGraph().context(), file);
        }
    }

}
