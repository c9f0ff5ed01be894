/*
 * Runs the edit-profile screen, where the user changes nickname, signature, gender, birthday and
 * avatar, then saves them through the view model. onCreate binds the views, fetches
 * EditProfileViewModel, installs text watchers and a keyboard-tracking layout listener, fills the
 * fields from the current user, and locks input if the profile status forbids editing. Each edit
 * is written straight into viewModel.getLocalProfile(). saveProfile uploads that local copy, and
 * updateUserAllCallback turns the server's answer into a result code for onUserUpdateSuccess.
 * profileStatus is shared state: checkEditable reads it to gate every click handler, and a save
 * that reports review or disabled status can change it.
 */
package com.ss.android.ugc.live.profile.edit;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.ies.api.exceptions.server.ApiServerException;
import com.bytedance.ies.uikit.dialog.AlertDialog;
import com.bytedance.ies.uikit.util.RtlUtils;
import com.bytedance.ies.uikit.toast.ToastUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.app.AppConstants;
import com.ss.android.ugc.core.app.error.ExceptionUtils;
import com.ss.android.ugc.core.avatarupload.IAvatarUploadService;
import com.ss.android.ugc.core.depend.antispam.IAntiSpam;
import com.ss.android.ugc.core.depend.safeverifycode.ISafeVerifyCodeService;
import com.ss.android.ugc.core.depend.safeverifycode.SafeVerifyCodeListener;
import com.ss.android.ugc.core.depend.user.IUserManager;
import com.ss.android.ugc.core.depend.user.UserManagerTaskCallback;
import com.ss.android.ugc.core.di.activity.DiAppCompatActivity;
import com.ss.android.ugc.core.log.MobClickCombinerHs;
import com.ss.android.ugc.core.model.user.AvatarUri;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.qualitystat.UserStatHelper;
import com.ss.android.ugc.core.utils.ClipPrimaryUtil;
import com.ss.android.ugc.core.utils.ImageUtil;
import com.ss.android.ugc.core.utils.InputMethodUtil;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.widget.loading.LoadingDialogUtil;
import com.ss.android.ugc.core.utils.TextWatcherAdapter;
import com.ss.android.ugc.live.dialog.AlertDialogHelper;
import com.ss.android.ugc.live.profile.edit.vm.EditProfileViewModel;
import com.ss.android.ugc.live.qualitystat.HotsoonUserScene;
import com.ss.android.ugc.live.setting.SettingKeys2;
import com.ss.android.ugc.livelite.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * Every method opens with a PatchProxy guard. When PatchProxy.isSupport reports a redirect for
 * that method's number, accessDispatch runs in its place and the normal body is skipped. The inner
 * listener classes use the same pattern with their own static field.
 */
public class EditProfileActivity extends DiAppCompatActivity {
    /**
     * Redirect table handed to PatchProxy.isSupport and accessDispatch by every guarded method of
     * this class; inner classes keep their own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Nickname limit in characters: 20 when AppConstants.IS_I18N is set, 10 otherwise. It feeds
     * both the input LengthFilter and the "n/limit" counter.
     */
    public static final int TOTAL_NICKNAME_WORD = AppConstants.IS_I18N ? 20 : 10;
    /**
     * Signature limit in characters: 150 when AppConstants.IS_I18N is set, 60 otherwise. Used by
     * the LengthFilter and the signature counter.
     */
    public static final int TOTAL_SIGNATURE_WORD = AppConstants.IS_I18N ? 150 : 60;
    /**
     * Set from outside this class; onCreate calls report(this, "profile_edit") on it, so it must
     * be assigned before onCreate runs.
     */
    IAntiSpam antiSpam;
    @BindView(2131493038)
    View birthdayLayout;
    @BindView(2131493037)
    TextView birthdayText;
    /**
     * Passed to ViewModelProviders.of in onCreate, so it must be set before onCreate.
     */
    ViewModelProvider.Factory viewModelFactory;
    @BindView(2131493105)
    TextView clearNameTv;
    @BindView(2131493109)
    TextView copyHotsoonIdTv;
    /**
     * Created lazily in the GMT zone on the first birthday click. It holds the date the picker
     * starts from, and dateSet compares against it to tell whether the chosen date changed.
     * showBirthday moves it to the newly saved date.
     */
    public GregorianCalendar mOriginCalendar;
    /**
     * Built once on the first birthday click and reused afterwards, so the same dialog instance
     * and its buttons serve every later click.
     */
    public DatePickerDialog mDpdialog;
    /**
     * Last window-visible bottom seen by globalLayoutListener. It lets the listener skip layout
     * passes where the visible frame did not move.
     */
    public int usableHeightPrevious;
    /**
     * Signature text as it was just before the latest change, captured in beforeTextChanged.
     * afterTextChanged restores it when the new text runs past ten lines.
     */
    public String signatureText;
    /**
     * Called in onUserManagerTaskFail when the error calls for a verification step; a successful
     * check retries the upload.
     */
    ISafeVerifyCodeService safeVerifyCodeService;
    private boolean nicknameFocused;
    // 1: profile under review, 2: editing disabled, otherwise editable
    private int profileStatus;
    @BindView(2131493382)
    TextView genderTv;
    @BindView(2131493415)
    ImageView headerIv;
    @BindView(2131493418)
    ViewGroup hideLayout;
    @BindView(2131493412)
    TextView hotsoonIdTv;
    // Tracks whether the soft keyboard covers more than a quarter of the screen
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        // Redirect table for this listener's guarded method.
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onGlobalLayout() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12787, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12787, new Class[0], Void.TYPE);
                return;
            }
            // The visible display frame excludes the area taken by the soft keyboard, so its
            // bottom edge rises while the keyboard is open.
            Rect rect = new Rect();
            EditProfileActivity.this.rootView.getWindowVisibleDisplayFrame(rect);
            int bottom = rect.bottom;
            // Acts only when the visible bottom moved since the last pass, because global layout
            // fires on every layout change, not just keyboard changes.
            if (bottom != EditProfileActivity.this.usableHeightPrevious) {
                int height = EditProfileActivity.this.rootView.getRootView().getHeight();
                // Treats a gap larger than a quarter of the root height as an open keyboard.
                // Example: height 1920, bottom 1000 gives 920 > 480, so the keyboard counts as
                // showing; bottom 1920 gives 0 > 480 false, so it counts as hidden.
                if (height - bottom > height / 4) {
                    EditProfileActivity.this.mIsSoftInputShowing = true;
                } else {
                    // Brings back the layout that onSignatureFocusChanged hid when the signature
                    // field gained focus, now that the keyboard is gone.
                    EditProfileActivity.this.hideLayout.setVisibility(View.VISIBLE);
                    EditProfileActivity.this.mIsSoftInputShowing = false;
                }
                // Remembered so the next pass can tell whether the frame changed again.
                EditProfileActivity.this.usableHeightPrevious = bottom;
            }
        }
    };
    IUserManager mUserManager;
    public EditProfileViewModel viewModel;
    /**
     * Receives the result of viewModel.uploadEditProfile, both from saveProfile and from the retry
     * after a passed verification check. It maps the returned user's profile status to the result
     * codes onUserUpdateSuccess understands.
     */
    public UserManagerTaskCallback updateUserAllCallback = new UserManagerTaskCallback() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onUserManagerTaskSuccess(IUser user, String addr) {
            if (PatchProxy.isSupport(new Object[]{user, addr}, this, changeQuickRedirect, false, 12784, new Class[]{IUser.class, String.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{user, addr}, this, changeQuickRedirect, false, 12784, new Class[]{IUser.class, String.class}, Void.TYPE);
                return;
            }
            // Status 1 maps to code 5 and status 2 to code 6; any other value counts as a plain
            // success, code 4.
            int userProfileStatus = user.getUserProfileStatus();
            if (userProfileStatus == 1) {
                EditProfileActivity.this.onUserUpdateSuccess(5);
            } else if (userProfileStatus == 2) {
                EditProfileActivity.this.onUserUpdateSuccess(6);
            } else {
                EditProfileActivity.this.onUserUpdateSuccess(4);
                // Closes the timing that saveProfile opened with onEventStart. Only the
                // plain-success path closes it.
                UserStatHelper.INSTANCE.onEventEnd(HotsoonUserScene.Profile.API, "edit_profile");
            }
        }

        @Override
        public void onUserManagerTaskFail(Exception e, String addr) {
            if (PatchProxy.isSupport(new Object[]{e, addr}, this, changeQuickRedirect, false, 12785, new Class[]{Exception.class, String.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{e, addr}, this, changeQuickRedirect, false, 12785, new Class[]{Exception.class, String.class}, Void.TYPE);
            } else if (!EditProfileActivity.this.isFinishing()) {
                // Dismisses the loading dialog before any verification UI or error toast appears.
                LoadingDialogUtil.dismiss(EditProfileActivity.this);
                // A positive value means the server wants a verification step. The value is passed
                // unchanged to safeVerifyCodeService.check.
                int shouldShowSafeVerifyCode = ExceptionUtils.shouldShowSafeVerifyCode(e);
                if (shouldShowSafeVerifyCode > 0) {
                    EditProfileActivity.this.safeVerifyCodeService.check(shouldShowSafeVerifyCode, new SafeVerifyCodeListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onVerifySuccess(String certificate) {
                            if (PatchProxy.isSupport(new Object[]{certificate}, this, changeQuickRedirect, false, 12786, new Class[]{String.class}, Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[]{certificate}, this, changeQuickRedirect, false, 12786, new Class[]{String.class}, Void.TYPE);
                            } else {
                                // Retries the same upload with the same callback after
                                // verification, so this callback can run again for the second
                                // attempt.
                                EditProfileActivity.this.viewModel.uploadEditProfile(EditProfileActivity.this, EditProfileActivity.this.updateUserAllCallback);
                            }
                        }
                    });
                    // The verification branch returns early, so the generic error handling and
                    // field focusing below run only for errors that need no verification.
                    return;
                }
                // Shows the error through the shared handler, with R.string.kn as the fallback
                // message.
                ExceptionUtils.handleException(EditProfileActivity.this, e, R.string.kn);
                if (e instanceof ApiServerException) {
                    // Error code 20022 only logs an analytics event. Control still falls into the
                    // switch below, which ignores 20022.
                    if (((ApiServerException) e).getErrorCode() == 20022) {
                        MobClickCombinerHs.onEvent(EditProfileActivity.this, "profile_image_setting", "review_failure");
                    }
                    // Moves focus to the field tied to each known server error code, from 20041 to
                    // 20045. Any other code leaves focus where it is.
                    switch (((ApiServerException) e).getErrorCode()) {
                        case 20041:
                            EditProfileActivity.this.nicknameEt.requestFocus();
                            return;
                        case 20042:
                            EditProfileActivity.this.genderTv.requestFocus();
                            return;
                        case 20043:
                            EditProfileActivity.this.signatureEt.requestFocus();
                            return;
                        case 20044:
                            EditProfileActivity.this.birthdayText.requestFocus();
                            return;
                        case 20045:
                            EditProfileActivity.this.headerIv.requestFocus();
                            return;
                        default:
                            return;
                    }
                }
            }
        }
    };
    /**
     * Set by globalLayoutListener from the quarter-height rule. Nothing shown here reads it.
     */
    public boolean mIsSoftInputShowing;
    @BindView(2131493696)
    EditText nicknameEt;
    @BindView(2131494581)
    TextView nicknameWordCount;
    @BindView(2131493925)
    RelativeLayout rootView;
    @BindView(2131494131)
    TextView saveTv;
    @BindView(2131494028)
    TextView signatureCount;
    @BindView(2131493973)
    EditText signatureEt;
    @BindView(2131494156)
    TextView titleTv;

    /**
     * Starts this screen from any context.
     */
    public static void newInstance(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 12748, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 12748, new Class[]{Context.class}, Void.TYPE);
            return;
        }
        Intent intent = new Intent(context, EditProfileActivity.class);
        // Example: starting from an Application context adds the new-task flag, while starting
        // from an Activity does not.
        if (!(context instanceof Activity)) {
            // FLAG_ACTIVITY_NEW_TASK is needed when the activity is started from
            // a context that is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Sends a SHOW analytics event for a blocked-edit toast. The type values 1 to 4 come from
     * checkEditable, which picks them from the profile status and whether the check ran on open.
     */
    private void showToastEvent(int type) {
        if (PatchProxy.isSupport(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 12770, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 12770, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.ACCOUNT, "profile_edit").put("event_module", "toast").put("type", type).submit("information_audi_toast");
    }

    /**
     * Registers the layout listener before the input views are set up. onCreate calls this before
     * bindUser, so the watchers are already attached when bindUser fills the fields.
     */
    private void initLayoutListener() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12750, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12750, new Class[0], Void.TYPE);
            return;
        }
        this.rootView.getViewTreeObserver().addOnGlobalLayoutListener(this.globalLayoutListener);
        initInputViews();
    }

    /**
     * Reports the scene under which this screen's quality stats are grouped; it is the same scene
     * saveProfile passes to UserStatHelper.
     */
    @Override
    public Object getQualityScene() {
        return HotsoonUserScene.Profile.API;
    }

    /**
     * Sets the length caps and listeners on both text fields. Every watcher writes the trimmed
     * text into viewModel.getLocalProfile(), so the view model must exist before this runs.
     */
    private void initInputViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12752, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12752, new Class[0], Void.TYPE);
            return;
        }
        // Caps the signature at TOTAL_SIGNATURE_WORD characters, for example 60 when IS_I18N is
        // false.
        this.signatureEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(TOTAL_SIGNATURE_WORD)});
        // setLayoutDirection only exists from API 17.
        if (RtlUtils.isAppRTL(this) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Forces right-to-left layout on the nickname field when the app itself runs
            // right-to-left.
            this.nicknameEt.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
        // Caps the nickname at TOTAL_NICKNAME_WORD characters, for example 10 when IS_I18N is
        // false.
        this.nicknameEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(TOTAL_NICKNAME_WORD)});
        this.nicknameEt.addTextChangedListener(new TextWatcherAdapter() {
            // Redirect table for this watcher's guarded method.
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (PatchProxy.isSupport(new Object[]{charSequence, new Integer(start), new Integer(before), new Integer(count)}, this, changeQuickRedirect, false, 12779, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{charSequence, new Integer(start), new Integer(before), new Integer(count)}, this, changeQuickRedirect, false, 12779, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
                    return;
                }
                // Shows the clear button and counter only for a length from 1 to the limit. An
                // empty field hides both.
                if (charSequence.length() <= 0 || charSequence.length() > EditProfileActivity.TOTAL_NICKNAME_WORD) {
                    EditProfileActivity.this.setIconVisible(false);
                } else {
                    EditProfileActivity.this.setIconVisible(true);
                }
                // Counter text counts raw characters, spaces included. For example, "Tom" gives
                // "3/10" when the limit is 10.
                EditProfileActivity.this.nicknameWordCount.setText(charSequence.toString().length() + "/" + EditProfileActivity.TOTAL_NICKNAME_WORD);
                // The local profile keeps the trimmed nickname, so leading and trailing spaces are
                // never saved.
                EditProfileActivity.this.viewModel.getLocalProfile().setNickname(charSequence.toString().trim());
            }
        });
        // Focus changes drive the clear-button visibility and the nickname-click analytics.
        this.nicknameEt.setOnFocusChangeListener(this::onNicknameFocusChanged);
        this.signatureEt.addTextChangedListener(new TextWatcher() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                if (PatchProxy.isSupport(new Object[]{charSequence, new Integer(start), new Integer(count), new Integer(after)}, this, changeQuickRedirect, false, 12780, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{charSequence, new Integer(start), new Integer(count), new Integer(after)}, this, changeQuickRedirect, false, 12780, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
                    return;
                }
                // Snapshot taken before every change, used by afterTextChanged as the text to roll
                // back to.
                EditProfileActivity.this.signatureText = charSequence.toString();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (PatchProxy.isSupport(new Object[]{charSequence, new Integer(start), new Integer(before), new Integer(count)}, this, changeQuickRedirect, false, 12781, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{charSequence, new Integer(start), new Integer(before), new Integer(count)}, this, changeQuickRedirect, false, 12781, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
                    return;
                }
                String signature = charSequence.toString();
                // The local profile always gets the trimmed signature, even when the counter below
                // is not updated.
                EditProfileActivity.this.viewModel.getLocalProfile().setSignature(signature.trim());
                // The counter is only refreshed while the length is within the limit. Example:
                // with a limit of 60, a 25-character text shows "25/60".
                if (signature.length() <= EditProfileActivity.TOTAL_SIGNATURE_WORD) {
                    EditProfileActivity.this.signatureCount.setText(signature.length() + "/" + EditProfileActivity.TOTAL_SIGNATURE_WORD);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (PatchProxy.isSupport(new Object[]{editable}, this, changeQuickRedirect, false, 12782, new Class[]{Editable.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{editable}, this, changeQuickRedirect, false, 12782, new Class[]{Editable.class}, Void.TYPE);
                    return;
                }
                EditProfileActivity.this.signatureEt.removeTextChangedListener(this);
                // Revert to the previous text once the signature exceeds 10 lines
                if (EditProfileActivity.this.signatureEt.getLineCount() > 10 && !TextUtils.isEmpty(EditProfileActivity.this.signatureText) && EditProfileActivity.this.signatureText.trim().length() > 0) {
                    // The rollback writes back the trimmed earlier text. If the earlier text was
                    // blank, the condition fails and the long text is kept.
                    EditProfileActivity.this.signatureEt.setText(EditProfileActivity.this.signatureText.trim());
                    // Puts the cursor at index 0 in right-to-left mode and at the end of the
                    // restored text otherwise.
                    if (RtlUtils.isAppRTL(EditProfileActivity.this)) {
                        EditProfileActivity.this.signatureEt.setSelection(0);
                    } else {
                        EditProfileActivity.this.signatureEt.setSelection(EditProfileActivity.this.signatureText.trim().length());
                    }
                }
                EditProfileActivity.this.signatureEt.addTextChangedListener(this);
            }
        });
        this.signatureEt.setOnFocusChangeListener(this::onSignatureFocusChanged);
        this.nicknameEt.setOnTouchListener(this::onNicknameTouch);
    }

    /**
     * Runnable target for the one-second delayed close after a plain successful save.
     */
    final void finishOnSaved() {
        finish();
    }

    /**
     * Runnable target for the one-second delayed close after the server reports that editing is
     * disabled.
     */
    final void finishOnEditDisabled() {
        finish();
    }

    /**
     * Empties the nickname through the clear button. When editing is blocked, checkEditable shows
     * the reason and nothing changes.
     */
    @OnClick({2131493105})
    public void clearName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12756, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12756, new Class[0], Void.TYPE);
        } else if (checkEditable(false)) {
            // setText fires the nickname watcher, which also writes an empty nickname into the
            // local profile.
            this.nicknameEt.setText("");
            setIconVisible(false);
        }
    }

    /**
     * Hides the keyboard through the nickname field before every close, whether from back, exit
     * confirmation or a delayed finish.
     */
    @Override
    public void finish() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12762, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12762, new Class[0], Void.TYPE);
            return;
        }
        InputMethodUtil.hideImm(this.nicknameEt);
        super.finish();
    }

    /**
     * Handles both the system back key and the back button bound by this click id.
     */
    @Override
    @OnClick({2131493026})
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12755, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12755, new Class[0], Void.TYPE);
        } else if (this.viewModel.isProfileModified()) {
            showExitDialog();
        } else {
            finish();
        }
    }

    /**
     * Two views open the avatar chooser, the header image and a second bound view.
     */
    @OnClick({2131493415, 2131494375})
    public void onHeaderClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12754, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12754, new Class[0], Void.TYPE);
        } else if (checkEditable(false)) {
            this.viewModel.startChooseAvatar(this, new IAvatarUploadService.AvatarCallBack() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(AvatarUri avatarUri) {
                    if (PatchProxy.isSupport(new Object[]{avatarUri}, this, changeQuickRedirect, false, 12783, new Class[]{AvatarUri.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{avatarUri}, this, changeQuickRedirect, false, 12783, new Class[]{AvatarUri.class}, Void.TYPE);
                    } else if (avatarUri != null && !TextUtils.isEmpty(avatarUri.getPath()) && !TextUtils.isEmpty(avatarUri.getUri())) {
                        EditProfileActivity.this.viewModel.getLocalProfile().setUri(avatarUri.getUri());
                        ImageUtil.loadSdcardImage(EditProfileActivity.this.headerIv, avatarUri.getPath());
                    }
                }

                // Cancel and failure leave the current avatar and the local profile unchanged.
                @Override
                public void onCancel() {
                }

                @Override
                public void onFail(Exception exception) {
                }
            }, null);
        }
    }

    /**
     * Its only visible effect is checkEditable's toast and analytics when editing is blocked.
     */
    @OnClick({2131493973})
    public void onSignatureClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12763, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12763, new Class[0], Void.TYPE);
        } else if (!checkEditable(false)) {
        }
    }

    /**
     * The negative button passes no listener, so it only closes the dialog. The positive button
     * runs onExitConfirmed, which discards the edits by finishing.
     */
    private void showExitDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12761, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12761, new Class[0], Void.TYPE);
        } else {
            // Cancelable, so back or an outside tap also keeps the user on the screen.
            AlertDialogHelper.getThemedAlertDlgBuilder(this).setMessage(getString(R.string.bh)).setNegativeButton(getString(R.string.d1), null).setPositiveButton(getString(R.string.al), this::onExitConfirmed).setCancelable(true).show();
        }
    }

    /**
     * Handles result code 4 (saved), 5 (sent for review) and 6 (editing disabled); any other code
     * only dismisses the loading dialog.
     */
    public void onUserUpdateSuccess(int resultCode) {
        if (PatchProxy.isSupport(new Object[]{new Integer(resultCode)}, this, changeQuickRedirect, false, 12759, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(resultCode)}, this, changeQuickRedirect, false, 12759, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // Dismissed before the view check so the loading dialog is closed even when the views are
        // no longer valid.
        LoadingDialogUtil.dismiss(this);
        if (isViewValid()) {
            switch (resultCode) {
                case 4:
                    ToastUtils2.displayToast(this, R.string.aq);
                    InputMethodUtil.hideImm(this.nicknameEt);
                    // The one-second delay leaves the success toast on screen before the activity
                    // closes.
                    this.nicknameEt.postDelayed(this::finishOnSaved, 1000);
                    return;
                case 5:
                    // Recording the new status makes every later checkEditable call refuse edits
                    // with the review message.
                    this.profileStatus = 1;
                    setInputFocusable(false);
                    showAuditDialog();
                    return;
                case 6:
                    this.profileStatus = 2;
                    setInputFocusable(false);
                    // The toast text comes from a setting. An empty setting shows no toast, but
                    // the screen still closes after one second.
                    String value = SettingKeys2.DISABLE_EDIT_PROFILE_TOAST.getValue();
                    if (!TextUtils.isEmpty(value)) {
                        ToastUtils2.displayToast(this, value);
                    }
                    this.nicknameEt.postDelayed(this::finishOnEditDisabled, 1000);
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Only the two text fields change focusability. Avatar, gender and birthday are gated by
     * checkEditable in their click handlers instead.
     */
    private void setInputFocusable(boolean focusable) {
        if (PatchProxy.isSupport(new Object[]{new Byte(focusable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12760, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(focusable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12760, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        this.nicknameEt.setFocusable(focusable);
        this.signatureEt.setFocusable(focusable);
    }

    /**
     * Logs a popup SHOW event, hides the keyboard, then shows a dialog that only its button can
     * close.
     */
    private void showAuditDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12771, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12771, new Class[0], Void.TYPE);
            return;
        }
        V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.ACCOUNT, "profile_edit").put("event_module", "popup").submit("information_audi_popup");
        InputMethodUtil.hideImm(this.nicknameEt);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(ResUtil.getString(R.string.agp));
        builder.setPositiveButton(ResUtil.getString(R.string.vs), new DialogInterface.OnClickListener() {
            // Redirect table for this click listener's guarded method.
            public static ChangeQuickRedirect changeQuickRedirect;

            // Runnable target so the close can be posted with a delay.
            final void finishPage() {
                EditProfileActivity.this.finish();
            }

            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                if (PatchProxy.isSupport(new Object[]{dialogInterface, new Integer(which)}, this, changeQuickRedirect, false, 12790, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{dialogInterface, new Integer(which)}, this, changeQuickRedirect, false, 12790, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
                    return;
                }
                V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.ACCOUNT, "profile_edit").put("event_module", "popup").submit("information_audi_popup");
                dialogInterface.dismiss();
                // Posted on the nickname field with a one-second delay; the page closes after the
                // dialog is gone.
                EditProfileActivity.this.nicknameEt.postDelayed(this::finishPage, 1000);
            }
        });
        // Back and outside taps cannot close the dialog, so the user must press the button.
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Copies the user's short id, turned into a string, to the clipboard and confirms with a
     * toast.
     */
    @OnClick({2131493109})
    public void clickToCopy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12753, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12753, new Class[0], Void.TYPE);
            return;
        }
        // Any exception skips the toast and is ignored, so a failed copy gives no feedback.
        try {
            ClipPrimaryUtil.setPrimaryText(this.viewModel.getUser().getShortId() + "");
            ToastUtils2.displayToast(this, R.string.d2);
        } catch (Exception unused) {
        }
    }

    /**
     * Opens a list built from the R.array.b string array. The tapped index is handled by
     * onGenderSelected.
     */
    @OnClick({2131493383})
    public void onClickGender() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12764, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12764, new Class[0], Void.TYPE);
        } else if (checkEditable(false)) {
            String[] stringArray = getResources().getStringArray(R.array.b);
            new AlertDialog.Builder(this).setItems(stringArray, this::onGenderSelected).show();
        }
    }

    /**
     * Validates the nickname, then uploads the local profile with updateUserAllCallback and starts
     * the edit_profile timing.
     */
    @OnClick({2131494131})
    public void saveProfile() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12758, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12758, new Class[0], Void.TYPE);
        } else if (!checkEditable(false)) {
        } else {
            // Both checks use the untrimmed field text. Example: "A" fails with R.string.iv, while
            // " a" passes the length test and " a" is stored as "a".
            if (TextUtils.isEmpty(this.nicknameEt.getText().toString())) {
                ToastUtils2.displayToast(this, R.string.iw);
            } else if (this.nicknameEt.getText().toString().length() < 2) {
                ToastUtils2.displayToast(this, R.string.iv);
            } else {
                // The loading dialog is not shown here; both callback paths dismiss one through
                // LoadingDialogUtil.
                this.viewModel.uploadEditProfile(this, this.updateUserAllCallback);
                UserStatHelper.INSTANCE.onEventStart(this, HotsoonUserScene.Profile.API, "edit_profile");
            }
        }
    }

    /**
     * Opens a date picker preset to the user's birthday, or to 1 January 1990 when the stored
     * birthday is not valid.
     */
    @OnClick({2131493038})
    public void onBirthdayLayoutClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12766, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12766, new Class[0], Void.TYPE);
        } else if (checkEditable(false)) {
            IUser curUser = this.mUserManager.getCurUser();
            // Without a current user the click does nothing.
            if (curUser != null) {
                if (this.mOriginCalendar == null) {
                    this.mOriginCalendar = new GregorianCalendar(TimeZone.getTimeZone("GMT"));
                }
                if (curUser.isBirthdayValid()) {
                    // Stored birthdays are in seconds, so they are scaled to milliseconds.
                    // Example: 631152000 gives 1 January 1990 in GMT.
                    this.mOriginCalendar.setTimeInMillis(curUser.getBirthday() * 1000);
                } else {
                    // Calendar months start at 0, so 0 here is January.
                    this.mOriginCalendar.set(1990, 0, 1);
                }
                if (this.mDpdialog == null) {
                    // No date-set listener is passed, so only the positive button commits a choice.
                    this.mDpdialog = new DatePickerDialog(this, null, this.mOriginCalendar.get(Calendar.YEAR), this.mOriginCalendar.get(Calendar.MONTH), this.mOriginCalendar.get(Calendar.DAY_OF_MONTH));
                    this.mDpdialog.setButton(DialogInterface.BUTTON_NEGATIVE, ResUtil.getString(R.string.bm), new DialogInterface.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            if (PatchProxy.isSupport(new Object[]{dialogInterface, new Integer(which)}, this, changeQuickRedirect, false, 12788, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[]{dialogInterface, new Integer(which)}, this, changeQuickRedirect, false, 12788, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
                                return;
                            }
                            dialogInterface.dismiss();
                        }
                    });
                    // Only this positive button reads the picker and saves a date.
                    this.mDpdialog.setButton(DialogInterface.BUTTON_POSITIVE, ResUtil.getString(R.string.bn), new DialogInterface.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            if (PatchProxy.isSupport(new Object[]{dialogInterface, new Integer(which)}, this, changeQuickRedirect, false, 12789, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[]{dialogInterface, new Integer(which)}, this, changeQuickRedirect, false, 12789, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
                                return;
                            }
                            // Reads the picker at click time, passing mOriginCalendar so dateSet
                            // can compare against the current date.
                            DatePicker datePicker = EditProfileActivity.this.mDpdialog.getDatePicker();
                            EditProfileActivity.this.dateSet(EditProfileActivity.this.mOriginCalendar, datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                        }
                    });
                }
                this.mDpdialog.show();
            }
        }
    }

    /**
     * Records the focus state, shows or hides the clear button with focus, and logs a click event
     * when focus arrives.
     */
    final void onNicknameFocusChanged(View view, boolean hasFocus) {
        this.nicknameFocused = hasFocus;
        setIconVisible(hasFocus);
        if (hasFocus) {
            MobClickCombinerHs.onEvent(this, "edit_profile", "click_nickname");
        }
    }

    /**
     * Shows the signature counter only while the field has focus; INVISIBLE keeps its space in the
     * layout. The layout hidden here returns when globalLayoutListener sees the keyboard close.
     */
    final void onSignatureFocusChanged(View view, boolean hasFocus) {
        this.signatureCount.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
        if (hasFocus) {
            MobClickCombinerHs.onEvent(this, "edit_profile", "click_signature");
            this.hideLayout.setVisibility(View.GONE);
        }
    }

    /**
     * List index 0 shows R.string.i1 and stores gender 1; index 1 shows R.string.ek and stores
     * gender 2. Any other index changes nothing.
     */
    final void onGenderSelected(DialogInterface dialogInterface, int which) {
        switch (which) {
            case 0:
                this.genderTv.setText(ResUtil.getString(R.string.i1));
                this.viewModel.getLocalProfile().setGender(1);
                break;
            case 1:
                this.genderTv.setText(ResUtil.getString(R.string.ek));
                this.viewModel.getLocalProfile().setGender(2);
                break;
            default:
                break;
        }
    }

    /**
     * Positive action of the exit dialog; it closes the dialog and discards unsaved edits by
     * finishing.
     */
    final void onExitConfirmed(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        finish();
    }

    /**
     * Used by the nickname watcher, the focus listener and both clear paths.
     */
    public void setIconVisible(boolean visible) {
        if (PatchProxy.isSupport(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12757, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12757, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        // The clear button and the nickname word counter are always shown or hidden together.
        this.clearNameTv.setVisibility(visible ? View.VISIBLE : View.GONE);
        this.nicknameWordCount.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    // Clears the nickname when the touch is released on its end-side drawable
    final boolean onNicknameTouch(View view, MotionEvent motionEvent) {
        // Returning true while editing is blocked consumes the touch, which
        // keeps the field from reacting to it.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            // Returning true consumes the release, so a blocked profile gets only the toast from
            // checkEditable.
            if (!checkEditable(false)) {
                return true;
            }
            // getCompoundDrawables returns left, top, right, bottom, so index 0 is the left
            // drawable (right-to-left) and index 2 the right one. Nothing happens when that side
            // has no drawable.
            if (this.nicknameEt.getCompoundDrawables()[RtlUtils.isAppRTL(this) ? 0 : 2] != null) {
                int width = this.nicknameEt.getCompoundDrawables()[RtlUtils.isAppRTL(this) ? 0 : 2].getBounds().width();
                // Adds 8 pixels of slack to the hit area. Example: right edge 1000 and drawable
                // width 40 count any raw X above 952 as a hit.
                boolean hit = motionEvent.getRawX() > this.nicknameEt.getRight() - width - 8;
                if (RtlUtils.isAppRTL(this)) {
                    // In right-to-left mode the hit area is on the left. Example: left edge 0 and
                    // width 40 count any raw X below 48.
                    hit = motionEvent.getRawX() < width + this.nicknameEt.getLeft() + 8;
                }
                if (hit) {
                    this.nicknameEt.setText("");
                    setIconVisible(false);
                }
            }
        }
        // Returns false after a handled or missed hit, so the field still processes the touch
        // normally.
        return false;
    }

    /**
     * Shows the birthday as yyyy-MM-dd in GMT, given in seconds, and moves mOriginCalendar to it
     * so the next dateSet compares against the new date.
     */
    private void showBirthday(long birthdaySeconds) {
        if (PatchProxy.isSupport(new Object[]{new Long(birthdaySeconds)}, this, changeQuickRedirect, false, 12768, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(birthdaySeconds)}, this, changeQuickRedirect, false, 12768, new Class[]{Long.TYPE}, Void.TYPE);
        } else if (isViewValid()) {
            DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            // Example: 631152000 seconds gives "1990-01-01".
            this.birthdayText.setText(simpleDateFormat.format(new Date(birthdaySeconds * 1000)));
            this.mOriginCalendar.setTimeInMillis(birthdaySeconds * 1000);
        }
    }

    /**
     * Hands every activity result to the view model. Its boolean result changes nothing here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), intent}, this, changeQuickRedirect, false, 12765, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), intent}, this, changeQuickRedirect, false, 12765, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
        } else if (this.viewModel.hookActivityResult(requestCode, resultCode, intent)) {
        }
    }

    /**
     * Saves a date chosen in the picker into the local profile, but only when it differs from
     * mOriginCalendar or the user has no valid birthday yet.
     */
    public void dateSet(GregorianCalendar gregorianCalendar, int year, int month, int dayOfMonth) {
        if (PatchProxy.isSupport(new Object[]{gregorianCalendar, new Integer(year), new Integer(month), new Integer(dayOfMonth)}, this, changeQuickRedirect, false, 12767, new Class[]{GregorianCalendar.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{gregorianCalendar, new Integer(year), new Integer(month), new Integer(dayOfMonth)}, this, changeQuickRedirect, false, 12767, new Class[]{GregorianCalendar.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Only store a changed (or first valid) birthday that is not in the future
        if (year != gregorianCalendar.get(Calendar.YEAR) || month != gregorianCalendar.get(Calendar.MONTH) || dayOfMonth != gregorianCalendar.get(Calendar.DAY_OF_MONTH) || !this.mUserManager.getCurUser().isBirthdayValid()) {
            // Built in the device's default time zone and compared with the current time, so dates
            // after today are silently ignored.
            GregorianCalendar selectedCalendar = new GregorianCalendar(year, month, dayOfMonth);
            if (Calendar.getInstance().getTimeInMillis() >= selectedCalendar.getTimeInMillis()) {
                // Month is shifted by one because Calendar months start at 0. Example: year 1995,
                // month 2, day 7 gives "1995-3-7", which the yyyy-MM-dd pattern still parses.
                String dateText = year + "-" + (month + 1) + "-" + dayOfMonth;
                DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                // Parsing in GMT gives midnight GMT of the chosen day, matching how showBirthday
                // and bindUser read birthdays back.
                simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
                try {
                    Date parse = simpleDateFormat.parse(dateText);
                    // The local profile stores seconds, so the parsed milliseconds are divided by
                    // 1000.
                    this.viewModel.getLocalProfile().setBirthday(parse.getTime() / 1000);
                    showBirthday(parse.getTime() / 1000);
                } catch (ParseException unused) {
                }
            }
        }
    }

    // Shows the reason and reports it when the profile cannot be edited
    private boolean checkEditable(boolean onOpen) {
        // onOpen is true only when called from onCreate. It makes status 1 log toast type 1 and
        // status 2 log type 3; click handlers pass false, which logs types 2 and 4.
        if (PatchProxy.isSupport(new Object[]{new Byte(onOpen ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12769, new Class[]{Boolean.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Byte(onOpen ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12769, new Class[]{Boolean.TYPE}, Boolean.TYPE)).booleanValue();
        }
        switch (this.profileStatus) {
            case 1:
                ToastUtils2.displayToast(this, ResUtil.getString(R.string.agq));
                if (onOpen) {
                    showToastEvent(1);
                } else {
                    showToastEvent(2);
                }
                return false;
            case 2:
                // For status 2 the toast text comes from a setting and is skipped when empty; the
                // event is logged and editing is still refused.
                String value = SettingKeys2.DISABLE_EDIT_PROFILE_TOAST.getValue();
                if (!TextUtils.isEmpty(value)) {
                    ToastUtils2.displayToast(this, value);
                }
                if (onOpen) {
                    showToastEvent(3);
                } else {
                    showToastEvent(4);
                }
                return false;
            default:
                // Any status other than 1 or 2, including 0, allows editing.
                return true;
        }
    }

    /**
     * Order matters here: the view model must exist before initLayoutListener and bindUser,
     * because bindUser's setText calls fire the watchers that write into the local profile.
     * bindUser must also set profileStatus before checkEditable(true) reads it.
     */
    @Override
    public void onCreate(@Nullable Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, 12749, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, 12749, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.a9);
        // Binds the annotated views, so every view field is usable only after this call.
        ButterKnife.bind(this);
        this.viewModel = ViewModelProviders.of(this, this.viewModelFactory).get(EditProfileViewModel.class);
        initLayoutListener();
        bindUser(this.viewModel.getUser());
        // Lets the text fields take focus only when editing is allowed. On a blocked profile this
        // also shows the toast and logs the on-open event.
        if (checkEditable(true)) {
            setInputFocusable(true);
        } else {
            setInputFocusable(false);
        }
        this.antiSpam.report(this, "profile_edit");
    }

    /**
     * Fills the screen from the given user and copies its profile status into profileStatus.
     */
    private void bindUser(IUser iUser) {
        if (PatchProxy.isSupport(new Object[]{iUser}, this, changeQuickRedirect, false, 12751, new Class[]{IUser.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{iUser}, this, changeQuickRedirect, false, 12751, new Class[]{IUser.class}, Void.TYPE);
            return;
        }
        // International builds hide the birthday row entirely.
        if (AppConstants.IS_I18N) {
            this.birthdayLayout.setVisibility(View.GONE);
        }
        this.profileStatus = iUser.getUserProfileStatus();
        this.titleTv.setText(ResUtil.getString(R.string.dy));
        this.saveTv.setText(ResUtil.getString(R.string.lg));
        this.saveTv.setVisibility(View.VISIBLE);
        this.nicknameEt.setText(iUser.getNickName());
        // Short id is turned into a string for display; clickToCopy copies the same value.
        this.hotsoonIdTv.setText(iUser.getShortId() + "");
        this.genderTv.setText(iUser.getGenderString());
        this.signatureEt.setText(iUser.getSignature());
        ImageUtil.loadAvatar(this.headerIv, iUser.getAvatarThumb());
        // When the birthday is not valid, the birthday text keeps whatever the layout gives it.
        if (iUser.isBirthdayValid()) {
            DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            // Stored seconds are scaled to milliseconds and formatted in GMT, the same way
            // showBirthday does.
            this.birthdayText.setText(simpleDateFormat.format(new Date(iUser.getBirthday() * 1000)));
        }
    }
}
