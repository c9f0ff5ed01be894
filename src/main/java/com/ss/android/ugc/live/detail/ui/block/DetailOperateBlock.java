/*
 * Shows a tappable pendant icon on the video detail page and acts on taps. When the view is made,
 * it loads an OperateInfo, preferring the pendant manager's current message over the media's own.
 * It also hides or shows the icon by the minor-control status and follows later status changes.
 * While the pendant has not yet been shown, a visible hint with operate info on the media loads
 * the icon and shows the block after the pending delay; any other hint cancels that delay, closes
 * the web dialog and hides the block. A tap opens a scheme or a web dialog, asking for login first
 * when required, and logs a click event.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.core.dialog.BaseDialogFragment;
import com.ss.android.ugc.core.lightblock.ViewModelBlock;
import com.ss.android.ugc.core.minor.IMinorControlService;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.media.OperateInfo;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.utils.ImageLoader;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.live.detail.pendant.model.PendantOperateInfo;
import com.ss.android.ugc.live.detail.pendant.model.VideoPendantManager;
import com.ss.android.ugc.live.feed.ad.FeedAdConverter;
import com.ss.android.ugc.live.schema.SchemeOpener;
import com.ss.android.ugc.live.tools.utils.ClickUtils;
import com.ss.android.ugc.livelite.R;

public class DetailOperateBlock extends ViewModelBlock {
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(2131493458) HSImageView imageView;
    public IMinorControlService minorControlService;
    private OperateInfo operateInfo;
    /**
     * Set only by showPendantTask once the block is shown; from then on onVisibleHint ignores
     * every hint, so the block stays visible.
     */
    public boolean hasShow;

    /**
     * Gives the bound Media's id, or 0 when no Media is bound yet.
     */
    private long getMediaId() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8006, new Class[0], Long.TYPE) ? ((Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8006, new Class[0], Long.TYPE)).longValue() : getData(Media.class) == null ? 0L : getData(Media.class).getId();
    }

    /**
     * Created on the first tap whose type is not 0 and reused by later taps, keeping the URL it
     * was created with; onVisibleHint dismisses it when the page hides.
     */
    private BaseDialogFragment webDialogFragment;

    /**
     * Posted with a delay on mView; it reads the minor status again when it runs, so turning minor
     * mode on during the delay keeps the block hidden.
     */
    private Runnable showPendantTask = new Runnable() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public void run() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8010, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8010, new Class[0], Void.TYPE);
            } else if (!DetailOperateBlock.this.minorControlService.currentStatusOpen()) {
                DetailOperateBlock.this.hasShow = true;
                DetailOperateBlock.this.mView.setVisibility(View.VISIBLE);
                // Tells blocks listening on these keys to hide their follow and avatar bubbles
                // when the pendant appears.
                DetailOperateBlock.this.notifyData("hide_follow_bubble");
                DetailOperateBlock.this.notifyData("hide_avatar_bubble");
                V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.EMPTY, "video_detail").submit("pm_pendant_show");
            }
        }
    };

    /**
     * Can run twice, once from onViewCreated and again on each visible hint, each time replacing
     * operateInfo.
     */
    private void loadOperateInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8005, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8005, new Class[0], Void.TYPE);
            return;
        }
        this.operateInfo = VideoPendantManager.inst().getCurrentVideoPendantMsg();
        // A pendant message without a media id gets the current media's id
        if (this.operateInfo != null && !FeedAdConverter.isAD(this.getData(FeedItem.class)) && ((PendantOperateInfo) this.operateInfo).getMediaID() == -1) {
            ((PendantOperateInfo) this.operateInfo).setMediaID(getMediaId());
        }
        // The media's own operate info is used only when the manager has no current message.
        if (this.operateInfo == null && this.getData(Media.class) != null) {
            this.operateInfo = this.getData(Media.class).getOperateInfo();
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        // Passing false leaves the inflated view detached; the parent only supplies layout params.
        return PatchProxy.isSupport(new Object[]{inflater, parent}, this, changeQuickRedirect, false, 8002, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class) ? (View) PatchProxy.accessDispatch(new Object[]{inflater, parent}, this, changeQuickRedirect, false, 8002, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class) : inflater.inflate(R.layout.df, parent, false);
    }

    public void onViewCreated() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8003, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8003, new Class[0], Void.TYPE);
            return;
        }
        super.onViewCreated();
        // Binding fills imageView, which the minor check below and later callbacks use.
        ButterKnife.bind(this, mView);
        loadOperateInfo();
        // Errors on the visibility stream are swallowed, which ends that subscription without a
        // crash.
        this.register(this.getObservableNotNull("FRAGMENT_USE_VISIBLE_HINT", Boolean.class).subscribe(this::onVisibleHint, throwable -> { }));
        // Fetched after the visibility subscription; showPendantTask reads it only when its delay
        // ends.
        this.minorControlService = Graph.combinationGraph().provideIMinorControlService();
        if (this.minorControlService.currentStatusOpen()) {
            this.imageView.setVisibility(View.GONE);
        }else {
            this.imageView.setVisibility(View.VISIBLE);
        }
        this.register(this.minorControlService.minorStatusChanged().subscribe(this::onMinorStatusChanged));
    }

    /**
     * Mode 1 hides only the icon and any other value shows it; the block's own view is left to
     * onVisibleHint and showPendantTask.
     */
    final void onMinorStatusChanged(Integer mode) throws Exception {
        if (mode == 1) {
            this.imageView.setVisibility(View.GONE);
        } else {
            this.imageView.setVisibility(View.VISIBLE);
        }
    }

    final void onVisibleHint(Boolean isVisible) throws Exception {
        // After the pendant has shown once, no hint hides it again or closes an open web dialog.
        if (!hasShow) {
            if (isVisible && getData(Media.class)!=null && getData(Media.class).getOperateInfo()!=null) {
                // Read again as the page shows: the video tab's first page gets its video after its view is made.
                loadOperateInfo();
                OperateInfo operateInfo = this.operateInfo;
                ImageLoader.bindImage(imageView, operateInfo.getIcon());
                // The pending time is in seconds; for example, 3 gives a 3000 ms delay. The icon
                // and delay come from the loaded operateInfo, the same one a tap uses.
                this.mView.postDelayed(this.showPendantTask, operateInfo.getPendingTime() * 1000);
            } else {
                // Reached when the page hides or the media has no operate info: the dialog closes,
                // a pending show is cancelled and the block hides.
                if (webDialogFragment != null) {
                    webDialogFragment.dismissAllowingStateLoss();
                }
                this.mView.removeCallbacks(showPendantTask);
                this.mView.setVisibility(View.GONE);
            }
        }
    }

    @OnClick({2131493458})
    public void onOperateClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8004, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8004, new Class[0], Void.TYPE);
        } else if (this.operateInfo != null && !ClickUtils.isDoubleClick(R.id.eo, 1000L)) {
            if (this.operateInfo.isNeedLogin() && !Graph.combinationGraph().provideIUserCenter().isLogin()) {
                // On login success the tap is replayed by calling onOperateClick again, which now
                // passes the login check; cancelling does nothing.
                Graph.combinationGraph().provideIUserCenter().login(this.getActivity(), new ILogin.Callback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void onSuccess(IUser user) {
                        if (PatchProxy.isSupport(new Object[]{user}, this, changeQuickRedirect, false, 8009, new Class[]{IUser.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{user}, this, changeQuickRedirect, false, 8009, new Class[]{IUser.class}, Void.TYPE);
                        } else {
                            DetailOperateBlock.this.onOperateClick();
                        }
                    }

                    public void onCancel() {
                    }
                }, R.string.ho);
            } else {
                // Type 0 opens the scheme URL directly; every other type shows it in a web dialog.
                if (this.operateInfo.getType() == 0) {
                    SchemeOpener.openScheme(this.mContext, this.operateInfo.getSchemeUrl(), "");
                } else {
                    if (this.webDialogFragment == null) {
                        this.webDialogFragment = Graph.combinationGraph().provideIWebService().createWebDialogFragment(this.operateInfo.getSchemeUrl());
                    }
                    // The isShowing check keeps the same fragment from being shown twice.
                    if (!this.webDialogFragment.isShowing()) {
                        this.webDialogFragment.show(this.getActivity().getSupportFragmentManager(), "musicShowDialog");
                    }
                }

                // Only hides the block; hasShow stays true, so a later visible hint will not show
                // it again.
                if (this.operateInfo.isNeedDismiss()) {
                    mView.setVisibility(View.GONE);
                }

                // The operate info's extra fields go into the click event.
                V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.EMPTY, "video_detail").put(this.operateInfo.getExtraInfo()).submit("pm_pendant_click");
            }
        }
    }

}
