/*
 * Shows a video's music credit line under the detail view and logs its show and click events.
 * onViewCreated binds the views, finds the text view inside the music layout, and subscribes to
 * the Media stream so that bindMusic runs for each emitted item. bindMusic picks one of several
 * cases: ad music, hidden, "name-author" text, or an original-sound template. It then wires the
 * tap handler. A show event is logged whenever the page-visibility flag emits true, through a
 * subscription kept in musicShowDisposable and replaced on every rebind. Taps go to onMusicClick,
 * which logs the click and then either opens the music page or finishes the activity.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.common.utility.UIUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.lightblock.ViewModelBlock;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.music.Music;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.core.utils.FormatUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.hashtag.union.HashTagUnionActivity;
import com.ss.android.ugc.livelite.R;

import io.reactivex.disposables.Disposable;

public class DetailBottomMusicInfoBlock extends ViewModelBlock {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Filled by the binding class with findRequiredView. bindMusic toggles its visibility and sets
     * its click listener, and musicInfoView is looked up inside it.
     */
    @BindView(2131493574)
    View mMusicLayout;
    /**
     * Found inside mMusicLayout in onViewCreated only when isMusicTextEnabled returns true. Every
     * setText in bindMusic checks the same flag.
     */
    TextView musicInfoView;

    /**
     * If either style flag is true, onViewCreated subscribes limitMusicTextLength to the style
     * stream.
     */
    private boolean hasMusicStyleA;

    private boolean hasMusicStyleB;

    /**
     * Show-log subscription for the item currently bound. bindMusic disposes it before each
     * rebind, so an earlier item's visibility listener cannot log a show for a later video.
     */
    private Disposable musicShowDisposable;

    /**
     * Used by onMusicClick's putif when media.getMusic() is non-null. It reads the music again
     * from media rather than using the clicked Music.
     */
    static final void putMusicParams(Media media, V3Utils.Submitter builder) {
        builder.put("music", media.getMusic().getMusicName());
        builder.put("music_id", media.getMusic().getId());
    }

    /**
     * Receives only true values, because its subscription filters with isTrue. user_id is added
     * through putif only when the item has an author.
     */
    static final void logMusicShow(Music music, Media item, Boolean isMusicPageDataVisible) throws Exception {
        V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.VIDEO_INTERACT, "video_detail").putModule("bottom").put("music_id", music.getId()).put("video_id", item.getId()).putif(item.getAuthor() != null, builder -> builder.put("user_id", item.getAuthor().getId())).submit("music_show");
    }

    /**
     * Filter for the visibility stream: true is autoboxed to Boolean.TRUE, so false emissions are
     * dropped before logMusicShow.
     */
    static final boolean isTrue(Boolean value) throws Exception {
        return value.equals(true);
    }

    static final void putAuthorId(Media media, V3Utils.Submitter builder) {
        builder.putUserId(media.getAuthor().getId());
    }

    /**
     * Inflated by onCreateView. It must contain the view the binding looks up for mMusicLayout, or
     * findRequiredView fails.
     */
    private int getLayoutId() {
        return R.layout.c8;
    }

    private boolean isMusicTextEnabled() {
        return true;
    }

    final void bindMusic(final Media media) throws Exception {
        // Cleared first on every path, including the ad and hidden ones, so no earlier show log
        // stays active.
        if (this.musicShowDisposable != null) {
            this.musicShowDisposable.dispose();
            this.musicShowDisposable = null;
        }
        // The ad branch reads music from the native ad info, not from media.getMusic(), and never
        // subscribes a show log.
        if (media != null && media.isNativeAd() && media.getNativeAdInfo() != null) {
            // Ads show their own music name; tapping it only shows a toast
            Music music = media.getNativeAdInfo().getMusic();
            if (music != null && !TextUtils.isEmpty(music.getMusicName())) {
                this.mMusicLayout.setVisibility(View.VISIBLE);
                this.mMusicLayout.setOnClickListener(this::showAdMusicToast);
                String text = music.getMusicName();
                if (isMusicTextEnabled()) {
                    this.musicInfoView.setText(text);
                }
            } else {
                this.mMusicLayout.setVisibility(View.GONE);
            }
        } else {
            Music music;
            if (media == null) {
                music = null;
            } else {
                music = media.getMusic();
            }
            if (music != null && music.getId() > 0) {
                // Original-sound music not flagged to show in the video hides the row. It returns
                // before any show log or click listener is attached.
                if (music.getOroginalUserId() > 0 && !music.isShowInVideo()) {
                    this.mMusicLayout.setVisibility(View.GONE);
                    return;
                }
                // Logs music_show each time the visibility flag emits true while this item stays
                // bound. Stream errors are swallowed.
                this.musicShowDisposable = getObservableNotNull("FRAGMENT_USE_VISIBLE_HINT", Boolean.class).filter(DetailBottomMusicInfoBlock::isTrue).subscribe(visible -> logMusicShow(music, media, visible), throwable -> { });
                this.mMusicLayout.setVisibility(View.VISIBLE);
                this.mMusicLayout.setOnClickListener(view -> onMusicClick(media, music, view));
                String text = null;
                if (music.getOroginalUserId() <= 0) {
                    if (isMusicTextEnabled()) {
                        text = FormatUtils.format("%s-%s", music.getMusicName(), music.getAuthorName());
                        this.musicInfoView.setText(text);
                    }
                    // Returns unless both name and author are empty (and text is enabled). In that
                    // case a string resource replaces the formatted text.
                    if (!TextUtils.isEmpty(music.getMusicName()) || !TextUtils.isEmpty(music.getAuthorName()) || !isMusicTextEnabled()) {
                        return;
                    }
                    this.musicInfoView.setText(ResUtil.getString(R.string.ir));
                    return;
                }
                if (isMusicTextEnabled()) {
                    // Original-sound music: getOriginalTitelTpl supplies the format, and the
                    // author's name is passed with a leading "@".
                    text = FormatUtils.format(music.getOriginalTitelTpl(), "@" + music.getAuthorName());
                    this.musicInfoView.setText(text);
                    return;
                }
                return;
            }
            // Reached when media or its music is null, or when the music id is not positive.
            this.mMusicLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Logs music_video_click with page context read by getString, then navigates. If the page's
     * FeedDataKey has this music's id and the label music_track or music_video, the activity
     * finishes instead of opening the music page again. Otherwise HashTagUnionActivity.startMusic
     * opens it.
     */
    final void onMusicClick(Media media, Music music, View v) {
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO_INTERACT, "video_detail").putModule("bottom").putEnterFrom(getString("enter_from")).putSource(getString("source")).putif(media.getAuthor() != null, builder -> putAuthorId(media, builder)).putVideoId(media.getId()).put("request_id", getString("request_id")).put("log_pb", getString("log_pb")).putif(media.getMusic() != null, builder -> putMusicParams(media, builder)).submit("music_video_click");
        FeedDataKey feedKey = getData(FeedDataKey.class);
        if (feedKey.getId() != music.getId() || (!TextUtils.equals(feedKey.getLabel(), "music_track") && !TextUtils.equals(feedKey.getLabel(), "music_video"))) {
            HashTagUnionActivity.startMusic(v.getContext(), music, media.getId(), getString("request_id"), getString("log_pb"), "video_detail", getString("enter_from"), "bottom");
        } else {
            getActivity().finish();
        }
    }

    final void showAdMusicToast(View view) {
        UIUtils2.displayToast(getContext(), R.string.z6);
    }

    /**
     * Caps the text at 8 ems when the style flag emits true. A false value does nothing, so a
     * limit that has been set stays.
     */
    final void limitMusicTextLength(Boolean enabled) throws Exception {
        if (enabled) {
            this.musicInfoView.setMaxEms(8);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // When PatchProxy.isSupport reports support, the result comes from accessDispatch and the
        // normal body is skipped. Other methods here repeat this guard.
        if (PatchProxy.isSupport(new Object[]{inflater, container}, this, changeQuickRedirect, false, 7198, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container}, this, changeQuickRedirect, false, 7198, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class);
        }
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7199, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7199, new Class[0], Void.TYPE);
            return;
        }
        // Must come first, because mMusicLayout, which musicInfoView is found in, is only set by
        // this bind.
        ButterKnife.bind(this, this.mView);
        if (isMusicTextEnabled()) {
            this.musicInfoView = (TextView) this.mMusicLayout.findViewById(R.id.mx);
            this.musicInfoView.setVisibility(View.VISIBLE);
        }
        if (this.hasMusicStyleA || this.hasMusicStyleB) {
            register(getObservable("new_style_hashtag_music_hepai", Boolean.class).subscribe(this::limitMusicTextLength, throwable -> { }));
        }
        // Binding runs again on every Media emission; errors are dropped so one bad item does
        // not end the stream.
        getObservableNotNull(Media.class).subscribe(media -> {
            try {
                bindMusic(media);
            } catch (Exception e) {
            }
        }, throwable -> { });
    }
}
