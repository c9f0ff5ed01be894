/*
 * Shows a music card and lets one status button play, pause and resume its track. bindMusic fills
 * cover, title and video count from each Music on the block's stream. onMusicClick drives a
 * three-state machine in playState over the Player created in onViewCreated. Playing slides
 * musicView into place and shows a spinner until the Player calls resetProgress; pausing slides
 * the card left by its own width. An EVENT_CANCEL_PLAY event and onPause both pause, and onDestroy
 * releases the Player.
 */
package com.ss.android.ugc.live.hashtag.union.block;

import android.animation.ObjectAnimator;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.lightblock.ViewModelBlock;
import com.ss.android.ugc.core.model.music.Music;
import com.ss.android.ugc.core.model.music.MusicModel;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.core.utils.CountDisplayUtil;
import com.ss.android.ugc.core.utils.ImageLoader;
import com.ss.android.ugc.core.utils.FormatUtils;
import com.ss.android.ugc.live.hashtag.union.HashTagReporter;
import com.ss.android.ugc.live.player.Player;
import com.ss.android.ugc.livelite.R;

public class HashTagMusicBlock extends ViewModelBlock {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Values of playState; a new block starts at STATUS_NO_MUSIC because that is the int default.
     */
    private static final int STATUS_NO_MUSIC = 0;
    private static final int STATUS_PLAYING = 1;
    private static final int STATUS_STOP = 2;


    @BindView(2131493822)
    ImageView sdCover;
    @BindView(2131493466)
    CheckedTextView ivStatus;
    @BindView(2131494076)
    TextView tvName;
    @BindView(2131494059)
    TextView tvAlbum;
    @BindView(2131493577)
    View musicView;
    @BindView(2131493653)
    ProgressBar pbProgress;

    /**
     * Set by bindMusic; onMusicClick ignores taps until the first Music is bound.
     */
    private MusicModel music;
    private Player player;
    private int playState;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // Each method here first asks PatchProxy whether a patch replaces it; if so,
        // accessDispatch runs the patch and the body below is skipped.
        return PatchProxy.isSupport(new Object[]{inflater, container}, this, changeQuickRedirect, false, 9587, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class) ? (View) PatchProxy.accessDispatch(new Object[]{inflater, container}, this, changeQuickRedirect, false, 9587, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class) : inflater.inflate(R.layout.eg, container, false);
    }

    @Override
    public void onViewCreated() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9588, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9588, new Class[0], Void.TYPE);
            return;
        }
        ButterKnife.bind(this, mView);
        // resetProgress is the Player's callback; it hides the spinner and shows again the status
        // button that playMusic hid.
        player = new Player(mContext, this::resetProgress);

        // Any EVENT_CANCEL_PLAY event pauses the preview; the event's value is not used.
        getObservable("EVENT_CANCEL_PLAY").subscribe(event -> pauseMusicIfPlaying());

        getObservableNotNull(Music.class).subscribe(this::bindMusic);
    }

    @Override
    public boolean onCreate() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9586, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9586, new Class[0], Boolean.TYPE)).booleanValue();
        }
        Music music = getData(Music.class);
        long pageData = getLong("extra_music_id");
        // Only a missing Music together with a non-positive music id skips super.onCreate; the
        // Music itself is not validated here.
        if (music == null && pageData <= 0) {
            return false;
        }
        return super.onCreate();
    }

    void bindMusic(Music model) throws Exception {
        // The wrapped MusicModel supplies cover, name and path, while the raw Music supplies the
        // author, title template and video count.
        music = MusicModel.getMusicModel(model);

        if (music.getCover() == null) {
            sdCover.setImageResource(R.drawable.z4);
        } else {
            ImageLoader.loadImage(sdCover, music.getCover());
        }

        // A non-positive original user id shows the plain music name; otherwise the title comes
        // from the template, with a clickable author name.
        if (model.getOroginalUserId() <= 0) {
            tvName.setText(music.getName());
        } else {
            // If the template is empty or has no %s, this branch sets nothing and tvName keeps the
            // text it already had.
            if(!TextUtils.isEmpty(model.getOriginalTitelTpl()) && model.getOriginalTitelTpl().contains("%s")){
                String[] arr = model.getOriginalTitelTpl().split("%s");
                // String.split drops trailing empty strings, so a template that is only "%s" gives
                // an empty array and is skipped; otherwise arr[0] is the text before the first %s.
                if(arr.length > 0){
                    String username = "@" + model.getAuthorName();
                    // Caps the shown name at 22 characters: a 25 letter author name becomes a 26
                    // character "@" name, which is cut to its first 19 characters plus "...".
                    if(username.length() > 20){
                        username = username.substring(0,19) + "...";
                    }
                    SpannableStringBuilder builder = new SpannableStringBuilder(FormatUtils.format(model.getOriginalTitelTpl(), username));
                    ClickableSpan linkSpan = new ClickListenerSpan(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 9597, new Class[]{View.class}, Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 9597, new Class[]{View.class}, Void.TYPE);
                                return;
                            }
                            HashTagReporter.clickMusicProfile(HashTagMusicBlock.this);
                        }
                    });
                    // The span assumes the name replaced the first %s: with template "By %s",
                    // arr[0] is "By " of length 3, so the username "@ann" of length 4 is spanned
                    // from 3 to 7.
                    builder.setSpan(linkSpan, arr[0].length(),arr[0].length() + username.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    // The colour comes from this span because ClickListenerSpan's updateDrawState
                    // skips the superclass and applies no link colour.
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ResUtil.getColor(R.color.gy));
                    builder.setSpan(foregroundColorSpan,arr[0].length(),arr[0].length() + username.length(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    // LinkMovementMethod routes taps on the TextView to its ClickableSpan; the
                    // transparent highlight hides the pressed background.
                    tvName.setMovementMethod(LinkMovementMethod.getInstance());
                    tvName.setHighlightColor(ResUtil.getColor(android.R.color.transparent));
                    tvName.setText(builder, TextView.BufferType.SPANNABLE);
                }
            }
        }

        // the video count is only shown from 100 videos on
        if (model.getVideoCount() >= 100) {
            tvAlbum.setVisibility(View.VISIBLE);
            tvAlbum.setText(String.format(ResUtil.getString(R.string.is), CountDisplayUtil.getDisplayCount(model.getVideoCount())));
        } else {
            tvAlbum.setVisibility(View.GONE);
        }
    }

    @OnClick({2131493466})
    public void onMusicClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 9589, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 9589, new Class[]{View.class}, Void.TYPE);
            return;
        }
        if (music == null) {
            return;
        }
        // STATUS_NO_MUSIC starts playback from the path, STATUS_PLAYING pauses, and STATUS_STOP
        // resumes; only starting and resuming are reported as music clicks.
        switch (playState) {
            case STATUS_NO_MUSIC: // no music
                playMusic();
                HashTagReporter.clickMusic(this);
                break;
            case STATUS_PLAYING: // playing
                pauseMusic();
                break;
            // In this state playback resumes from where pauseMusic stopped it.
            case STATUS_STOP: // stop
                player.continuePlay();
                ivStatus.setChecked(true);
                playState = STATUS_PLAYING;
                HashTagReporter.clickMusic(this);
                break;
            default:
                break;
        }
    }

    private void pauseMusic() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9590, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9590, new Class[0], Void.TYPE);
            return;
        }
        // Slides musicView left by its own width over 300 ms, starting from wherever an earlier
        // animation left it.
        ObjectAnimator.ofFloat(musicView, "translationX", new float[]{musicView.getTranslationX(), -musicView.getWidth()}).setDuration(300).start();
        player.pause();
        ivStatus.setChecked(false);
        // A pause moves to STATUS_STOP, so the next tap resumes playback rather than restarting
        // it from the path.
        playState = STATUS_STOP;
    }

    private void playMusic() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9591, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9591, new Class[0], Void.TYPE);
            return;
        }
        // Without a path playState is left as it was, so on a first tap it stays STATUS_NO_MUSIC
        // and the next tap tries again.
        if (music == null || TextUtils.isEmpty(music.getPath())) return;

        ObjectAnimator.ofFloat(musicView, "translationX", new float[]{musicView.getTranslationX(), 0}).setDuration(300).start();
        pbProgress.setVisibility(View.VISIBLE);
        // An earlier track is paused before the Player is given the new path.
        player.pause();
        player.play(music.getPath());
        ivStatus.setChecked(true);
        // The status button is hidden while the spinner shows; resetProgress reverses both.
        ivStatus.setVisibility(View.INVISIBLE);
        playState = STATUS_PLAYING;
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9592, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9592, new Class[0], Void.TYPE);
            return;
        }
        // Only a playing preview is paused here, so leaving the page in STATUS_STOP or
        // STATUS_NO_MUSIC leaves playState unchanged.
        if (playState == STATUS_PLAYING) {
            pauseMusicIfPlaying();
        }
    }

    @Override
    public void onDestroy() {
        // A pause keeps the preview's media player; closing the page lets it go.
        player.release();
        super.onDestroy();
    }

    private void pauseMusicIfPlaying() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9593, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9593, new Class[0], Void.TYPE);
            return;
        }
        // Checks only that the Player exists, not playState, so the EVENT_CANCEL_PLAY path calls
        // pauseMusic in any state once onViewCreated has run.
        if (player != null) {
            pauseMusic();
        }
    }

    /**
     * Reached through the Player callback; it changes only the spinner and status button, not
     * playState.
     */
    void resetProgress() {
        pbProgress.setVisibility(View.GONE);
        ivStatus.setVisibility(View.VISIBLE);
    }

    /**
     * Adapts a plain OnClickListener into a ClickableSpan, so a tap on the author name reaches the
     * listener built in bindMusic.
     */
    private class ClickListenerSpan extends ClickableSpan implements View.OnClickListener {
        private View.OnClickListener listener;

        public ClickListenerSpan(View.OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View widget) {
            if(PatchProxy.isSupport(new Object[]{widget}, this, changeQuickRedirect, false, 9598,new Class[] { View.class }, Void.TYPE)){
                PatchProxy.accessDispatch(new Object[]{widget},this,changeQuickRedirect,false,9598,new Class[]{View.class},Void.TYPE);
            }else{
                listener.onClick(widget);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            if(PatchProxy.isSupport(new Object[]{ds}, this, changeQuickRedirect, false, 9599, new Class[] { TextPaint.class }, Void.TYPE)){
                PatchProxy.accessDispatch(new Object[]{ds},this,changeQuickRedirect,false,9599,new Class[]{TextPaint.class},Void.TYPE);
            }else{
                // Only the underline is turned off; skipping the superclass call also leaves the
                // link colour unset, which the ForegroundColorSpan supplies.
                ds.setUnderlineText(false);
            }
        }
    }
}
