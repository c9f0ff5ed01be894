/*
 * Queues incoming popup models, decides which of them may be shown, hands them to subscribers by
 * show scene and reports each one that fails. onReceivePopupModel dedupes and enqueues a model,
 * then tryShowNext prunes the queue and posts showAvailable to the main looper, which emits at
 * most one model per scene through a shared PublishSubject. showWebviewPopup, given an emitted
 * model, checks it again through checkFailReason, opens a web dialog when the type needs one, and
 * removes the model from the queue. Subscribing to any getPopupModel stream also triggers
 * tryShowNext, because the subject only delivers models emitted after subscription. Most methods
 * first ask PatchProxy whether to dispatch the call elsewhere and otherwise run their own body.
 */
package com.ss.android.ugc.live.popup.model;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.browser.live.fragment.halfscreen.WebDialogFragment;
import com.ss.android.ugc.browser.live.fragment.AbsBrowserFragment.JsBridgeListener;
import com.ss.android.ugc.core.depend.monitor.ActivityEvent;
import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.core.dialog.BaseDialogFragment;
import com.ss.android.ugc.core.livestream.IPopupCenter;
import com.ss.android.ugc.core.model.popup.PopupModel;
import com.ss.android.ugc.core.model.popup.PopupScene;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.polaris.PolarisPropertyUtils;
import com.ss.android.ugc.live.polaris.popup.LotteryPopupHelper;
import com.ss.android.ugc.live.polaris.task.PolarisTaskManager;
import com.ss.android.ugc.live.setting.SettingKeys2;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.lang.ref.WeakReference;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;

public class PopupCenter implements IPopupCenter {

  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Keys from generateShowedKey, added when showWebviewPopup shows a model; a model whose key is
   * here is refused as SHOWED.
   */
  private Set<String> showedKeys = new HashSet();
  /**
   * Weak reference to the last dialog built by showWebviewPopup; isShowing and the LAST_EXISTED
   * check read it, and it keeps its old value when a type 1 model is shown.
   */
  private WeakReference<BaseDialogFragment> dialogRef;
  /**
   * FIFO of waiting models, capped at five by onReceivePopupModel; a model leaves it when shown,
   * evicted, or found to have a reason that does not hold.
   */
  private Deque<PopupModel> pendingQueue = new LinkedList();
  /**
   * Last fail reason recorded per model by checkFailReason or onReceivePopupModel, read by
   * reportFailed to fill the reason field.
   */
  private Map<PopupModel, PopupCenter.FailReason> failReasons = new HashMap();
  /**
   * Bound to the main looper, so showAvailable runs on the main thread like the subscriber
   * streams.
   */
  private Handler handler;
  /**
   * Models already logged as shown or failed; reportFailed skips any model found here, so each
   * model is logged at most once.
   */
  private Set<PopupModel> shownModels;
  private static PopupCenter instance;
  /**
   * Hot subject with no replay: a model emitted while no matching subscriber exists is lost to
   * that subscriber but stays in pendingQueue.
   */
  private PublishSubject<PopupModel> modelSubject;
  /**
   * These three flags are set by callers and cleared on every activity start event, so they only
   * last until the next activity starts.
   */
  private boolean fromPublishPicText;
  private boolean fromPublish;
  private boolean commentSuccess;

  public boolean isCommentSuccess() {
    return this.commentSuccess;
  }

  public boolean isFromPublish() {
    return this.fromPublish;
  }

  public boolean isFromPublishPicText() {
    return this.fromPublishPicText;
  }

  /**
   * Called from onActivityEvent when an activity starts.
   */
  private void resetFlags() {
    this.fromPublishPicText = false;
    this.fromPublish = false;
    this.commentSuccess = false;
  }

  /**
   * Created lazily on first call; the constructor's activity status subscription therefore only
   * begins once inst is first used.
   */
  public static PopupCenter inst() {
    if(PatchProxy.isSupport(new Object[0], (Object)null, changeQuickRedirect, true, 12493, new Class[0], PopupCenter.class)) {
      return (PopupCenter)PatchProxy.accessDispatch(new Object[0], (Object)null, changeQuickRedirect, true, 12493, new Class[0], PopupCenter.class);
    } else {
      if(instance == null) {
        instance = new PopupCenter();
      }

      return instance;
    }
  }

  /**
   * Unfiltered stream; subscribing runs tryShowNext with a null scene, which may emit the first
   * eligible model of every scene.
   */
  public Observable<PopupModel> getPopupModel() {
    return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12494, new Class[0], Observable.class)?(Observable)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12494, new Class[0], Observable.class):this.modelSubject.doOnSubscribe(this::onActivityStatusConsumed).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread());
  }

  private PopupCenter() {
    this.handler = new Handler(Looper.getMainLooper());
    this.shownModels = new HashSet();
    this.modelSubject = PublishSubject.create();
    // The error consumer is empty, so an error from the activity status stream is swallowed and
    // ends that subscription without a crash.
    Graph.combinationGraph().activityMonitor().activityStatus().subscribe(this::onActivityEvent, throwable -> {
    });
  }

  /**
   * Drops every queued model whose check returns a reason with shouldHold false, reporting each
   * one; models with a holding reason stay. checkFailReason also stores the reason in failReasons,
   * so reportFailed can attach it.
   */
  private void processQueue() {
    if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12500, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12500, new Class[0], Void.TYPE);
    } else {
      Iterator iterator = this.pendingQueue.iterator();

      while(iterator.hasNext()) {
        PopupModel model = (PopupModel)iterator.next();
        PopupCenter.FailReason reason = this.checkFailReason(model);
        if(reason != null && !reason.shouldHold) {
          this.reportFailed(model);
          iterator.remove();
        }
      }

    }
  }

  @Override
  public boolean isShowing() {
    if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12503, new Class[0], Boolean.TYPE)) {
      return ((Boolean)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12503, new Class[0], Boolean.TYPE)).booleanValue();
    } else {
      boolean showResult = false;
      if(this.dialogRef != null && this.dialogRef.get() != null && this.dialogRef.get().isVisible()) {
        showResult = true;
      }

      return showResult;
    }
  }

  public void setCommentSuccess(boolean commentSuccess) {
    this.commentSuccess = commentSuccess;
  }

  @Override
  public void setFromPublish(boolean fromPublish) {
    this.fromPublish = fromPublish;
  }

  @Override
  public void setFromPublishPicText(boolean fromPublishPicText) {
    this.fromPublishPicText = fromPublishPicText;
  }

  /**
   * Subscribed in the constructor; only start events matter here.
   */
  final void onActivityEvent(ActivityEvent event) throws Exception {
    if(event.isStart()) {
      this.resetFlags();
    }

  }

  /**
   * A null showScene lets showAvailable consider models of every scene. Nothing happens on an
   * empty queue, or when pruning empties it; otherwise emission is deferred by 10 ms to a later
   * turn of the main looper.
   */
  private void tryShowNext(String showScene) {
    if(PatchProxy.isSupport(new Object[]{showScene}, this, changeQuickRedirect, false, 12499, new Class[]{String.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{showScene}, this, changeQuickRedirect, false, 12499, new Class[]{String.class}, Void.TYPE);
    } else if(!this.pendingQueue.isEmpty()) {
      this.processQueue();
      if(!this.pendingQueue.isEmpty()) {
        this.handler.postDelayed(() -> showAvailable(showScene), 10L);
      }

    }
  }

  // True when the model is missing or has been waiting longer than the configured hold time.
  private static boolean isHoldExpired(PopupModel model) {
    if(PatchProxy.isSupport(new Object[]{model}, (Object)null, changeQuickRedirect, true, 12506, new Class[]{PopupModel.class}, Boolean.TYPE)) {
      return ((Boolean)PatchProxy.accessDispatch(new Object[]{model}, (Object)null, changeQuickRedirect, true, 12506, new Class[]{PopupModel.class}, Boolean.TYPE)).booleanValue();
    } else {
      // POP_UP_HOLD_TIME is read in seconds and multiplied to milliseconds: with a value of 60, a
      // model received 61000 ms ago gives 61000 > 60000 and counts as expired.
      return model == null || System.currentTimeMillis() - model.getReceiveTime() > SettingKeys2.POP_UP_HOLD_TIME.getValue().intValue() * 1000;
    }
  }

  /**
   * Adding to shownModels here stops reportFailed from later logging a failure for a model already
   * shown.
   */
  private void recordShown(PopupModel model) {
    if(PatchProxy.isSupport(new Object[]{model}, this, changeQuickRedirect, false, 12508, new Class[]{PopupModel.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{model}, this, changeQuickRedirect, false, 12508, new Class[]{PopupModel.class}, Void.TYPE);
    } else {
      this.shownModels.add(model);
      V3Utils.newEvent(V3Utils.TYPE.SHOW, "activity", model.getShowScene()).putModule("popup").put("name", model.getPopupName()).put("id", model.getMsgId()).submit("operate_popup_window");
      V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.ACTIVITY, "").put("popup_name", model.getPopupName()).submit("rd_new_operate_pre_popup");
    }
  }

  /**
   * Null parts become empty strings: name "a" with expire time "99" gives "a.99", a null name with
   * "99" gives ".99". The same name with a different expire time counts as a different popup.
   */
  public String generateShowedKey(PopupModel model) {
    if(PatchProxy.isSupport(new Object[]{model}, this, changeQuickRedirect, false, 12507, new Class[]{PopupModel.class}, String.class)) {
      return (String)PatchProxy.accessDispatch(new Object[]{model}, this, changeQuickRedirect, false, 12507, new Class[]{PopupModel.class}, String.class);
    } else {
      String popName = model.getPopupName();
      String expireTime = model.getExpireTime();
      return (popName == null?"":popName) + "." + (expireTime == null?"":expireTime);
    }
  }

  @Override
  public Observable<PopupModel> getPopupModel(PopupScene scene) {
    return PatchProxy.isSupport(new Object[]{scene}, this, changeQuickRedirect, false, 12496, new Class[]{PopupScene.class}, Observable.class)?(Observable)PatchProxy.accessDispatch(new Object[]{scene}, this, changeQuickRedirect, false, 12496, new Class[]{PopupScene.class}, Observable.class):this.modelSubject.filter(model -> testScene(scene, model)).doOnSubscribe(disposable -> onSceneSubscribed(scene, disposable)).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread());
  }

  // Expire time is in seconds; an unparsable value counts as not expired.
  private static boolean isExpired(PopupModel model) {
    if(PatchProxy.isSupport(new Object[]{model}, (Object)null, changeQuickRedirect, true, 12505, new Class[]{PopupModel.class}, Boolean.TYPE)) {
      return ((Boolean)PatchProxy.accessDispatch(new Object[]{model}, (Object)null, changeQuickRedirect, true, 12505, new Class[]{PopupModel.class}, Boolean.TYPE)).booleanValue();
    } else {
      try {
        // Dividing by 1000 puts now in seconds: with expire time "100", the model is expired once
        // now exceeds 100 seconds. A null expire time never expires.
        return model != null && model.getExpireTime() != null && System.currentTimeMillis() / 1000L > Long.parseLong(model.getExpireTime());
      } catch (NumberFormatException e) {
        return false;
      }
    }
  }

  /**
   * Null or empty names are never treated as lottery popups.
   */
  private boolean isLotteryPopup(String popupName) {
    return PatchProxy.isSupport(new Object[]{popupName}, this, changeQuickRedirect, false, 12501, new Class[]{String.class}, Boolean.TYPE)?((Boolean)PatchProxy.accessDispatch(new Object[]{popupName}, this, changeQuickRedirect, false, 12501, new Class[]{String.class}, Boolean.TYPE)).booleanValue():!TextUtils.isEmpty(popupName) && popupName.startsWith("lite_1350_lottery");
  }

  /**
   * The reason field is added only when a reason was recorded and its content is non-empty. Two
   * events go out, one keyed by name and id, one by popup_name.
   */
  private void reportFailed(PopupModel model) {
    if(PatchProxy.isSupport(new Object[]{model}, this, changeQuickRedirect, false, 12509, new Class[]{PopupModel.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{model}, this, changeQuickRedirect, false, 12509, new Class[]{PopupModel.class}, Void.TYPE);
    } else {
      if(!this.shownModels.contains(model)) {
        this.shownModels.add(model);
        PopupCenter.FailReason reason = this.failReasons.get(model);
        V3Utils.newEvent(V3Utils.TYPE.SHOW, "activity", model.getShowScene()).putif(reason != null && !TextUtils.isEmpty(reason.content), submitter -> applyFailReason(reason, submitter)).put("name", model.getPopupName()).put("id", model.getMsgId()).submit("operate_popup_window_fail");
        V3Utils.newEvent(V3Utils.TYPE.SHOW, "activity", model.getShowScene()).putif(reason != null && !TextUtils.isEmpty(reason.content), submitter -> applyFailReasonCopy(reason, submitter)).put("popup_name", model.getPopupName()).submit("rd_new_operate_popup_window_fail");
      }

    }
  }

  /**
   * Same filtering and subscribe hook as the PopupScene overload, keyed by a raw scene string.
   */
  public Observable<PopupModel> getPopupModel(String showScene) {
    return PatchProxy.isSupport(new Object[]{showScene}, this, changeQuickRedirect, false, 12497, new Class[]{String.class}, Observable.class)?(Observable)PatchProxy.accessDispatch(new Object[]{showScene}, this, changeQuickRedirect, false, 12497, new Class[]{String.class}, Observable.class):this.modelSubject.filter(model -> matchesScene(showScene, model)).doOnSubscribe(disposable -> onSceneEvent(showScene, disposable)).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread());
  }

  /**
   * A model whose key was already shown is reported as SHOWED at once and never queued. Otherwise
   * the queue is pruned, a model with the same key as a queued one is dropped without a report,
   * and the new model is appended before tryShowNext runs.
   */
  public void onReceivePopupModel(PopupModel model) {
    if(PatchProxy.isSupport(new Object[]{model}, this, changeQuickRedirect, false, 12498, new Class[]{PopupModel.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{model}, this, changeQuickRedirect, false, 12498, new Class[]{PopupModel.class}, Void.TYPE);
    } else if(!this.showedKeys.contains(this.generateShowedKey(model))) {
      this.processQueue();
      boolean isExisted = false;
      Iterator iterator = this.pendingQueue.iterator();

      while(iterator.hasNext()) {
        PopupModel existModel = (PopupModel)iterator.next();
        if(existModel != null && TextUtils.equals(this.generateShowedKey(model), this.generateShowedKey(existModel))) {
          isExisted = true;
          break;
        }
      }

      if(!isExisted) {
        // Keep at most five pending popups, dropping the oldest ones.
        while(this.pendingQueue.size() >= 5) {
          // The reason is stored before reportFailed so the event carries queue_full. With five
          // queued models, the oldest is evicted and reported, and the new one brings the size
          // back to five.
          PopupModel queuedModel = this.pendingQueue.getFirst();
          this.failReasons.put(queuedModel, PopupCenter.FailReason.QUEUE_FULL);
          this.reportFailed(queuedModel);
          this.pendingQueue.removeFirst();
        }

        this.pendingQueue.offerLast(model);
      }

      // Null scene: any queued model of any scene may be emitted.
      this.tryShowNext((String)null);
    } else {
      this.failReasons.put(model, PopupCenter.FailReason.SHOWED);
      this.reportFailed(model);
    }
  }

  /**
   * The first matching check wins, so their order sets which reason is reported: lottery limits
   * first, then the command dialog, minor control, missing content, an open dialog, expiry and
   * duplicates. Every non-null result is also stored in failReasons; null means the model may be
   * shown now.
   */
  private PopupCenter.FailReason checkFailReason(PopupModel model) {
    if(PatchProxy.isSupport(new Object[]{model}, this, changeQuickRedirect, false, 12504, new Class[]{PopupModel.class}, PopupCenter.FailReason.class)) {
      return (PopupCenter.FailReason)PatchProxy.accessDispatch(new Object[]{model}, this, changeQuickRedirect, false, 12504, new Class[]{PopupModel.class}, PopupCenter.FailReason.class);
    } else {
      if(this.isLotteryPopup(model.getPopupName())) {
        // The stored close count is compared with the configured limit; reaching it blocks every
        // lottery popup.
        if(PolarisPropertyUtils.INSTANCE.getOldCloseLoterryCount().getValue().intValue() >= SettingKeys2.FILTER_LOTERRY_DIALOG_AFTER_CLOSE_TIME.getValue().intValue()) {
          this.failReasons.put(model, PopupCenter.FailReason.LOTTERY_MORE_THAN_MAX);
          return PopupCenter.FailReason.LOTTERY_MORE_THAN_MAX;
        }

        if(PolarisTaskManager.INSTANCE.isRedpacketInactive(SettingKeys2.REDPACKET_INACTIVE_DAYS.getValue().intValue())) {
          this.failReasons.put(model, PopupCenter.FailReason.LOTTERY_REDPACKET_INACTIVE);
          return PopupCenter.FailReason.LOTTERY_REDPACKET_INACTIVE;
        }

        if(!LotteryPopupHelper.Companion.shouldShow()) {
          this.failReasons.put(model, PopupCenter.FailReason.LOTTERY_IN_AD_PAGE);
          return PopupCenter.FailReason.LOTTERY_IN_AD_PAGE;
        }
      }

      if(Graph.combinationGraph().provideICommandShareHelper().isCommandDialogShow()) {
        this.failReasons.put(model, PopupCenter.FailReason.AVOID_COMMAND);
        return PopupCenter.FailReason.AVOID_COMMAND;
      } else if(Graph.combinationGraph().provideIMinorControlService().currentStatusOpen()) {
        this.failReasons.put(model, PopupCenter.FailReason.MINOR_CONTROL_OPEN);
        return PopupCenter.FailReason.MINOR_CONTROL_OPEN;
      } else {
        // Type 1 models need a popup image; models of any other type need a URL.
        if(model.getType() == 1) {
          if(model.getPopupImage() == null) {
            this.failReasons.put(model, PopupCenter.FailReason.IMAGE_EMPTY);
            return PopupCenter.FailReason.IMAGE_EMPTY;
          }
        } else if(TextUtils.isEmpty(model.getUrl())) {
          this.failReasons.put(model, PopupCenter.FailReason.URL_EMPTY);
          return PopupCenter.FailReason.URL_EMPTY;
        }

        // LAST_EXISTED holds, so the model stays queued until the previous dialog is no longer
        // showing.
        if(this.dialogRef != null && this.dialogRef.get() != null && this.dialogRef.get().getDialog() != null && this.dialogRef.get().getDialog().isShowing()) {
          this.failReasons.put(model, PopupCenter.FailReason.LAST_EXISTED);
          return PopupCenter.FailReason.LAST_EXISTED;
        } else if(isExpired(model) || isHoldExpired(model)) {
          this.failReasons.put(model, PopupCenter.FailReason.EXPIRED);
          return PopupCenter.FailReason.EXPIRED;
        } else if(this.showedKeys.contains(this.generateShowedKey(model))) {
          this.failReasons.put(model, PopupCenter.FailReason.SHOWED);
          return PopupCenter.FailReason.SHOWED;
        } else {
          return null;
        }
      }
    }
  }

  /**
   * Subscribe hook of the unfiltered stream.
   */
  final void onActivityStatusConsumed(Disposable disposable) throws Exception {
    this.tryShowNext((String)null);
  }

  // Emits at most one pending popup per show scene and drops the ones that can no longer be shown.
  final void showAvailable(String showScene) {
    // Emitting does not remove a model; showWebviewPopup removes it once shown. A model with a
    // holding reason is still emitted, and showWebviewPopup checks again and keeps it queued.
    Iterator iterator = this.pendingQueue.iterator();
    HashSet acceptedScenes = new HashSet();

    while(true) {
      PopupModel model;
      do {
        if(!iterator.hasNext()) {
          return;
        }

        model = (PopupModel)iterator.next();
      } while(model != null && showScene != null && !TextUtils.equals(showScene, model.getShowScene()));

      PopupCenter.FailReason reason = this.checkFailReason(model);
      if(reason != null && !reason.shouldHold) {
        this.reportFailed(model);
        iterator.remove();
      } else if(!acceptedScenes.contains(model.getShowScene())) {
        this.modelSubject.onNext(model);
        acceptedScenes.add(model.getShowScene());
      }
    }
  }

  /**
   * Subscribe hook of the string-scene stream.
   */
  final void onSceneEvent(String showScene, Disposable disposable) throws Exception {
    this.tryShowNext(showScene);
  }

  /**
   * Used by reportFailed's putif to add the reason content to the first failure event.
   */
  static final void applyFailReason(PopupCenter.FailReason reason, V3Utils.Submitter op) {
    op.put("reason", reason.content);
  }

  /**
   * Same field for the second failure event.
   */
  static final void applyFailReasonCopy(PopupCenter.FailReason reason, V3Utils.Submitter op) {
    op.put("reason", reason.content);
  }

  /**
   * A model with an empty show scene matches every scene string.
   */
  static final boolean matchesScene(String showScene, PopupModel model) throws Exception {
    return model != null && (TextUtils.isEmpty(model.getShowScene()) || TextUtils.equals(model.getShowScene(), showScene));
  }

  /**
   * When the URL is empty or the helper returns null, the fragment is returned without listeners,
   * so the result may be null.
   */
  public static BaseDialogFragment createLoterryDialogFragment(String url, String popupName) {
    if(PatchProxy.isSupport(new Object[]{url, popupName}, (Object)null, changeQuickRedirect, true, 12510, new Class[]{String.class, String.class}, BaseDialogFragment.class)) {
      return (BaseDialogFragment)PatchProxy.accessDispatch(new Object[]{url, popupName}, (Object)null, changeQuickRedirect, true, 12510, new Class[]{String.class, String.class}, BaseDialogFragment.class);
    } else {
      // One-element array so the listener and the cancel callback share one mutable flag; it
      // becomes true on page finish or page error.
      final boolean[] isPageLoadFinish = new boolean[]{false};
      WebDialogFragment browserFragment = LotteryPopupHelper.Companion.newInstance(url);
      if(!TextUtils.isEmpty(url) && browserFragment != null) {
        browserFragment.setPageLoadListener(new JsBridgeListener() {
          public static ChangeQuickRedirect changeQuickRedirect;

          @Override
          public void onPageStarted() {
          }

          @Override
          public void onPageFinished() {
            if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12521, new Class[0], Void.TYPE)) {
              PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12521, new Class[0], Void.TYPE);
            } else {
              V3Utils.newEvent(V3Utils.TYPE.OTHER, "").put("popup_name", popupName).submit("rd_new_operate_popup_window");
              isPageLoadFinish[0] = true;
            }
          }

          @Override
          public void onPageReceivedError(int errorCode) {
            if(PatchProxy.isSupport(new Object[]{Integer.valueOf(errorCode)}, this, changeQuickRedirect, false, 12522, new Class[]{Integer.TYPE}, Void.TYPE)) {
              PatchProxy.accessDispatch(new Object[]{Integer.valueOf(errorCode)}, this, changeQuickRedirect, false, 12522, new Class[]{Integer.TYPE}, Void.TYPE);
            } else {
              V3Utils.newEvent(V3Utils.TYPE.OTHER, "").put("popup_name", popupName).put("reason", errorCode + "").submit("rd_new_operate_popup_window_fail");
              isPageLoadFinish[0] = true;
            }
          }
        });
        // Cancelling before the page finished or failed is logged as a user cancel; afterwards
        // nothing is logged.
        browserFragment.setOnCancelListener(dialogInterface -> onLotteryDialogCancel(isPageLoadFinish, popupName, dialogInterface));
      }

      return browserFragment;
    }
  }

  /**
   * Subscribe hook of the PopupScene stream, limited to that scene's key.
   */
  final void onSceneSubscribed(PopupScene scene, Disposable disposable) throws Exception {
    this.tryShowNext(scene.getKey());
  }

  @Override
  public void showWebviewPopup(FragmentManager fragmentManager, PopupModel model) {
    if(PatchProxy.isSupport(new Object[]{fragmentManager, model}, this, changeQuickRedirect, false, 12502, new Class[]{FragmentManager.class, PopupModel.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{fragmentManager, model}, this, changeQuickRedirect, false, 12502, new Class[]{FragmentManager.class, PopupModel.class}, Void.TYPE);
    } else {
      PopupCenter.FailReason failReason = this.checkFailReason(model);
      if(failReason == null) {
        this.showedKeys.add(this.generateShowedKey(model));
        if(model.getType() != 1) {
          if(this.isLotteryPopup(model.getPopupName())) {
            this.dialogRef = new WeakReference(createLoterryDialogFragment(model.getUrl(), model.getPopupName()));
          } else {
            this.dialogRef = new WeakReference(Graph.combinationGraph().provideIWebService().createWebDialogFragment(model.getUrl(), model.getPopupName()));
          }
        }

        // Type 1 models get no dialog here, and a fragment that could not be built or was
        // collected is not shown, yet the model is still recorded as shown below.
        if(model.getType() != 1 && this.dialogRef.get() != null) {
          this.dialogRef.get().show(fragmentManager, "popup");
        }

        this.pendingQueue.remove(model);
        this.recordShown(model);
      } else if(!failReason.shouldHold) {
        this.pendingQueue.remove(model);
        this.reportFailed(model);
      }
    }

  }

  /**
   * Empty model scenes match any scene key, as in matchesScene.
   */
  private boolean isModelForScene(PopupScene scene, PopupModel model) {
    return PatchProxy.isSupport(new Object[]{scene, model}, this, changeQuickRedirect, false, 12495, new Class[]{PopupScene.class, PopupModel.class}, Boolean.TYPE)?((Boolean)PatchProxy.accessDispatch(new Object[]{scene, model}, this, changeQuickRedirect, false, 12495, new Class[]{PopupScene.class, PopupModel.class}, Boolean.TYPE)).booleanValue():model != null && (TextUtils.isEmpty(model.getShowScene()) || TextUtils.equals(model.getShowScene(), scene.getKey()));
  }

  final boolean testScene(PopupScene scene, PopupModel model) throws Exception {
    return this.isModelForScene(scene, model);
  }

  /**
   * Fires from the dialog's cancel listener; the flag is set by onPageFinished or
   * onPageReceivedError.
   */
  static final void onLotteryDialogCancel(boolean[] isPageLoadFinish, String popupName, DialogInterface dialogInterface) {
    if(!isPageLoadFinish[0]) {
      V3Utils.newEvent(V3Utils.TYPE.OTHER, "").put("popup_name", popupName).put("reason", "user cancel").submit("rd_new_operate_popup_window_fail");
    }

  }

  /**
   * content is sent as the reason in failure events; shouldHold true keeps the model queued for a
   * later try instead of dropping and reporting it, which holds for the first three values only.
   */
  enum FailReason {

    NOT_MATCH("pop_scene_not_match", true),
    AVOID_COMMAND("pop_avoid_command", true),
    LAST_EXISTED("pop_web_last_existed", true),
    EXPIRED("pop_message_expired", false),
    SHOWED("pop_message_duplicated", false),
    IMAGE_EMPTY("pop_image_empty", false),
    URL_EMPTY("pop_url_empty", false),
    QUEUE_FULL("queue_full", false),
    LOTTERY_REDPACKET_INACTIVE("lottery_redpacket_inactive", false),
    LOTTERY_IN_AD_PAGE("not in video page or ad", false),
    MINOR_CONTROL_OPEN("minor_control_open", false),
    LOTTERY_MORE_THAN_MAX("loterry dialog show more than max time", false);
    String content;
    boolean shouldHold;
    public static ChangeQuickRedirect changeQuickRedirect;

    private FailReason(String content, boolean shouldHold) {
      this.content = content;
      this.shouldHold = shouldHold;
    }
  }
}
