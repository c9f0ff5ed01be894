/*
 * Shows a block's view inside a full-window dialog fragment. showDialog builds a nested
 * BlockDialog once through newInstance, and that fragment keeps a poxy reference back to this
 * block. While it is created, started and stopped, the fragment reads the block's flags and
 * animations, uses the block's mView as its content, and calls the onDialogCreated, onDialogStart
 * and onDialogStop hooks. A back key release goes to onBackPressed. An unhandled back press, or a
 * call to dissmissDialog, ends in BlockDialog.dismiss, which plays outAnimation first when one is
 * loaded. The flags and inAnimation take effect only if set before the fragment reads them in
 * onCreate, onStart and onViewCreated.
 */
package com.ss.android.ugc.core.lightblock;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.AnimRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.BaseDialogFragment;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.lightblock.BlockGroup;
import com.ss.android.ugc.livelite.R;

public class DialogBlock extends BlockGroup {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays null until the first showDialog and is then reused for every later show, so
     * dissmissDialog does nothing and isShowing returns false before that.
     */
    private DialogFragment dialogFragment;
    /**
     * Read in BlockDialog.onStart each time the fragment starts; true by default, so the dialog
     * window is fullscreen unless this is turned off.
     */
    public boolean isFullScreen = true;
    /**
     * Read once in BlockDialog.onCreate to choose between the two dialog styles; true selects
     * R.style.ih and false selects R.style.ig.
     */
    public boolean isInputPanelResize = true;
    /**
     * Loaded by setInAnimation; null means the content appears without animation. onViewCreated
     * starts it on the content view.
     */
    Animation inAnimation;
    /**
     * Loaded by setOutAnimation; when set, BlockDialog.dismiss waits for it to end before removing
     * the fragment, and null means dismissal is immediate.
     */
    Animation outAnimation;

    /**
     * Called from onViewCreated with the fragment's dialog, after the key listener is set and
     * inAnimation has started.
     */
    public void onDialogCreated(Dialog dialog) {
    }

    /**
     * Only newInstance sets poxy, so an instance created any other way has a null poxy. In that
     * case onCreate dismisses it at once and the other callbacks skip all block work.
     */
    public static class BlockDialog extends BaseDialogFragment {
        public static ChangeQuickRedirect changeQuickRedirect;
        public DialogBlock poxy;

        /**
         * Holds the time in milliseconds of the last first-press BACK down event and is compared
         * on the matching release. It starts at 0, so a release with no recorded press counts as
         * longer than a second.
         */
        public long lastDownTime;

        @Override
        public void dismiss() {
            // When PatchProxy.isSupport is true, accessDispatch handles the call and none of the
            // logic below runs; many methods in this file open with the same guard.
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2672, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2672, new Class[0], Void.TYPE);
            } else if (this.poxy == null || this.poxy.outAnimation == null || getView() == null) {
                // Direct path, taken when there is no block, no out animation or no view. If
                // super.dismiss throws, dismissAllowingStateLoss is tried instead, and a second
                // failure is swallowed.
                try {
                    super.dismiss();
                } catch (Exception e) {
                    try {
                        dismissAllowingStateLoss();
                    } catch (Exception e2) {
                    }
                }
            } else {
                getView().startAnimation(this.poxy.outAnimation);
                // The listener is set on the block's shared outAnimation object and replaces any
                // listener already on it. Removal waits until the animation ends.
                this.poxy.outAnimation.setAnimationListener(new Animation.AnimationListener() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, 2674, new Class[]{Animation.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, 2674, new Class[]{Animation.class}, Void.TYPE);
                        } else if (!BlockDialog.this.isStateSaved()) {
                            // Calls the parent class's dismissAllowingStateLoss, not this dismiss,
                            // so the out animation is not started again. If state was saved before
                            // the animation ended, the fragment is left in place.
                            BlockDialog.super.dismissAllowingStateLoss();
                        }
                    }
                });
            }
        }

        @Override
        public void onStart() {
            Window window;
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2667, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2667, new Class[0], Void.TYPE);
                return;
            }
            super.onStart();
            // getDialog can return null, and window then stays null. In that case only the
            // onDialogStart hook below runs.
            if (getDialog() != null) {
                window = getDialog().getWindow();
            } else {
                window = null;
            }
            if (window != null) {
                // FLAG_FULLSCREEN on both the value and the mask turns on only the fullscreen
                // window flag and leaves the other flags as they are.
                if (this.poxy != null && this.poxy.isFullScreen) {
                    window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
                WindowManager.LayoutParams attributes = window.getAttributes();
                if (attributes != null) {
                    // MATCH_PARENT makes the dialog window fill the screen in both
                    // directions. Setting it in onStart applies it after the dialog has applied
                    // its own default size.
                    attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                    attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
                    window.setAttributes(attributes);
                }
            }
            if (this.poxy != null) {
                // Runs after the window setup, on every start of the fragment, so it can be called
                // several times during one showing.
                this.poxy.onDialogStart();
            }
        }

        @Override
        public void onStop() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2668, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2668, new Class[0], Void.TYPE);
                return;
            }
            super.onStop();
            if (this.poxy != null) {
                // Forwarded after the parent has stopped, once per stop, in pairs with
                // onDialogStart.
                this.poxy.onDialogStop();
            }
        }

        /**
         * Static factory used by showDialog and the only place that sets poxy.
         */
        static DialogFragment newInstance(DialogBlock dialogBlock) {
            if (PatchProxy.isSupport(new Object[]{dialogBlock}, null, changeQuickRedirect, true, 2665, new Class[]{DialogBlock.class}, DialogFragment.class)) {
                return (DialogFragment) PatchProxy.accessDispatch(new Object[]{dialogBlock}, null, changeQuickRedirect, true, 2665, new Class[]{DialogBlock.class}, DialogFragment.class);
            }
            BlockDialog blockDialog = new BlockDialog();
            blockDialog.poxy = dialogBlock;
            return blockDialog;
        }

        @Override
        public void onCreate(@Nullable Bundle bundle) {
            if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, 2666, new Class[]{Bundle.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, 2666, new Class[]{Bundle.class}, Void.TYPE);
                return;
            }
            super.onCreate(bundle);
            if (this.poxy == null) {
                // Without a block there is nothing to show. dismiss takes its direct path here
                // because poxy is null.
                dismiss();
                return;
            }
            if (this.poxy.isInputPanelResize) {
                setStyle(DialogFragment.STYLE_NORMAL, R.style.ih);
            } else {
                setStyle(DialogFragment.STYLE_NORMAL, R.style.ig);
            }
            // Not cancelable, so the dialog does not close on back on its own. Closing on back
            // happens only through the key listener set in onViewCreated.
            setCancelable(false);
        }

        @Override
        @Nullable
        public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
            if (PatchProxy.isSupport(new Object[]{layoutInflater, viewGroup, bundle}, this, changeQuickRedirect, false, 2669, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
                return (View) PatchProxy.accessDispatch(new Object[]{layoutInflater, viewGroup, bundle}, this, changeQuickRedirect, false, 2669, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
            } else if (this.poxy == null || this.poxy.mView == null) {
                // With no block or no block view, the parent implementation supplies the content.
                return super.onCreateView(layoutInflater, viewGroup, bundle);
            } else {
                // A view can have only one parent, so mView is first detached from wherever it is
                // attached. Returning it while still attached would make the dialog's add throw.
                if (this.poxy.mView.getParent() != null) {
                    ((ViewGroup) this.poxy.mView.getParent()).removeView(this.poxy.mView);
                }
                return this.poxy.mView;
            }
        }

        @Override
        public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
            if (PatchProxy.isSupport(new Object[]{view, bundle}, this, changeQuickRedirect, false, 2670, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{view, bundle}, this, changeQuickRedirect, false, 2670, new Class[]{View.class, Bundle.class}, Void.TYPE);
                return;
            }
            // getDialog is dereferenced without a null check, so this relies on the fragment
            // showing as a dialog.
            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                    if (PatchProxy.isSupport(new Object[]{dialogInterface, new Integer(keyCode), keyEvent}, this, changeQuickRedirect, false, 2673, new Class[]{DialogInterface.class, Integer.TYPE, KeyEvent.class}, Boolean.TYPE)) {
                        return ((Boolean) PatchProxy.accessDispatch(new Object[]{dialogInterface, new Integer(keyCode), keyEvent}, this, changeQuickRedirect, false, 2673, new Class[]{DialogInterface.class, Integer.TYPE, KeyEvent.class}, Boolean.TYPE)).booleanValue();
                    }
                    if (BlockDialog.this.poxy == null) {
                        return false;
                    }
                    // The first DOWN of BACK records the time; the UP reports the press. For
                    // example, an UP 1500 ms after the DOWN passes true.
                    if (KeyEvent.KEYCODE_BACK == keyCode) {
                        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getRepeatCount() == 0) {
                            BlockDialog.this.lastDownTime = System.currentTimeMillis();
                        } else if (KeyEvent.ACTION_UP == keyEvent.getAction()) {
                            // a back key held longer than a second is reported as a long press
                            boolean handled;
                            // A release 400 ms after the press calls onBackPressed(false). A
                            // release with no recorded press, when lastDownTime is still 0, calls
                            // onBackPressed(true).
                            if (System.currentTimeMillis() - BlockDialog.this.lastDownTime > 1000) {
                                handled = BlockDialog.this.poxy.onBackPressed(true);
                            } else {
                                handled = BlockDialog.this.poxy.onBackPressed(false);
                            }
                            // The default onBackPressed returns false, so a plain block closes on
                            // every back release unless a subclass claims the press.
                            if (!handled) {
                                BlockDialog.this.poxy.dissmissDialog();
                            }
                        }
                    }
                    // Returns false in every case, so the key event still passes on to the
                    // dialog's own handling.
                    return false;
                }
            });
            if (this.poxy != null) {
                // The view passed in is poxy.mView when onCreateView reused it, so the in
                // animation plays on the block's own view.
                if (this.poxy.inAnimation != null) {
                    view.startAnimation(this.poxy.inAnimation);
                }
                this.poxy.onDialogCreated(getDialog());
            }
        }

        @Override
        public void show(FragmentManager fragmentManager, String tag) {
            if (PatchProxy.isSupport(new Object[]{fragmentManager, tag}, this, changeQuickRedirect, false, 2671, new Class[]{FragmentManager.class, String.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{fragmentManager, tag}, this, changeQuickRedirect, false, 2671, new Class[]{FragmentManager.class, String.class}, Void.TYPE);
            } else if (fragmentManager != null) {
                try {
                    super.show(fragmentManager, tag);
                } catch (Exception e) {
                    try {
                        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
                        beginTransaction.add(this, tag);
                        beginTransaction.commitAllowingStateLoss();
                    } catch (Exception e2) {
                    }
                }
            }
        }
    }

    public void onDialogStart() {
    }

    public void onDialogStop() {
    }

    /**
     * isLongPress is true when the back key was held more than 1000 ms. Returning true keeps the
     * dialog open, and false lets it close.
     */
    public boolean onBackPressed(boolean isLongPress) {
        return false;
    }

    @Override
    public boolean isPendingAdd() {
        return true;
    }

    public void setFullScreen(boolean isFullScreen) {
        this.isFullScreen = isFullScreen;
    }

    public void setInputResize(boolean isInputPanelResize) {
        this.isInputPanelResize = isInputPanelResize;
    }

    public void setInAnimation(@AnimRes int animRes) {
        if (PatchProxy.isSupport(new Object[]{new Integer(animRes)}, this, changeQuickRedirect, false, 2660, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(animRes)}, this, changeQuickRedirect, false, 2660, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // Uses the block's mContext. Any load failure leaves the field null, so the dialog then
        // shows without this animation instead of failing.
        try {
            this.inAnimation = AnimationUtils.loadAnimation(this.mContext, animRes);
        } catch (Exception e) {
            this.inAnimation = null;
        }
    }

    public void setOutAnimation(@AnimRes int animRes) {
        if (PatchProxy.isSupport(new Object[]{new Integer(animRes)}, this, changeQuickRedirect, false, 2661, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(animRes)}, this, changeQuickRedirect, false, 2661, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        try {
            // Same fallback as setInAnimation: a failed load sets null, and dismissal is then
            // immediate.
            this.outAnimation = AnimationUtils.loadAnimation(this.mContext, animRes);
        } catch (Exception e) {
            this.outAnimation = null;
        }
    }

    public void dissmissDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2664, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2664, new Class[0], Void.TYPE);
            return;
        }
        // Goes through BlockDialog.dismiss, so the out animation plays when loaded; before the
        // first showDialog this does nothing.
        DialogFragment fragment = this.dialogFragment;
        if (fragment != null) {
            this.dialogFragment.dismiss();
        }
    }

    public DialogFragment getDialogFragment() {
        return this.dialogFragment;
    }

    public boolean isShowing() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2663, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2663, new Class[0], Boolean.TYPE)).booleanValue();
        }
        DialogFragment fragment = this.dialogFragment;
        if (fragment != null) {
            // Relies on the fragment's isVisible, so it is false before showDialog and after the
            // fragment is removed.
            return fragment.isVisible();
        }
        return false;
    }

    public void showDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2662, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2662, new Class[0], Void.TYPE);
            return;
        }
        // The fragment is created once and reused, so repeated show and dismiss cycles keep the
        // same BlockDialog and the same poxy link.
        if (this.dialogFragment == null) {
            this.dialogFragment = BlockDialog.newInstance(this);
        }
        // Shows only a fragment that is not added, not visible and not being removed. A second
        // showDialog while shown, or during removal, is ignored instead of adding the fragment
        // twice.
        if (!this.dialogFragment.isAdded() && !this.dialogFragment.isVisible() && !this.dialogFragment.isRemoving()) {
            try {
                // showNow commits the transaction at once under the tag "DIALOG_BLOCK". Any
                // exception, for example one thrown after state is saved, is swallowed and the
                // dialog simply does not appear.
                this.dialogFragment.showNow(getFragmentManager(), "DIALOG_BLOCK");
            } catch (Exception e) {
            }
        }
    }
}
