/*
 * Declares a way to report how a screen closed and to observe those reports as an Observable.
 * CLICK and BACK_DOWN both log as "click".
 */
package com.ss.android.ugc.live.detail.moc;

import com.meituan.robust.ChangeQuickRedirect;

import io.reactivex.Observable;

public interface IFinishAction {
    enum ActionType {
        CLICK("click"),
        SLIDE_FINISH("right_draw"),
        BACK_DOWN("click");

        public static ChangeQuickRedirect changeQuickRedirect;
        private String name;

        public String getName() {
            return name;
        }

        ActionType(String name) {
            this.name = name;
        }
    }

    void onFinish(ActionType type);

    Observable<ActionType> observeFinish();
}
