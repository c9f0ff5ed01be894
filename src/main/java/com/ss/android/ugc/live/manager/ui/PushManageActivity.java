/*
 * Settings screen with five notification switches. onCreate seeds each switch from the current
 * user's flags. A click flips the switch at once, sends its new state to privacyRepository and,
 * for most switches, logs an analytics event. createPushObserver ties each request to a push type
 * code: on completion updateUser copies the switch state onto the user and passes the user to
 * fragmentAdapter, and on error the switch is flipped back and a toast is shown.
 */
package com.ss.android.ugc.live.manager.ui;

import android.os.Bundle;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.ies.uikit.toast.ToastUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.log.MobClickCombinerHs;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.livelite.R;

import io.reactivex.Observer;

public class PushManageActivity extends BaseSettingsActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Each CheckedTextView below mirrors one push flag of the current user, and its checked state
     * is the value sent to the server when it is clicked.
     */
    @BindView(2131493136)
    CheckedTextView commentPushView;
    @BindView(2131493239)
    CheckedTextView diggPushView;
    @BindView(2131493356)
    CheckedTextView followPushView;
    @BindView(2131494156)
    TextView mTitle;
    @BindView(2131494522)
    CheckedTextView videoRecommendFollowView;
    @BindView(2131494523)
    CheckedTextView videoRecommendPushView;

    @OnClick(2131493025)
    public void onBackClick() {
        // Every method here starts with this guard: when a patch redirect is registered for the
        // method, the call and its arguments go to that redirect and the normal body is skipped.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10565, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10565, new Class[0], Void.TYPE);
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 10564, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 10564, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ap);
        // Binding has to follow setContentView, because it looks the views up in the layout just
        // set, and the setChecked calls below use those bound fields.
        ButterKnife.bind(this);
        // The user is read once here; if currentUser returned null, the first setChecked line
        // would throw a NullPointerException.
        IUser mUser = this.fragmentAdapter.currentUser();
        this.mTitle.setText(R.string.kp);
        this.commentPushView.setChecked(mUser.isEnableCommentPush());
        this.followPushView.setChecked(mUser.isEnableFollowPush());
        this.diggPushView.setChecked(mUser.isEnableDiggPush());
        this.videoRecommendPushView.setChecked(mUser.isEnableVideoRecommendPush());
        this.videoRecommendFollowView.setChecked(mUser.isEnableVideoRecommendFollowPush());
    }

    /**
     * Flips a switch in place and ignores a null view. It serves both as the immediate toggle on
     * click and as the rollback on error, so two calls restore the original state.
     */
    public void reverseCheckedTextView(CheckedTextView checkedTextView) {
        if (PatchProxy.isSupport(new Object[]{checkedTextView}, this, changeQuickRedirect, false, 10572, new Class[]{CheckedTextView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{checkedTextView}, this, changeQuickRedirect, false, 10572, new Class[]{CheckedTextView.class}, Void.TYPE);
        } else if (checkedTextView != null) {
            checkedTextView.setChecked(!checkedTextView.isChecked());
        }
    }

    @OnClick({2131493136})
    public void onCommentPushClick(final CheckedTextView view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 10566, new Class[]{CheckedTextView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 10566, new Class[]{CheckedTextView.class}, Void.TYPE);
            return;
        }
        // The switch is flipped before the request, so view.isChecked() below already holds the
        // new value that is sent and logged; for example, a checked switch becomes unchecked, and
        // false is sent with an event value of 0.
        reverseCheckedTextView(view);
        // Comment push has its own repository call, while the other four switches go through
        // setPrivacy with a key; type code 1 makes updateUser call setEnableCommentPush.
        this.privacyRepository.updateCommentPush(view.isChecked()).subscribe(createPushObserver(view, 1));
        MobClickCombinerHs.onEvent(this, "notification_setting", "comment", view.isChecked() ? 1L : 0L, 0L);
    }

    @OnClick({2131493239})
    public void onDiggPushClick(final CheckedTextView view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 10567, new Class[]{CheckedTextView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 10567, new Class[]{CheckedTextView.class}, Void.TYPE);
            return;
        }
        reverseCheckedTextView(view);
        // Type code 2 makes updateUser set the digg flag once the request completes.
        this.privacyRepository.setPrivacy("push_digg", view.isChecked()).subscribe(createPushObserver(view, 2));
        MobClickCombinerHs.onEvent(this, "notification_setting", "like_videoandcomment", view.isChecked() ? 1L : 0L, 0L);
    }

    @OnClick({2131493356})
    public void onFollowPushClick(final CheckedTextView view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 10568, new Class[]{CheckedTextView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 10568, new Class[]{CheckedTextView.class}, Void.TYPE);
            return;
        }
        reverseCheckedTextView(view);
        // Type code 3 selects the follow flag in updateUser.
        this.privacyRepository.setPrivacy("push_follow", view.isChecked()).subscribe(createPushObserver(view, 3));
        MobClickCombinerHs.onEvent(this, "notification_setting", "follow", view.isChecked() ? 1L : 0L, 0L);
    }

    @OnClick({2131494522})
    public void onVideoRecommendFollowPushClick(final CheckedTextView view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 10570, new Class[]{CheckedTextView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 10570, new Class[]{CheckedTextView.class}, Void.TYPE);
            return;
        }
        reverseCheckedTextView(view);
        // This switch uses code 5 while the video recommend switch below uses 4; the codes must
        // match the cases in updateUser, not the order of these methods.
        this.privacyRepository.setPrivacy("push_video_post", view.isChecked()).subscribe(createPushObserver(view, 5));
    }

    @OnClick({2131494523})
    public void onVideoRecommendPushClick(final CheckedTextView view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 10569, new Class[]{CheckedTextView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 10569, new Class[]{CheckedTextView.class}, Void.TYPE);
            return;
        }
        reverseCheckedTextView(view);
        this.privacyRepository.setPrivacy("push_video_recommend", view.isChecked()).subscribe(createPushObserver(view, 4));
        MobClickCombinerHs.onEvent(this, "notification_setting", "video_recommend", view.isChecked() ? 1L : 0L, 0L);
    }

    /**
     * Builds the callback for one request. The user is read when the observer is created, right
     * after the click, and onComplete later updates that same object. onNext ignores the response,
     * so only completion counts as success.
     */
    private Observer<String> createPushObserver(final CheckedTextView view, final int pushType) {
        if (PatchProxy.isSupport(new Object[]{view, new Integer(pushType)}, this, changeQuickRedirect, false, 10571, new Class[]{CheckedTextView.class, Integer.TYPE}, Observer.class)) {
            return (Observer) PatchProxy.accessDispatch(new Object[]{view, new Integer(pushType)}, this, changeQuickRedirect, false, 10571, new Class[]{CheckedTextView.class, Integer.TYPE}, Observer.class);
        }
        final IUser user = this.fragmentAdapter.currentUser();
        return new Observer<String>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
            }

            @Override
            public void onNext(String response) {
            }

            @Override
            public void onError(Throwable error) {
                if (PatchProxy.isSupport(new Object[]{error}, this, changeQuickRedirect, false, 10574, new Class[]{Throwable.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{error}, this, changeQuickRedirect, false, 10574, new Class[]{Throwable.class}, Void.TYPE);
                    return;
                }
                // The server did not take the change, so the switch returns to its state before
                // the click and a toast tells the user.
                PushManageActivity.this.reverseCheckedTextView(view);
                ToastUtils2.displayToast(PushManageActivity.this, R.string.mz);
            }

            @Override
            public void onComplete() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10575, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10575, new Class[0], Void.TYPE);
                    return;
                }
                // The switch is read at completion time, so the flag stored is whatever state the
                // view shows at that moment.
                PushManageActivity.this.updateUser(user, pushType, view.isChecked());
            }
        };
    }

    /**
     * Sets one flag on the user, then hands the user to fragmentAdapter.update. Codes 1 to 5 map
     * to comment, digg, follow, video recommend and video recommend follow push; any other code
     * changes nothing and skips the update.
     */
    public void updateUser(IUser user, int pushType, boolean push) {
        if (PatchProxy.isSupport(new Object[]{user, new Integer(pushType), new Byte(push ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10573, new Class[]{IUser.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{user, new Integer(pushType), new Byte(push ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10573, new Class[]{IUser.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE);
            return;
        }
        switch (pushType) {
            case 1:
                user.setEnableCommentPush(push);
                this.fragmentAdapter.update(user);
                return;
            case 2:
                user.setEnableDiggPush(push);
                this.fragmentAdapter.update(user);
                return;
            case 3:
                user.setEnableFollowPush(push);
                this.fragmentAdapter.update(user);
                return;
            case 4:
                user.setEnableVideoRecommendPush(push);
                this.fragmentAdapter.update(user);
                return;
            case 5:
                user.setEnableVideoRecommendFollowPush(push);
                this.fragmentAdapter.update(user);
                return;
            default:
                return;
        }
    }
}
