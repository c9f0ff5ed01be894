/*
 * Bottom action button for an ad on a detail screen, with a label, an icon and a download progress
 * bar. The current ad is set by setCurrentItem or updateItem. For app ads, updateItem unbinds the
 * previous ad from TTDownloader and binds the new one, using this view's hashCode as the token and
 * a reused AdDownloadListener. Download callbacks enter through updateDownloadProgressCallBack,
 * which filters by ad id and then redraws through updateDownloadProgress and updateAdBtn. In
 * updateAdBtn, AdButtonFormatter fills adBtnParams with the text, the icon and whether progress is
 * shown. Detaching from the window unbinds the download and clears the listener's callback.
 */
package com.ss.android.ugc.live.ad.widget;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.download.api.download.DownloadStatusListener;
import com.ss.android.download.api.model.DownloadInfo;
import com.ss.android.downloadlib.TTDownloader;
import com.ss.android.ugc.core.model.ad.SSAd;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.live.ad.download.AdDownloadListener;
import com.ss.android.ugc.live.ad.download.AdDownloadModels;
import com.ss.android.ugc.live.ad.util.AdButtonFormatter;
import com.ss.android.ugc.live.feed.ad.FeedAdConverter;
import com.ss.android.ugc.livelite.R;

public class DetailBottomADActionView extends RelativeLayout {

    /**
     * Scratch object that AdButtonFormatter overwrites on every updateAdBtn call; only its latest
     * values are meaningful.
     */
    private AdButtonFormatter.AdBtnParams adBtnParams = new AdButtonFormatter.AdBtnParams();

    ProgressBar progressBar;
    View actionButton;
    ImageView actionIcon;
    TextView actionText;

    /**
     * Rebuilt from ad on each getDownloadModel call; the field only keeps the most recent model.
     */
    private com.ss.android.download.api.download.DownloadModel downloadModel;
    private DownloadStatusListener downloadStatusChangeListener;
    private SSAd ad;

    public @SSAd.SSAdDisplayPosition
    int getDisplayPosition() {
        // Fixed display position passed to AdDownloadModels for every model built by this view.
        return 6;
    }

    private com.ss.android.download.api.download.DownloadModel getDownloadModel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5913, new Class[0], com.ss.android.download.api.download.DownloadModel.class)) {
            return (com.ss.android.download.api.download.DownloadModel) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5913, new Class[0], com.ss.android.download.api.download.DownloadModel.class);
        } else {
            downloadModel = AdDownloadModels.createDownloadModel(ad, getDisplayPosition());
            return downloadModel;
        }
    }

    /**
     * bind and unbind must pass the same token. This view's hashCode does not change, so both
     * calls match.
     */
    private int getDownloadToken() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5910, new Class[0], Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5910, new Class[0], Integer.TYPE)).intValue() : hashCode();
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5917, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5917, new Class[0], Void.TYPE);
        } else {
            super.onDetachedFromWindow();
            // Releases the TTDownloader binding for the current ad once the view leaves the
            // window.
            unbindDownload();
        }

    }

    public static ChangeQuickRedirect changeQuickRedirect;

    private DownloadStatusListener getDownloadStatusChangeListener() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5911, new Class[0], DownloadStatusListener.class)) {
            return (DownloadStatusListener) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5911, new Class[0], DownloadStatusListener.class);
        } else {
            // An id of 0 is used while no ad is set.
            long extension = ad == null ? 0 : ad.getId();
            // Created lazily once. Each later call resets its id to the current ad and gives it a
            // new DownloadStatusCallback, which replaces a null listener left by unbindDownload.
            if (downloadStatusChangeListener == null) {
                downloadStatusChangeListener = new AdDownloadListener(extension, new DownloadStatusCallback(this));
            }

            ((AdDownloadListener) downloadStatusChangeListener).setId(extension);
            ((AdDownloadListener) downloadStatusChangeListener).setListener(new DownloadStatusCallback(this));

            return downloadStatusChangeListener;
        }
    }

    void bindDownload() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5908, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5908, new Class[0], Void.TYPE);
        } else {
            // Only app ads are bound, and only when a context is available.
            if (ad != null && ad.isAppAd() && getContext() != null) {
                TTDownloader.inst(getContext()).bind(this.getDownloadToken(), getDownloadStatusChangeListener(), getDownloadModel());
            }

        }
    }

    void unbindDownload() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5909, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5909, new Class[0], Void.TYPE);
        } else {
            if (ad != null && ad.isAppAd() && getContext() != null) {
                // Unbinds by the current ad's download URL together with the same hashCode token
                // that bind used.
                TTDownloader.inst(getContext()).unbind(ad.getDownloadUrl(), getDownloadToken());

                // Calling the getter also refreshes the listener's id and callback, just before
                // the callback is set to null.
                DownloadStatusListener listener = getDownloadStatusChangeListener();
                if (listener instanceof AdDownloadListener) {
                    ((AdDownloadListener) listener).setListener(null);
                }
            }

        }
    }

    public void setCurrentItem(FeedItem feedItem) {
        if (PatchProxy.isSupport(new Object[]{feedItem}, this, changeQuickRedirect, false, 5915, new Class[]{FeedItem.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{feedItem}, this, changeQuickRedirect, false, 5915, new Class[]{FeedItem.class}, Void.TYPE);
        } else {
            // Non-ad items leave the previous ad in place. Unlike updateItem, this method never
            // touches the download binding.
            if (feedItem != null && FeedAdConverter.isAd(feedItem.item)) {
                ad = FeedAdConverter.fromFeed(feedItem);
            }
        }
    }

    /**
     * Returns false when no ad has been set yet, even for a custom or native ad item.
     */
    public boolean isCurrentItem(FeedItem item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, 5916, new Class[]{FeedItem.class}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, 5916, new Class[]{FeedItem.class}, Boolean.TYPE);
        } else {
            SSAd ad = FeedAdConverter.fromFeed(item);
            // Only custom or native ad items are compared, and only by id. For example, a stored
            // ad id of 42 and an item whose ad id is 42 gives true.
            if (item != null && ad != null && this.ad != null && (FeedAdConverter.isCustomAd(item) || FeedAdConverter.isNativeAd(item))) {
                return this.ad.getId() == ad.getId();
            } else {
                return false;
            }
        }
    }

    public void updateActionColor(int color) {
        if (PatchProxy.isSupport(new Object[]{color}, this, changeQuickRedirect, false, 5907, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{color}, this, changeQuickRedirect, false, 5907, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            try {
                // Recolors the button, then tints layer 1 of the progress drawable with the same
                // color. An exception from either step is ignored, and the remaining colors stay
                // as they were.
                updateBtnBg(color);
                ((LayerDrawable) progressBar.getProgressDrawable()).getDrawable(1).setColorFilter(color, PorterDuff.Mode.SRC_OVER);
            } catch (Exception e) {
            }

        }
    }

    public void updateBtnBg(int color) {
        if (PatchProxy.isSupport(new Object[]{color}, this, changeQuickRedirect, false, 5906, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{color}, this, changeQuickRedirect, false, 5906, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            try {
                Drawable backgroundDrawable = actionButton.getBackground();
                // A GradientDrawable background keeps its shape and corners when setColor changes
                // its fill. Any other background is replaced by a plain color.
                if (backgroundDrawable instanceof GradientDrawable) {
                    ((GradientDrawable) backgroundDrawable).setColor(color);
                } else {
                    actionButton.setBackgroundColor(color);
                }
            } catch (Exception e) {
            }

        }
    }

    public void updateItem(FeedItem item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, 5914, new Class[]{FeedItem.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, 5914, new Class[]{FeedItem.class}, Void.TYPE);
        } else {
            // Rebinds only when the ad changes: there is no current ad, the item has no ad, or the
            // ids differ. An item without an ad still unbinds and leaves ad null.
            if (ad == null || FeedAdConverter.fromFeed(item) == null || ad.getId() != FeedAdConverter.fromFeed(item).getId()) {
                // unbindDownload needs the old ad's URL, so it must run before ad is replaced;
                // bindDownload then uses the new ad.
                this.unbindDownload();
                ad = FeedAdConverter.fromFeed(item);
                this.bindDownload();
            }

        }
    }

    public DetailBottomADActionView(Context context, AttributeSet attr) {
        super(context, attr);
        // Inflates the layout into this RelativeLayout and caches its four children for the update
        // methods.
        LayoutInflater.from(context).inflate(R.layout.of, this);
        progressBar = (ProgressBar) findViewById(R.id.ahm);
        actionButton = findViewById(R.id.ahn);
        actionIcon = (ImageView) findViewById(R.id.aho);
        actionText = (TextView) findViewById(R.id.ahp);
    }

    /**
     * A null ad hides the icon. A non-app ad always shows it. An app ad hides it only while its
     * status counts as downloading and its pause-button style is 2.
     */
    public boolean showActionIcon(SSAd ad, int status) {
        if (PatchProxy.isSupport(new Object[]{ad, status}, this, changeQuickRedirect, false, 5904, new Class[]{SSAd.class, Integer.TYPE}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{ad, status}, this, changeQuickRedirect, false, 5904, new Class[]{SSAd.class, Integer.TYPE}, Boolean.TYPE);
        } else {
            if (ad != null) {
                if (!ad.isAppAd()) {
                    return true;
                } else if (com.ss.android.socialbase.downloader.constants.DownloadStatus.isDownloading(status) && ad.getPauseDownloadButtonStyle() == 2) {
                    return false;
                } else {
                    return true;
                }
            } else {
                return false;
            }
        }
    }

    public void updateDownloadProgressCallBack(long id, @NonNull DownloadInfo downloadInfo, int status) {
        if (PatchProxy.isSupport(new Object[]{id, downloadInfo, status}, this, changeQuickRedirect, false, 5912, new Class[]{Long.TYPE, DownloadInfo.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{id, downloadInfo, status}, this, changeQuickRedirect, false, 5912, new Class[]{Long.TYPE, DownloadInfo.class, Integer.TYPE}, Void.TYPE);
        } else {
            // Callbacks for other ids, and callbacks that arrive before an ad is set, are dropped.
            if (ad != null && id == ad.getId()) {
                this.updateDownloadProgress(ad, downloadInfo, status);
            }

        }
    }

    public void updateAdBtn(SSAd ad, int status, int progress) {
        if (PatchProxy.isSupport(new Object[]{ad, status, progress}, this, changeQuickRedirect, false, 5903, new Class[]{SSAd.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{ad, status, progress}, this, changeQuickRedirect, false, 5903, new Class[]{SSAd.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else {

            // Ignores any ad other than the current one, comparing ids only.
            if (ad == null || ad.getId() != this.ad.getId()) {
                return;
            }

            // AdButtonFormatter fills adBtnParams from the status and progress using white
            // resources; content, icon and isProgressShown drive the steps below.
            AdButtonFormatter.formatAdBtnParams(getContext(), ad, adBtnParams, status, progress, AdButtonFormatter.RESOURCE_COLOR_WHITE, false);

            progressBar.setVisibility(adBtnParams.isProgressShown ? View.VISIBLE : View.GONE);
            // Without progress, the bar is reset to 0 and the button takes the ad's learn-more
            // color. With progress, the background color becomes 0, which is fully transparent.
            if (!adBtnParams.isProgressShown) {
                progressBar.setProgress(0);
                updateBtnBg(ad.getLearnMoreBgColor());
            } else {
                updateBtnBg(0);
            }
            actionText.setText(adBtnParams.content);
            // An icon value below 0 leaves the previous image in place rather than clearing it.
            if (adBtnParams.icon > -1) {
                actionIcon.setImageResource(adBtnParams.icon);
            }

            if (!showActionIcon(ad, status)) {
                actionIcon.setVisibility(View.GONE);
            } else {
                actionIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    public void updateDownloadProgress(SSAd ad, DownloadInfo downloadInfo, Integer progress) {
        if (PatchProxy.isSupport(new Object[]{ad, downloadInfo, progress}, this, changeQuickRedirect, false, 5905, new Class[]{SSAd.class, DownloadInfo.class, Integer.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{ad, downloadInfo, progress}, this, changeQuickRedirect, false, 5905, new Class[]{SSAd.class, DownloadInfo.class, Integer.class}, Void.TYPE);
        } else {
            // A null argument skips the update.
            if (ad != null && downloadInfo != null && progress != null) {
                // updateAdBtn runs first and may change the bar's visibility; the checks below
                // then override it.
                this.updateAdBtn(ad, downloadInfo.status, progress);

                // For example, -1 hides the bar and leaves its progress unchanged, 40 shows the
                // bar at 40, and 100 or more hides the bar but still stores the value.
                if (progress < 0) {
                    progressBar.setVisibility(View.GONE);

                } else {
                    if (progress >= 100) {
                        progressBar.setVisibility(View.GONE);
                    } else if (progressBar.getVisibility() != View.VISIBLE) {
                        progressBar.setVisibility(View.VISIBLE);
                    }

                    progressBar.setProgress(progress);
                }
            }
        }
    }
}
