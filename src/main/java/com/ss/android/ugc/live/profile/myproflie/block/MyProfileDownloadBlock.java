/*
 * Shows one download bar on the user's own profile for the first item the commerce download
 * service emits. The bar lets the user continue or open that download, or remove it after
 * confirming in a dialog. onViewCreated binds the views, hides the bar, subscribes on the main
 * thread to the item list and to failed URLs, and then starts the service. Each accepted item is
 * bound to TTDownloader under this block's hash code. Progress comes back through
 * AdDownloadListener into handleDownloadProgress and updateActionButton. onResume and onPause bind
 * and unbind, and analytics events go to AdEventLogger: ad events only for type 0 items and game
 * events only for type 1 items.
 */
package com.ss.android.ugc.live.profile.myproflie.block;

import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.ies.uikit.dialog.AlertDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.downloadlib.TTDownloader;
import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.core.download.ICommerceDownloadService;
import com.ss.android.ugc.core.download.model.DownloadItem;
import com.ss.android.ugc.core.lightblock.ViewModelBlock;
import com.ss.android.ugc.core.utils.AppUtil;
import com.ss.android.ugc.core.utils.ImageLoader;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.live.ad.download.AdDownloadEvents;
import com.ss.android.ugc.live.ad.download.AdDownloadListener;
import com.ss.android.ugc.live.ad.utils.AdActionTracker;
import com.ss.android.ugc.live.ad.util.AdButtonFormatter;
import com.ss.android.ugc.live.ad.utils.AdEventLogger;
import com.ss.android.ugc.live.setting.SettingKeys2;
import com.ss.android.ugc.livelite.R;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyProfileDownloadBlock extends ViewModelBlock {

    /**
     * Most methods first ask PatchProxy.isSupport with their own numeric id. When it reports a
     * replacement, accessDispatch runs in its place and the method body is skipped entirely.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These view fields are filled by ButterKnife.bind in onViewCreated, so they are not set
     * before that call.
     */
    @BindView(R.id.a53) HSImageView iconView;
    @BindView(R.id.a5_) TextView titleView;
    @BindView(R.id.a56) ProgressBar downloadProgress;
    @BindView(R.id.a58) ImageView openIconView;
    @BindView(R.id.a59) TextView openTextView;
    @BindView(R.id.a5a) View redPointView;

    @BindView(R.id.a54) View removeView;

    /**
     * The single item shown in the bar. A null value means no item is shown, and most methods then
     * do nothing.
     */
    private DownloadItem downloadItem;
    /**
     * Reused on every button update: formatAppAdBtnParams writes the icon, the text and the
     * progress flag into it.
     */
    private AdButtonFormatter.AdBtnParams buttonParams = new AdButtonFormatter.AdBtnParams();
    /**
     * Created once on first use and then reused; only its id is updated for each bind.
     */
    private com.ss.android.download.api.download.DownloadStatusListener downloadListener;
    /**
     * Holds the config built by the last getDownloadEvent call. It is only reassigned for item
     * types 0 and 1.
     */
    private com.ss.android.download.api.download.DownloadEventConfig downloadEvent;
    /**
     * Assigned in onViewCreated; onConfirmRemove and handleDownloadProgress use it and rely on
     * that call having happened.
     */
    private ICommerceDownloadService downloadService;

    /**
     * Removes the registration made by bindDownload, keyed by the item's URL and the same listener
     * id. The item must therefore still be set when this runs.
     */
    private void unbindDownload() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12921, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12921, new Class[0], Void.TYPE);
        } else if (downloadItem != null) {
            TTDownloader.inst(getContext().getApplicationContext())
                    .unbind(downloadItem.getDownloadUrl(), getListenerId());
        }
    }

    // The block's hash code identifies it as a listener at the downloader.
    private int getListenerId() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12923, new Class[0], Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12923, new Class[0], Integer.TYPE)).intValue() : hashCode();
    }
    /**
     * Only calls the superclass; downloads are unbound in onPause.
     */
    @Override
    public void onDestroyView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12915, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12915, new Class[0], Void.TYPE);
        } else {
            super.onDestroyView();
        }
    }

    /**
     * Unbinding here stops progress callbacks while the block is paused; onResume binds the same
     * item again.
     */
    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12914, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12914, new Class[0], Void.TYPE);
        } else {
            super.onPause();
            unbindDownload();
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12913, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12913, new Class[0], Void.TYPE);
        } else {
            super.onResume();
            bindDownload();
        }
    }

    /**
     * Builds the event config for a click. Type 0 uses "manage_ad". Type 1 builds a JS app
     * download event from the item's click tag and the JSON text of buildEventParams with source
     * "entry_log" and position "hs_game_card_btn". Any other type returns whatever config was
     * stored before, or null.
     */
    private com.ss.android.download.api.download.DownloadEventConfig getDownloadEvent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12922, new Class[0], com.ss.android.download.api.download.DownloadEventConfig.class)) {
            return (com.ss.android.download.api.download.DownloadEventConfig) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12922, new Class[0], com.ss.android.download.api.download.DownloadEventConfig.class);
        } else if (this.downloadItem == null) {
            return null;
        } else {
            switch (this.downloadItem.getType()) {
                case 0:
                    this.downloadEvent = AdDownloadEvents.createDownloadEvent("manage_ad");
                    break;
                case 1:
                    String content = "";
                    // buildEventParams returns null only for a null item, and the item was checked
                    // above, so content gets the JSON text here.
                    JSONObject jsonObject = buildEventParams(this.downloadItem, "entry_log", "hs_game_card_btn");
                    if (jsonObject != null) {
                        content = jsonObject.toString();
                    }
                    this.downloadEvent = AdDownloadEvents.createJsAppDownloadEvent(this.downloadItem.getClickTag(), content);
                    break;
            }
            return this.downloadEvent;
        }
    }

    /**
     * Reuses one AdDownloadListener and stamps it with the current item's id, or 0 when there is
     * no item. handleDownloadProgress compares that id to the current item to drop callbacks that
     * belong to an earlier item.
     */
    private com.ss.android.download.api.download.DownloadStatusListener getDownloadListener() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12924, new Class[0], com.ss.android.download.api.download.DownloadStatusListener.class)) {
            return (com.ss.android.download.api.download.DownloadStatusListener) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12924, new Class[0], com.ss.android.download.api.download.DownloadStatusListener.class);
        }
        long id = this.downloadItem == null ? 0 : this.downloadItem.getId();
        if (this.downloadListener == null) {
            // The method reference sends every progress callback into handleDownloadProgress
            // through onDownloadProgress.
            this.downloadListener = new AdDownloadListener(id, this::onDownloadProgress);
        }
        ((AdDownloadListener) this.downloadListener).setId(id);
        return this.downloadListener;
    }

    /**
     * Hands the current item's URL, model, controller and a freshly built event config to
     * AdActionTracker.handleDownload. For type 1 items it also logs a game click.
     */
    @OnClick({R.id.a55})
    public void onActionClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12917, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12917, new Class[0], Void.TYPE);
        } else if (this.downloadItem != null) {
            AdActionTracker.handleDownload(getContext(), this.downloadItem.getDownloadUrl(), 2, this.downloadItem.getDownloadModel(), getDownloadEvent(), this.downloadItem.getDownloadController());
            if (downloadItem.getType() == 1) {
                sendGameEvent(downloadItem, "hs_game_card_btn_click_download", "click_download", "hs_game_card_btn");
            }
        }
    }

    /**
     * Registers with TTDownloader using the activity, the hash-code listener id, the shared
     * listener and the item's model. It is called from onResume, onViewCreated,
     * handleDownloadItems and rebindDownload, and does nothing while no item is set.
     */
    private void bindDownload() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12920, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12920, new Class[0], Void.TYPE);
        } else if (this.downloadItem != null) {
            TTDownloader.inst(getContext().getApplicationContext())
                    .bind(getActivity(), getListenerId(), getDownloadListener(), downloadItem.getDownloadModel());
        }
    }

    /**
     * Opens a dialog whose message includes the item's app name. The positive button goes to
     * onConfirmRemove and the negative one to dismissDialog. Both events below are logged when the
     * dialog opens, before any choice is made.
     */
    @OnClick({R.id.a54})
    public void onRemoveClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12916, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12916, new Class[0], Void.TYPE);
        } else if (this.downloadItem != null) {
            AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.nt)
                    .setMessage(getContext().getString(R.string.a7p, this.downloadItem.getAppName()))
                    .setPositiveButton(R.string.a3r, this::onConfirmRemove)
                    .setNegativeButton(R.string.g7, MyProfileDownloadBlock::dismissDialog).show();
            // When this setting equals 1, both dialog buttons get the R.color.pw color state list.
            if (SettingKeys2.AD_BACK_INSTALL_DIALOG_STYLE.getValue().intValue() == 1) {
                alertDialog.getButton(-1).setTextColor(getContext().getResources().getColorStateList(R.color.pw));
                alertDialog.getButton(-2).setTextColor(getContext().getResources().getColorStateList(R.color.pw));
            }
            // sendAdEvent acts only on type 0 items and sendGameEvent only on type 1 items, so
            // each item produces at most one of these two logs.
            sendAdEvent("manage_ad", "delete", "");
            sendGameEvent(downloadItem, "hs_game_card_del_btn_click", "click", "hs_game_card_del_btn");
        }
    }

    /**
     * Runs once the view exists. It wires the views, hides the bar, subscribes to the service,
     * binds any item that is already set, logs show events, and finally starts the service.
     */
    @Override
    public void onViewCreated() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12912, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12912, new Class[0], Void.TYPE);
            return;
        }
        super.onViewCreated();
        ButterKnife.bind(this, mView);
        // The bar starts hidden and is shown only after handleDownloadItems accepts an item.
        mView.setVisibility(View.GONE);

        downloadService = Graph.combinationGraph().provideICommerceDownloadService();
        // Items are handled on the main thread because handleDownloadItems touches views. The
        // empty error handler means an error ends the subscription with nothing shown.
        register(downloadService.downloadItems().observeOn(AndroidSchedulers.mainThread()).subscribe(this::onDownloadItems, throwable -> { }));
        // Failed URLs reach rebindDownload, which reacts only to the URL of the current item.
        register(downloadService.downloadFailed().observeOn(AndroidSchedulers.mainThread()).subscribe(this::onDownloadUrlChanged, throwable -> { }));
        // Binds only when downloadItem is already set from an earlier list; otherwise nothing
        // happens.
        bindDownload();

        // The same show events are sent when handleDownloadItems accepts an item, so they are
        // logged here only for an item set before this call.
        if (downloadItem != null) {
            sendAdEvent("manage_ad", "othershow", "download_bar");
            if (downloadItem.getType() == 1) {
                sendGameEvent(downloadItem, "hs_game_card_btn_show", "show", "hs_game_card_btn");
            }
        }
        downloadService.start();
    }

    /**
     * Binds again only when the failed URL is non-empty and equals the current item's URL. For
     * example, a failure for URL B while URL A is shown is ignored.
     */
    private void rebindDownload(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, 12926, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false, 12926, new Class[]{String.class}, Void.TYPE);
        } else if (!TextUtils.isEmpty(url) && this.downloadItem != null && TextUtils.equals(this.downloadItem.getDownloadUrl(), url)) {
            bindDownload();
        }
    }

    /**
     * Decides what the bar shows for a new list. A null or empty list, or DOWNLOAD_OPTIMIZE being
     * off, hides the bar and clears the item. Otherwise only the first element is considered.
     */
    private void handleDownloadItems(List<DownloadItem> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, 12919, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, 12919, new Class[]{List.class}, Void.TYPE);
        } else if (list == null || list.isEmpty() || !SettingKeys2.DOWNLOAD_OPTIMIZE.getValue().booleanValue()) {
            this.mView.setVisibility(View.GONE);
            // The unbind must come before the item is cleared, because unbindDownload reads the
            // item's URL and does nothing once it is null.
            unbindDownload();
            this.downloadItem = null;
        } else {
            // Only the first element is used; later elements never appear in the bar.
            DownloadItem mDownloadItem = list.get(0);
            // A new first item replaces the shown one when its id or its URL differs from the
            // current item's; the same id and URL keep the old binding.
            if (mDownloadItem != null && !TextUtils.isEmpty(mDownloadItem.getDownloadUrl()) && (this.downloadItem == null || (this.downloadItem.getId() != mDownloadItem.getId() || !TextUtils.equals(mDownloadItem.getDownloadUrl(), this.downloadItem.getDownloadUrl())))) {
                // The old item is unbound while it is still stored, because the unbind is keyed on
                // its URL.
                if (this.downloadItem != null) {
                    unbindDownload();
                }
                this.downloadItem = mDownloadItem;
                com.ss.android.download.api.download.DownloadModel model = this.downloadItem.getDownloadModel();
                // The item has already been stored at this point, so a missing model hides the bar
                // and clears the item again, leaving nothing bound.
                if (model == null) {
                    this.mView.setVisibility(View.GONE);
                    this.downloadItem = null;
                    return;
                }
                this.titleView.setText(model.getName());
                this.titleView.requestLayout();
                // For type 1 items, a non-empty GAME_DOWNLOAD_DEFAULT_ICON setting wins over the
                // model's own icon. Other types use only the model icon, and when both are empty
                // the icon view is left unchanged.
                if (this.downloadItem.getType() == 1) {
                    if (!TextUtils.isEmpty(SettingKeys2.GAME_DOWNLOAD_DEFAULT_ICON.getValue())) {
                        ImageLoader.bindImage(iconView, SettingKeys2.GAME_DOWNLOAD_DEFAULT_ICON.getValue());
                    } else if (!TextUtils.isEmpty(model.getAppIcon())) {
                        ImageLoader.bindImage(iconView, model.getAppIcon());
                    }
                } else if (!TextUtils.isEmpty(model.getAppIcon())) {
                    ImageLoader.bindImage(iconView, model.getAppIcon());
                }
                // Binding after the title and icon are set means the first progress callback finds
                // the bar ready. The bar is then shown and a show event is logged for each newly
                // accepted item.
                bindDownload();
                if (this.mView.getVisibility() != View.VISIBLE) {
                    this.mView.setVisibility(View.VISIBLE);
                }
                sendAdEvent("manage_ad", "othershow", "download_bar");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return PatchProxy.isSupport(new Object[]{inflater, container}, this, changeQuickRedirect, false, 12911, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class) ? (View) PatchProxy.accessDispatch(new Object[]{inflater, container}, this, changeQuickRedirect, false, 12911, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class) : inflater.inflate(R.layout.iv, container, false);
    }

    /**
     * AdButtonFormatter derives the button's icon, text and progress flag from the download status
     * and progress. When the flag is off, the progress bar is hidden and reset to 0. The icon is
     * hidden while the status counts as downloading and shown otherwise.
     */
    private void updateActionButton(int status, int guaugeProgress) {
        if (PatchProxy.isSupport(new Object[]{new Integer(status), new Integer(guaugeProgress)}, this, changeQuickRedirect, false, 12927, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(status), new Integer(guaugeProgress)}, this, changeQuickRedirect, false, 12927, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else if (this.downloadItem != null) {
            AdButtonFormatter.formatAppAdBtnParams(getActivity(), this.buttonParams, getContext().getString(R.string.t3), this.downloadItem.getPackageName(), 2, status, guaugeProgress, AdButtonFormatter.RESOURCE_COLOR_WHITE, false, 0);
            this.downloadProgress.setVisibility(this.buttonParams.isProgressShown ? View.VISIBLE : View.GONE);
            if (!this.buttonParams.isProgressShown) {
                this.downloadProgress.setProgress(0);
            }
            if (com.ss.android.socialbase.downloader.constants.DownloadStatus.isDownloading(status)) {
                this.openIconView.setVisibility(View.GONE);
            } else {
                this.openIconView.setImageResource(this.buttonParams.icon);
                this.openIconView.setVisibility(View.VISIBLE);
            }
            this.openTextView.setText(this.buttonParams.content);
        }
    }

    /**
     * Dismisses the dialog and, when an item is set, logs the confirm event. It then cancels the
     * download in TTDownloader and asks the service to drop the item by its URL.
     */
    final void onConfirmRemove(DialogInterface dialog, int which) {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (this.downloadItem != null) {
            sendAdEvent("manage_ad", "confirm", "");
            String downloadUrl = this.downloadItem.getDownloadUrl();
            TTDownloader.inst(getActivity()).cancel(this.downloadItem.getDownloadUrl(), true);
            downloadService.removeCommerceDownloadItem(downloadUrl);
        }
    }

    /**
     * Static handler for the negative button: it only dismisses the dialog and logs nothing.
     */
    static final void dismissDialog(DialogInterface dialog, int which) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Returns null for a null item. Otherwise it returns a JSON object with is_game_event,
     * event_source, position and game_id. For example, an item with id 7 whose model type is 2
     * gives is_game_event 1 and game_id 7, while a missing model gives is_game_event 0. Failures
     * from put are ignored, so the object may lack some keys.
     */
    private static JSONObject buildEventParams(DownloadItem item, String eventSource, String pos) {
        if (PatchProxy.isSupport(new Object[]{item, eventSource, pos}, null, changeQuickRedirect, true, 12929, new Class[]{DownloadItem.class, String.class, String.class}, JSONObject.class)) {
            return (JSONObject) PatchProxy.accessDispatch(new Object[]{item, eventSource, pos}, null, changeQuickRedirect, true, 12929, new Class[]{DownloadItem.class, String.class, String.class}, JSONObject.class);
        } else if (item == null) {
            return null;
        } else {
            long gameId = item.getId();
            boolean isGameEvent = item.getDownloadModel() != null && item.getDownloadModel().getModelType() == 2;
            JSONObject extra = new JSONObject();
            try {
                extra.put("is_game_event", isGameEvent ? 1 : 0);
                extra.put("event_source", eventSource);
                extra.put("position", pos);
                extra.put("game_id", gameId);
            } catch (Exception e) {
            }
            return extra;
        }
    }

    /**
     * Acts only when the callback id matches the current item. If the item's package is already
     * installed, it asks the service to remove the item and leaves the UI untouched. Otherwise it
     * updates the button and then the bar: progress below 0 hides and resets it, 0 to 99 shows it
     * (for example, 42 shows 42), and 100 or more hides it. The red point shows only when the
     * status equals -3 and the progress is at least 100.
     */
    private void handleDownloadProgress(long id, @NonNull com.ss.android.download.api.model.DownloadInfo info, int guaugeProgress) {
        if (PatchProxy.isSupport(new Object[]{new Long(id), info, new Integer(guaugeProgress)}, this, changeQuickRedirect, false, 12925, new Class[]{Long.TYPE, com.ss.android.download.api.model.DownloadInfo.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(id), info, new Integer(guaugeProgress)}, this, changeQuickRedirect, false, 12925, new Class[]{Long.TYPE, com.ss.android.download.api.model.DownloadInfo.class, Integer.TYPE}, Void.TYPE);
        } else if (info != null && this.downloadItem != null && this.downloadItem.getId() == id) {
            if (AppUtil.isAppInstalled(this.downloadItem.getPackageName())) {
                downloadService.removeCommerceDownloadItem(this.downloadItem.getDownloadUrl());
            } else if (!(this.downloadItem == null || info == null)) {
                updateActionButton(info.status, guaugeProgress);
                if (guaugeProgress < 0) {
                    // These branches run after updateActionButton, so they decide the final
                    // visibility of the progress bar.
                    this.downloadProgress.setVisibility(View.GONE);
                    this.downloadProgress.setProgress(0);
                } else if (guaugeProgress < 100) {
                    if (this.downloadProgress.getVisibility() == View.GONE) {
                        this.downloadProgress.setVisibility(View.VISIBLE);
                    }
                    this.downloadProgress.setProgress(guaugeProgress);
                } else {
                    this.downloadProgress.setVisibility(View.GONE);
                    this.downloadProgress.setProgress(guaugeProgress);
                }
                if (info.status != -3 || guaugeProgress < 100) {
                    this.redPointView.setVisibility(View.GONE);
                } else {
                    this.redPointView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Logs only for type 0 items, with is_ad_event set to 1 and the item's log extra. refer is
     * added only when it is non-empty. The item id is passed as the value with 0 as the extra
     * value, and any exception is ignored.
     */
    private void sendAdEvent(String tag, String label, String refer) {
        if (PatchProxy.isSupport(new Object[]{tag, label, refer}, this, changeQuickRedirect, false, 12918, new Class[]{String.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{tag, label, refer}, this, changeQuickRedirect, false, 12918, new Class[]{String.class, String.class, String.class}, Void.TYPE);
        } else if (this.downloadItem != null && this.downloadItem.getType() == 0) {
            JSONObject extra = new JSONObject();
            try {
                extra.put("is_ad_event", 1);
                extra.put("log_extra", this.downloadItem.getLogExtra());
                if (!TextUtils.isEmpty(refer)) {
                    extra.put("refer", refer);
                }
                AdEventLogger.onEvent(getContext(), tag, label, this.downloadItem.getId(), 0L, extra);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Logs only for type 1 items, using buildEventParams with source "entry_log" and the given
     * position. When the item's model has an extra, its text is added under "extra". params cannot
     * be null here because the item is non-null.
     */
    private void sendGameEvent(DownloadItem item, String tag, String label, String pos) {
        if (PatchProxy.isSupport(new Object[]{item, tag, label, pos}, this, changeQuickRedirect, false, 12928, new Class[]{DownloadItem.class, String.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{item, tag, label, pos}, this, changeQuickRedirect, false, 12928, new Class[]{DownloadItem.class, String.class, String.class, String.class}, Void.TYPE);
        } else if (item != null && item.getType() == 1) {
            JSONObject params = buildEventParams(item, "entry_log", pos);
            if (!(item.getDownloadModel() == null || item.getDownloadModel().getExtra() == null)) {
                try {
                    params.put("extra", item.getDownloadModel().getExtra().toString());
                } catch (JSONException e) {
                }
            }
            AdEventLogger.onEvent(getContext(), tag, label, item.getId(), 0L, params);
        }
    }

    /**
     * Target of the listener's method reference; it forwards to handleDownloadProgress.
     */
    final void onDownloadProgress(long id, com.ss.android.download.api.model.DownloadInfo info, int guaugeProgress) {
        this.handleDownloadProgress(id, info, guaugeProgress);
    }

    /**
     * Target of the failed-URL subscription; it forwards to rebindDownload.
     */
    final void onDownloadUrlChanged(String url) {
        this.rebindDownload(url);
    }

    /**
     * Target of the item subscription. It takes a raw List and passes it straight to
     * handleDownloadItems.
     */
    final void onDownloadItems(List list) {
        this.handleDownloadItems(list);
    }
}
