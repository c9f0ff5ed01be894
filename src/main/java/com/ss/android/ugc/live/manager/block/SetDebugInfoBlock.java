/*
 * Settings row that shows a version and build label and hides two tap-gesture shortcuts.
 * onViewCreated binds the views, fills appInfo from getReleaseBuildString, and puts a listener on
 * the whole row that forwards to handleViewTap. Six fast taps on the row fill in and reveal
 * debugAppInfo, then copy its text to the clipboard. Taps on debugAppInfo itself, routed by the
 * ViewBinding class to onClickDebugAppInfo, open the plugin list route. The two gestures keep
 * separate timestamp and counter fields.
 */
package com.ss.android.ugc.live.manager.block;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.common.utility.clipboard.ClipboardHelper;
import com.bytedance.router.Router;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.AppContext;
import com.ss.android.common.applog.AppLog;
import com.ss.android.ugc.core.app.AppConstants;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.lightblock.ViewModelBlock;
import com.ss.android.ugc.core.utils.FormatUtils;
import com.ss.android.ugc.live.app.AppProperties;
import com.ss.android.ugc.livelite.R;

import java.util.Locale;

public class SetDebugInfoBlock extends ViewModelBlock {
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(2131492974)
    TextView appInfo;
    @BindView(2131493208)
    TextView debugAppInfo;
    AppContext appContext;
    IUserCenter userCenter;
    /**
     * A value of -1 means no tap has been recorded yet. Each time and counter pair goes back to -1
     * and 0 after its gesture fires.
     */
    private long lastDebugAppTapTime = -1L;
    private long lastViewTapTime = -1L;
    private int debugAppTapCount;
    private int viewTapCount;

    public SetDebugInfoBlock(AppContext appContext, IUserCenter userCenter) {
        this.appContext = appContext;
        this.userCenter = userCenter;
    }

    public void onViewCreated() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10316, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10316, new Class[0], Void.TYPE);
        } else {
            ButterKnife.bind(this, this.mView);
            this.appInfo.setText(this.getReleaseBuildString());
            this.mView.setOnClickListener(new ViewTapListener(this));
        }

    }

    // Six taps less than 500 ms apart reveal the debug info and copy it to the clipboard.
    void handleViewTap() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10319, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10319, new Class[0], Void.TYPE);
        } else {
            long now = System.currentTimeMillis();
            // Worked case: taps at 0, 300, 700, 1100, 1400 and 1800 ms are each under 500 ms after
            // the previous one, so the count reaches 6 on the last tap. Any gap of 500 ms or more
            // restarts the count at 1.
            if (this.lastViewTapTime == -1L) {
                this.lastViewTapTime = now;
                this.viewTapCount = 1;
            } else {
                if (now - this.lastViewTapTime < 500L) {
                    ++this.viewTapCount;
                    this.lastViewTapTime = now;
                } else {
                    this.lastViewTapTime = now;
                    this.viewTapCount = 1;
                }

                // After firing, the time returns to -1 and the count to 0, so the next tap begins
                // a fresh series of six.
                if (this.viewTapCount == 6) {
                    this.showDebugInfo();
                    this.lastViewTapTime = -1L;
                    this.viewTapCount = 0;
                    // showDebugInfo runs first so the clipboard receives the filled text. If
                    // debugAppInfo was already visible, showDebugInfo changes nothing and the
                    // earlier text is copied again.
                    ClipboardHelper.setText(this.getActivity(), "Debug info", this.debugAppInfo.getText());
                    Toast toast = Toast.makeText(this.getActivity(), "debug信息已经复制到粘贴板", Toast.LENGTH_SHORT);
                    if (toast != null) {
                        // The toast is shown through the ToastLancet hook instead of calling
                        // toast.show().
                        SetDebugInfoBlock$_lancet.com_ss_android_ugc_core_lancet_ToastLancet_toastShow(toast);
                    }
                }
            }

        }
    }

    public String getReleaseBuildString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10317, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10317, new Class[0], String.class);
        } else {
            StringBuilder builder = new StringBuilder();
            builder.append("v");
            String version_code = this.appContext.getVersion();
            // Only the version gets a fallback. For version V, channel C and release_build R the
            // result is vV Build C_R. A null channel is appended as the text null, and a missing
            // release_build leaves the text ending in the underscore.
            builder.append(version_code == null ? "1.0" : version_code);
            builder.append(" Build ").append(this.appContext.getChannel()).append("_");
            return builder.append(AppProperties.inst(this.mContext).getString("release_build", "")).toString();
        }
    }

    // Six quick taps open the plugin list (not in international builds).
    @OnClick({2131493208})
    public void onClickDebugAppInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10321, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10321, new Class[0], Void.TYPE);
        } else if (!AppConstants.IS_I18N) {
            long now = System.currentTimeMillis();
            // The first tap always lands in the else branch, because now minus -1 is far above
            // 500. Unlike handleViewTap, this method updates the time on every tap.
            if (now - this.lastDebugAppTapTime < 500L) {
                ++this.debugAppTapCount;
            } else {
                this.debugAppTapCount = 1;
            }

            this.lastDebugAppTapTime = now;
            if (this.debugAppTapCount == 6) {
                this.lastDebugAppTapTime = -1L;
                this.debugAppTapCount = 0;
                Router.buildRoute(this.getContext(), "//plugin_list").open();
            }

        }
    }

    private void showDebugInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10320, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10320, new Class[0], Void.TYPE);
        } else if (this.debugAppInfo.getVisibility() != View.VISIBLE) {
            long userId = this.userCenter.currentUserId();
            String deviceId;
            // A null device id or channel becomes an empty string, so the formatted text shows a
            // blank instead of null.
            if ((deviceId = AppLog.getServerDeviceId()) == null) {
                deviceId = "";
            }

            int versionCode = this.appContext.getVersionCode();
            String versionName = this.appContext.getVersion();
            int manifestVersionCode = this.appContext.getManifestVersionCode();
            String manifestVersionName = this.appContext.getManifestVersion();
            String channel = this.appContext.getChannel();
            if (channel == null) {
                channel = "";
            }

            int updateVersionCode = this.appContext.getUpdateVersionCode();

            // The last two format arguments are fixed strings and are not read at runtime.
            String debugInfo = FormatUtils.format(Locale.getDefault(), "uid: %d \n device_id: %s \napiVersionCode: %d \n apiVersionName: %s \nmanifestVersionCode: %s \n manifestVersionName: %s \nUPDATE_VERSION_CODE: %s \nchannel: %s \ngit_branch: %s \ngit_sha: %s \n", new Object[]{userId, deviceId, versionCode, versionName, manifestVersionCode, manifestVersionName, updateVersionCode, channel, "HEAD", "5974ee8d44"});
            this.debugAppInfo.setText(debugInfo);
            this.debugAppInfo.setVisibility(View.VISIBLE);
        }

    }

    final void onViewClick(View v) {
        this.handleViewTap();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return PatchProxy.isSupport(new Object[]{inflater, container}, this, changeQuickRedirect, false, 10318, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class) ? (View) PatchProxy.accessDispatch(new Object[]{inflater, container}, this, changeQuickRedirect, false, 10318, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class) : inflater.inflate(R.layout.i0, container, false);
    }
}
