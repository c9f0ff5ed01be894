/*
 * Single-method callback that receives an Extra and a RequestError together; implementers decide
 * what to do with the pair.
 */
package com.ss.android.ugc.core.network.hooks;

import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.core.model.RequestError;

public abstract interface ExtraHook
{
  public abstract void hookExtraData(Extra extra, RequestError requestError);
}
