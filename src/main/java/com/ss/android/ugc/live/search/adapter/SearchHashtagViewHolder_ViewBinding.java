/*
 * Connects a SearchHashtagViewHolder's annotated fields to the views of its row layout and clears
 * them again. The constructor looks up each view by id in the source view and assigns it to the
 * target; unbind nulls those fields and drops the target, so a second unbind throws
 * IllegalStateException.
 */
package com.ss.android.ugc.live.search.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.livelite.R;

public class SearchHashtagViewHolder_ViewBinding<T extends SearchHashtagViewHolder> implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;
  protected T target;

  public SearchHashtagViewHolder_ViewBinding(T target, View source) {
    this.target = target;
    // A required lookup fails when the id is missing from the layout, and the message carries the
    // field name.
    target.mCoverLayout = Utils.findRequiredView(source, R.id.wk, "field 'mCoverLayout'");
    target.mTagName = Utils.findRequiredViewAsType(source, R.id.wn, "field 'mTagName'", TextView.class);
    target.mViceTagName = Utils.findRequiredViewAsType(source, R.id.wo, "field 'mViceTagName'", TextView.class);
    target.mTagDesc = Utils.findRequiredViewAsType(source, R.id.wp, "field 'mTagDesc'", TextView.class);
    target.activityText = Utils.findRequiredViewAsType(source, R.id.mr, "field 'activityText'", TextView.class);
    target.hashTagIcon = Utils.findRequiredViewAsType(source, R.id.wm, "field 'hashTagIcon'", ImageView.class);
    // The list order z5, z6, z7 is what the holder relies on for its slot indices.
    target.coverViews = Utils.listOf(
            Utils.findRequiredViewAsType(source, R.id.z5, "field 'coverViews'", ImageView.class),
            Utils.findRequiredViewAsType(source, R.id.z6, "field 'coverViews'", ImageView.class),
            Utils.findRequiredViewAsType(source, R.id.z7, "field 'coverViews'", ImageView.class));
  }

  @Override
  public void unbind() {
    if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13506, new Class[0], Void.TYPE)){
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13506, new Class[0], Void.TYPE);
    }else {
      T target = this.target;
      // The target field doubles as the bound flag: null means unbind has already run.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.mCoverLayout = null;
      target.mTagName = null;
      target.mViceTagName = null;
      target.mTagDesc = null;
      target.activityText = null;
      target.hashTagIcon = null;
      target.coverViews = null;
      this.target = null;
    }
  }
}
