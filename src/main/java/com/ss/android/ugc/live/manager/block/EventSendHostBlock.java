/*
 * A settings row for editing the event send host value kept by EventSendHostSettings. After
 * onCreateView inflates the layout, onViewCreated binds the fields, and then initEditText loads
 * the saved value into the edit text and attaches its editor action handler. Three paths save the
 * value, and all of them end in saveEventHost: the OK button, the done action and a hardware
 * enter. A separate scan control opens MyCaptureActivity. Each patchable method first defers to
 * PatchProxy when it reports a replacement.
 */
package com.ss.android.ugc.live.manager.block;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.lightblock.ViewModelBlock;
import com.ss.android.ugc.live.qrcode.MyCaptureActivity;
import com.ss.android.ugc.livelite.R;

public class EventSendHostBlock extends ViewModelBlock {
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(2131493428)
    EditText mEventHostEditText;
    @BindView(2131493430)
    View mEventHostOkBtn;
    @BindView(2131493287)
    View mEventHostView;

    private void initEditText() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10260, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10260, new Class[0], Void.TYPE);
            return;
        }
        // Shows the saved host, so pressing done without an edit keeps it.
        this.mEventHostEditText.setText(EventSendHostSettings.getEventSendHost(getActivity()));
        // The method reference makes onEditorAction the only editor listener. Because it returns
        // true for the actions it handles, the edit text's default handling of those actions does
        // not run.
        this.mEventHostEditText.setOnEditorActionListener(this::onEditorAction);
    }

    // Saves the host on the "done" IME action or a plain enter key
    final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // IME_NULL is what a hardware enter sends; returning true consumes the event.
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_NULL) {
            // A hardware enter comes as a down and an up event; only the down one saves.
            if (keyEvent == null || keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                saveEventHost();
            }
            return true;
        }
        return false;
    }

    /**
     * This only starts MyCaptureActivity from the hosting activity and reads nothing back in this
     * class.
     */
    @OnClick({2131493536})
    public void onScan() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10257, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10257, new Class[0], Void.TYPE);
        } else {
            MyCaptureActivity.enterCaptureActivity(getActivity());
        }
    }

    @Override
    public void onViewCreated() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10259, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10259, new Class[0], Void.TYPE);
            return;
        }
        ButterKnife.bind(this, this.mView);
        // initEditText needs the binding just made; if it ran earlier, mEventHostEditText would
        // still be null.
        initEditText();
    }

    /**
     * The binding routes clicks on the OK button to this method through its own debounced
     * listener.
     */
    @OnClick({R.id.a8k})
    public void saveEventHost() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10258, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10258, new Class[0], Void.TYPE);
            return;
        }
        // The field becomes null once the bindings are cleared, and then nothing is written.
        // Otherwise the full current text is stored as it stands, including when it is empty.
        String host = this.mEventHostEditText != null ? this.mEventHostEditText.getEditableText().toString() : null;
        if (host != null) {
            EventSendHostSettings.setEventSendHost(getActivity(), host);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        if (PatchProxy.isSupport(new Object[]{layoutInflater, viewGroup}, this, changeQuickRedirect, false, 10256, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{layoutInflater, viewGroup}, this, changeQuickRedirect, false, 10256, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class);
        }
        // The view is returned without being attached, and onViewCreated later binds the fields
        // against it through mView.
        return layoutInflater.inflate(R.layout.lb, viewGroup, false);
    }
}
