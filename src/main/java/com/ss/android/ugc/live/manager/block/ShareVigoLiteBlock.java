/*
 * Settings row that starts an APK share through the injected Share provider when tapped. The
 * provider comes in through the constructor. The layout and ids are the same as in
 * SetLanguageBlock; only the label text and the click action differ. As in that block, the
 * generated binding sets textView and routes clicks on the row to onClickDesc, so the label is
 * usable only after onViewCreated.
 */
package com.ss.android.ugc.live.manager.block;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.depend.share.Share;
import com.ss.android.ugc.core.lightblock.ViewBlock;
import com.ss.android.ugc.livelite.R;

public class ShareVigoLiteBlock extends ViewBlock {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Supplied by the constructor and read on every click; onClickDesc dereferences it directly,
     * so it must be non-null.
     */
    Share apkShareProvider;
    @BindView(R.id.l1)
    TextView textView;

    public ShareVigoLiteBlock(Share apkShareProvider) {
        this.apkShareProvider = apkShareProvider;
    }

    @OnClick({R.id.l0})
    public void onClickDesc() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10332, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10332, new Class[0], Void.TYPE);
        } else {
            // apkShareLet() is fetched anew on each click and given the block's activity.
            apkShareProvider.apkShareLet().shareApk(getActivity());
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewgroup) {
        return PatchProxy.isSupport(new Object[]{inflater, viewgroup}, this, changeQuickRedirect, false, 10330, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class) ? (View) PatchProxy.accessDispatch(new Object[]{inflater, viewgroup}, this, changeQuickRedirect, false, 10330, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class) : inflater.inflate(R.layout.jx, viewgroup, false);
    }

    @Override
    public void onViewCreated() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10331, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10331, new Class[0], Void.TYPE);
        } else {
            // Bind before setText, since the bind is what assigns textView.
            ButterKnife.bind(this, this.mView);
            this.textView.setText(R.string.bg);
        }
    }
}
