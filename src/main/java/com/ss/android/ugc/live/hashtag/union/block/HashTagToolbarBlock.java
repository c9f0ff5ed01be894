/*
 * Drives the toolbar of a hashtag or music aggregation page: it sets the title from the HashTag or
 * Music data stream, fades in and shrinks the title bar as scroll-Y events arrive, and opens a
 * share dialog when the share view is tapped. onViewCreated binds views, computes pixel sizes and
 * subscribes to the block's data streams; the first HashTag or Music emission starts the single
 * scroll subscription. Share dialogs log a tracking event for each share item chosen, and their
 * copy-link action asks ShareToCopyLinkViewModel for a link, which copyText puts on the clipboard.
 */
package com.ss.android.ugc.live.hashtag.union.block;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.ies.uikit.toast.ToastUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.core.app.AppConstants;
import com.ss.android.ugc.core.depend.share.Share;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.core.lightblock.BlockEvent;
import com.ss.android.ugc.core.lightblock.ViewModelBlock;
import com.ss.android.ugc.core.model.hashtag.HashTag;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.music.Music;
import com.ss.android.ugc.core.model.share.IShareItem;
import com.ss.android.ugc.core.model.share.ShareAction;
import com.ss.android.ugc.core.model.share.ShareableHashTag;
import com.ss.android.ugc.core.model.share.ShareableMusic;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.core.utils.ClipPrimaryUtil;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.share.vm.ShareToCopyLinkViewModel;
import com.ss.android.ugc.livelite.R;

import io.reactivex.disposables.Disposable;

public class HashTagToolbarBlock extends ViewModelBlock {
    /**
     * Static redirect handle read by every PatchProxy.isSupport check in this class; when a
     * redirect is reported, the call goes through PatchProxy.accessDispatch and the local body is
     * skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @BindView(2131493854)
    View shareView;
    @BindView(2131494015)
    TextView title;
    @BindView(2131494019)
    View titleBar;

    IUserCenter userCenter;
    Share share;

    /**
     * Collapsed title bar height in pixels, the floor that applyScrollOffset shrinks the bar to.
     */
    @BindDimen(R.dimen.ik)
    int min;

    /**
     * Both set once in onViewCreated, in pixels: scrollRange is the scroll distance over which the
     * bar fully collapses, titleShowOffset the distance at which the title starts to appear.
     */
    private int scrollRange;
    private int titleShowOffset;

    private Music music;

    /**
     * Non-null once scroll events are subscribed; subscribeScrollEvents checks it so that HashTag
     * and Music emissions together subscribe only once.
     */
    private Disposable scrollSubscription;

    private ShareToCopyLinkViewModel copyLinkViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return PatchProxy.isSupport(new Object[]{inflater, container}, this, changeQuickRedirect, false, 9609, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class) ? (View) PatchProxy.accessDispatch(new Object[]{inflater, container}, this, changeQuickRedirect, false, 9609, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class) : inflater.inflate(R.layout.ei, container, false);
    }

    @Override
    public void onViewCreated() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9610, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9610, new Class[0], Void.TYPE);
            return;
        }
        // Views and dimensions must be bound before any subscription below, because the streams
        // can emit at once and their handlers touch title, titleBar and shareView.
        ButterKnife.bind(this, this.mView);
        // Computed before the subscriptions since applyScrollOffset divides by scrollRange.
        this.scrollRange = ResUtil.dp2Px(200.0f);
        this.titleShowOffset = ResUtil.dp2Px(160.0f);
        this.copyLinkViewModel = this.getViewModel(ShareToCopyLinkViewModel.class);
        this.copyLinkViewModel.getLinkCommand().observe(this.getLifeCyclerOwner(), this::copyText);
        this.getObservableNotNull(HashTag.class).subscribe(this::showHashTagTitle);
        this.getObservableNotNull(Music.class).subscribe(this::bindMusic);
        this.getObservableNotNull(Media.class).subscribe(this::bindHashTagShareView, HashTagToolbarBlock::onMediaError);
    }

    // Errors from the media stream are ignored.
    static final void onMediaError(Throwable e) throws Exception {
    }

    /**
     * The id argument is the app label that shareHashTag passes in. A literal "%s" is the last
     * format argument, so that placeholder is kept in the text handed to queryLinkCommand; the
     * copy is then tracked as a COPY_LINK share.
     */
    final void onHashTagLinkReady(String id, HashTag data, Media md) throws Exception {
        copyLinkViewModel.queryLinkCommand(
                ResUtil.getString(R.string.fk, id, data.getTitle(), "%s"),
                new ShareableHashTag(data, md, id)
        );
        trackHashTagShare(data, ShareAction.COPY_LINK);
    }

    /**
     * The musicUrl argument is the app label from shareMusic; only the I18N template uses it, the
     * other uses just the music name, and both keep a literal "%s" as the last argument.
     */
    final void onMusicLinkReady(String musicUrl, Music musicData) throws Exception {
        copyLinkViewModel.queryLinkCommand(
                AppConstants.IS_I18N
                        ? ResUtil.getString(R.string.a77, musicUrl, musicData.getMusicName(), "%s")
                        : ResUtil.getString(R.string.mo, musicData.getMusicName(), "%s"),
                new ShareableMusic(musicData)
        );

        trackMusicShare(musicData, ShareAction.COPY_LINK);
    }

    /**
     * Runs each time the view model emits a link. It copies the link and shows a toast.
     * Clipboard or toast exceptions are swallowed.
     */
    final void copyText(String text) {
        try {
            ClipPrimaryUtil.setPrimaryText(text);
            ToastUtils2.displayToast(this.getContext(), R.string.be);
        } catch (Exception e) {
        }

    }

    @OnClick({2131493016})
    public void onBack() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9615, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9615, new Class[0], Void.TYPE);
        } else {
            this.finish();
        }
    }

    final void onScrollChanged(Integer offsetY) throws Exception {
        // Negative offsets are clamped to 0, so the bar never goes past its fully expanded state.
        int offset = offsetY < 0 ? 0 : offsetY;
        applyScrollOffset(offset);
    }

    /**
     * The share view is shown only if HashTag data is already present when a Media arrives;
     * otherwise the Media is dropped and the view keeps its state.
     */
    final void bindHashTagShareView(Media md) throws Exception {
        if (md != null) {
            HashTag tag = getData(HashTag.class);
            if (tag != null) {
                shareView.setVisibility(View.VISIBLE);
                // The HashTag is not captured here; onHashTagShareClick reads it again at click
                // time.
                shareView.setOnClickListener(view -> onHashTagShareClick(md, view));
                return;
            }
        }
    }

    final void bindMusic(Music music) throws Exception {
        this.music = music;
        // The template path is taken only with an original user id above zero and a template
        // containing "%s"; every "%s" is replaced by "@" plus the author name, e.g. "%s original"
        // gives "@Ann original". Otherwise the plain music name is shown.
        if (music.getOroginalUserId() > 0L && !TextUtils.isEmpty(music.getOriginalTitelTpl()) && music.getOriginalTitelTpl().contains("%s")) {
            this.title.setText(this.music.getOriginalTitelTpl().replace("%s", "@" + music.getAuthorName()));
        } else {
            this.title.setText(this.music.getMusicName());
        }

        // Clears any start, top, end or bottom drawable set on the title from the layout.
        this.title.setCompoundDrawables(null, null, null, null);
        this.subscribeScrollEvents();
        // Music sharing is offered only with a non-empty share URL and outside I18N builds.
        if (!TextUtils.isEmpty(music.getShareUrl()) && !AppConstants.IS_I18N) {
            this.shareView.setVisibility(View.VISIBLE);
            this.shareView.setOnClickListener(view -> onMusicShareClick(music, view));
        }
    }

    final void showHashTagTitle(HashTag data) throws Exception {
        this.title.setText(data.getTitle());
        this.subscribeScrollEvents();
    }

    private void subscribeScrollEvents() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9613, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9613, new Class[0], Void.TYPE);
        } else {
            if (this.scrollSubscription == null) {
                this.scrollSubscription = BlockEvent.EVENT_SCROLL_Y.getObservableNotNull(this).subscribe(this::onScrollChanged);
                // Applies offset 0 right away so the bar starts at full height (scrollRange +
                // min), transparent, with the title gone, before the first scroll event.
                this.applyScrollOffset(0);
            }
        }
    }

    // Fades and shrinks the title bar and reveals the title as the content scrolls.
    private void applyScrollOffset(int y) {
        if (PatchProxy.isSupport(new Object[]{new Integer(y)}, this, changeQuickRedirect, false, 9614, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(y)}, this, changeQuickRedirect, false, 9614, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            // With 1dp = 1px, scrollRange 200 and titleShowOffset 160: y = 100 gives propY 0.5,
            // alpha 0.5 and height 200 + min - 100 = 100 + min; y = 200 or more pins alpha at 1
            // and height at min.
            float propY = (float) y * 1.0F / (float) this.scrollRange;
            ViewGroup.LayoutParams params;
            if (propY >= 1.0F) {
                this.titleBar.setAlpha(1.0F);
                params = this.titleBar.getLayoutParams();
                params.height = this.min;
                this.titleBar.requestLayout();
            } else {
                this.titleBar.setAlpha(propY);
                params = this.titleBar.getLayoutParams();
                params.height = (int) ((float) this.scrollRange + (float) this.min - propY * (float) this.scrollRange);
                this.titleBar.requestLayout();
            }

            // Title phases for the same numbers: below 160 it is gone; at y = 180 it is shown with
            // translationY 16dp * 20 / 40 = 8 and alpha 20 / 40 = 0.5; at 200 or more it sits at
            // translation 0 with alpha 1.
            if (y < this.titleShowOffset) {
                this.title.setVisibility(View.GONE);
            } else if (y < this.scrollRange) {
                this.title.setVisibility(View.VISIBLE);
                this.title.setTranslationY((float) ResUtil.dp2Px(16.0F) * 1.0F * (float) (this.scrollRange - y) / (float) (this.scrollRange - this.titleShowOffset));
                this.title.setAlpha(((float) y - (float) this.titleShowOffset) * 1.0F / ((float) this.scrollRange - (float) this.titleShowOffset));
            } else {
                this.title.setVisibility(View.VISIBLE);
                this.title.setTranslationY(0.0F);
                this.title.setAlpha(1.0F);
            }

        }
    }

    final void onHashTagShareClick(Media md, View view) {
        this.shareHashTag(getData(HashTag.class), md);
    }

    final void onMusicShareClick(Music music, View view) {
        this.shareMusic(music);
    }

    /**
     * Only share items that report canShare are tracked; a null item is ignored.
     */
    final void onHashTagShareItemSelected(HashTag hashTag, IShareItem shareItem) throws Exception {
        if (shareItem != null && shareItem.canShare()) {
            this.trackHashTagShare(hashTag, shareItem);
        }

    }

    final void onMusicShareItemSelected(Music music, IShareItem shareItem) throws Exception {
        if (shareItem != null && shareItem.canShare()) {
            this.trackMusicShare(music, shareItem);
        }
    }

    private void shareHashTag(HashTag hashTag, Media md) {
        if (PatchProxy.isSupport(new Object[]{hashTag, md}, this, changeQuickRedirect, false, 9611, new Class[]{HashTag.class, Media.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{hashTag, md}, this, changeQuickRedirect, false, 9611, new Class[]{HashTag.class, Media.class}, Void.TYPE);
        } else if (!NetworkUtils.isNetworkAvailable(this.getActivity())) {
            ToastUtils2.displayToast(this.getActivity(), R.string.iy);
        } else {
            if (hashTag != null && md != null) {
                // The app label becomes the ShareableHashTag's third argument and is passed on to
                // the copy-link callback.
                String action = getAppName(this.getActivity());
                Graph.combinationGraph().provideIShareDialogHelper().build(this.getActivity(), new ShareableHashTag(hashTag, md, action))
                        .setTitle(ResUtil.getString(R.string.mq))
                        .setShareItemList(this.share.getShareList("hashtag"))
                        .setShareDialogEventListener(item -> onHashTagShareItemSelected(hashTag, item))
                        .addAction(ShareAction.COPY_LINK, () -> onHashTagLinkReady(action, hashTag, md))
                        .show();
                // The share_show event is logged only after the dialog is shown.
                V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.FUNCTION, "hashtag_aggregation").putModule("top_tab").put("hashtag_id", hashTag.getId()).put("hashtag_content", hashTag.getTitle()).submit("share_show");
            }

        }
    }

    private void trackHashTagShare(HashTag hashTag, IShareItem shareItem) {
        if (PatchProxy.isSupport(new Object[]{hashTag, shareItem}, this, changeQuickRedirect, false, 9612, new Class[]{HashTag.class, IShareItem.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{hashTag, shareItem}, this, changeQuickRedirect, false, 9612, new Class[]{HashTag.class, IShareItem.class}, Void.TYPE);
        } else {
            // shareItem must be non-null; the callers check this first.
            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.FUNCTION, "hashtag_aggregation").putModule("share").put("hashtag_id", hashTag.getId()).put("hashtag_content", hashTag.getTitle()).put("platform", shareItem.getDotName()).submit("hashtag_share");
        }
    }

    private void shareMusic(Music music) {
        if (PatchProxy.isSupport(new Object[]{music}, this, changeQuickRedirect, false, 9616, new Class[]{Music.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{music}, this, changeQuickRedirect, false, 9616, new Class[]{Music.class}, Void.TYPE);
        } else {
            if (music != null) {
                String action = getAppName(this.getActivity());
                Graph.combinationGraph().provideIShareDialogHelper().build(this.getActivity(), new ShareableMusic(music))
                        .setTitle(ResUtil.getString(R.string.mq))
                        .setShareItemList(this.share.getShareList("hashtag"))
                        .setShareDialogEventListener(item -> onMusicShareItemSelected(music, item))
                        .addAction(ShareAction.COPY_LINK, () -> onMusicLinkReady(action, music))
                        .show();
            }

        }
    }

    private void trackMusicShare(Music music, IShareItem shareItem) {
        if (PatchProxy.isSupport(new Object[]{music, shareItem}, this, changeQuickRedirect, false, 9617, new Class[]{Music.class, IShareItem.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{music, shareItem}, this, changeQuickRedirect, false, 9617, new Class[]{Music.class, IShareItem.class}, Void.TYPE);
        } else {
            // The event page name comes from this block's "event_page" string data and also
            // prefixes the event name, giving "<page>_share"; a null music is logged with an empty
            // name.
            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, this.getString("event_page")).putModule("top_tab").put("music", music == null ? "" : music.getMusicName()).put("platform", shareItem.getDotName()).submit(this.getString("event_page") + "_share");
        }
    }

    /**
     * Returns the application's label string, or "" when the package lookup throws
     * NameNotFoundException.
     */
    public static String getAppName(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 9618, new Class[]{Context.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 9618, new Class[]{Context.class}, String.class);
        } else {
            String appName = "";

            try {
                int labelRes = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo.labelRes;
                appName = context.getResources().getString(labelRes);
            } catch (PackageManager.NameNotFoundException e) {
            }

            return appName;
        }
    }

}
