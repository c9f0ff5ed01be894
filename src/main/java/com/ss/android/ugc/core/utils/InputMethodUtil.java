/*
 * Shows or hides the soft keyboard for an EditText through the InputMethodManager obtained from
 * ResUtil's context; showing is deferred, while hiding happens immediately.
 */
package com.ss.android.ugc.core.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class InputMethodUtil {
  public static ChangeQuickRedirect changeQuickRedirect;

  private InputMethodUtil() {
  }

  public static void showImm(EditText editText) {
    if (PatchProxy.isSupport(new Object[]{editText}, null, changeQuickRedirect, true, 4081, new Class[]{EditText.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{editText}, null, changeQuickRedirect, true, 4081, new Class[]{EditText.class}, Void.TYPE);
      return;
    }
    // A null view is ignored and nothing is posted.
    if (editText == null) {
      return;
    }
    // Focus and the show request run 300 ms later on the view's queue, so showImm returns before
    // the keyboard appears.
    editText.postDelayed(new Runnable() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void run() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4082, new Class[0], Void.TYPE)) {
          PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4082, new Class[0], Void.TYPE);
          return;
        }
        // The view takes focus first; flag 1 is InputMethodManager.SHOW_IMPLICIT.
        editText.requestFocus();
        InputMethodManager inputMethodManager =
            (InputMethodManager) ResUtil.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
          inputMethodManager.showSoftInput(editText, 1);
        }
      }
    }, 300L);
  }

  public static void hideImm(EditText editText) {
    if (PatchProxy.isSupport(new Object[]{editText}, null, changeQuickRedirect, true, 4080, new Class[]{EditText.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{editText}, null, changeQuickRedirect, true, 4080, new Class[]{EditText.class}, Void.TYPE);
      return;
    }
    if (editText == null) {
      return;
    }
    InputMethodManager inputMethodManager =
        (InputMethodManager) ResUtil.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    if (inputMethodManager != null) {
      // Hiding uses the view's window token with no flags; getWindowToken returns null when the
      // view is not attached to a window.
      inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
  }
}
