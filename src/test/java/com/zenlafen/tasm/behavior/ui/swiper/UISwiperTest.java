package com.zenlafen.tasm.behavior.ui.swiper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.zenlafen.react.bridge.JavaOnlyArray;
import com.zenlafen.tasm.EventEmitter;
import com.zenlafen.tasm.LynxView;
import com.zenlafen.tasm.LynxViewBuilder;
import com.zenlafen.tasm.behavior.StylesDiffMap;
import com.zenlafen.tasm.event.EventsListener;
import com.zenlafen.tasm.event.LynxEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UISwiperTest {
    private LynxView lynxView;
    private UISwiper swiper;
    private SwiperView pager;
    private final List<LynxEvent> events = new ArrayList<>();

    @Before
    public void setUp() {
        // "swiper" and "view" are the renderer's built-in elements.
        lynxView = new LynxViewBuilder().build(RuntimeEnvironment.getApplication());
        lynxView.getEventEmitter().addObserver(new EventEmitter.LynxEventObserver() {
            @Override
            public void onLynxEvent(LynxEvent event) {
                events.add(event);
            }

            @Override
            public void onGlobalEvent(String name, JavaOnlyArray params) {
            }
        });
        swiper = (UISwiper) lynxView.createUI("swiper");
        pager = (SwiperView) swiper.getView();
        for (int i = 0; i < 3; i++) {
            swiper.insertChild(lynxView.createUI("view"), i);
        }
    }

    private static StylesDiffMap props(Object... keysAndValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return new StylesDiffMap(map);
    }

    @Test
    public void attributesReachThePagerAsNumbersOrStrings() {
        swiper.updateProperties(props("current", "2", "autoplay", true, "interval", 1000));

        assertEquals(3, pager.getPageCount());
        assertEquals(2, pager.getCurrentItem());
        assertTrue(pager.isAutoPlay());
        assertTrue(pager.isStart());

        swiper.removeAll();
        assertEquals(0, pager.getPageCount());
        assertFalse(pager.isStart());
    }

    @Test
    public void pageChangesAreSentOnlyWhileChangeIsBound() {
        Map<String, EventsListener> bound = new HashMap<>();
        bound.put("change", new EventsListener("change", "bindEvent"));
        swiper.setEvents(bound);
        pager.setCurrentItem(1);

        assertEquals(1, events.size());
        assertEquals("change", events.get(0).getName());
        assertEquals(swiper.getSign(), events.get(0).getSign());
        assertEquals(1, events.get(0).eventParams().get("current"));

        swiper.setEvents(new HashMap<String, EventsListener>());
        pager.setCurrentItem(2);
        assertEquals(1, events.size());
    }

    @Test
    public void aBadValueNamesTheProperty() {
        try {
            swiper.updateProperties(props("duration", "fast"));
            fail();
        } catch (RuntimeException e) {
            assertTrue(e.getMessage().startsWith("setProperty error: duration"));
        }
    }
}
