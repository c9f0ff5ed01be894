/*
 * A larger list row that shows one share option with a title, a description, an action icon and a
 * background image loaded from a URL. setInfo stores the ShareParams that both refreshUi and the
 * click handler read, so it must be called before either. Taps on the description, the background
 * image or the floating title all go to onClick. That handler toasts the option's description, or,
 * when there is none, a message naming the share platform. refreshUi also hides the floating title
 * once the content is filled.
 */
package com.ss.android.ugc.share.choose.ui.widget;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.ies.uikit.toast.ToastUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.utils.ImageUtil;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.livelite.R;
import com.ss.android.ugc.share.ShareUtils;
import com.ss.android.ugc.share.model.ShareParams;
import com.ss.android.ugc.share.util.ClickUtil;

public class ChooseTypeExpandedItem extends ConstraintLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(2131493237)
    CheckBox checkBox;
    @BindView(2131493251)
    TextView content;
    @BindView(2131493239)
    ImageView floatIcon;
    @BindView(2131493026)
    TextView floatingTitle;
    @BindView(2131493252)
    TextView itemTitle;
    @BindView(2131493240)
    HSImageView videoBkgImg;
    /**
     * Set only through setInfo and null until then; while it is null, onClick does nothing.
     */
    private ShareParams shareItem;

    public CheckBox getCheckBox() {
        return checkBox;
    }

    public ChooseTypeExpandedItem(Context context) {
        this(context, null, 0);
    }

    /**
     * The generated binding wires the three listed ids, so all three views share this handler.
     */
    @OnClick({2131493026, 2131493240, 2131493251})
    public void onClick() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15869, new Class[0], Void.TYPE)) {
            // The double-click check is keyed on one fixed id, whichever of the three views was
            // tapped. A null shareItem makes the tap a no-op.
            if (!ClickUtil.isDoubleClick(2131493026) && this.shareItem != null) {
                // When the share info is missing or its description is null or empty, the toast
                // shows R.string.ya formatted with the platform name; otherwise it shows the
                // description itself.
                if (this.shareItem.getShareInfo() == null || TextUtils.isEmpty(this.shareItem.getShareInfo().getWindowDesc())) {
                    ToastUtils2.displayToast(getContext(), ResUtil.getString(R.string.ya, ShareUtils.getPlatformName(this.shareItem.getSharePlatform())));
                    return;
                } else {
                    ToastUtils2.displayToast(getContext(), this.shareItem.getShareInfo().getWindowDesc());
                    return;
                }
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15869, new Class[0], Void.TYPE);
    }

    public void setInfo(ShareParams item) {
        this.shareItem = item;
    }

    public ChooseTypeExpandedItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChooseTypeExpandedItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.e_, this);
        ButterKnife.bind(this);
    }

    /**
     * Built like the default row's lookup but with its own drawables: actions 2 and 3 map to their
     * own icons, and every other value maps to the default.
     */
    private int getIconRes(int switchCode) {
        switch (switchCode) {
            case 2:
                return R.drawable.yi;
            case 3:
                return R.drawable.z7;
            default:
                return R.drawable.wo;
        }
    }

    public void setChecked(boolean checked) {
        if (PatchProxy.isSupport(new Object[]{new Byte(checked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 15870, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(checked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 15870, new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            checkBox.setChecked(checked);
        }
    }

    public void refreshUi(ShareParams shareParams) {
        if (PatchProxy.isSupport(new Object[]{shareParams}, this, changeQuickRedirect, false, 15871, new Class[]{ShareParams.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{shareParams}, this, changeQuickRedirect, false, 15871, new Class[]{ShareParams.class}, Void.TYPE);
        } else if (shareParams != null) {
            // The title and description come from the item stored by setInfo, while the icon and
            // image use the shareParams argument, so both must describe the same option.
            itemTitle.setText(this.shareItem.getShareInfo().getWindowTitle());
            content.setText(this.shareItem.getShareInfo().getWindowDesc());
            // The floating title is hidden once content is shown and is never shown again here.
            if (this.floatingTitle.getVisibility() == View.VISIBLE) {
                this.floatingTitle.setVisibility(View.GONE);
            }
            floatIcon.setImageResource(getIconRes(shareParams.getShareAction()));
            // The image is loaded through ImageUtil into the HSImageView, and getShareInfo on the
            // argument must also be non-null here.
            ImageUtil.loadImage(videoBkgImg, shareParams.getShareInfo().getPicUrl());
        }
    }
}
