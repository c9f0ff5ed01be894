/*
 * A debug row for pointing event reporting at a custom host:port. Saving the text, through the OK
 * button or the keyboard's done action, checks it against a host:port pattern. Valid input is
 * stored, and event sending is switched on with HTTPS turned off. Empty input switches sending off
 * and turns HTTPS back on. Any other text is rejected with an error toast, and no state changes.
 * The stored host lives only in this block instance.
 */
package com.ss.android.ugc.live.setting.block;

import android.text.TextUtils;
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

import com.bytedance.ies.uikit.toast.ToastUtils2;
import com.ss.android.common.util.EventSender;
import com.ss.android.lightblock.BlockContext;
import com.ss.android.ugc.live.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EventSendHostBlock extends BlockContext{
	@BindView(R.id.event_host) View mEventHostView;
	@BindView(R.id.host_input) EditText mEventHostEditText;
	@BindView(R.id.host_ok) View mEventHostOkBtn;


	/**
	 * A null host leaves the stored value as it is, but still falls through to the disable branch.
	 * An empty string replaces the stored value and disables sending.
	 */
	private void applyHost(String host){
		if(host != null && !host.equals(this.host)) {
			this.host = host;
		}

		if(TextUtils.isEmpty(host)){
			disableHostSender();
		} else {
			enableHostSender();
		}
	}

	private void setupEditor() {
		// The field is null until a host has been applied, so a freshly bound editor starts empty.
		mEventHostEditText.setText(getHost());

		mEventHostEditText.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
			// Returning true for both the key-down and key-up events consumes the action. Saving
			// only when event is null or the action is ACTION_DOWN stops a hardware Enter from
			// saving twice.
			if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_NULL) {
				if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
					saveEventHost();
				}
				return true;
			}
			return false;
		});
	}

	@OnClick(R.id.host_ok)
	public void saveEventHost() {
		// Guards against a click or editor action arriving before ButterKnife has bound the field,
		// or after it has been cleared.
		if (mEventHostEditText == null) {
			return;
		}
		String host = mEventHostEditText.getEditableText().toString().trim();

		// host:port
		Pattern pattern = Pattern.compile(
				"^\\s*(.*?):(\\d+)\\s*$");
		Matcher matcher = pattern.matcher(host);

		if (matcher.matches()) {
			applyHost(host);
			ToastUtils2.displayToast(mContext, R.string.event_host_success);
		} else if (TextUtils.isEmpty(host)) {
			applyHost("");
			ToastUtils2.displayToast(mContext, R.string.event_host_close);
		} else {
			ToastUtils2.displayToast(mContext, R.string.event_host_error);
		}
	}

	private String getHost() {
		return host;
	}

	private void enableHostSender() {
		com.ss.android.common.config.AppConfig.getInstance(mContext).setUseHttps(false);
		EventSender.inst().setHost(host);
		EventSender.inst().setSenderEnable(true);
	}
	private void disableHostSender() {
		com.ss.android.common.config.AppConfig.getInstance(mContext).setUseHttps(true);
		EventSender.inst().setHost(host);
		EventSender.inst().setSenderEnable(false);
	}

	/**
	 * Shared by applyHost, getHost and both sender toggles; it holds the last host that was
	 * applied, which may be "".
	 */
	private String host;
	@Override protected View onCreateView(LayoutInflater inflater, ViewGroup parent) {
		return inflater.inflate(R.layout.setting_block_event_send, parent, false);
	}

	@Override protected void onViewCreated() {
		ButterKnife.bind(this, mView);
		setupEditor();
	}
}
