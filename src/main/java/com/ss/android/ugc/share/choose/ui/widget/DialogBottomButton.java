/*
 * A button layout whose label comes from the first attribute of the dialog_bottom_button styleable
 * when it is declared in XML. The label can later be replaced by setTextTitle, or by a percentage
 * through setPercentage. All three paths end in setButtonText, which ignores null or empty text,
 * so in that case the label keeps its previous value.
 */
package com.ss.android.ugc.share.choose.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.livelite.R;

/**
 * @Description: ChooseShareTypeDialog中的自定义button，负责按钮文案的展示
 */

public class DialogBottomButton extends ConstraintLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(2131492926)
    ProgressBar progressBar;
    @BindView(2131492927)
    TextView btnText;

    public DialogBottomButton(Context context) {
        this(context, null, 0);
    }

    public DialogBottomButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DialogBottomButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The attribute array is read and recycled before inflation. Index 0 is the styleable's
        // first attribute, and a missing value yields null, which setButtonText then ignores.
        TypedArray a = context.obtainStyledAttributes(
                attrs, R.styleable.dialog_bottom_button);
        String title = a.getString(0);
        a.recycle();
        inflate(context, R.layout.bp, this);
        // Binding must come after inflation and before setButtonText, which writes to btnText.
        ButterKnife.bind(this);
        setButtonText(title);
    }

    private void setButtonText(String title) {
        if (PatchProxy.isSupport(new Object[]{title}, this, changeQuickRedirect, false, 15877, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{title}, this, changeQuickRedirect, false, 15877, new Class[]{String.class}, Void.TYPE);
        } else if (!TextUtils.isEmpty(title)) {
            btnText.setText(title);
        }
    }

    public void setTextTitle(String text) {
        if (PatchProxy.isSupport(new Object[]{text}, this, changeQuickRedirect, false, 15875, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{text}, this, changeQuickRedirect, false, 15875, new Class[]{String.class}, Void.TYPE);
        } else {
            setButtonText(text);
        }
    }

    public void setPercentage(int percentage) {
        if (PatchProxy.isSupport(new Object[]{new Integer(percentage)}, this, changeQuickRedirect, false, 15876, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(percentage)}, this, changeQuickRedirect, false, 15876, new Class[]{Integer.TYPE}, Void.TYPE);
        } else if (percentage > 0) {
            setButtonText(new StringBuilder(ResUtil.getString(R.string.xd, Integer.valueOf(percentage))).append("%").toString());
        }
    }
}
