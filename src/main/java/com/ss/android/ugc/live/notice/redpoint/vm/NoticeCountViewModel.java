/*
 * Checks the unread-notice count for a logged-in user and publishes the result as two LiveData
 * streams: a red-point State and the notice bubble. tryStart is the entry point. When the user is
 * logged in and the last check is more than five minutes old, it loads the count. It also
 * subscribes, once each, to login changes and activity resumes, and both of these call tryStart
 * again. lastCheckTime is shared by these paths as the throttle, and a login resets it to 0 so the
 * next check runs at once.
 */
package com.ss.android.ugc.live.notice.redpoint.vm;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.bytedance.common.utility.StringUtils;
import com.ss.android.ugc.core.depend.monitor.ActivityEvent;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.rxutils.RxViewModel;
import com.ss.android.ugc.live.notice.redpoint.data.NoticeRepository;
import com.ss.android.ugc.live.notice.redpoint.data.UnreadNotice;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class NoticeCountViewModel extends RxViewModel {
  private IUserCenter userCenter;
  private NoticeRepository noticeRepository;

  private MutableLiveData<UnreadNotice> bubbleLiveData = new MutableLiveData<>();
  private MutableLiveData<State> redPointLiveData = new MutableLiveData<>();
  private ActivityMonitor activityStatusProvider;

  private boolean activityStatusSubscribed;
  private boolean userStateSubscribed;
  /**
   * Milliseconds when the last load started. The initial 0 lets the first tryStart pass the
   * five-minute gate.
   */
  private long lastCheckTime = 0;

  public NoticeCountViewModel(IUserCenter userCenter, NoticeRepository noticeRepository, ActivityMonitor activityStatusProvider) {
    this.userCenter = userCenter;
    this.noticeRepository = noticeRepository;
    this.activityStatusProvider = activityStatusProvider;
  }

  private void loadUnreadCount() {
    // Stamped before the request, so the throttle counts from when a load began, whether or not it
    // succeeds.
    lastCheckTime = System.currentTimeMillis() ;
    register(noticeRepository.getUnReadCount()
      .observeOn(AndroidSchedulers.mainThread())
      .filter(new Func1<UnreadNotice, Boolean>() {
        @Override
        public Boolean call(UnreadNotice unreadNotice) {
          // Only results flagged as new pass. A null result or one without new items emits nothing
          // and leaves both LiveData values unchanged.
          return unreadNotice != null && unreadNotice.isHasNew();
        }
      })
      .subscribe(new Action1<UnreadNotice>() {
        @Override
        public void call(UnreadNotice noticeCounts) {
          // The bubble is set only when there is a non-empty notice list to show.
          if (noticeCounts.isHasNew() && !com.bytedance.common.utility.Lists.isEmpty(noticeCounts.getNoticeList())) {
            bubbleLiveData.setValue(noticeCounts);
          }

          if (noticeCounts.isHasNew()) {
            redPointLiveData.setValue(State.HAS_NEW);
          } else {
            redPointLiveData.setValue(State.NORMAL);
          }

        }
      }, new Action1<Throwable>() {
        @Override
        public void call(Throwable throwable) {

        }
      }));
  }

  private void subscribeActivityStatus() {
    // The flag stops repeated tryStart calls from stacking subscriptions, so only the first call
    // subscribes.
    if (!activityStatusSubscribed) {
      activityStatusSubscribed = true;
      register(activityStatusProvider.activityStatus()
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .filter(
          new Predicate<ActivityEvent>() {
            @Override
            public boolean test(ActivityEvent activityStatus) {
              // Only resume events pass, and tryStart still applies the gate. A resume three
              // minutes after a load does nothing, while one six minutes after loads again.
              return activityStatus.isResume();
            }
          })
        .subscribe(new Consumer<ActivityEvent>() {
          @Override
          public void accept(ActivityEvent activityStatus) {
            tryStart();
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable throwable) {

          }
        }));
    }
  }

  private void subscribeUserState() {
    if (!userStateSubscribed) {
      userStateSubscribed = true;

      register(userCenter.currentUserStateChange()
          .map(userState -> userState.status)
        .filter(new Predicate<IUserCenter.Status>() {
          @Override
          public boolean test(IUserCenter.Status status) {
            // Update events are dropped before the switch to the main thread, and of the statuses
            // left, only Login acts.
            return status != IUserCenter.Status.Update;
          }
        })
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new Consumer<IUserCenter.Status>() {
          @Override
          public void accept(IUserCenter.Status status) {
            if (status == IUserCenter.Status.Login) {
              // Clearing the stamp makes the five-minute check in tryStart pass, so a user who has
              // just logged in gets counts at once.
              lastCheckTime = 0;
              tryStart();
            }
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable throwable) {

          }
        }));
    }
  }

  public LiveData<UnreadNotice> bubbleData() {
    return bubbleLiveData;
  }

  /**
   * Sets CLEAR and empties the bubble. The next load that finds new notices sets both again.
   */
  public void clearRedPointData() {
    redPointLiveData.setValue(State.CLEAR);
    bubbleLiveData.setValue(null);
  }

  public LiveData<State> redPointData() {
    return redPointLiveData;
  }

  public void tryStart() {
    if (userCenter != null
      && userCenter.isLogin()
      && System.currentTimeMillis() - lastCheckTime > TimeUnit.MINUTES.toMillis(5)){
      // The listeners are set up only by a call that passes the gate. Before that, no resume or
      // login event triggers a check.
      loadUnreadCount();
      subscribeUserState();
      subscribeActivityStatus();
    }
  }

  public enum State {
    CLEAR, HAS_NEW, NORMAL
  }
}
