// Stand-in for the maker's permission SDK (com.ss.android.permission): asks the user for
// permissions from an activity. Held permissions are reported at once; otherwise the system
// dialog is shown through a headless fragment, and a permission refused for good brings up a
// dialog that explains it and offers the app's settings. PermissionRegistry hears every outcome.
package com.ss.android.permission;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.ss.android.permission.check.PermissionChecker;
import com.ss.android.permission.listener.PermissionListener;

import java.util.ArrayList;
import java.util.List;

public class PermissionsRequest {
    /** Hears what happens to the "never ask again" explanation dialog. */
    public interface NeverAskDialogListener {
        void onShow();

        /** The user chose to open the settings. */
        void onExecute();

        void onCancel();
    }

    /** The texts of the "never ask again" explanation dialog. */
    public interface NeverAskDialogInfo {
        String getPermissionTitle(Activity activity, String... permissions);

        String getPermissionMessage(Activity activity, String... permissions);
    }

    static final String FRAGMENT_TAG = "com.ss.android.permission.request";
    private static int sNextRequestCode = 0x30;

    private final Activity activity;
    private NeverAskDialogListener neverAskListener;
    private NeverAskDialogInfo neverAskInfo;
    private Runnable noPermissionBefore;
    private Runnable grantPermissionNow;

    private PermissionsRequest(Activity activity) {
        this.activity = activity;
    }

    public static PermissionsRequest with(Activity activity) {
        return new PermissionsRequest(activity);
    }

    public PermissionsRequest neverAskDialog(NeverAskDialogListener listener) {
        this.neverAskListener = listener;
        return this;
    }

    public PermissionsRequest neverAskDialog(NeverAskDialogInfo info) {
        this.neverAskInfo = info;
        return this;
    }

    /** Runs before the system dialog when some permission was not held. */
    public PermissionsRequest noPermissionBefore(Runnable runnable) {
        this.noPermissionBefore = runnable;
        return this;
    }

    /** Runs when the user grants the permissions in the system dialog. */
    public PermissionsRequest grantPermissionNow(Runnable runnable) {
        this.grantPermissionNow = runnable;
        return this;
    }

    public void request(PermissionListener listener, String... permissions) {
        if (activity == null || permissions == null || permissions.length == 0) {
            return;
        }
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!PermissionChecker.inst().check(activity, permission)) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            if (listener != null) {
                listener.onPermissionsGrant(permissions);
            }
            return;
        }
        if (noPermissionBefore != null) {
            noPermissionBefore.run();
        }
        if (!(activity instanceof FragmentActivity)) {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), nextRequestCode());
            return;
        }
        FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
        RequestFragment fragment = (RequestFragment) manager.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
        }
        fragment.ask(this, listener, permissions, missing.toArray(new String[0]));
    }

    private static synchronized int nextRequestCode() {
        sNextRequestCode = sNextRequestCode >= 0xff ? 0x30 : sNextRequestCode + 1;
        return sNextRequestCode;
    }

    void onResult(PermissionListener listener, String[] asked, String[] requested, int[] results) {
        List<String> denied = new ArrayList<>();
        boolean neverAsk = false;
        for (int i = 0; i < requested.length; i++) {
            boolean granted = i < results.length && results[i] == PackageManager.PERMISSION_GRANTED;
            PermissionRegistry.inst().notifyResult(requested[i], granted);
            if (!granted) {
                denied.add(requested[i]);
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, requested[i])) {
                    neverAsk = true;
                }
            }
        }
        if (denied.isEmpty()) {
            if (grantPermissionNow != null) {
                grantPermissionNow.run();
            }
            if (listener != null) {
                listener.onPermissionsGrant(asked);
            }
            return;
        }
        String[] deniedArray = denied.toArray(new String[0]);
        if (neverAsk && (neverAskListener != null || neverAskInfo != null)) {
            showNeverAskDialog(deniedArray);
        }
        if (listener != null) {
            listener.onPermissionDenied(deniedArray);
        }
    }

    private void showNeverAskDialog(String[] denied) {
        if (activity.isFinishing()) {
            return;
        }
        String title = neverAskInfo != null ? neverAskInfo.getPermissionTitle(activity, denied) : null;
        String message = neverAskInfo != null ? neverAskInfo.getPermissionMessage(activity, denied) : null;
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
        if (title != null) {
            builder.setTitle(title);
        }
        builder.setMessage(message != null ? message : activity.getPackageManager().getApplicationLabel(
                activity.getApplicationInfo()));
        builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
            if (neverAskListener != null) {
                neverAskListener.onExecute();
            }
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", activity.getPackageName(), null));
            activity.startActivity(intent);
        });
        builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> {
            if (neverAskListener != null) {
                neverAskListener.onCancel();
            }
        });
        builder.show();
        if (neverAskListener != null) {
            neverAskListener.onShow();
        }
    }

    /** Headless fragment that asks the system and receives the answer. */
    public static class RequestFragment extends Fragment {
        private final android.util.SparseArray<Object[]> pending = new android.util.SparseArray<>();

        void ask(PermissionsRequest request, PermissionListener listener, String[] asked, String[] missing) {
            int code = nextRequestCode();
            pending.put(code, new Object[]{request, listener, asked, missing});
            requestPermissions(missing, code);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            Object[] entry = pending.get(requestCode);
            if (entry == null) {
                return;
            }
            pending.remove(requestCode);
            ((PermissionsRequest) entry[0]).onResult((PermissionListener) entry[1], (String[]) entry[2],
                    permissions.length > 0 ? permissions : (String[]) entry[3], grantResults);
        }
    }
}
