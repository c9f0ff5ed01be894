/*
 * Shows a checkbox next to a protocol sentence containing two colored, clickable ranges. The
 * constructor inflates the layout, builds the sentence once through setupProtocolText, and gives a
 * CheckClickListener to the check area. isChecked and setChecked read and write the checkbox
 * directly. openPrivacyProtocol and openServiceProtocol open a fixed route through the Router with
 * this view's context, and toggleChecked inverts the checkbox state.
 */
package com.ss.android.ugc.login.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.livelite.R;
import com.ss.android.ugc.login.util.LinkSpan;

public class LoginProtocol extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    public LoginProtocol(Context context) {
        this(context, null);
    }

    public LoginProtocol(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ht, this, true);
        checkBox = findViewById(R.id.a2i);
        protocolText = findViewById(R.id.a2j);
        checkArea = findViewById(R.id.a2k);
        // Must run after protocolText has been looked up, because setupProtocolText writes into
        // it.
        setupProtocolText();
        checkArea.setOnClickListener(new CheckClickListener(this));
    }

    /**
     * Returns a new span on each call. Setting the same span object twice on one Spannable moves
     * it rather than adding a second range, so the two colored ranges need separate instances.
     */
    private ForegroundColorSpan getProtocolForegroundColorSpan() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15528, new Class[0], ForegroundColorSpan.class)) {
            return (ForegroundColorSpan) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15528, new Class[0], ForegroundColorSpan.class);
        }
        return new ForegroundColorSpan(ResUtil.getColor(R.color.gz));
    }

    CheckBox checkBox;
    TextView protocolText;
    View checkArea;

    public boolean isChecked() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15525, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15525, new Class[0], Boolean.TYPE)).booleanValue();
        }
        return checkBox.isChecked();
    }

    public void setChecked(boolean value) {
        // The boolean is boxed as a Byte holding 1 or 0 to pass it to the PatchProxy dispatch.
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(value ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 15526, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(value ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 15526, new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            checkBox.setChecked(value);
        }
    }

    private void setupProtocolText() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15527, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15527, new Class[0], Void.TYPE);
            return;
        }
        LinkSpan privacySpan = new LinkSpan(new PrivacyClickListener(this));

        LinkSpan serviceSpan = new LinkSpan(new ServiceClickListener(this));

        // The offsets are cumulative lengths of the four concatenated strings. For example,
        // lengths of 5, 4, 1 and 6 give privacyLinkStart 9, templeLinkStart 10 and serviceLinkEnd
        // 16. The privacy range is then [5, 9) and the service range is [10, 16).
        final String simplePrefix = ResUtil.getString(R.string.a4x);
        final int simplePrefixLen = simplePrefix.length();
        String privacyLink = ResUtil.getString(R.string.a4y);
        final int privacyLinkStart = simplePrefixLen + privacyLink.length();

        String templeLink = ResUtil.getString(R.string.a4z);
        final int templeLinkStart = privacyLinkStart + templeLink.length();
        String serviceLink = ResUtil.getString(R.string.a50);
        final int serviceLinkEnd = templeLinkStart + serviceLink.length();
        SpannableStringBuilder protocol = new SpannableStringBuilder();
        protocol.append(simplePrefix).append(privacyLink).append(templeLink).append(serviceLink);
        // The color and the click span cover the same range. Under SPAN_EXCLUSIVE_INCLUSIVE, text
        // inserted at the range's end would extend the span, while text inserted at its start
        // would not.
        protocol.setSpan(getProtocolForegroundColorSpan(), simplePrefixLen, privacyLinkStart, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        protocol.setSpan(privacySpan, simplePrefixLen, privacyLinkStart, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        protocol.setSpan(getProtocolForegroundColorSpan(), templeLinkStart, serviceLinkEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        protocol.setSpan(serviceSpan, templeLinkStart, serviceLinkEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // Without LinkMovementMethod, taps on the TextView are not routed to the LinkSpan click
        // handlers.
        protocolText.setMovementMethod(LinkMovementMethod.getInstance());
        protocolText.setText(protocol);
        // A highlight color of 0 is fully transparent, so tapping a link leaves no pressed
        // background on the text.
        protocolText.setHighlightColor(0);
    }

    /**
     * Ignores its view argument and opens the route with this view's own context.
     */
    final void openPrivacyProtocol(View view) {
        com.bytedance.router.Router.buildRoute(getContext(), "https://static.example/page/user_privacy_protocol.html").open();
    }

    final void openServiceProtocol(View view) {
        com.bytedance.router.Router.buildRoute(getContext(), "https://static.example/page/user_service_protocol.html").open();
    }

    final void toggleChecked(View view) {
        // Inverts the current state, so two calls in a row leave the checkbox as it was.
        checkBox.setChecked(!checkBox.isChecked());
    }
}
