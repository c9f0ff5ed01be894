/*
 * Lets a user who has just signed in by phone pick an avatar and type a nickname, then saves both
 * to their profile or leaves the screen. The avatar comes from the avatar upload service, is kept
 * in mAvatarUri and is shown in the logo view; the nickname is read from the text field when the
 * next-step button is pressed. updateAvatarAndName builds one user update, and its result comes
 * back through the UserManagerTaskCallback methods, which retry, ask for safe verification or
 * close the flow. Every analytics event sent through loginMob carries getMobType as its "type".
 */
package com.ss.android.ugc.login.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.ies.api.exceptions.server.ApiServerException;
import com.bytedance.ies.uikit.toast.ToastUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.app.error.ExceptionUtils;
import com.ss.android.ugc.core.avatarupload.IAvatarUploadService;
import com.ss.android.ugc.core.depend.safeverifycode.SafeVerifyCodeListener;
import com.ss.android.ugc.core.depend.user.IUserManager;
import com.ss.android.ugc.core.depend.user.UserManagerTaskCallback;
import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.core.log.MobClickCombinerHs;
import com.ss.android.ugc.core.model.user.AvatarUri;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.utils.ImageUtil;
import com.ss.android.ugc.core.utils.InputMethodUtil;
import com.ss.android.ugc.livelite.R;
import com.ss.android.ugc.login.LoginComponent;
import com.ss.android.ugc.login.ui.base.AbstractLoginFragment;
import com.ss.android.ugc.login.util.ClearButtonWatcher;
import com.ss.android.ugc.login.util.MobMap;
import com.ss.android.ugc.login.util.NicknameInputWatcher;
import com.ss.android.ugc.login.util.SimpleTextWatcher;

/**
 * Implements UserManagerTaskCallback so that the applyUpdate started in updateAvatarAndName
 * reports back to onUserManagerTaskSuccess or onUserManagerTaskFail on this same instance.
 */
public class FullScreenMobileEditInfoFragment extends AbstractLoginFragment implements UserManagerTaskCallback {
    /**
     * Most methods first call PatchProxy.isSupport with this static field; when it reports a
     * replacement, PatchProxy.accessDispatch runs in place of the method and the body below is
     * skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(2131493072)
    ImageView logo; // 点logo选择图片

    @BindView(2131493073)
    TextView logoText;

    @BindView(2131493093)
    EditText nickName; // 昵称

    @BindView(2131493094)
    ImageView nickNameClear;

    @BindView(2131493092)
    Button nextStep; // 完成确认

    IAvatarUploadService avatarUploadService;
    IUserManager userManager;

    /**
     * Stays null until an avatar upload succeeds, and is then read by onNextStepClicked and
     * updateAvatarAndName to decide whether an avatar URL goes into the update.
     */
    public AvatarUri mAvatarUri;

    /**
     * Counts update failures that did not ask for safe verification; it is reset only when it
     * reaches three, since a success leaves the screen.
     */
    private int failCount;

    @Override
    public String getMobType() {
        return "complete_information";
    }

    private void enableNextStep() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15314, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15314, new Class[0], Void.TYPE);
            return;
        }
        this.nextStep.setClickable(true);
        this.nextStep.setAlpha(1.0f);
    }

    private void disableNextStep() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15315, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15315, new Class[0], Void.TYPE);
            return;
        }
        this.nextStep.setClickable(false);
        // A low alpha dims the button so that it looks inactive while it cannot be clicked.
        this.nextStep.setAlpha(0.16f);
    }

    @Override
    public EditText getEditText() {
        return null;
    }

    @Override
    public void onClose() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15322, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15322, new Class[0], Void.TYPE);
            return;
        }
        // Hides the keyboard opened for the nickname field, so it does not stay on screen after
        // the page closes.
        InputMethodUtil.hideImm(nickName);
    }

    public void onDestroyView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15311, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15311, new Class[0], Void.TYPE);
            return;
        }
        super.onDestroyView();
    }

    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15321, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15321, new Class[0], Void.TYPE);
            return;
        }
        super.onPause();
        // The keyboard is hidden on every pause as well, because the screen can be covered without
        // onClose being called.
        InputMethodUtil.hideImm(nickName);
    }

    /**
     * Only re-enables the next-step button; it is called after view setup, after each nickname
     * edit and after each avatar result.
     */
    public void resetNetStep() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15313, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15313, new Class[0], Void.TYPE);
            return;
        }
        enableNextStep();
    }

    public void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15309, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15309, new Class[0], Void.TYPE);
            return;
        }
        // Three watchers are added to the same field: the clear-button watcher, one that
        // re-enables next step on any edit, and the nickname input watcher, each called on every
        // change.
        this.nickName.addTextChangedListener(new ClearButtonWatcher(this.nickName, this.nickNameClear));
        this.nickName.addTextChangedListener(new SimpleTextWatcher() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void afterTextChanged(Editable editable) {
                if (PatchProxy.isSupport(new Object[] {editable}, this, changeQuickRedirect, false, 15324, new Class[] {Editable.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[] {editable}, this, changeQuickRedirect, false, 15324, new Class[] {Editable.class}, Void.TYPE);
                    return;
                }
                if (editable != null) {
                    resetNetStep();
                }
            }
        });

        this.nickName.addTextChangedListener(new NicknameInputWatcher(this.nickName));

        this.nickName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (PatchProxy.isSupport(new Object[] {v, new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 15325, new Class[] {View.class, Boolean.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[] {v, new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 15325, new Class[] {View.class, Boolean.TYPE}, Void.TYPE);
                    return;
                }

                // Only gaining focus is logged; losing focus sends no event.
                if (hasFocus) {
                    loginMob.mobClick("phone_log_in", "click", new MobMap().add("type", getMobType()).add("action_type", "nickname"));
                }
            }
        });


        // Asks the host to show its menu with the g2 label; the menu press is handled by
        // onMenuClick.
        loginHost.updateMenu(getString(R.string.g2), true);
        // The button starts enabled, so a user who changes nothing can still press it and leave.
        resetNetStep();
    }

    @OnClick({2131493072})
    public void onLogoClicked() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15312, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15312, new Class[0], Void.TYPE);
            return;
        }
        // The tap is logged before the chooser opens, so it is counted even if the user cancels.
        loginMob.mobClick("phone_log_in", "click", new MobMap().add("type", getMobType()).add("action_type", "avatar"));
        // This fragment is passed as the host, so the chooser's result comes back through
        // onActivityResult, which forwards it to the same service.
        this.avatarUploadService.startChooseAvatar(this, new IAvatarUploadService.AvatarCallBack() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onCancel() {
            }

            @Override
            public void onFail(Exception e) {
                if (PatchProxy.isSupport(new Object[] {e}, this, changeQuickRedirect, false, 15327, new Class[] {Exception.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[] {e}, this, changeQuickRedirect, false, 15327, new Class[] {Exception.class}, Void.TYPE);
                    return;
                }
                FragmentActivity activity = getActivity();
                // A callback that arrives after the fragment has left its activity is dropped,
                // because the error handler needs an activity.
                if (activity != null) {
                    // Server error code 20022 also sends a separate "review_failure" event before
                    // the general error handling runs.
                    if (e instanceof ApiServerException && ((ApiServerException) e).getErrorCode() == 20022) {
                        MobClickCombinerHs.onEvent(activity, "profile_image_setting", "review_failure");
                    }
                    ExceptionUtils.handleException(activity, e, R.string.ar);
                    resetNetStep();
                }
            }

            @Override
            public void onSuccess(AvatarUri avatarUri) {
                if (PatchProxy.isSupport(new Object[] {avatarUri}, this, changeQuickRedirect, false, 15326, new Class[] {AvatarUri.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[] {avatarUri}, this, changeQuickRedirect, false, 15326, new Class[] {AvatarUri.class}, Void.TYPE);
                    return;
                }

                // Without a user manager or an avatar there is nothing to save, so a toast is
                // shown and mAvatarUri keeps any avatar chosen earlier.
                if (userManager == null || avatarUri == null) {
                    ToastUtils2.displayToast(getActivity(), R.string.ar);
                    return;
                }
                mAvatarUri = avatarUri;
                // The preview and the success event both need a local path; an avatar with an
                // empty path is still stored and sent on submit.
                if (!TextUtils.isEmpty(mAvatarUri.getPath())) {
                    ImageUtil.loadSdcardImage(logo, mAvatarUri.getPath());
                    loginMob.mobClick("phone_log_in", "avatar_success", new MobMap().add("type", getMobType()));
                }

                resetNetStep();

            }
        }, null, userManager);
    }

    public void onMenuClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15310, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15310, new Class[0], Void.TYPE);
            return;
        }
        loginMob.mobClick("phone_log_in", "click", new MobMap().add("type", getMobType()).add("action_type", "skip"));
        // Skipping leaves without saving anything, even when an avatar has already been uploaded.
        loginHost.exit();
    }

    public void updateAvatarAndName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15317, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15317, new Class[0], Void.TYPE);
            return;
        }
        // Adds only the values the user supplied: a non-empty nickname and, when an avatar was
        // uploaded, its URI.
        IUserManager.Updater updater = userManager.update();
        if (!TextUtils.isEmpty(nickName.getText().toString())) {
            updater.setNickName(nickName.getText().toString());
        }
        if (mAvatarUri != null) {
            updater.setAvatarUrl(mAvatarUri.getUri());
        }
        // applyUpdate runs only when at least one value was set, so no request is made when
        // nothing has changed.
        if (updater.hasAnyUpdate()) {
            updater.applyUpdate(this);
        }
    }

    @OnClick({2131493092})
    public void onNextStepClicked() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15316, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15316, new Class[0], Void.TYPE);
            return;
        }
        // Picks the outcome from the two inputs: with no avatar URI and no nickname the screen
        // exits, with only an avatar the update starts at once, and a nickname must first pass the
        // length check.
        String avatarResult = mAvatarUri == null ? null : mAvatarUri.getUri();
        String result = nickName.getText().toString();
        if (TextUtils.isEmpty(avatarResult) && TextUtils.isEmpty(result)) {
            loginHost.exit();
        } else {
            if (TextUtils.isEmpty(result)) {
                showProgressDialog();
                updateAvatarAndName();
            } else {
                // A one-character nickname such as "a" shows a toast and returns before the "done"
                // event; "ab" passes and starts the update.
                if (result.length() < 2) {
                    ToastUtils2.displayToast(this.getContext(), R.string.iv);
                    return;
                }
                showProgressDialog();
                updateAvatarAndName();
            }
        }
        // Logged after both the exit path and the update path; only a nickname rejected for being
        // too short skips it.
        loginMob.mobClick("phone_log_in", "click", new MobMap().add("type", getMobType()).add("action_type", "done"));
    }

    public void onAttach(Context context) {
        if (PatchProxy.isSupport(new Object[] {context}, this, changeQuickRedirect, false, 15307, new Class[] {Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] {context}, this, changeQuickRedirect, false, 15307, new Class[] {Context.class}, Void.TYPE);
            return;
        }
        super.onAttach(context);
    }

    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[] {savedInstanceState}, this, changeQuickRedirect, false, 15323, new Class[] {Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] {savedInstanceState}, this, changeQuickRedirect, false, 15323, new Class[] {Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // Runs injection during onCreate, before onCreateView, so what it supplies is ready before
        // any view or click handler can use it.
        LoginComponent.builder().build().inject(this);
    }

    public void onUserManagerTaskFail(Exception e, String addr) {
        if (PatchProxy.isSupport(new Object[] {e, addr}, this, changeQuickRedirect, false, 15319, new Class[] {Exception.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] {e, addr}, this, changeQuickRedirect, false, 15319, new Class[] {Exception.class, String.class}, Void.TYPE);
            return;
        }
        // Results that arrive after the view is gone are ignored, so no dialog or toast is shown
        // on a destroyed view.
        if (!isViewValid()) {
            return;
        }
        // A positive code means the server wants safe verification; after verification succeeds
        // the same update is sent again without counting a failure.
        int errorCode = ExceptionUtils.shouldShowSafeVerifyCode(e);
        if (errorCode > 0) {
            Graph.combinationGraph().provideISafeVerifyCodeService().check(errorCode, new SafeVerifyCodeListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onVerifySuccess(String captcha) {
                    if (PatchProxy.isSupport(new Object[] {captcha}, this, changeQuickRedirect, false, 15328, new Class[] {String.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[] {captcha}, this, changeQuickRedirect, false, 15328, new Class[] {String.class}, Void.TYPE);
                    } else {
                        updateAvatarAndName();
                    }
                }
            });
        } else {
            // Other failures are retried at once: the first and second failures bring failCount to
            // 1 and 2 and resend the update, the third brings it to 3, shows the error, resets it
            // to 0 and closes the progress dialog.
            failCount++;
            if (failCount >= 3) {
                ExceptionUtils.handleException(getActivity(), e, R.string.kn);
                failCount = 0;
                dismissProgressDialog();
            } else {
                updateAvatarAndName();
            }
        }
    }

    public void onUserManagerTaskSuccess(IUser user, String addr) {
        if (PatchProxy.isSupport(new Object[] {user, addr}, this, changeQuickRedirect, false, 15318, new Class[] {IUser.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] {user, addr}, this, changeQuickRedirect, false, 15318, new Class[] {IUser.class, String.class}, Void.TYPE);
            return;
        }
        if (!isViewValid()) {
            return;
        }
        // Closes the progress dialog opened in onNextStepClicked and leaves the flow once the
        // profile is saved.
        dismissProgressDialog();
        loginHost.exit();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[] {new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 15320, new Class[] {Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] {new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 15320, new Class[] {Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // The avatar chooser started in onLogoClicked needs the activity result, so it is handed
        // to the upload service after the parent class has seen it.
        avatarUploadService.hookActivityResult(requestCode, resultCode, data);
    }

    @Nullable
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[] {layoutInflater, container, savedInstanceState}, this, changeQuickRedirect, false, 15308, new Class[] {LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[] {layoutInflater, container, savedInstanceState}, this, changeQuickRedirect, false, 15308, new Class[] {LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        }
        // Inflates with an inflater built from the fragment's context rather than the one passed
        // in.
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.f8, container, false);
        // Views must be bound before initView, which adds watchers to nickName, and before any
        // click can reach the handlers.
        ButterKnife.bind(this, view);
        initView();
        loginMob.mobClick("phone_log_in", "show", new MobMap().add("type", getMobType()));
        return view;
    }
}
