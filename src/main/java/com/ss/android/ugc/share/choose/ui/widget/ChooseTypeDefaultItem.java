/*
 * A list row that inflates its own layout, binds a checkbox, an icon and a title, and shows one
 * share option from ShareParams. The checked state lives only in the checkbox: setChecked writes
 * it and isChecked reads it back. refreshUi fills the title from the share info and picks the icon
 * from the share action.
 */
package com.ss.android.ugc.share.choose.ui.widget;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.livelite.R;
import com.ss.android.ugc.share.model.ShareParams;

public class ChooseTypeDefaultItem extends ConstraintLayout {
    /**
     * Hot-patch hook read by PatchProxy. When it reports a patch, each guarded method hands its
     * arguments to accessDispatch and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(2131493236)
    CheckBox checkBox;
    @BindView(2131493238)
    ImageView picView;
    @BindView(2131493250)
    TextView itemTitle;

    public CheckBox getCheckBox() {
        return checkBox;
    }

    public boolean isChecked() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15867, new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15867, new Class[0], Boolean.TYPE)).booleanValue() : checkBox.isChecked();
    }

    public boolean isExpanded() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15868, new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15868, new Class[0], Boolean.TYPE)).booleanValue() : checkBox.isChecked();
    }

    public ChooseTypeDefaultItem(Context context) {
        this(context, null, 0);
    }

    public ChooseTypeDefaultItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The layout is inflated into this view before binding, because ButterKnife.bind looks the
     * views up among the inflated children and would not find the required views otherwise.
     */
    public ChooseTypeDefaultItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.e9, this);
        ButterKnife.bind(this);
    }

    /**
     * Maps the share action to an icon. Actions 2 and 3 each have their own drawable, and any
     * other value, including 0 or a negative one, falls back to the default drawable.
     */
    private int getIconRes(int switchCode) {
        switch (switchCode) {
            case 2:
                return R.drawable.w1;
            case 3:
                return R.drawable.w3;
            default:
                return R.drawable.w2;
        }
    }

    public void setChecked(boolean checked) {
        // For the patch dispatch, the boolean is boxed as a Byte of 1 or 0.
        if (PatchProxy.isSupport(new Object[]{new Byte(checked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 15866, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(checked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 15866, new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            checkBox.setChecked(checked);
        }
    }

    public void refreshUi(ShareParams shareParams) {
        if (PatchProxy.isSupport(new Object[]{shareParams}, this, changeQuickRedirect, false, 15865, new Class[]{ShareParams.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{shareParams}, this, changeQuickRedirect, false, 15865, new Class[]{ShareParams.class}, Void.TYPE);
        } else if (shareParams != null) {
            itemTitle.setText(shareParams.getShareInfo().getWindowTitle());
            picView.setImageResource(getIconRes(shareParams.getShareAction()));
        }
    }
}
