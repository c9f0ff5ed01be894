/*
 * Receives deep-link intents, chooses a target URI, routes it, and then finishes right away.
 * onCreate uploads the intent data, runs handleIntent, reports a launch event and calls finish, so
 * this activity only hands off. handleIntent takes the URI from an SDK open_url extra or from the
 * intent data. For notification launches it records push tracking and a read award first. It then
 * offers the URI to dispatchUri, which takes microapp and microgame hosts, and openSchema routes
 * whatever is left. newInstance is the in-app entry point and marks its intents with is_from_self.
 */
package com.ss.android.ugc.live.schema;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.bytedance.common.utility.StringUtils;
import com.bytedance.ies.uikit.base.ActivityAnimHelper;
import com.bytedance.polaris.base.PolarisSettings;
import com.bytedance.polaris.depend.OnAwardListener;
import com.bytedance.polaris.depend.Polaris;
import com.bytedance.polaris.model.ReadAward;
import com.bytedance.polaris.utils.ScoreAwardToastUtils;
import com.bytedance.router.Router;
import com.bytedance.ug.sdk.luckycat.library.union.api.LuckyCatUnionSchemaUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.upload.UploadInfoManager;
import com.ss.android.common.util.ToolUtils;
import com.ss.android.pushmanager.client.MessageAppManager;
import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.core.log.MobClickCombinerHs;
import com.ss.android.ugc.core.schema.SmartIntentUtil;
import com.ss.android.ugc.core.utils.AppUtil;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.polaris.task.PolarisTaskManager;
import com.ss.android.ugc.livelite.R;

import org.json.JSONException;
import org.json.JSONObject;

public class SchemaActivity extends Activity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set in handleIntent from the from_notification extra, and copied onto the intent that
     * startAppActivity launches.
     */
    protected boolean fromNotification;
    /**
     * Push message id and origin, read from extras only for notification launches; -1 means the
     * extra was absent.
     */
    protected int msgId = -1;
    protected int msgFrom = -1;
    protected String source;
    /**
     * True when newInstance built the intent; startAppActivity then leaves out
     * FLAG_ACTIVITY_NEW_TASK.
     */
    private boolean isFromSelf;

    public void startAppActivity() {
        // Every method here first asks PatchProxy whether a redirect is registered under its
        // numeric id; if so, the call is dispatched there and the local body is skipped.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13800, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13800, new Class[0], Void.TYPE);
            return;
        }
        try {
            // A null intent means there is nothing to launch. Exceptions from building or starting
            // it are swallowed, so the caller carries on.
            Intent intent = this.buildAppIntent();
            if (intent != null) {
                intent.putExtra("from_notification", this.fromNotification);
                // Intents that did not come from inside the app get FLAG_ACTIVITY_NEW_TASK, so the
                // target starts in its own task.
                if (!this.isFromSelf) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }

                this.startActivity(intent);
            }
        } catch (Exception ignored) {
            ;
        }

    }

    private void handlePushAward() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13796, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13796, new Class[0], Void.TYPE);
        } else if (!Graph.combinationGraph().provideIMinorControlService().currentStatusOpen()) {
            Polaris.getReadAward("read_push", System.currentTimeMillis(), true, new OnAwardListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onAwardSuccess(ReadAward award) {
                    if (PatchProxy.isSupport(new Object[]{award}, this, changeQuickRedirect, false, 13803, new Class[]{ReadAward.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{award}, this, changeQuickRedirect, false, 13803, new Class[]{ReadAward.class}, Void.TYPE);
                    } else if (award.scoreAmount > 0) {
                        ScoreAwardToastUtils.showShort(Graph.depends().context(), ResUtil.getString(R.string.ab3, new Object[]{award.scoreAmount}));
                    }

                }

                public void onAwardError(int errorCode, String errorMessage) {
                }
            });
            // A red-packet push also notifies the task manager after the award request.
            if (TextUtils.equals(this.getParameterString("enter_from"), "hongbaopush")) {
                PolarisTaskManager.INSTANCE.onEnterRedpacket();
            }
        }

    }

    public String getParameterString(String key) {
        return "";
    }

    private void reportLaunchEvent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13802, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13802, new Class[0], Void.TYPE);
        } else {
            try {
                Uri data = this.getIntent().getData();
                // Without intent data there is nothing to report, and the finally block still
                // runs.
                if (data == null) {
                    return;
                }

                String gdLabel = data.getQueryParameter("gd_label");
                String idComment = data.getQueryParameter("id");
                String gdExtJson = data.getQueryParameter("gd_ext_json");
                long id = 0L;

                // A missing or non-numeric id leaves id at 0; for example, id=abc is reported as
                // 0.
                try {
                    id = Long.parseLong(idComment);
                } catch (NumberFormatException ignored) {
                    ;
                }

                // gd_label is required; without it, neither event is sent.
                if (StringUtils.isEmpty(gdLabel)) {
                    return;
                }

                JSONObject extraJson = new JSONObject();
                // Malformed gd_ext_json falls back to an empty object for the launch_app event,
                // while the raw string still goes into the V3 event.
                if (!StringUtils.isEmpty(gdExtJson)) {
                    try {
                        extraJson = new JSONObject(gdExtJson);
                    } catch (JSONException ignored) {
                        ;
                    }
                }

                // The label is sent as a launch_app event and stored through setGdLabel. It is
                // then mirrored as a launch_log V3 event carrying the type, the id as a string,
                // and the raw extra JSON.
                MobClickCombinerHs.onEvent(this, "launch_app", gdLabel, id, 0L, extraJson);
                MobClickCombinerHs.setGdLabel(gdLabel);
                V3Utils.newEvent(V3Utils.TYPE.OTHER, V3Utils.BELONG.SYSTEM,"").put("type", gdLabel).put("id",
                        String.valueOf(id)).put("gd_ext_json", gdExtJson).submit("launch_log");
            } catch (Exception ignored) {
                ;
            } finally {
                try {
                    this.getIntent().getIntExtra("imageType", 0);
                } catch (Exception ignored) {
                    ;
                }

            }

        }
    }

    private boolean dispatchUri(boolean fromNotification, Uri uri) {
        // Returns true when the URI needs no further routing, which makes handleIntent skip
        // openSchema. For notification launches, an open minor-control status counts as handled.
        // Otherwise the result is whether handleMiniApp consumed the URI. The flag is boxed as a
        // Byte for the PatchProxy arguments.
        return PatchProxy.isSupport(new Object[]{new Byte((byte)(fromNotification ? 1 : 0)), uri}, this, changeQuickRedirect, false, 13795, new Class[]{Boolean.TYPE, Uri.class}, Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[]{new Byte((byte)(fromNotification ? 1 : 0)), uri}, this, changeQuickRedirect, false, 13795, new Class[]{Boolean.TYPE, Uri.class}, Boolean.TYPE)).booleanValue() : fromNotification ? Graph.combinationGraph().provideIMinorControlService().currentStatusOpen() || handleMiniApp(this, uri) : handleMiniApp(this, uri);
    }

    public static void onEvent(Context context, String label, long value, long extValue, JSONObject... extJson) {
        if (PatchProxy.isSupport(new Object[]{context, label, new Long(value), new Long(extValue), extJson}, (Object) null, changeQuickRedirect, true, 13801, new Class[]{Context.class, String.class, Long.TYPE, Long.TYPE, JSONObject[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, label, new Long(value), new Long(extValue), extJson}, (Object) null, changeQuickRedirect, true, 13801, new Class[]{Context.class, String.class, Long.TYPE, Long.TYPE, JSONObject[].class}, Void.TYPE);
        } else if (extJson != null && extJson.length > 0) {
            MobClickCombinerHs.onEvent(context, "apn", label, value, extValue, extJson[0]);
        } else {
            MobClickCombinerHs.onEvent(context, "apn", label, value, extValue);
        }
    }

    private void handleIntent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13793, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13793, new Class[0], Void.TYPE);
        } else {
            Intent intent = this.getIntent();
            if (intent != null) {
                Uri openWebUrlUri = null;
                String action = intent.getAction();
                // isFromSelf is read for every intent, whether or not it came from a notification.
                this.isFromSelf = SmartIntentUtil.getBooleanExtra(intent, "is_from_self", false);
                String openUrl;
                // Only actions starting with com.ss.android.sdk. may supply the URI through
                // open_url, since indexOf == 0 is a prefix test.
                if (!StringUtils.isEmpty(action) && action.indexOf("com.ss.android.sdk.") == 0) {
                    openUrl = intent.getStringExtra("open_url");
                    if (!StringUtils.isEmpty(openUrl)) {
                        openWebUrlUri = Uri.parse(openUrl);
                    }
                }

                // The intent data is the fallback, and it is also used when open_url is empty or
                // missing.
                if (openWebUrlUri == null) {
                    openWebUrlUri = intent.getData();
                }

                // With no URI at all, nothing is tracked or routed, and onCreate simply finishes.
                if (openWebUrlUri != null) {
                    this.fromNotification = SmartIntentUtil.getBooleanExtra(intent, "from_notification", false);
                    // openUrl is reused here to hold the msg_post_back extra, which is handed to
                    // push click tracking.
                    openUrl = intent.getStringExtra("msg_post_back");
                    if (this.fromNotification) {
                        this.source = this.getParameterString("source");

                        try {
                            this.msgFrom = SmartIntentUtil.getIntExtra(intent, "msg_from", -1);
                            this.msgId = SmartIntentUtil.getIntExtra(intent, "msg_id", -1);
                            // msgFrom 1 records a notification view and tracks the click with
                            // true; 2 records an alert view with false; any other value skips view
                            // tracking.
                            switch(this.msgFrom) {
                                case 1:
                                    onEvent(this, "news_notify_view", (long)this.msgId, -1L);
                                    MessageAppManager.inst().trackClickPush(this, this.msgId, true, openUrl, (String)null);
                                    break;
                                case 2:
                                    onEvent(this, "news_alert_view", (long)this.msgId, -1L);
                                    MessageAppManager.inst().trackClickPush(this, this.msgId, false, openUrl, (String)null);
                            }

                            // General push tracking needs both a message_from app id other than -1
                            // and a non-empty message_extra.
                            int appId = SmartIntentUtil.getIntExtra(intent, "message_from", -1);
                            String data = intent.getStringExtra("message_extra");
                            if (appId != -1 && !StringUtils.isEmpty(data)) {
                                MessageAppManager.inst().trackPush(this.getApplicationContext(), appId, data);
                            }
                        } catch (Exception ignored) {
                            ;
                        }

                        this.handlePushAward();
                    }

                    if (!this.dispatchUri(this.fromNotification, openWebUrlUri)) {
                        this.openSchema(openWebUrlUri);
                    }

                }
            }
        }
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 13792, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 13792, new Class[]{Bundle.class}, Void.TYPE);
        } else {
            // The transition animation is set up before super.onCreate.
            ActivityAnimHelper.startActivityAnim(this, 1);
            super.onCreate(savedInstanceState);
            Uri uri = this.getIntent().getData();
            if (uri != null) {
                // The raw intent data is uploaded before any routing happens.
                UploadInfoManager.inst(this).uploadInfo(uri);
            }

            this.handleIntent();
            this.reportLaunchEvent();
            // The activity is finished in the same onCreate call; anything routed above runs in
            // its own activities.
            this.finish();
        }
    }

    private Intent buildAppIntent() {
        return null;
    }

    private void openSchema(Uri uri) {
        if (PatchProxy.isSupport(new Object[]{uri}, this, changeQuickRedirect, false, 13797, new Class[]{Uri.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{uri}, this, changeQuickRedirect, false, 13797, new Class[]{Uri.class}, Void.TYPE);
        } else {
            if (uri != null) {
                // A union schema marks the red-packet guide as shown and is rewritten by
                // LuckyCatUnionSchemaUtils; an empty rewrite keeps the original URI.
                boolean isUnionSchema = LuckyCatUnionSchemaUtils.isLuckyCatUnionSchema(uri.toString());
                if (isUnionSchema) {
                    PolarisSettings.inst().putVal("key_redpacket_guide_has_show", true);
                    String handledSchema = LuckyCatUnionSchemaUtils.handleLuckycatUnionSchema(uri.toString());
                    if (!TextUtils.isEmpty(handledSchema)) {
                        uri = Uri.parse(handledSchema);
                    }
                }
            }

            String openUrl = uri.toString();
            // Router-known or Polaris URLs open directly. Others try the installed app first, then
            // an ads app. Only if both fail and this activity is the task root does the route fall
            // back to //main, so a standalone launch still ends inside the app.
            if (!Router.canOpen(openUrl) && !Polaris.isPolarisUrl(openUrl)) {
                if (!this.openHuoshanApp(this, openUrl) && !AppUtil.startAdsAppActivity(this, openUrl, "", true, true)) {
                    if (this.isTaskRoot()) {
                        Router.buildRoute(this, "//main").open();
                    }
                }
            } else {
                Router.buildRoute(this, openUrl).open();
            }
        }
    }

    // Hands the schema over to the full Huoshan app when it is installed.
    private boolean openHuoshanApp(Context context, String schema) {
        // opened becomes true only after startActivity returns. Any Throwable, for example when no
        // activity resolves the intent, leaves it false, so openSchema tries its next option.
        boolean opened = false;
        if (PatchProxy.isSupport(new Object[]{context, schema}, this, changeQuickRedirect, false, 13798, new Class[]{Context.class, String.class}, Boolean.TYPE)) {
            opened = ((Boolean) PatchProxy.accessDispatch(new Object[]{context, schema}, this, changeQuickRedirect, false, 13798, new Class[]{Context.class, String.class}, Boolean.TYPE)).booleanValue();
        } else {
            try {
                if (ToolUtils.isInstalledApp(context, "com.ss.android.ugc.live")) {
                    Intent intent = new Intent();
                    SchemaIntentHelper.setData(intent, Uri.parse(schema.replace("snssdk1350", "snssdk1112")));
                    intent.setAction("android.intent.action.VIEW");
                    context.startActivity(intent);
                    MobClickCombinerHs.onEvent(context, "lite_schema_jump_to_huoshan", "success");
                    opened = true;
                }
            } catch (Throwable ignored) {
                ;
            }
        }

        return opened;
    }

    public static boolean handleMiniApp(Context context, Uri uri) {
        // handled starts true and is cleared only in the fall-through branch. A host of microapp
        // opens a mini app, microgame opens a mini game, and both receive the whole URI string. A
        // null URI or any other host returns false.
        boolean handled = true;
        if (PatchProxy.isSupport(new Object[]{context, uri}, (Object) null, changeQuickRedirect, true, 13794, new Class[]{Context.class, Uri.class}, Boolean.TYPE)) {
            handled = ((Boolean) PatchProxy.accessDispatch(new Object[]{context, uri}, (Object) null, changeQuickRedirect, true, 13794, new Class[]{Context.class, Uri.class}, Boolean.TYPE)).booleanValue();
        } else if (uri != null && TextUtils.equals(uri.getHost(), "microapp")) {
            Graph.combinationGraph().provideIMiniApp().openMiniAPP(context, uri.toString());
        } else if (uri != null && TextUtils.equals(uri.getHost(), "microgame")) {
            Graph.combinationGraph().provideIMiniApp().openMiniAPPGame(context, uri.toString());
        } else {
            handled = false;
        }

        return handled;
    }

    public static void newInstance(Context context, String schema) {
        if (PatchProxy.isSupport(new Object[]{context, schema}, (Object) null, changeQuickRedirect, true, 13791, new Class[]{Context.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, schema}, (Object) null, changeQuickRedirect, true, 13791, new Class[]{Context.class, String.class}, Void.TYPE);
        } else {
            Intent intent = new Intent(context, SchemaActivity.class);
            SchemaIntentHelper.setData(intent, Uri.parse(schema));
            // is_from_self tells handleIntent that the launch started inside the app, which
            // affects the task flag in startAppActivity.
            intent.putExtra("is_from_self", true);
            // A context that is not an Activity has no task to join, so starting an activity from
            // it needs FLAG_ACTIVITY_NEW_TASK.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            context.startActivity(intent);
        }
    }
}
