/*
 * Lets the user type a number of seconds and, on a tap of the go button, saves that number in
 * milliseconds through PolarisPropertyUtils' video play-duration setting. onCreateView inflates
 * the layout. onViewCreated then binds the fields through ButterKnife, whose binding class routes
 * go-button taps to testSchema. Each method first asks PatchProxy whether to hand the call to
 * accessDispatch, and returns at once when it does.
 */
package com.ss.android.ugc.live.manager.block;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.lightblock.ViewModelBlock;
import com.ss.android.ugc.live.polaris.PolarisPropertyUtils;
import com.ss.android.ugc.livelite.R;

public class SetVideoDurationBlock extends ViewModelBlock {
    /**
     * Passed to every PatchProxy check in this class, together with the same arguments for
     * isSupport and accessDispatch.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @BindView(2131493937)
    View mSchemaTestView;
    @BindView(2131493936)
    EditText mSchemaTestEditText;
    @BindView(2131493934)
    View mSchemaTestGoBtn;

    @Override
    public void onViewCreated() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10357, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10357, new Class[0], void.class);
            return;
        }
        // Fills the annotated fields and wires the go-button click. testSchema reads
        // mSchemaTestEditText, so it relies on this call having run first.
        ButterKnife.bind(this, mView);
    }

    @OnClick({R.id.a8o})
    public void testSchema() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10356, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10356, new Class[0], void.class);
            return;
        }
        // Empty, non-numeric and out-of-range input is ignored.
        if (!TextUtils.isEmpty(mSchemaTestEditText.getText())) {
            // The typed value is taken as seconds and stored in milliseconds, so 30 becomes 30000.
            long durationMs;
            try {
                // parseInt rejects surrounding spaces, decimals and values beyond int, such as "
                // 30" or "1.5", and these land in the catch. A leading minus is accepted, so "-5"
                // gives -5000. Multiplying by 1000L keeps the product in long, so it cannot wrap
                // before the range check.
                durationMs = Integer.parseInt(String.valueOf(mSchemaTestEditText.getText().toString())) * 1000L;
            } catch (NumberFormatException e) {
                return;
            }
            // The int cast changes the value once the product passes Integer.MAX_VALUE. 2147483
            // seconds (2147483000) is kept, while 2147484 seconds (2147484000) fails here and
            // nothing is stored.
            if (durationMs != (int) durationMs) {
                return;
            }
            PolarisPropertyUtils.INSTANCE.getVideoPlayDurationSp().setValue((int) durationMs);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        if (PatchProxy.isSupport(new Object[]{inflater, container}, this, changeQuickRedirect, false, 10355, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container}, this, changeQuickRedirect, false, 10355, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class);
        }
        return inflater.inflate(R.layout.lf, container, false);

    }


}
