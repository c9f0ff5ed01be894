/*
 * Shows the release build line in a settings row. A quick run of taps on the row reveals a hidden
 * panel of user, device and build details and copies it to the clipboard. onViewCreated binds the
 * views, sets the build line and installs the click listener that feeds onDebugTap. onDebugTap
 * keeps its progress in lastTapTime and tapCount and calls showDebugInfo on the sixth tap.
 */
package com.ss.android.ugc.live.setting.block;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.common.utility.clipboard.ClipboardHelper;
import com.ss.android.common.AppContext;
import com.ss.android.common.applog.AppLog;
import com.ss.android.lightblock.BlockContext;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.utils.FormatUtils;
import com.ss.android.ugc.live.R;
import com.ss.android.ugc.live.app.AppProperties;

import java.util.Locale;

public class SetDebugInfoBlock extends BlockContext {
    AppContext appConfig;
    @BindView(R.id.app_info) TextView appInfo;
    @BindView(R.id.debug_app_info) TextView debugAppInfo;
    /**
     * Time of the previous counted tap in ms, or -1 when no tap run is in progress.
     */
    private long lastTapTime;
    private int tapCount;
    IUserCenter userCenter;

    public SetDebugInfoBlock(AppContext appConfig, IUserCenter userCenter) {
        this.tapCount = 0;
        this.lastTapTime = -1L;
        this.appConfig = appConfig;
        this.userCenter = userCenter;
    }

    private void showDebugInfo() {
        // The panel text is built only the first time. Once the panel is visible, later calls
        // change nothing, and the clipboard receives the text already shown.
        if (this.debugAppInfo.getVisibility() != View.VISIBLE) {
            long userId = this.userCenter.currentUserId();
            String serverDeviceId = AppLog.getServerDeviceId();
            String deviceId = serverDeviceId;
            // A null device id or channel becomes an empty string, so the formatted text shows a
            // blank instead of null.
            if (serverDeviceId == null) {
                deviceId = "";
            }

            int versionCode = this.appConfig.getVersionCode();
            int manifestVersionCode = this.appConfig.getManifestVersionCode();
            String rawChannel = this.appConfig.getChannel();
            String channel = rawChannel;
            if (rawChannel == null) {
                channel = "";
            }

            int updateVersionCode = this.appConfig.getUpdateVersionCode();
            String info = FormatUtils.format(Locale.getDefault(), "uid: %d \n device_id: %s \napiVersionCode:%d \n " +
                    "manifestVersionCode: %s \n UPDATE_VERSION_CODE: %s \nchannel: %s \ngit_branch: %s \ngit_sha: " +
                    "%s \n", new Object[]{userId, deviceId, Integer.valueOf(versionCode), Integer.valueOf(manifestVersionCode), Integer.valueOf
                    (updateVersionCode), channel, "lite", "5df0f31"});
            this.debugAppInfo.setText(info);
            this.debugAppInfo.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Joins the version (1.0 if null), the channel and the release_build property (empty if
     * absent). For example, version 2.3, channel store and an empty property give "v2.3 Build
     * store_".
     */
    public String getReleaseBuildString() {
        StringBuilder builder = new StringBuilder();
        builder.append("v");
        String rawVersion = this.appConfig.getVersion();
        String version = rawVersion;
        if (rawVersion == null) {
            version = "1.0";
        }

        builder.append(version);
        builder.append(" Build ").append(this.appConfig.getChannel()).append("_");
        builder.append(AppProperties.inst(this.mContext).getString("release_build", ""));
        return builder.toString();
    }

    // Six taps, each within 500 ms of the previous one, reveal the debug info and copy it to the clipboard.
    void onDebugTap() {
        long now = System.currentTimeMillis();
        if (this.lastTapTime == -1L) {
            this.lastTapTime = now;
            this.tapCount = 1;
        } else {
            // A tap less than 500 ms after the previous one extends the run, and a slower tap
            // starts a new run at 1. Taps at 0, 300, 700 and 1500 ms give counts 1, 2, 3 and then
            // 1.
            if (now - this.lastTapTime < 500L) {
                ++this.tapCount;
                this.lastTapTime = now;
            } else {
                this.lastTapTime = now;
                this.tapCount = 1;
            }

            // After the sixth quick tap the state goes back to -1 and 0, so the next tap starts a
            // fresh run and six more taps are needed.
            if (this.tapCount == 6) {
                this.showDebugInfo();
                this.lastTapTime = -1L;
                this.tapCount = 0;
                ClipboardHelper.setText(this.getActivity(), "Debug info", this.debugAppInfo.getText());
                Toast toast = Toast.makeText(this.getActivity(), "debug信息已经复制到粘贴板", Toast.LENGTH_SHORT);
                if (toast != null) {
                    toast.show();
                }

            }
        }
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.layout_setting_info_debug, container, false);
    }

    @Override
    protected void onViewCreated() {
        ButterKnife.bind(this, this.mView);
        this.appInfo.setText(this.getReleaseBuildString());
        this.mView.setOnClickListener((v) -> {
            this.onDebugTap();
        });
    }
}
