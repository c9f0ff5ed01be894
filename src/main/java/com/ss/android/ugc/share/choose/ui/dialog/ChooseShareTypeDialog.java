/*
 * Shows a two-choice dialog for how to share to one platform, and carries out the chosen way.
 * showChooseDialog skips the dialog for an empty list, hands a single entry straight to the
 * callback, and otherwise fills the dialog's fields with the first two entries; onCreate and
 * onCreateView dismiss or return no view when those fields are incomplete. Each choice has a
 * collapsed and an expanded view, and the checkbox listeners swap which one is visible; the first
 * item's expanded view decides getSelectedShareItem. For share action 2 a video save runs,
 * possibly in the background on Wi-Fi, and finishShare opens the platform app once the saved path
 * arrives; action 3 copies a command to the clipboard and opens the app; other actions go to the
 * callback. Flags shared between click handlers and save callbacks keep a share from running twice
 * and delete the saved file when the dialog exits first.
 */
package com.ss.android.ugc.share.choose.ui.dialog;

import android.Manifest;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.common.utility.NetworkUtils;
import com.bytedance.common.utility.UIUtils2;
import com.bytedance.common.utility.Lists;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.permission.PermissionsRequest;
import com.ss.android.permission.PermissionsHelper;
import com.ss.android.permission.listener.PermissionListener;
import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.core.dialog.SSDialogFragment;
import com.ss.android.ugc.core.rxutils.RxUtil;
import com.ss.android.ugc.core.utils.ClipPrimaryUtil;
import com.ss.android.ugc.core.utils.ConsumerC;
import com.ss.android.ugc.core.utils.FileUtils;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.livelite.R;
import com.ss.android.ugc.share.ShareUtils;
import com.ss.android.ugc.share.choose.ChooseShareLogger;
import com.ss.android.ugc.share.choose.ui.widget.ChooseTypeDefaultItem;
import com.ss.android.ugc.share.choose.ui.widget.ChooseTypeExpandedItem;
import com.ss.android.ugc.share.choose.ui.widget.DialogBottomButton;
import com.ss.android.ugc.share.model.ShareParams;
import com.ss.android.ugc.share.platform.SharePlatform;
import com.ss.android.ugc.share.setting.ShareProperties;
import com.ss.android.ugc.share.setting.ShareSettings;

import java.io.File;
import java.util.List;

/**
 * showChooseDialog assigns this dialog's fields directly instead of through an arguments Bundle,
 * so a recreated instance finds them null and dismisses itself in onCreate.
 */
public class ChooseShareTypeDialog extends SSDialogFragment {
  /**
   * Passed to every PatchProxy.isSupport call in this class; when that call returns true the
   * arguments go to PatchProxy.accessDispatch and the method's own body is skipped.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Each of the two choices has a collapsed (Default) and an expanded view; the
   * show...ExpandedItem methods leave one view of each pair visible.
   */
  @BindView(2131493245) ChooseTypeDefaultItem item0Default;
  @BindView(2131493246) ChooseTypeExpandedItem item0Expanded;
  @BindView(2131493247) ChooseTypeDefaultItem item1Default;
  @BindView(2131493248) ChooseTypeExpandedItem item1Expanded;
  /**
   * Shows the platform title, or the save percentage while showProgress is set.
   */
  @BindView(2131493235) DialogBottomButton dialogBottomButton;
  /**
   * Receives the selected item for share actions other than 2 and 3, or the only item when
   * showChooseDialog gets a one-entry list.
   */
  private ConsumerC<ShareParams> shareTypeCallback;
  /**
   * Set by canAutoSave when it approves a background save, so later row taps do not start another
   * save; saveVideo itself does not set it.
   */
  private boolean isVideoSaveStarted;
  /**
   * False for a background save, so updateProgress ignores progress; set by the submit tap for
   * action 2, after which progress is shown and onVideoSaved finishes the share.
   */
  private boolean showProgress;
  /**
   * Set once the dialog is closed through a click, so a save that completes afterwards has its
   * file deleted in onVideoSaved.
   */
  private boolean deleteSavedVideoOnExit;
  /**
   * Reset by each saveVideo call and set by onVideoSaved; lets the submit tap finish at once when
   * the file already exists.
   */
  private boolean hasSavedVideoPath;
  private String savedVideoPath;
  /**
   * Platform display name with newlines turned into spaces; put back on the bottom button by
   * resetSubmitState.
   */
  private String title;
  private SharePlatform platform;
  private ShareParams firstShareItem;
  private ShareParams secondShareItem;
  /**
   * Guards the submit branch against repeated taps; cleared by finishShare, resetSubmitState or
   * the non-video submit path.
   */
  private boolean isSubmitting;

  @Override
  public void show(FragmentManager manager, String tag) {
    if (PatchProxy.isSupport(new Object[]{manager, tag}, this, changeQuickRedirect, false, 15837,
        new Class[]{FragmentManager.class, String.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{manager, tag}, this, changeQuickRedirect, false,
          15837, new Class[]{FragmentManager.class, String.class}, Void.TYPE);
      return;
    }
    // The tag argument is not used; the fragment is added under the class's simple name, and
    // commitAllowingStateLoss lets the commit go through even after the activity has saved its
    // state, where a plain commit would throw.
    FragmentTransaction transaction = manager.beginTransaction();
    transaction.add(this, getClass().getSimpleName());
    transaction.commitAllowingStateLoss();
  }

  @Override
  public void onStart() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15835,
        new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15835,
          new Class[0], Void.TYPE);
      return;
    }
    super.onStart();
    // The window does not exist without a dialog, so styling is skipped in that case.
    if (getDialog() == null || getDialog().getWindow() == null) return;
    Window window = getDialog().getWindow();
    WindowManager.LayoutParams params = window.getAttributes();
    params.gravity = Gravity.CENTER;

    window.setBackgroundDrawable(
        new ColorDrawable(ContextCompat.getColor(getContext(), R.color.ao)));
    window.setAttributes(params);
    // Back presses and outside touches no longer close the dialog; it closes through the dismiss
    // calls in this class.
    setCancelable(false);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false,
        15833, new Class[]{Bundle.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false,
          15833, new Class[]{Bundle.class}, Void.TYPE);
      return;
    }
    super.onCreate(savedInstanceState);
    // Items are checked here because the fields come from showChooseDialog, not from
    // savedInstanceState; without them the views would be bound to nulls.
    if (!hasValidShareItems()) {
      dismiss();
    } else {
      // Drops the title bar; the platform name is shown on the bottom button instead.
      setStyle(STYLE_NO_TITLE, 0);
    }
  }

  public void show(FragmentManager manager) {
    if (PatchProxy.isSupport(new Object[]{manager}, this, changeQuickRedirect, false, 15836,
        new Class[]{FragmentManager.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{manager}, this, changeQuickRedirect, false, 15836,
          new Class[]{FragmentManager.class}, Void.TYPE);
      return;
    }
    // The empty tag is ignored by show(manager, tag).
    show(manager, "");
  }

  @OnClick({2131492997, 2131493235, 2131493245, 2131493247})
  public void onClick(View view) {
    if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 15838,
        new Class[]{View.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 15838,
          new Class[]{View.class}, Void.TYPE);
      return;
    }
    // Four views are bound to this handler; any other id falls through to default.
    switch (view.getId()) {
      // Logs the exit with the selected action, closes the dialog and removes a video already
      // saved; setting deleteSavedVideoOnExit also makes a save still running delete its file when
      // the path arrives.
      case R.id.sb:
        ChooseShareLogger.dialogDismissReason(platform.getDotName(), true, getSelectedShareItem().getShareAction());
        dismiss();
        deleteSavedVideoOnExit = true;
        deleteTempFile(savedVideoPath);
        break;
      // Checking the first collapsed row can fire onFirstDefaultChecked, and its action is stored
      // so refreshItems preselects it next time. The isVideoSaveStarted test short-circuits, so
      // canAutoSave and its side effects are skipped once a save has begun.
      case R.id.to:
        item0Default.setChecked(true);
        ShareProperties.SHARE_VIDEO_USER_CHOOSED_TYPE.setValue(firstShareItem.getShareAction());
        ChooseShareLogger.click(platform.getDotName(), firstShareItem.getShareAction());
        if (!isVideoSaveStarted && canAutoSave()) {
          saveVideo();
        }
        break;
      // Same steps as the first row, for the second item.
      case R.id.tr:
        item1Default.setChecked(true);
        ShareProperties.SHARE_VIDEO_USER_CHOOSED_TYPE.setValue(secondShareItem.getShareAction());
        ChooseShareLogger.click(platform.getDotName(), secondShareItem.getShareAction());
        if (!isVideoSaveStarted && canAutoSave()) {
          saveVideo();
        }
        break;
      case R.id.tu:
        if (!isSubmitting) {
          isSubmitting = true;
          ShareParams selectedItem = getSelectedShareItem();
          int shareAction = selectedItem.getShareAction();
          ChooseShareLogger.dialogDismissReason(platform.getDotName(), false, shareAction);
          // Action 2 keeps the dialog open until the video file exists. If an earlier auto-save
          // already delivered it the share finishes here; otherwise onVideoSaved finishes it
          // because showProgress is now set. Example: an auto-save begun on Wi-Fi is at 40% when
          // the user taps, so the button shows percentages from the next update and the share
          // finishes when the path arrives.
          if (shareAction == 2) {
            // The video has to be saved locally before the third-party app is opened
            showProgress = true;
            if (!isVideoSaveStarted) saveVideo();
            if (hasSavedVideoPath) {
              finishShare();
            }
          } else {
            if (shareAction == 3) {
              // Action 3 copies the item's command text to the clipboard before opening the
              // platform app; an exception while copying does not stop the app from opening.
              try {
                ClipPrimaryUtil.setPrimaryText(selectedItem.getShareInfo().getCommand());
              } catch (Exception e) {

              }
              ShareUtils.openThirdApp(getActivity(), this.platform.getKey());
              ShareParams nextItem = getSelectedShareItem();
              if (nextItem.getSuccessAction() != null) {
                RxUtil.run(nextItem.getSuccessAction());
              }
            } else if (shareTypeCallback != null) {
              shareTypeCallback.accept(getSelectedShareItem());
            }
            // The non-video paths close the dialog at once and delete any file left by an earlier
            // auto-save.
            isSubmitting = false;
            dismiss();
            deleteSavedVideoOnExit = true;
            deleteTempFile(savedVideoPath);
          }
        }
        break;
      default:
        break;
    }
  }

  /**
   * Static, so the delayed lambda in finishShare needs only the activity and item it was given,
   * not this fragment.
   */
  static final void showAfterShareNotify(FragmentActivity activity, ShareParams next) {
    AfterShareNotifyDialog.showNotify(activity, next);
  }

  public static void showChooseDialog(Activity activity, List<ShareParams> shareParamsList,
      ConsumerC<ShareParams> callback) {
    if (PatchProxy.isSupport(new Object[]{activity, shareParamsList, callback}, null,
        changeQuickRedirect, true, 15831,
        new Class[]{Activity.class, List.class, ConsumerC.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{activity, shareParamsList, callback}, null,
          changeQuickRedirect, true, 15831,
          new Class[]{Activity.class, List.class, ConsumerC.class}, Void.TYPE);
      return;
    }
    // An empty list shows nothing and does not call the callback.
    if (Lists.isEmpty(shareParamsList)) {
      return;
    }
    // With one option there is nothing to choose, so it goes straight to the callback without a
    // dialog.
    if (shareParamsList.size() == 1) {
      callback.accept(shareParamsList.get(0));
      return;
    }

    // Only the first two entries are used, and the platform comes from the first. The cast needs a
    // FragmentActivity; any exception while building or showing the dialog is caught here, leaving
    // no dialog and no callback.
    try {
      ChooseShareTypeDialog dialog = new ChooseShareTypeDialog();
      dialog.platform = shareParamsList.get(0).getSharePlatform();
      dialog.firstShareItem = shareParamsList.get(0);
      dialog.secondShareItem = shareParamsList.get(1);
      dialog.shareTypeCallback = callback;
      dialog.show(((FragmentActivity) activity).getSupportFragmentManager());
    } catch (Exception e) {

    }
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this,
        changeQuickRedirect, false, 15834,
        new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
      return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState},
          this, changeQuickRedirect, false, 15834,
          new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
    }
    // Returns no view when both items were not supplied; onCreate has already called dismiss in
    // that case.
    if (!hasValidShareItems()) {
      return null;
    }
    ChooseShareLogger.show(platform.getKey());
    // Example: a display name "Line one\nLine two" becomes "Line one Line two".
    title = platform.getDisplayName().replaceAll("\n", " ");
    View view = inflater.inflate(R.layout.e8, container);
    // The bound fields are null until this call, so it must come before any use of them.
    ButterKnife.bind(this, view);
    dialogBottomButton.setTextTitle(title);
    // Listeners go on before refreshItems so its setChecked calls run the same swap chain as a
    // user tap.
    bindCheckListeners();
    refreshItems();
    // Requested on every view creation; a grant does not start a save by itself, the next row tap
    // checks canAutoSave again.
    requestStoragePermission(getActivity());
    return view;
  }

  private ShareParams getSelectedShareItem() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15840,
        new Class[0], ShareParams.class)) {
      return (ShareParams) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
          false, 15840, new Class[0], ShareParams.class);
    }
    // Decided by visibility, not checkbox state: while the first item's expanded view is shown the
    // first item is selected, otherwise the second.
    return item0Expanded.getVisibility() == View.VISIBLE ? firstShareItem : secondShareItem;
  }

  /**
   * Both items need share info because action 3 reads the command from it.
   */
  private boolean hasValidShareItems() {
    return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15832,
        new Class[0], Boolean.TYPE) ? (Boolean) PatchProxy.accessDispatch(new Object[0], this,
        changeQuickRedirect, false, 15832, new Class[0], Boolean.TYPE)
        : platform != null
            && firstShareItem != null
            && firstShareItem.getShareInfo() != null
            && secondShareItem != null
            && secondShareItem.getShareInfo() != null;
  }

  /**
   * Example: with the stored count at 2 and the setting at 3 the guide is shown and finishShare
   * raises the count to 3, after which this returns false.
   */
  private boolean shouldShowGuide() {
    return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15839,
        new Class[0], Boolean.TYPE) ? (Boolean) PatchProxy.accessDispatch(new Object[0], this,
        changeQuickRedirect, false, 15839, new Class[0], Boolean.TYPE)
        : ShareProperties.SHARE_GUIDE_DIALOG_SHOW_TIMES.getValue()
            < ShareSettings.SHARE_DIALOG_GUIDE_SHOW_TIMES.getValue();
  }

  private void refreshItems() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15841,
        new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15841,
          new Class[0], Void.TYPE);
      return;
    }
    item0Default.refreshUi(firstShareItem);
    item0Expanded.setInfo(firstShareItem);
    item1Default.refreshUi(secondShareItem);
    item1Expanded.setInfo(secondShareItem);

    // Restores the action stored by the last row tap; when it matches neither item the first row
    // is checked.
    int action = ShareProperties.SHARE_VIDEO_USER_CHOOSED_TYPE.getValue();
    if (action == firstShareItem.getShareAction()) {
      item0Default.setChecked(true);
    } else if (action == secondShareItem.getShareAction()) {
      item1Default.setChecked(true);
    } else {
      item0Default.setChecked(true);
    }
    // Not guarded by isVideoSaveStarted, so each call here may start a save when canAutoSave
    // approves.
    if (canAutoSave()) saveVideo();
  }

  /**
   * Collapsed rows react to being unchecked and expanded views to being checked; each calls into
   * the other pair, so one tap can run several listeners in a chain.
   */
  private void bindCheckListeners() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15842,
        new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15842,
          new Class[0], Void.TYPE);
      return;
    }
    item0Default.getCheckBox().setOnCheckedChangeListener(
        (buttonView, isChecked) -> onFirstDefaultChecked(buttonView, isChecked));
    item0Expanded.getCheckBox().setOnCheckedChangeListener(
        (buttonView, isChecked) -> onFirstExpandedChecked(buttonView, isChecked));
    item1Default.getCheckBox().setOnCheckedChangeListener(
        (buttonView, isChecked) -> onSecondDefaultChecked(buttonView, isChecked));
    item1Expanded.getCheckBox().setOnCheckedChangeListener(
        (buttonView, isChecked) -> onSecondExpandedChecked(buttonView, isChecked));
  }

  /**
   * Shows the first item's expanded view and the second item's collapsed row, so
   * getSelectedShareItem returns the first item afterwards. Unchecking item1Default can fire
   * onSecondDefaultChecked, whose setChecked on item0Expanded changes nothing because it was just
   * checked, so the chain stops.
   */
  private void showSecondExpandedItem() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15843,
        new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15843,
          new Class[0], Void.TYPE);
      return;
    }
    item0Default.setVisibility(View.GONE);
    item0Expanded.setVisibility(View.VISIBLE);
    item0Expanded.setChecked(true);
    item0Expanded.refreshUi(firstShareItem);
    item1Default.setVisibility(View.VISIBLE);
    item1Expanded.setVisibility(View.GONE);
    item1Default.setChecked(false);
    item1Default.refreshUi(secondShareItem);
  }

  /**
   * Mirror of the method above: the second item's expanded view and the first item's collapsed row
   * become visible, so the second item is selected.
   */
  private void showFirstExpandedItem() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15844,
        new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15844,
          new Class[0], Void.TYPE);
      return;
    }
    item1Default.setVisibility(View.GONE);
    item1Expanded.setVisibility(View.VISIBLE);
    item1Expanded.setChecked(true);
    item1Expanded.refreshUi(secondShareItem);
    item0Default.setVisibility(View.VISIBLE);
    item0Expanded.setVisibility(View.GONE);
    item0Default.setChecked(false);
    item0Default.refreshUi(firstShareItem);
  }

  final void onFirstExpandedChecked(CompoundButton buttonView, boolean isChecked) {
    if (isChecked) showFirstExpandedItem();
  }

  final void onSecondExpandedChecked(CompoundButton buttonView, boolean isChecked) {
    if (isChecked) showSecondExpandedItem();
  }

  /**
   * Unchecking the first collapsed row checks item1Expanded, which through onSecondExpandedChecked
   * shows the first item expanded; checking it only logs a click.
   */
  final void onFirstDefaultChecked(CompoundButton buttonView, boolean isChecked) {
    if (!isChecked) {
      item1Expanded.setChecked(true);
    } else {
      ChooseShareLogger.click(platform.getDotName(), firstShareItem.getShareAction());
    }
  }

  /**
   * Unchecking the second collapsed row checks item0Expanded, which through onFirstExpandedChecked
   * shows the second item expanded; checking it only logs a click.
   */
  final void onSecondDefaultChecked(CompoundButton buttonView, boolean isChecked) {
    if (!isChecked) {
      item0Expanded.setChecked(true);
    } else {
      ChooseShareLogger.click(platform.getDotName(), secondShareItem.getShareAction());
    }
  }

  /**
   * Wi-Fi, write-storage permission and a selected action of 2 must all hold. On approval the
   * method itself marks the save as started and hides progress, so callers must call saveVideo
   * whenever it returns true.
   */
  private boolean canAutoSave() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15846,
        new Class[0], Boolean.TYPE)) {
      return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
          15846, new Class[0], Boolean.TYPE);
    }
    boolean isWifi = NetworkUtils.isWifi(getActivity());
    boolean hasStoragePermission = PermissionsHelper.hasPermissions(getActivity(),
        Manifest.permission.WRITE_EXTERNAL_STORAGE);
    boolean isVideo = getSelectedShareItem().getShareAction() == 2;
    if (isWifi && hasStoragePermission && isVideo) {
      isVideoSaveStarted = true;
      showProgress = false;
      return true;
    }
    return false;
  }

  private void saveVideo() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15847,
        new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15847,
          new Class[0], Void.TYPE);
      return;
    }
    // Cleared first so a submit tap during this save waits for the new path instead of finishing
    // early.
    hasSavedVideoPath = false;
    // Progress, the saved path and the third callback come back through updateProgress,
    // onVideoSaved and resetSubmitState.
    Graph.combinationGraph()
        .provideISaveVideo().save(getActivity(), getSelectedShareItem().getMedia(), true,
        progress -> updateProgress(progress),
        path -> onVideoSaved(path),
        () -> resetSubmitState());
  }

  /**
   * Lets the submit button be tapped again and replaces any percentage on it with the title.
   */
  final void resetSubmitState() {
    isSubmitting = false;
    dialogBottomButton.setTextTitle(title);
  }

  /**
   * Progress from a background save is dropped until the user submits action 2.
   */
  final void updateProgress(Integer progress) {
    if (showProgress) {
      dialogBottomButton.setPercentage(progress);
    }
  }

  /**
   * A path arriving after submit finishes the share, and one arriving after the dialog was closed
   * through a click is deleted at once; otherwise it is kept for a later submit.
   */
  final void onVideoSaved(String savedVideoPath) {
    this.savedVideoPath = savedVideoPath;
    hasSavedVideoPath = true;
    if (showProgress) {
      finishShare();
    }
    if (deleteSavedVideoOnExit) {
      deleteTempFile(savedVideoPath);
    }
  }

  void finishShare() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15849,
        new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15849,
          new Class[0], Void.TYPE);
      return;
    }
    // The success action runs whether or not the app opened, while the guide needs the app to have
    // opened.
    boolean thirdAppOpened = ShareUtils.openThirdApp(getActivity(), platform.getKey());
    ShareParams shareItem = getSelectedShareItem();
    if (shareItem.getSuccessAction() != null) {
      RxUtil.run(shareItem.getSuccessAction());
    }
    if (thirdAppOpened && shouldShowGuide()) {
      ShareProperties.SHARE_GUIDE_DIALOG_SHOW_TIMES.setValue(
          ShareProperties.SHARE_GUIDE_DIALOG_SHOW_TIMES.getValue() + 1);
      // The activity is read now, before dismiss, because the fragment may be detached when the
      // runnable runs 3000 ms later; the Handler posts to the calling thread's looper.
      FragmentActivity activity = getActivity();
      new Handler().postDelayed(() -> showAfterShareNotify(activity, shareItem), 3000);
    }
    dismiss();
    isSubmitting = false;
  }

  private void deleteTempFile(String savedVideoPath) {
    if (PatchProxy.isSupport(new Object[]{savedVideoPath}, this, changeQuickRedirect, false,
        15848, new Class[]{String.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{savedVideoPath}, this, changeQuickRedirect, false,
          15848, new Class[]{String.class}, Void.TYPE);
      return;
    }
    // A null or empty path is skipped, so calling this before any save has finished does nothing.
    if (!TextUtils.isEmpty(savedVideoPath)) {
      File tempFile = new File(savedVideoPath);
      if (tempFile.exists()) {
        // FileUtils.updateMediaStore is given the path after the file is deleted.
        tempFile.delete();
        FileUtils.updateMediaStore(savedVideoPath);
      }
    }
  }

  private void requestStoragePermission(Activity activity) {
    if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false, 15845,
        new Class[]{Activity.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, false, 15845,
          new Class[]{Activity.class}, Void.TYPE);
      return;
    }
    // Requests write access to external storage; the texts for the never-ask dialog come from
    // string resources.
    PermissionsRequest
        .with(activity)
        .neverAskDialog(new PermissionsRequest.NeverAskDialogInfo() {
          public static ChangeQuickRedirect changeQuickRedirect;

          @Override
          public String getPermissionMessage(Activity currentActivity, String... permissions) {
            return PatchProxy.isSupport(new Object[]{currentActivity, permissions}, this,
                changeQuickRedirect, false, 15860,
                new Class[]{Activity.class, String[].class}, String.class)
                ? (String) PatchProxy.accessDispatch(new Object[]{currentActivity, permissions},
                this, changeQuickRedirect, false, 15860,
                new Class[]{Activity.class, String[].class}, String.class)
                : ResUtil.getString(R.string.y3);
          }

          @Override
          public String getPermissionTitle(Activity currentActivity, String... permissions) {
            return PatchProxy.isSupport(new Object[]{currentActivity, permissions}, this,
                changeQuickRedirect, false, 15859,
                new Class[]{Activity.class, String[].class}, String.class)
                ? (String) PatchProxy.accessDispatch(new Object[]{currentActivity, permissions},
                this, changeQuickRedirect, false, 15859,
                new Class[]{Activity.class, String[].class}, String.class)
                : ResUtil.getString(R.string.y4);
          }
        })
        .request(new PermissionListener() {
          public static ChangeQuickRedirect changeQuickRedirect;
          @Override
          public void onPermissionsGrant(String... permission) {
            if (PatchProxy.isSupport(new Object[]{permission}, this, changeQuickRedirect, false,
                15858, new Class[]{String[].class}, Void.TYPE)) {
              PatchProxy.accessDispatch(new Object[]{permission}, this, changeQuickRedirect, false,
                  15858, new Class[]{String[].class}, Void.TYPE);
              return;
            }
            // A grant alone does not help when external storage is not mounted, so a toast is
            // shown in that case.
            if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
              UIUtils2.displayToast(activity, R.drawable.s8, R.string.k_);
            }
          }

          // A denial needs no handling here: canAutoSave returns false without the permission, so
          // no background save starts.
          @Override public void onPermissionDenied(String... permission) {

          }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
  }
}
