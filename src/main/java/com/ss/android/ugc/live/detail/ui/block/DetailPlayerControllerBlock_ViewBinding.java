/*
 * Wires DetailPlayerControllerBlock's view fields and click handlers to an inflated layout, and
 * clears them again. The constructor looks up each required view by id, failing if it is missing,
 * casts it where the field has a narrower type, and attaches debouncing click listeners that
 * forward to pauseOrPlay and changePlayStatus. unbind nulls the same fields and detaches both
 * listeners, so it must run once, after the constructor.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.livelite.R;

public class DetailPlayerControllerBlock_ViewBinding<T extends DetailPlayerControllerBlock> implements Unbinder {
    private View actionView;
    private View playStatusView;
    /**
     * Null after unbind; the check in unbind relies on this.
     */
    protected T target;

    @UiThread
    public DetailPlayerControllerBlock_ViewBinding(final T target, View source) {
        this.target = target;
        target.currentPositionText = Utils.findRequiredViewAsType(source, R.id.a2o, "field 'currentPositionText'", TextView.class);
        target.videoDurationText = Utils.findRequiredViewAsType(source, R.id.vv, "field 'videoDurationText'", TextView.class);
        target.seekBar = Utils.findRequiredViewAsType(source, R.id.a2p, "field 'seekBar'", SeekBar.class);
        // One view serves as both the actionImg field and the pauseOrPlay click target, so it is
        // looked up once and cast separately.
        View current_actionView = Utils.findRequiredView(source, com.ss.android.ugc.live.R.id.icon, "field 'actionImg' and method 'pauseOrPlay'");
        target.actionImg = Utils.castView(current_actionView, com.ss.android.ugc.live.R.id.icon, "field 'actionImg'", ImageView.class);
        this.actionView = current_actionView;
        // ButterKnife's DebouncingOnClickListener drops clicks that arrive before it re-enables
        // itself, which keeps rapid taps from toggling play twice.
        current_actionView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                                                  public static ChangeQuickRedirect changeQuickRedirect;

                                                  @Override
                                                  public void doClick(View view) {

                                                      if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 8110, new Class[]{View.class}, Void.TYPE)) {
                                                          PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 8110, new Class[]{View.class}, Void.TYPE);
                                                          return;
                                                      }
                                                      target.pauseOrPlay();
                                                  }
                                              }
        );
        target.container = Utils.findRequiredView(source, R.id.h_, "field 'container'");
        target.seekbarContianer = Utils.findRequiredView(source, R.id.a2n, "field 'seekbarContianer'");
        // This view is only looked up so it can carry the changePlayStatus click; no field holds
        // it.
        View current_playStatusView = Utils.findRequiredView(source, R.id.a2k, "method 'changePlayStatus'");
        this.playStatusView = current_playStatusView;
        current_playStatusView.setOnClickListener(new DebouncingOnClickListener() {
                                                      public static ChangeQuickRedirect changeQuickRedirect;

                                                      @Override
                                                      public void doClick(View view) {

                                                          if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 8111, new Class[]{View.class}, Void.TYPE)) {
                                                              PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 8111, new Class[]{View.class}, Void.TYPE);
                                                              return;
                                                          }
                                                          target.changePlayStatus();
                                                      }
                                                  }
        );

    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads the target into a local and checks it, so a second unbind throws
        // IllegalStateException instead of failing on null fields.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.currentPositionText = null;
        target.videoDurationText = null;
        target.seekBar = null;
        target.actionImg = null;
        target.container = null;
        target.seekbarContianer = null;

        // Removing the listeners releases the anonymous classes, which hold a reference to target.
        actionView.setOnClickListener(null);
        actionView = null;

        playStatusView.setOnClickListener(null);
        playStatusView = null;

        this.target = null;
    }
}
