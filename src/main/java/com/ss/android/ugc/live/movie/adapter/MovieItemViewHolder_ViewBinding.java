/*
 * Butter Knife binding for a movie item holder: the constructor finds the header, text, cover,
 * video and playback control views and stores them in the holder's fields. It also attaches five
 * debounced click listeners that forward to the holder's initPlay, playMovie, clickVideoView,
 * watchWholeMovie and reloadMovie methods. unbind, which can succeed only once, nulls those fields
 * and detaches the listeners through the views kept in this class.
 */
package com.ss.android.ugc.live.movie.adapter;

import android.support.annotation.UiThread;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.live.movie.widget.MovieProgressBar;
import com.ss.android.ugc.livelite.R;

public final class MovieItemViewHolder_ViewBinding implements Unbinder {
  private MovieItemViewHolder target;

  /**
   * Views that carry a click listener are kept here so unbind can remove their listeners later.
   */
  private View initIconView;
  private View playIconView;
  private View videoTextureView;
  private View watchWholeMovieView;
  private View reloadMovieView;

  @UiThread
  public MovieItemViewHolder_ViewBinding(final MovieItemViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent from the layout or the view has the wrong
    // type.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.pn, "field 'avatar'", HSImageView.class);
    target.nick = Utils.findRequiredViewAsType(source, R.id.zk, "field 'nick'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    // The title id comes from a different R class than the other ids.
    target.title = Utils.findRequiredViewAsType(source, com.ss.android.ugc.live.R.id.title, "field 'title'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.tk, "field 'desc'", TextView.class);
    // loadingView is stored as a plain View, so no type check is made.
    target.loadingView = Utils.findRequiredView(source, R.id.kb, "field 'loadingView'");
    View view;
    // This view is both a field and a click target: it is found once, cast for the field and then
    // given the listener.
    view = Utils.findRequiredView(source, R.id.zl, "field 'initIcon' and method 'initPlay'");
    target.initIcon = Utils.castView(view, R.id.zl, "field 'initIcon'", ImageView.class);
    initIconView = view;
    // DebouncingOnClickListener filters repeated clicks in quick succession, so a double tap calls
    // initPlay once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override public void doClick(View p0) {
        // If PatchProxy reports a redirect for this listener, the click goes to the patch instead
        // of target.initPlay; the other listeners do the same.
        if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 10938, new Class[]{View.class}, Void.TYPE)) {
          PatchProxy.accessDispatch(new Object[]{p0}, this, changeQuickRedirect, false, 10938, new Class[]{View.class}, Void.TYPE);
        } else {
          target.initPlay(p0);
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.zm, "field 'playIcon' and method 'playMovie'");
    target.playIcon = Utils.castView(view, R.id.zm, "field 'playIcon'", ImageView.class);
    playIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override public void doClick(View p0) {
        if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 10939, new Class[]{View.class}, Void.TYPE)) {
          PatchProxy.accessDispatch(new Object[]{p0}, this, changeQuickRedirect, false, 10939, new Class[]{View.class}, Void.TYPE);
        } else {
          target.playMovie(p0);
        }
      }
    });
    target.cover = Utils.findRequiredViewAsType(source, R.id.rd, "field 'cover'", HSImageView.class);
    view = Utils.findRequiredView(source, R.id.kg, "field 'videoView' and method 'clickVideoView'");
    target.videoView = Utils.castView(view, R.id.kg, "field 'videoView'", TextureView.class);
    videoTextureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override public void doClick(View p0) {
        if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 10940, new Class[]{View.class}, Void.TYPE)) {
          PatchProxy.accessDispatch(new Object[]{p0}, this, changeQuickRedirect, false, 10940, new Class[]{View.class}, Void.TYPE);
        } else {
          target.clickVideoView(p0);
        }
      }
    });
    target.playControlContainer = Utils.findRequiredViewAsType(source, R.id.zn, "field 'playControlContainer'", ViewGroup.class);
    target.playControl = Utils.findRequiredViewAsType(source, R.id.ki, "field 'playControl'", MovieProgressBar.class);
    target.movieLoadFailedTips = Utils.findRequiredViewAsType(source, R.id.kj, "field 'movieLoadFailedTips'", ViewGroup.class);
    // Only a click handler is bound here, with no field, so this view is kept just for unbind.
    view = Utils.findRequiredView(source, R.id.zo, "method 'watchWholeMovie'");
    watchWholeMovieView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override public void doClick(View p0) {
        if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 10941, new Class[]{View.class}, Void.TYPE)) {
          PatchProxy.accessDispatch(new Object[]{p0}, this, changeQuickRedirect, false, 10941, new Class[]{View.class}, Void.TYPE);
        } else {
          target.watchWholeMovie(p0);
        }
      }
    });
    // Like the previous view, this one exists only to route clicks to reloadMovie.
    view = Utils.findRequiredView(source, R.id.a4x, "method 'reloadMovie'");
    reloadMovieView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override public void doClick(View p0) {
        if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 10942, new Class[]{View.class}, Void.TYPE)) {
          PatchProxy.accessDispatch(new Object[]{p0}, this, changeQuickRedirect, false, 10942, new Class[]{View.class}, Void.TYPE);
        } else {
          target.reloadMovie(p0);
        }
      }
    });
  }

  @Override
  public void unbind() {
    MovieItemViewHolder target = this.target;
    // Calling unbind twice throws because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled so the holder releases its views.
    target.avatar = null;
    target.nick = null;
    target.time = null;
    target.title = null;
    target.desc = null;
    target.loadingView = null;
    target.initIcon = null;
    target.playIcon = null;
    target.cover = null;
    target.videoView = null;
    target.playControlContainer = null;
    target.playControl = null;
    target.movieLoadFailedTips = null;

    // Each anonymous listener captures target, so removing the listeners stops the views from
    // keeping the holder reachable.
    initIconView.setOnClickListener(null);
    initIconView = null;
    playIconView.setOnClickListener(null);
    playIconView = null;
    videoTextureView.setOnClickListener(null);
    videoTextureView = null;
    watchWholeMovieView.setOnClickListener(null);
    watchWholeMovieView = null;
    reloadMovieView.setOnClickListener(null);
    reloadMovieView = null;
  }
}
