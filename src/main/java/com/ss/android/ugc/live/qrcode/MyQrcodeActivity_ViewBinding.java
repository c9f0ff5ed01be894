/*
 * Connects MyQrcodeActivity to its inflated layout. The constructor looks up each required view by
 * id, casts it and stores it in the activity's field. It attaches debounced click listeners for
 * the retry, back and share views and reads four dimension resources as pixel sizes. It keeps the
 * three clicked views so unbind can detach their listeners, and unbind clears every field it set
 * and then its own target, so a second unbind throws.
 */
package com.ss.android.ugc.live.qrcode;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.core.widget.SpecialIdLayout;
import com.ss.android.ugc.livelite.R;

public class MyQrcodeActivity_ViewBinding<T extends MyQrcodeActivity> implements Unbinder {
	/**
	 * Non-null from construction until unbind; unbind treats null as a repeated call.
	 */
	protected T target;
	/**
	 * The three view fields are kept only so unbind can remove their listeners.
	 */
	private View retryClickView;
	private View backClickView;
	private View shareClickView;

	@UiThread
	public MyQrcodeActivity_ViewBinding(final T target, View source) {
		this.target = target;
		View view;
		// findRequiredView throws if the id is absent, using the description given; the same view
		// serves as both the field and the click source.
		view = Utils.findRequiredView(source, R.id.iq, "field 'mRetry' and method 'onRetryClick'");
		target.mRetry = Utils.castView(view, R.id.iq, "field 'mRetry'", TextView.class);
		retryClickView = view;
		// Each click is passed to doClick, which forwards to the matching activity method unless
		// PatchProxy takes the call.
		retryClickView.setOnClickListener(new DebouncingOnClickListener() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void doClick(View v) {
				if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 13140, new Class[]{View.class}, Void.TYPE)) {
					PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 13140, new Class[]{View.class}, Void.TYPE);
				} else {
					target.onRetryClick();
				}
			}
		});
		view = Utils.findRequiredView(source, R.id.i5, "field 'mBack' and method 'onBackClick'");
		target.mBack = Utils.castView(view, R.id.i5, "field 'mBack'", ImageView.class);
		backClickView = view;
		backClickView.setOnClickListener(new DebouncingOnClickListener() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void doClick(View v) {
				if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 13141, new Class[]{View.class}, Void.TYPE)) {
					PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 13141, new Class[]{View.class}, Void.TYPE);
				} else {
					target.onBackClick();
				}
			}
		});
		view = Utils.findRequiredView(source, R.id.ik, "field 'mShare' and method 'onShareClick'");
		target.mShare = Utils.castView(view, R.id.ik, "field 'mShare'", ImageView.class);
		shareClickView = view;
		shareClickView.setOnClickListener(new DebouncingOnClickListener() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void doClick(View v) {
				if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 13142, new Class[]{View.class}, Void.TYPE)) {
					PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 13142, new Class[]{View.class}, Void.TYPE);
				} else {
					target.onShareClick();
				}
			}
		});
		// Views without click handlers are looked up and cast in one call each.
		target.mAvatar = Utils.findRequiredViewAsType(source, R.id.il, "field 'mAvatar'", HSImageView.class);
		target.mUserName = Utils.findRequiredViewAsType(source, R.id.im, "field 'mUserName'", TextView.class);
		target.mHotsoonId = Utils.findRequiredViewAsType(source, R.id.in, "field 'mHotsoonId'", TextView.class);
		target.mQRCode = Utils.findRequiredViewAsType(source, R.id.ip, "field 'mQRCode'", ImageView.class);
		target.mLayoutSharePic = Utils.findRequiredViewAsType(source, R.id.ir, "field 'mLayoutSharePic'", RelativeLayout.class);
		target.mAvatarShare = Utils.findRequiredViewAsType(source, R.id.is, "field 'mAvatarShare'", ImageView.class);
		target.mUserNameShare = Utils.findRequiredViewAsType(source, R.id.it, "field 'mUserNameShare'", TextView.class);
		target.mHotsoonIdShare = Utils.findRequiredViewAsType(source, R.id.iu, "field 'mHotsoonIdShare'", TextView.class);
		target.mQRCodeShare = Utils.findRequiredViewAsType(source, R.id.ix, "field 'mQRCodeShare'", ImageView.class);
		target.mScanShare = Utils.findRequiredViewAsType(source, R.id.iy, "field 'mScanShare'", TextView.class);
		target.mSpecialIdTv = Utils.findRequiredViewAsType(source, R.id.io, "field 'mSpecialIdTv'", SpecialIdLayout.class);
		target.mSpecialIdTvShare = Utils.findRequiredViewAsType(source, R.id.iw, "field 'mSpecialIdTvShare'", TextView.class);
		// Dimensions are converted to whole pixels here, so the activity's margins arrive as ints
		// ready for the qrcodeSize arithmetic.
		Resources res = source.getResources();
		target.mQrcodeHorizontalMargin = res.getDimensionPixelSize(R.dimen.fv);
		target.mQrcodeLayoutMargin = res.getDimensionPixelSize(R.dimen.fu);
		target.mQrcodeWidth = res.getDimensionPixelSize(R.dimen.gn);
		target.mQrcodeHeight = res.getDimensionPixelSize(R.dimen.gm);
	}

	@CallSuper
	@Override
	public void unbind() {
		T target = this.target;
		// Calling unbind twice throws here instead of failing on the null listener views below.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mRetry = null;
		target.mBack = null;
		target.mShare = null;
		target.mAvatar = null;
		target.mUserName = null;
		target.mHotsoonId = null;
		target.mQRCode = null;
		target.mLayoutSharePic = null;
		target.mAvatarShare = null;
		target.mUserNameShare = null;
		target.mHotsoonIdShare = null;
		target.mQRCodeShare = null;
		target.mScanShare = null;
		target.mSpecialIdTv = null;
		target.mSpecialIdTvShare = null;
		// Listeners are removed before the view references are dropped, so these views stop
		// calling into the activity.
		retryClickView.setOnClickListener(null);
		retryClickView = null;
		backClickView.setOnClickListener(null);
		backClickView = null;
		shareClickView.setOnClickListener(null);
		shareClickView = null;
		this.target = null;
	}
}
