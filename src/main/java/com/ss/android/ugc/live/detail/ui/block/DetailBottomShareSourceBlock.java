/*
 * Shows, below a video detail, an ad-info title and a row naming the app the video was shared
 * from, with its icon and download text. On view creation the block binds its views and subscribes
 * to Media. Each emitted Media passes through bindMedia, which sets visibility and text and logs a
 * show event. A click on the app row either logs a click event and opens the share source's scheme
 * URL, or does nothing when the source package is installed. Errors on the media stream are only
 * printed.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.lightblock.ViewModelBlock;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.media.ShareSourceInfo;
import com.ss.android.ugc.core.utils.AppUtil;
import com.ss.android.ugc.core.utils.ImageUtil;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.schema.SchemeOpener;
import com.ss.android.ugc.livelite.R;

import io.reactivex.functions.Consumer;

public class DetailBottomShareSourceBlock extends ViewModelBlock {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup parent) {
    // Each overridable method here starts with the same PatchProxy check. If a patch is
    // registered, its result is returned and the body below is skipped.
    if (PatchProxy.isSupport(new Object[] {inflater, parent }, this, changeQuickRedirect, false, 7884, new Class[] {LayoutInflater.class, ViewGroup.class }, View.class)) {
      return (View) PatchProxy.accessDispatch(new Object[] {inflater, parent }, this, changeQuickRedirect, false, 7884, new Class[] {LayoutInflater.class, ViewGroup.class }, View.class);
    }
    // Passing false leaves attaching the view to the caller. parent only supplies layout params
    // for the inflated root.
    return inflater.inflate(R.layout.d2, parent, false);
  }

  @Override public void onViewCreated() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7885, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7885, new Class[0], Void.TYPE);
      return;
    }
    // Binding must come before subscribing, because bindMedia writes to the @BindView fields.
    // ButterKnife fills those fields through DetailBottomShareSourceBlock_ViewBinding.
    ButterKnife.bind(this, mView);
    // Every emitted Media reruns bindMedia, so visibility and the row listener are reset for each
    // item rather than accumulated.
    getObservableNotNull(Media.class).subscribe(new MediaBindConsumer(this),
        MediaErrorConsumer.INSTANCE);
  }

  @BindView(R.id.ps) TextView mAdInfoView;
  @BindView(R.id.pt) TextView mShareSourceFrom;
  @BindView(R.id.pu) View mShareSourceAppInfoLayout;
  @BindView(R.id.pv) ImageView mShareSourceAppIcon;
  @BindView(R.id.pw) TextView mShareSourceAppDownLoad;

  /**
   * Keeps a strong reference to the block for as long as the subscription holding it lives.
   */
  static class MediaBindConsumer implements Consumer<Media> {
    private DetailBottomShareSourceBlock block;

    MediaBindConsumer(DetailBottomShareSourceBlock block) {
      this.block = block;
    }

    @Override public void accept(Media media) throws Exception {
      block.bindMedia(media);
    }
  }

  public static class MediaErrorConsumer {
    /**
     * A single shared error consumer that only prints the stack trace. After an error the stream
     * ends and the views keep showing the last bound media.
     */
    static final Consumer<Throwable> INSTANCE = new Consumer<Throwable>() {
      @Override public void accept(Throwable throwable) throws Exception {
        throwable.printStackTrace();
      }
    };
  }

  /**
   * The ad line appears only when adInfo exists with a non-empty schema URL and the description is
   * non-empty. For example, adInfo with a schema URL but an empty title, plus a description, shows
   * the default string resource.
   */
  final void bindMedia(Media media) throws Exception{
    if (media.getAdInfo() == null || TextUtils.isEmpty(media.getAdInfo().getSchemaUrl())
        || TextUtils.isEmpty(media.getDescription())) {
      mAdInfoView.setVisibility(View.GONE);
    } else {
      String title;
      if (TextUtils.isEmpty(media.getAdInfo().getTitle())) {
        title = mView.getContext().getString(R.string.as);
      } else {
        title = media.getAdInfo().getTitle();
      }
      mAdInfoView.setText(title);
      mAdInfoView.setVisibility(View.VISIBLE);
    }

    // A null share source hides the label and the app row but attaches no new listener. Any
    // listener set for an earlier media stays on the hidden row.
    if (media.getShareSourceInfo() == null) {
      mShareSourceFrom.setVisibility(View.GONE);
      mShareSourceAppInfoLayout.setVisibility(View.GONE);
    } else {
      mShareSourceFrom.setVisibility(View.VISIBLE);
      mShareSourceAppInfoLayout.setVisibility(View.VISIBLE);
      final ShareSourceInfo shareSourceInfo = media.getShareSourceInfo();
      // An empty title keeps whatever text the view already had, possibly from the previous media;
      // the image title below works the same way.
      if (!TextUtils.isEmpty(shareSourceInfo.getTitle())) mShareSourceFrom.setText(shareSourceInfo.getTitle());
      // The show event is sent on every bind with share-source info, even when the app row ends up
      // hidden below.
      V3Utils.newEvent(V3Utils.TYPE.SHOW, "video", "video")
          .putModule("app_tab")
          .put("video_id", media.getId())
          .put("app_name", shareSourceInfo.getAppName())
          .submit("show_app_tab");
      ImageUtil.loadImage(mShareSourceAppIcon, shareSourceInfo.getImgUrl());
      if (!TextUtils.isEmpty(shareSourceInfo.getImgTitle())) {
        mShareSourceAppDownLoad.setText(shareSourceInfo.getImgTitle());
      }

      // This overrides the visibility set just above. An installed package hides the app row and
      // the download text again.
      if (AppUtil.isAppInstalled(shareSourceInfo.getPkgName())) {
        mShareSourceAppInfoLayout.setVisibility(View.GONE);
        mShareSourceAppDownLoad.setVisibility(View.GONE);
        mShareSourceAppInfoLayout.setOnClickListener(new ShareSourceNoopClickHandler(this));
      } else {
        mShareSourceAppInfoLayout.setVisibility(View.VISIBLE);
        mShareSourceAppDownLoad.setVisibility(View.VISIBLE);
        mShareSourceAppInfoLayout.setOnClickListener(new ShareSourceOpenClickHandler(this, media, shareSourceInfo));
      }
    }
  }

  /**
   * Captures the media and share info from the bind that created it, so a click reports that media
   * until a later bind replaces the listener.
   */
  static class ShareSourceOpenClickHandler implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final DetailBottomShareSourceBlock block;
    final Media media;
    final ShareSourceInfo shareSourceInfo;

    final void openSchemeOnClick(View v) {
      if (PatchProxy.isSupport(new Object[] {v }, this, changeQuickRedirect, false, 7890, new Class[] {View.class }, Void.TYPE)) {
        PatchProxy.accessDispatch(new Object[] {v }, this, changeQuickRedirect, false, 7890, new Class[] {View.class }, Void.TYPE);
        return;
      }
      // The click event is logged before the scheme is opened, so it is sent even if opening
      // fails.
      V3Utils.newEvent(V3Utils.TYPE.CLICK, "video", "video")
          .putModule("app_tab")
          .put("video_id", media.getId())
          .put("app_name", shareSourceInfo.getAppName())
          .submit("click_app_tab");
      SchemeOpener.openScheme(v.getContext(), shareSourceInfo.getSchemaUrl(), "");
    }

    ShareSourceOpenClickHandler(DetailBottomShareSourceBlock block, Media media, ShareSourceInfo shareSourceInfo) {
      this.block = block;
      this.media = media;
      this.shareSourceInfo = shareSourceInfo;
    }

    @Override public void onClick(View v) {
      if (PatchProxy.isSupport(new Object[] {v }, this, changeQuickRedirect, false, 7889, new Class[] {View.class }, Void.TYPE)) {
        PatchProxy.accessDispatch(new Object[] {v }, this, changeQuickRedirect, false, 7889, new Class[] {View.class }, Void.TYPE);
        return;
      }
      openSchemeOnClick(v);
    }
  }

  // Used while the source app is already installed: clicks do nothing.
  static class ShareSourceNoopClickHandler implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final DetailBottomShareSourceBlock block;

    final void handleClick(View v) {
    }

    ShareSourceNoopClickHandler(DetailBottomShareSourceBlock block) {
      this.block = block;
    }

    @Override public void onClick(View v) {
      if (PatchProxy.isSupport(new Object[] {v }, this, changeQuickRedirect, false, 7887, new Class[] {View.class }, Void.TYPE)) {
        PatchProxy.accessDispatch(new Object[] {v }, this, changeQuickRedirect, false, 7887, new Class[] {View.class }, Void.TYPE);
        return;
      }
      handleClick(v);
    }
  }
}
