/*
 * Butter Knife binding for AdGuideBlock: it fills the block's three view fields from the inflated
 * root and routes taps on the replay and action containers to the block's click methods. unbind
 * undoes all of this and may run only once.
 */
package com.ss.android.ugc.live.ad.detail.ui.block;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.live.R;

public class AdGuideBlock_ViewBinding<T extends AdGuideBlock> implements Unbinder {
  protected T target;

  /**
   * Both containers are kept here only so unbind can detach their listeners.
   */
  private View viewReplayContainer;

  private View viewActionContainer;

  public AdGuideBlock_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong view type throws, and the quoted text names the field in that error.
    target.mNativeAdGuideProgress = Utils.findRequiredViewAsType(source, R.id.video_ad_action_guide_action_progress, "field 'mNativeAdGuideProgress'", ProgressBar.class);
    target.mNativeAdGuideIconView = Utils.findRequiredViewAsType(source, R.id.video_ad_action_guide_action_icon, "field 'mNativeAdGuideIconView'", ImageView.class);
    target.mNativeAdGuideTextView = Utils.findRequiredViewAsType(source, R.id.video_ad_action_guide_action_text, "field 'mNativeAdGuideTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.video_ad_action_guide_replay_container, "method 'onReplayClick'");
    viewReplayContainer = view;
    // Debouncing listeners ignore rapid repeat taps, so a double tap does not send resume or stats
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReplayClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.video_ad_action_guide_action_container, "method 'onGuideActionClick'");
    viewActionContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGuideActionClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNativeAdGuideProgress = null;
    target.mNativeAdGuideIconView = null;
    target.mNativeAdGuideTextView = null;

    // Detaching the listeners stops the anonymous classes, which capture target, from calling into
    // a released block.
    viewReplayContainer.setOnClickListener(null);
    viewReplayContainer = null;
    viewActionContainer.setOnClickListener(null);
    viewActionContainer = null;

    this.target = null;
  }
}
