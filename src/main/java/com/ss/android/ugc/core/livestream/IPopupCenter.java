/*
 * Declares a popup service: it supplies PopupModel values per PopupScene as an Observable, shows a
 * PopupModel through a FragmentManager, reports whether a popup is showing, and takes two
 * publish-origin flags.
 */
package com.ss.android.ugc.core.livestream;

import android.support.v4.app.FragmentManager;

import com.ss.android.ugc.core.model.popup.PopupModel;
import com.ss.android.ugc.core.model.popup.PopupScene;

import io.reactivex.Observable;

public interface IPopupCenter  {
  Observable<PopupModel> getPopupModel(PopupScene popupScene);

  void showWebviewPopup(FragmentManager fragmentManager, PopupModel popupModel);

  boolean isShowing();

  void setFromPublish(boolean fromPublish);

  void setFromPublishPicText(boolean fromPublish);
}
