/*
 * Drives the action bar on an ad landing page. It binds the title, avatar and button colours from
 * the current feed item's ad and logs show and click events. For app ads of landing style 1 on the
 * R.layout.h2 layout, it also grows the button into a full-width bar. Feed changes reach
 * bindAdView through onFeedItemChanged, and the "event_action_bar_anim" event runs
 * enlargeActionButton, whose three animators play together for 333 ms. The enlarged flag, the last
 * download status and the measured sizes are fields shared by binding, the progress callback and
 * the animator listeners.
 */
package com.ss.android.ugc.live.ad.detail.ui.landing.block;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.graphics.PorterDuff;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.OnClick;

import com.bytedance.ies.uikit.rtl.AutoRTLTextView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.model.ad.SSAd;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.utils.ImageLoader;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.live.ad.download.AdDownloadEvents;
import com.ss.android.ugc.live.ad.detail.ui.block.BaseVideoAdActionBlock;
import com.ss.android.ugc.live.ad.utils.AdEventLogger;
import com.ss.android.ugc.live.feed.ad.FeedAdConverter;
import com.ss.android.ugc.live.setting.SettingKeys;
import com.ss.android.ugc.livelite.R;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Arrays;
import java.util.Map;

public class AdLandingPageActionBlock extends BaseVideoAdActionBlock {
    /**
     * Hook used by the Robust patch runtime; methods that open with a PatchProxy check hand their
     * work to an installed patch when one applies, and otherwise run their own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Corner radius of the button once enlarged and the default in applyButtonColor;
     * updateButtonSize animates from radiusSmall up to this value.
     */
    @BindDimen(2131230965)
    int radiusLarge;
    /**
     * Corner radius used while the button is still small on the R.layout.h2 layout, and the
     * starting point of the radius animation.
     */
    @BindDimen(2131230966)
    int radiusSmall;
    /**
     * Target size of the button container, filled in by the resize animator's start listener:
     * screen width minus 16 dp on each side, and 40 dp high. At 1080 px wide and density 3 this is
     * 1080 - 96 = 984 px by 120 px.
     */
    public int buttonEnlargedHeight;
    public int buttonEnlargedWidth;
    /**
     * Set to true when the enlarge animation set starts and never cleared in this class, so the
     * enlarge runs at most once per block, and later binds skip the title and avatar and use
     * radiusLarge.
     */
    public boolean actionButtonEnlarged;
    @BindView(2131492932)
    View mActionRootView;
    @BindView(2131492931)
    HSImageView mAvatarView;
    /**
     * Button size read when the resize starts; it is the value-0 end of the interpolation in
     * updateButtonSize.
     */
    public int buttonOriHeight;
    public int buttonOriWidth;
    /**
     * Created on the first enlarge and reused on later calls, like the other two animators; only
     * the AnimatorSet wrapping them is rebuilt each time.
     */
    private ValueAnimator buttonResizeAnimator;
    /**
     * Heights of the whole action root before and after enlarging; the target is 56 dp, for
     * example 168 px at density 3.
     */
    public int buttonRootEnlargeHeight;
    public int buttonRootOriHeight;
    @BindView(2131494504)
    View mButtonContainer;
    @BindView(2131492933)
    AutoRTLTextView mTitleView;
    private AnimatorSet animatorSet;
    /**
     * Last download status seen by updateDownloadProgress. It starts at 0, which
     * isProgressComplete accepts, so an app ad with no progress report yet can still be enlarged.
     */
    private int downloadStatus;
    private ValueAnimator hideAvatarTitleAnimator;
    /**
     * Layout passed to the constructor; comparing it with R.layout.h2 in getDownloadListener
     * decides whether the small radius and the enlarge animation apply.
     */
    private int layoutResId;
    private ValueAnimator showIconAnimator;

    public AdLandingPageActionBlock(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    @Override
    public int getDisplayPosition() {
        return 8;
    }

    @Override
    public int getLayoutResId() {
        return this.layoutResId;
    }

    /**
     * Returns true only for the R.layout.h2 layout; isLandingStyleAd and both radius choices
     * depend on it.
     */
    private boolean getDownloadListener() {
        return this.layoutResId == R.layout.h2;
    }

    @Override
    public com.ss.android.download.api.download.DownloadEventConfig createDownloadEventConfig() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5516, new Class[0], com.ss.android.download.api.download.DownloadEventConfig.class)) {
            return (com.ss.android.download.api.download.DownloadEventConfig) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5516, new Class[0], com.ss.android.download.api.download.DownloadEventConfig.class);
        }
        // Builds the download event config from the "landing_ad" label returned by getEventLabel
        // and a true flag.
        return AdDownloadEvents.createWebAppAdDownloadEvent(getEventLabel(), true);
    }

    @Override
    public void onViewCreated() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5515, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5515, new Class[0], Void.TYPE);
            return;
        }
        super.onViewCreated();
        // Feed items are moved to the main thread because bindAdView changes views; the empty
        // error consumers swallow stream errors instead of letting them surface.
        register(getObservable(FeedItem.class).observeOn(AndroidSchedulers.mainThread()).subscribe(this::onFeedItemChanged, throwable -> {
        }));
        register(getObservable("event_update_action_bar", Boolean.class).subscribe(this::setActionBarVisible, throwable -> {
        }));
        // The Boolean carried by the event is ignored by onEnlargeTrigger; any event simply runs
        // the enlarge checks.
        register(getObservableNotNull("event_action_bar_anim", Boolean.class).subscribe(this::onEnlargeTrigger, throwable -> {
        }));
        // Posted so publishExtraPadding runs after layout, when getHeight returns the measured bar
        // height rather than 0.
        this.mView.post(this::publishExtraPadding);
    }

    private void enlargeActionButton() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5526, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5526, new Class[0], Void.TYPE);
            return;
        }
        SSAd fromFeed = FeedAdConverter.fromFeed(getData(FeedItem.class));
        // Every condition must hold: an app ad, landing style 1 on the R.layout.h2 layout, not yet
        // enlarged, and a status that isProgressComplete accepts. A status other than 0, 100 or
        // one DownloadStatus.isDownloadOver accepts makes the trigger do nothing.
        if (fromFeed != null && fromFeed.isAppAd() && isLandingStyleAd(fromFeed) && !this.actionButtonEnlarged && isProgressComplete(this.downloadStatus)) {
            if (this.hideAvatarTitleAnimator == null) {
                this.hideAvatarTitleAnimator = ValueAnimator.ofFloat(new float[]{1.0f, 0.0f});
                this.hideAvatarTitleAnimator.addUpdateListener(this::updateAvatarTitleAlpha);
                this.hideAvatarTitleAnimator.addListener(new AnimatorListenerAdapter() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, 5536, new Class[]{Animator.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, 5536, new Class[]{Animator.class}, Void.TYPE);
                            return;
                        }
                        super.onAnimationEnd(animation);
                        // Both views leave the layout only after their fade reaches 0, so the
                        // space they hold is freed at the end, not during the resize.
                        AdLandingPageActionBlock.this.mAvatarView.setVisibility(View.GONE);
                        AdLandingPageActionBlock.this.mTitleView.setVisibility(View.GONE);
                    }
                });
            }
            if (this.showIconAnimator == null) {
                this.showIconAnimator = ValueAnimator.ofFloat(new float[]{0.0f, 1.0f});
                this.showIconAnimator.addUpdateListener(this::updateIconAlpha);
                this.showIconAnimator.addListener(new AnimatorListenerAdapter() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onAnimationStart(Animator animation) {
                        if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, 5537, new Class[]{Animator.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, 5537, new Class[]{Animator.class}, Void.TYPE);
                            return;
                        }
                        super.onAnimationStart(animation);
                        // The icon starts fully transparent; updateIconAlpha makes it visible once
                        // alpha reaches 0.2.
                        AdLandingPageActionBlock.this.mNativeAdActionIconView.setAlpha(0.0f);
                    }
                });
            }
            if (this.buttonResizeAnimator == null) {
                this.buttonResizeAnimator = ValueAnimator.ofFloat(new float[]{0.0f, 1.0f});
                this.buttonResizeAnimator.addListener(new AnimatorListenerAdapter() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onAnimationStart(Animator animation) {
                        if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, 5538, new Class[]{Animator.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, 5538, new Class[]{Animator.class}, Void.TYPE);
                            return;
                        }
                        super.onAnimationStart(animation);
                        // Sizes are read when the animation starts, not when the animator is
                        // built, so they reflect the layout as it is at that moment.
                        AdLandingPageActionBlock.this.buttonOriWidth = AdLandingPageActionBlock.this.mButtonContainer.getWidth();
                        AdLandingPageActionBlock.this.buttonOriHeight = AdLandingPageActionBlock.this.mButtonContainer.getHeight();
                        AdLandingPageActionBlock.this.buttonEnlargedWidth = (int) (((float) com.bytedance.common.utility.UIUtils2.getScreenWidth(AdLandingPageActionBlock.this.getContext())) - (com.bytedance.common.utility.UIUtils2.dip2Px(AdLandingPageActionBlock.this.getContext(), 16.0f) * 2.0f));
                        AdLandingPageActionBlock.this.buttonEnlargedHeight = (int) com.bytedance.common.utility.UIUtils2.dip2Px(AdLandingPageActionBlock.this.getContext(), 40.0f);
                        AdLandingPageActionBlock.this.buttonRootOriHeight = AdLandingPageActionBlock.this.mActionRootView.getHeight();
                        AdLandingPageActionBlock.this.buttonRootEnlargeHeight = (int) com.bytedance.common.utility.UIUtils2.dip2Px(AdLandingPageActionBlock.this.getContext(), 56.0f);
                    }
                });
                // Each frame resizes the button and the root view and interpolates the corner
                // radii through updateButtonSize.
                this.buttonResizeAnimator.addUpdateListener(animation -> updateButtonSize(fromFeed, animation));
            }
            this.animatorSet = new AnimatorSet();
            // Duration on the set applies 333 ms to every child animator; playTogether starts all
            // three at the same time.
            this.animatorSet.setDuration(333);
            this.animatorSet.addListener(new AnimatorListenerAdapter() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onAnimationStart(Animator animation) {
                    if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, 5539, new Class[]{Animator.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, 5539, new Class[]{Animator.class}, Void.TYPE);
                        return;
                    }
                    super.onAnimationStart(animation);
                    // Set at start rather than at end, so a trigger that arrives mid-animation
                    // fails the not-enlarged check and cannot start a second set.
                    AdLandingPageActionBlock.this.actionButtonEnlarged = true;
                }
            });
            this.animatorSet.playTogether(new Animator[]{this.hideAvatarTitleAnimator, this.showIconAnimator, this.buttonResizeAnimator});
            this.animatorSet.start();
        }
    }

    /**
     * Publishes a four-entry list under "event_set_extra_padding". Only a landing style 1 app ad
     * puts a non-zero value, the bar's measured height, in the fourth entry; web ads, other styles
     * and a null ad get four zeros.
     */
    final void publishExtraPadding() {
        SSAd fromFeed = FeedAdConverter.fromFeed(getData(FeedItem.class));
        if (fromFeed == null || fromFeed.getLandingStyle() != 1) {
            putData("event_set_extra_padding", Arrays.asList(new Integer[]{Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0)}));
        } else if (fromFeed.isAppAd()) {
            putData("event_set_extra_padding", Arrays.asList(new Integer[]{Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(this.mView.getHeight())}));
        } else {
            putData("event_set_extra_padding", Arrays.asList(new Integer[]{Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0)}));
        }
    }

    final void onEnlargeTrigger(Boolean isAnimRun) throws Exception {
        enlargeActionButton();
    }

    /**
     * True for any non-null ad until the button is enlarged. It decides whether showActionIcon
     * hides the icon and whether bindAdView fills in the title and avatar.
     */
    private boolean canEnlargeButton(SSAd ad) {
        return ad != null && !this.actionButtonEnlarged;
    }

    final void setActionBarVisible(Boolean visible) throws Exception {
        // The values 0 and 8 are View.VISIBLE and View.GONE.
        this.mView.setVisibility(visible.booleanValue() ? 0 : 8);
    }

    final void updateAvatarTitleAlpha(ValueAnimator animation) {
        // Driven by hideAvatarTitleAnimator from 1 to 0, so the avatar and title fade out in step.
        float value = ((Float) animation.getAnimatedValue()).floatValue();
        this.mAvatarView.setAlpha(value);
        this.mTitleView.setAlpha(value);
    }

    final void updateIconAlpha(ValueAnimator animation) {
        float value = ((Float) animation.getAnimatedValue()).floatValue();
        this.mNativeAdActionIconView.setAlpha(value);
        // Visibility changes only once, on the first frame at or past 0.2; the check on GONE keeps
        // later frames from setting it again.
        if (value >= 0.2f && this.mNativeAdActionIconView.getVisibility() == View.GONE) {
            this.mNativeAdActionIconView.setVisibility(View.VISIBLE);
        }
    }

    private void applyButtonColor(@ColorInt int color) {
        if (PatchProxy.isSupport(new Object[]{new Integer(color)}, this, changeQuickRedirect, false, 5525, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(color)}, this, changeQuickRedirect, false, 5525, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        try {
            // Uses radiusLarge except on the R.layout.h2 layout before enlarging, where
            // radiusSmall matches the start of the radius animation.
            float cornerRadius = (float) this.radiusLarge;
            if (getDownloadListener() && !this.actionButtonEnlarged) {
                cornerRadius = (float) this.radiusSmall;
            }
            Drawable drawable = this.mButtonContainer.getBackground();
            // A GradientDrawable background keeps its shape and only takes the new colour and
            // radius; any other background is replaced by a plain colour fill.
            if (drawable instanceof GradientDrawable) {
                ((GradientDrawable) drawable).setColor(color);
                ((GradientDrawable) drawable).setCornerRadius(cornerRadius);
                return;
            }
            this.mButtonContainer.setBackgroundColor(color);
        } catch (Exception e) {
        }
    }

    @Override
    public String getEventLabel() {
        return "landing_ad";
    }

    @Override
    public boolean showActionIcon(int imageId) {
        if (PatchProxy.isSupport(new Object[]{new Integer(imageId)}, this, changeQuickRedirect, false, 5519, new Class[]{Integer.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(imageId)}, this, changeQuickRedirect, false, 5519, new Class[]{Integer.TYPE}, Boolean.TYPE)).booleanValue();
        } else if (this.ad == null || !canEnlargeButton(this.ad)) {
            return super.showActionIcon(imageId);
        } else {
            return false;
        }
    }

    @Override
    public void reportActionClick(View v, String position, Map<String, String> extraReportParam) {
        if (PatchProxy.isSupport(new Object[]{v, position, extraReportParam}, this, changeQuickRedirect, false, 5517, new Class[]{View.class, String.class, Map.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v, position, extraReportParam}, this, changeQuickRedirect, false, 5517, new Class[]{View.class, String.class, Map.class}, Void.TYPE);
            return;
        }
        // Classifies the tapped view by id: R.id.a1c or R.id.a1d give "photo", R.id.a0_ or
        // R.id.a0a give "more_button", and anything else, including a null view, gives "blank".
        String clickType = "blank";
        if (v != null) {
            int i = v.getId();
            if (i == R.id.a1c || i == R.id.a1d) {
                clickType = "photo";
            } else if (i == R.id.a0_ || i == R.id.a0a) {
                clickType = "more_button";
            }
        }
        onDownloadUrlChanged(clickType);
    }

    private void onDownloadUrlChanged(String position) {
        if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, false, 5524, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, false, 5524, new Class[]{String.class}, Void.TYPE);
        } else if (this.ad != null && !this.ad.isAppAd()) {
            AdEventLogger.onEvent(getContext(), "landing_ad", "otherclick", this.ad.getId(), 0L, this.ad.buildEventCommonParams(8, position));
        }
    }

    @Override
    public void updateViewBackground() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5521, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5521, new Class[0], Void.TYPE);
            return;
        }
        super.updateViewBackground();
        // Colour 0 is fully transparent, so after the base background update the button
        // container's fill is cleared.
        applyButtonColor(0);
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5522, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5522, new Class[0], Void.TYPE);
            return;
        }
        super.onDestroyView();
        // Cancelling a running set stops further update callbacks from resizing views after
        // destruction; a set that was never created or never started needs nothing.
        if (this.animatorSet != null && this.animatorSet.isStarted()) {
            this.animatorSet.cancel();
        }
    }

    @OnClick({2131492932, 2131492931, 2131492933})
    public void onAuthorClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 5518, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 5518, new Class[]{View.class}, Void.TYPE);
        } else if (view == null || (view.getId() != R.id.a1c && view.getId() != R.id.a1d) || SettingKeys.AD_LANDING_ACTION_WITH_EXTRA_AREA.getValue().booleanValue()) {
            // avatar and title clicks only count as action clicks when the setting allows it
            super.onActionClick(view);
        }
    }

    private void bindAdView(FeedItem item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, 5523, new Class[]{FeedItem.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, 5523, new Class[]{FeedItem.class}, Void.TYPE);
            return;
        }
        SSAd ad = FeedAdConverter.fromFeed(item);
        // A null ad leaves visibility and content untouched; only the "app" and "web" types show
        // the bar, and any other type hides it.
        if (ad != null) {
            if (TextUtils.equals(ad.getType(), "app") || TextUtils.equals(ad.getType(), "web")) {
                this.mView.setVisibility(View.VISIBLE);
                // Logged on every bind of a shown ad, so binding the same item again logs
                // "button_show" again.
                AdEventLogger.onEvent(getContext(), getEventLabel(), "button_show", ad.getId(), 0L, ad.buildEventCommonParams(1, "video"));
                if (canEnlargeButton(ad)) {
                    // App name wins; the web title is used only when the app name is null or
                    // empty.
                    String title = TextUtils.isEmpty(ad.getAppName()) ? ad.getWebTitle() : ad.getAppName();
                    this.mTitleView.setText(title);
                    // Falls back to the ad's own image when there is no author or the author has
                    // no image.
                    if (ad.getAdAuthor() == null || ad.getAdAuthor().getImageModel() == null) {
                        ImageLoader.bindImage(this.mAvatarView, ad.getImageModel());
                    } else {
                        ImageLoader.bindImage(this.mAvatarView, ad.getAdAuthor().getImageModel());
                    }
                }
                if (ad.getLandingStyle() == 1) {
                    float cornerRadius = (float) this.radiusLarge;
                    if (getDownloadListener() && !this.actionButtonEnlarged) {
                        cornerRadius = (float) this.radiusSmall;
                    }
                    // Landing style 1 colours the button with the ad's learn-more background
                    // colour and, for app ads, restyles the progress bar to match.
                    int buttonColor = ad.getLearnMoreBgColor();
                    applyButtonColor(buttonColor);
                    if (ad.isAppAd()) {
                        try {
                            // Layer 0 must be a GradientDrawable, and layer 1 on Android M and
                            // later a ClipDrawable wrapping one. A layer of another type throws
                            // ClassCastException, which is caught below and leaves the bar partly
                            // or wholly unstyled.
                            LayerDrawable layerDrawable = (LayerDrawable) this.mNativeAdDownloadProgressBar.getProgressDrawable();
                            GradientDrawable backgroundDrawable = (GradientDrawable) layerDrawable.getDrawable(0);
                            Drawable progressDrawable = layerDrawable.getDrawable(1);
                            // Draws a 1 dp outline in the button colour around the track; the
                            // SRC_OVER filter paints the filled part fully in that colour.
                            backgroundDrawable.setStroke((int) com.bytedance.common.utility.UIUtils2.dip2Px(getContext(), 1.0f), buttonColor);
                            backgroundDrawable.setCornerRadius(cornerRadius);
                            progressDrawable.setColorFilter(buttonColor, PorterDuff.Mode.SRC_OVER);
                            GradientDrawable progressBackground = (GradientDrawable) (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? ((ClipDrawable) progressDrawable).getDrawable() : progressDrawable.getCurrent());
                            if (progressBackground != null) {
                                progressBackground.setCornerRadius(cornerRadius);
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            } else {
                this.mView.setVisibility(View.GONE);
            }
        }
    }

    final void onFeedItemChanged(FeedItem data) {
        bindAdView(data);
    }

    @Override
    public void updateDownloadProgress(long id, @NonNull com.ss.android.download.api.model.DownloadInfo downloadModel, int mimeType) {
        if (PatchProxy.isSupport(new Object[]{new Long(id), downloadModel, new Integer(mimeType)}, this, changeQuickRedirect, false, 5520, new Class[]{Long.TYPE, com.ss.android.download.api.model.DownloadInfo.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(id), downloadModel, new Integer(mimeType)}, this, changeQuickRedirect, false, 5520, new Class[]{Long.TYPE, com.ss.android.download.api.model.DownloadInfo.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        super.updateDownloadProgress(id, downloadModel, mimeType);
        // Reapplies the button colour only when the new status has no progress, differs from the
        // last one, and a non-zero status was seen before. Going from a status with progress to
        // one without recolours once, but the first report after binding never does.
        if (!hasProgress(downloadModel.status) && this.downloadStatus != downloadModel.status && this.downloadStatus != 0) {
            applyButtonColor(this.ad.getLearnMoreBgColor());
        }
        // Stored after the check so the comparison above uses the previous status;
        // enlargeActionButton also reads it.
        this.downloadStatus = downloadModel.status;
    }

    private boolean isProgressComplete(int status) {
        if (PatchProxy.isSupport(new Object[]{new Integer(status)}, this, changeQuickRedirect, false, 5527, new Class[]{Integer.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(status)}, this, changeQuickRedirect, false, 5527, new Class[]{Integer.TYPE}, Boolean.TYPE)).booleanValue();
        } else if (status == 0 || com.ss.android.socialbase.downloader.constants.DownloadStatus.isDownloadOver(status) || status == 100) {
            return true;
        } else {
            return false;
        }
    }

    private boolean isLandingStyleAd(SSAd ad) {
        if (PatchProxy.isSupport(new Object[]{ad}, this, changeQuickRedirect, false, 5528, new Class[]{SSAd.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{ad}, this, changeQuickRedirect, false, 5528, new Class[]{SSAd.class}, Boolean.TYPE)).booleanValue();
        } else if (ad == null || ad.getLandingStyle() != 1 || !getDownloadListener()) {
            return false;
        } else {
            return true;
        }
    }

    final void updateButtonSize(SSAd ad, ValueAnimator animation) {
        // Interpolates linearly from the sizes captured at start to the targets. A width going
        // from 300 to 984 px at value 0.5 becomes 300 + 684 * 0.5 = 642 px; the height and root
        // height follow the same formula.
        float value = ((Float) animation.getAnimatedValue()).floatValue();
        ViewGroup.LayoutParams params = this.mButtonContainer.getLayoutParams();
        params.width = (int) (((float) this.buttonOriWidth) + (((float) (this.buttonEnlargedWidth - this.buttonOriWidth)) * value));
        params.height = (int) (((float) this.buttonOriHeight) + (((float) (this.buttonEnlargedHeight - this.buttonOriHeight)) * value));
        this.mButtonContainer.setLayoutParams(params);
        ViewGroup.LayoutParams actionRootParams = this.mActionRootView.getLayoutParams();
        actionRootParams.height = (int) (((float) this.buttonRootOriHeight) + (((float) (this.buttonRootEnlargeHeight - this.buttonRootOriHeight)) * value));
        this.mActionRootView.setLayoutParams(actionRootParams);
        float radiusStart = (float) this.radiusSmall;
        float radiusEnd = (float) this.radiusLarge;
        try {
            // The radius goes from radiusSmall to radiusLarge by the same fraction. It is applied
            // to the background and, for app ads, to the progress track and fill, so their corners
            // follow the button.
            float cornerRadius = radiusStart + (value * (radiusEnd - radiusStart));
            Drawable drawable = this.mButtonContainer.getBackground();
            if (drawable instanceof GradientDrawable) {
                ((GradientDrawable) drawable).setCornerRadius(cornerRadius);
            }
            if (ad.isAppAd()) {
                LayerDrawable layerDrawable = (LayerDrawable) this.mNativeAdDownloadProgressBar.getProgressDrawable();
                GradientDrawable backgroundDrawable = (GradientDrawable) layerDrawable.getDrawable(0);
                Drawable progressDrawable = layerDrawable.getDrawable(1);
                backgroundDrawable.setCornerRadius(cornerRadius);
                GradientDrawable progressBackground = (GradientDrawable) (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? ((ClipDrawable) progressDrawable).getDrawable() : progressDrawable.getCurrent());
                if (progressBackground != null) {
                    progressBackground.setCornerRadius(cornerRadius);
                }
            }
        } catch (Exception e) {
        }
    }
}
