package com.ss.android.ad.lynx.components.image;

import com.ss.android.ad.lynx.common.round.IRoundView;
import com.ss.android.ad.lynx.components.base.ISrcProps;

/** An image view of a Lynx template: it loads the URL given as src and can round its corners. */
public interface ILynxImageView extends ISrcProps, IRoundView {
}
