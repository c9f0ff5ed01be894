/*
 * Shows a dialog with score explanation text and a close button, taking the text from the
 * key_score_explanation setting with the aa2 string resource as its fallback. The text is read
 * once, when the dialog object is built, so a later change to the setting reaches only new
 * instances. onCreate inflates the layout, wires the button to dismiss and log the click, and
 * registers a one-shot pre-draw check that caps a tall text area at 250dp and makes it scroll.
 */
package com.bytedance.polaris.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.TextView;

import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.UIUtils2;
import com.bytedance.polaris.base.PolarisSettings;
import com.bytedance.polaris.depend.Polaris;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.log.OperationContextLogger;

public class ScoreExplanationDialog extends Dialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Bound in onCreate and null before it; the pre-draw listener reaches it through the outer
     * instance.
     */
    public TextView mContent;
    /**
     * Evaluated while the object is constructed, so Polaris.getApplication must already return the
     * application at that point, and the setting is not re-read on later shows.
     */
    private final String explanationText = PolarisSettings.inst().getString("key_score_explanation", Polaris.getApplication().getResources().getString(com.ss.android.ugc.livelite.R.string.aa2));

    public ScoreExplanationDialog(@NonNull Context context) {
        super(context, com.ss.android.ugc.livelite.R.style.f1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 735, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 735, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(com.ss.android.ugc.livelite.R.layout.kc);
        ((Button) findViewById(com.ss.android.ugc.livelite.R.id.a7g)).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 736, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 736, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                ScoreExplanationDialog.this.dismiss();
                OperationContextLogger.onViewClick(v, false);
            }
        });
        this.mContent = (TextView) findViewById(com.ss.android.ugc.livelite.R.id.hc);
        // Registered before the text is set, yet it runs at the first pre-draw, after layout has
        // measured the text set at the end of onCreate.
        this.mContent.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public boolean onPreDraw() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 739, new Class[0], Boolean.TYPE)) {
                    return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 739, new Class[0], Boolean.TYPE)).booleanValue();
                }
                // Removing itself first makes the check run only once; for example, if 250dp is
                // 750px on a screen, a text measured at 900px is cut to 750px and scrolls, while
                // one measured at 600px is left alone and drawing goes on.
                ScoreExplanationDialog.this.mContent.getViewTreeObserver().removeOnPreDrawListener(this);
                // Cap the content at 250dp and let it scroll; skip this frame so the new height is applied
                if (ScoreExplanationDialog.this.mContent.getMeasuredHeight() > UIUtils2.dip2Px(ScoreExplanationDialog.this.getContext(), 250.0f)) {
                    android.view.ViewGroup.LayoutParams params = ScoreExplanationDialog.this.mContent.getLayoutParams();
                    params.height = (int) UIUtils2.dip2Px(ScoreExplanationDialog.this.getContext(), 250.0f);
                    ScoreExplanationDialog.this.mContent.setLayoutParams(params);
                    ScoreExplanationDialog.this.mContent.setMovementMethod(ScrollingMovementMethod.getInstance());
                    return false;
                }
                return true;
            }
        });
        // When both the setting and its fallback are empty, the layout's own text stays.
        if (!StringUtils.isEmpty(this.explanationText)) {
            this.mContent.setText(this.explanationText);
        }
    }
}
