/*
 * Wraps a SwiperView as a UI group: it turns props into paging settings, mirrors child insertion
 * and removal into the view, and reports page selection as "change" custom events. Props arrive as
 * Dynamic values and are applied only for the value types each setter checks. setEvents must see a
 * "change" entry before onPageSelected emits anything, because it both registers this object as
 * page change listener and sets changeListening. Inserting a child starts autoplay if it is
 * enabled but stopped, while removing a child or all children stops playback.
 */
package com.zenlafen.tasm.behavior.ui.swiper;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.zenlafen.react.bridge.Dynamic;
import com.zenlafen.react.bridge.ReadableType;
import com.zenlafen.tasm.behavior.LynxContext;
import com.zenlafen.tasm.behavior.LynxProp;
import com.zenlafen.tasm.behavior.ui.LynxBaseUI;
import com.zenlafen.tasm.behavior.ui.LynxUI;
import com.zenlafen.tasm.behavior.ui.UIGroup;
import com.zenlafen.tasm.event.LynxCustomEvent;
import com.zenlafen.tasm.utils.ColorUtils;

import java.util.Map;

public class UISwiper extends UIGroup implements ViewPager.OnPageChangeListener {
  @Override
  public boolean needCustomLayout() {
    // Returning true marks this group as laying out its own children.
    return true;
  }

  /**
   * changeListening gates event sending; listenerAdded records that this object is already
   * registered on the view, so it is never added twice.
   */
  private boolean changeListening;
  private boolean listenerAdded;

  public UISwiper(LynxContext context) {
    super(context);
  }

  @Override
  public int getScrollX() {
    int index = ((SwiperView) mView).getCurrentItem();
    // The offset is page index times page width, assuming equal-width pages; for example page 2 of
    // a 360-pixel-wide swiper gives 720.
    int scrollX = index * (((SwiperView) mView).getMeasuredWidth());
    return scrollX;
  }

  @Override
  public void onPageScrolled(int arg0, float arg1, int arg2) {
  }

  @Override
  public void onPageScrollStateChanged(int arg0) {
  }

  /**
   * Subclasses can override this hook to supply a different SwiperView; createView only delegates
   * to it.
   */
  protected SwiperView createSwiperView(Context context){
    return new SwiperView(context);
  }
  @Override
  protected View createView(Context context) {
    return createSwiperView(context);
  }

  @Override
  public ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams v) {
    // Any other params type is replaced with fresh default ViewPager params, discarding the values
    // passed in.
    if (!(v instanceof ViewPager.LayoutParams)) {
      v = new ViewPager.LayoutParams();
    }
    return v;
  }

  @Override
  public void onPageSelected(int pos) {
    if (changeListening) {
      sendSwiperEvent(pos, "change");
    }
  }

  @Override
  public void removeChild(LynxBaseUI child) {
    if (onRemoveChild(child)) {
      // Playback is stopped before the view removes the child, and nothing here restarts it; only
      // a later insertChild can.
      child.setParent(null);
      ((SwiperView) mView).stop();
      ((SwiperView) mView).removeChild((LynxUI) child);
    }
  }

  @Override
  public void removeAll() {
    super.removeAll();
    ((SwiperView) mView).stop();
  }

  @Override
  public void setEvents(Map map) {
    super.setEvents(map);
    // The flag is cleared on every call, so a later event map without "change" silences events
    // while the listener stays registered.
    changeListening = false;

    // The listener is added once, on the first call with "change"; the flag at onPageSelected keeps
    // it from doing anything while disabled.
    if (null != map && map.containsKey("change")) {
      changeListening = true;
      if (!listenerAdded) {
        listenerAdded = true;
        ((SwiperView) mView).addOnPageChangeListener(this);
      }
    }
  }

  @LynxProp(name = "indicator-active-color")
  public void setIndicatorActiveColor(Dynamic dy) {
    // Non-string values are ignored, so a numeric color leaves the indicator color unchanged.
    if (dy.getType() == ReadableType.String) {
      ((SwiperView) mView).setIndicatorActiveColor(ColorUtils.parse(dy.asString()));
    }
  }

  @LynxProp(name = "indicator-color")
  public void setIndicatorColor(Dynamic dy) {
    if (dy.getType() == ReadableType.String) {
      ((SwiperView) mView).setIndicatorColor(ColorUtils.parse(dy.asString()));
    }
  }

  @LynxProp(name = "autoplay")
  public void setAutoPlay(Dynamic dy) {
    // Boolean.valueOf is true only for "true" in any letter case; any other string disables
    // autoplay.
    if (dy.getType() == ReadableType.Boolean) {
      ((SwiperView) mView).setAutoPlayEnable(dy.asBoolean());
    } else if (dy.getType() == ReadableType.String) {
      ((SwiperView) mView).setAutoPlayEnable(Boolean.valueOf(dy.asString()));
    }
  }

  @LynxProp(name = "circular")
  public void setCircular(Dynamic dy) {
    if (dy.getType() == ReadableType.Boolean) {
      ((SwiperView) mView).setLoopEnable(dy.asBoolean());
    } else if (dy.getType() == ReadableType.String) {
      ((SwiperView) mView).setLoopEnable(Boolean.valueOf(dy.asString()));
    }
  }

  @LynxProp(name = "current")
  public void setCurrent(Dynamic dy) {
    // Integer.valueOf throws NumberFormatException for a non-numeric string, which the props
    // setter wraps with the key.
    if (dy.getType() == ReadableType.Number) {
      ((SwiperView) mView).setCurrentItem(dy.asInt());
    } else if (dy.getType() == ReadableType.String) {
      ((SwiperView) mView).setCurrentItem(Integer.valueOf(dy.asString()));
    }
  }

  @LynxProp(name = "duration")
  public void setDuration(Dynamic dy) {
    if (dy.getType() == ReadableType.Number) {
      ((SwiperView) mView).setDuration(dy.asInt());
    } else if (dy.getType() == ReadableType.String) {
      ((SwiperView) mView).setDuration(Integer.valueOf(dy.asString()));
    }
  }

  @LynxProp(name = "indicator-dots")
  public void setIndicatorDots(Dynamic dy) {
    if (dy.getType() == ReadableType.Boolean) {
      ((SwiperView) mView).enableIndicatorDots(dy.asBoolean());
    } else if (dy.getType() == ReadableType.String) {
      ((SwiperView) mView).enableIndicatorDots(Boolean.valueOf(dy.asString()));
    }
  }

  @LynxProp(name = "interval")
  public void setInterval(Dynamic dy) {
    if (dy.getType() == ReadableType.Number) {
      ((SwiperView) mView).setInterval(dy.asInt());
    } else if (dy.getType() == ReadableType.String) {
      ((SwiperView) mView).setInterval(Integer.valueOf(dy.asString()));
    }
  }

  private void sendSwiperEvent(int index, String type) {
    // The event is tagged with this UI's sign and carries the selected page index.
    LynxCustomEvent event = LynxCustomEvent.createSwiperEvent(getSign(), type);
    event.setScrollParmas(index);
    // Without a context the event is built but dropped.
    if (null != getLynxContext()) {
      getLynxContext().getEventEmitter().sendCustomEvent(event);
    }
  }

  @Override
  public void insertChild(LynxBaseUI child, int index) {
    onInsertChild(child, index);
    ((SwiperView) mView).appendChild(index, (LynxUI) child);
    // Checked after every insertion, so autoplay stopped by a removal resumes when a child is
    // added again.
    boolean isAutoPlay = ((SwiperView) mView).isAutoPlay();
    if (isAutoPlay && !((SwiperView) mView).isStart()) {
      ((SwiperView) mView).start();
    }
  }
}
