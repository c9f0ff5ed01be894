/*
 * Builds analytics event parameters as a string-to-string map and sends them under an event name
 * through MobClickCombinerHs.onEventV3. A caller gets a Submitter from one of the newEvent
 * factories and chains put-style calls. Each of those calls turns its value into a string, stores
 * it in that Submitter's own HashMap and returns the same Submitter. The caller then calls submit,
 * which sends the map unless ignoreCondition(true) was set. The three enums supply the fixed
 * strings used for event_type, event_belong and platform. Most public methods first ask PatchProxy
 * whether a redirect exists for them and, if so, return the dispatched result instead of running
 * their body.
 */
package com.ss.android.ugc.core.utils;

import android.arch.core.util.Function;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.log.MobClickCombinerHs;
import com.ss.android.ugc.core.rxutils.Action1;

import java.util.HashMap;
import java.util.Map;

/**
 * 用于统一统计v3日志
 */

public class V3Utils {
    /**
     * Redirect holder passed to the PatchProxy checks in the outer class's static factories, which
     * pass null as the instance and true as the static flag.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Private, so the class is used only through Submitter, the enums and the static newEvent
     * factories.
     */
    private V3Utils() {
    }

    /**
     * Mutable builder in which every put-style method changes args in place and returns this, so a
     * chain and the variable it started from share one map. submit does not clear args, so calling
     * it again resends the same parameters plus anything added in between.
     */
    public static class Submitter {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Parameter map that submit sends. Repeat puts on a key overwrite it, so the last value
         * wins, except through put(String, String), which leaves an existing entry alone when the
         * new value is empty.
         */
        private HashMap<String, String> args;
        /**
         * When true, submit returns without sending. It defaults to false and is changed only by
         * ignoreCondition.
         */
        private boolean mShouldIgnore;

        /**
         * Used by newEvent() to start with an empty map, so event_type, event_belong and
         * event_page exist only if added later.
         */
        private Submitter() {
            this.args = new HashMap<>();
        }

        /**
         * Stores the three values with HashMap.put directly, bypassing the empty check in
         * put(String, String), so a null eventBelong (as from BELONG.EMPTY) is kept as a key
         * mapped to null.
         */
        private Submitter(String eventType, String eventBelong, String eventPage) {
            this.args = new HashMap<>();
            args.put("event_type", eventType);
            args.put("event_belong", eventBelong);
            args.put("event_page", eventPage);
        }

        public Submitter compatibleWithV1() {
            // Shared pattern: if PatchProxy reports a redirect for this method and its argument
            // types, the dispatched result is returned and the body below is skipped.
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4290, new Class[0], Submitter.class)) {
                return (Submitter) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4290, new Class[0], Submitter.class);
            }
            // Goes through the int overload, so the stored value is the string "1".
            return put("_staging_flag", 1);
        }

        /**
         * Only sets the flag; it neither clears args nor stops later puts. The value in force when
         * submit runs decides, so ignoreCondition(true) followed by ignoreCondition(false) still
         * sends.
         */
        public Submitter ignoreCondition(boolean shouldIgnore) {
            this.mShouldIgnore = shouldIgnore;
            return this;
        }

        public Submitter putAccountType(String accountType) {
            if (PatchProxy.isSupport(new Object[]{accountType}, this, changeQuickRedirect, false, 4263, new Class[]{String.class}, Submitter.class)) {
                return (Submitter) PatchProxy.accessDispatch(new Object[]{accountType}, this, changeQuickRedirect, false, 4263, new Class[]{String.class}, Submitter.class);
            }
            // Written straight to the map rather than through put(String, String), so a null or
            // empty account type is stored, unlike with putEventPage or putSource.
            args.put("account_type", accountType);
            return this;
        }

        public Submitter putActionType(String type) {
            if (PatchProxy.isSupport(new Object[]{type}, this, changeQuickRedirect, false, 4264, new Class[]{String.class}, Submitter.class)) {
                return (Submitter) PatchProxy.accessDispatch(new Object[]{type}, this, changeQuickRedirect, false, 4264, new Class[]{String.class}, Submitter.class);
            }
            // Like putAccountType, this stores the value even when null or empty.
            args.put("action_type", type);
            return this;
        }

        public Submitter putEnterFrom(String enterFrom) {
            if (PatchProxy.isSupport(new Object[]{enterFrom}, this, changeQuickRedirect, false, 4281, new Class[]{String.class}, Submitter.class)) {
                return (Submitter) PatchProxy.accessDispatch(new Object[]{enterFrom}, this, changeQuickRedirect, false, 4281, new Class[]{String.class}, Submitter.class);
            }
            // Also stored directly, so an empty enterFrom replaces any earlier value.
            args.put("enter_from", enterFrom);
            return this;
        }

        public Submitter putEventPage(String page) {
            if (PatchProxy.isSupport(new Object[]{page}, this, changeQuickRedirect, false, 4268, new Class[]{String.class}, Submitter.class)) {
                return (Submitter) PatchProxy.accessDispatch(new Object[]{page}, this, changeQuickRedirect, false, 4268, new Class[]{String.class}, Submitter.class);
            }
            // Goes through put(String, String), so an empty page leaves any event_page set by the
            // constructor unchanged rather than clearing it.
            return put("event_page", page);
        }

        public Submitter putEventType(TYPE type) {
            if (PatchProxy.isSupport(new Object[]{type}, this, changeQuickRedirect, false, 4287, new Class[]{TYPE.class}, Submitter.class)) {
                return (Submitter) PatchProxy.accessDispatch(new Object[]{type}, this, changeQuickRedirect, false, 4287, new Class[]{TYPE.class}, Submitter.class);
            }
            // type must be non-null because its mType field is read directly; TYPE.CLICK, for
            // example, stores "click".
            return put("event_type", type.mType);
        }

        public Submitter putLogPB(String logPB) {
            if (PatchProxy.isSupport(new Object[]{logPB}, this, changeQuickRedirect, false, 4285, new Class[]{String.class}, Submitter.class)) {
                return (Submitter) PatchProxy.accessDispatch(new Object[]{logPB}, this, changeQuickRedirect, false, 4285, new Class[]{String.class}, Submitter.class);
            }
            // log_pb is added only when logPB is neither null nor empty.
            return put("log_pb", logPB);
        }

        public Submitter putModule(String eventModule) {
            if (PatchProxy.isSupport(new Object[]{eventModule}, this, changeQuickRedirect, false, 4280, new Class[]{String.class}, Submitter.class)) {
                return (Submitter) PatchProxy.accessDispatch(new Object[]{eventModule}, this, changeQuickRedirect, false, 4280, new Class[]{String.class}, Submitter.class);
            }
            // Stored directly, null included, with no empty check.
            args.put("event_module", eventModule);
            return this;
        }

        public Submitter putPlatForm(PLATFORM platForm) {
            if (PatchProxy.isSupport(new Object[]{platForm}, this, changeQuickRedirect, false, 4261, new Class[]{PLATFORM.class}, Submitter.class)) {
                return (Submitter) PatchProxy.accessDispatch(new Object[]{platForm}, this, changeQuickRedirect, false, 4261, new Class[]{PLATFORM.class}, Submitter.class);
            }
            // Reads the enum's field, so a null PLATFORM throws NullPointerException;
            // PLATFORM.WXCIRCLE, for example, stores "weixin_moment".
            args.put("platform", platForm.platForm);
            return this;
        }

        public Submitter putRequestId(String requestId) {
            if (PatchProxy.isSupport(new Object[]{requestId}, this, changeQuickRedirect, false, 4286, new Class[]{String.class}, Submitter.class)) {
                return (Submitter) PatchProxy.accessDispatch(new Object[]{requestId}, this, changeQuickRedirect, false, 4286, new Class[]{String.class}, Submitter.class);
            }
            // Like putSource, putType and putVideoType, an empty value is skipped by put(String,
            // String).
            return put("request_id", requestId);
        }

        public Submitter putSource(String source) {
            if (PatchProxy.isSupport(new Object[]{source}, this, changeQuickRedirect, false, 4288, new Class[]{String.class}, Submitter.class)) {
                return (Submitter) PatchProxy.accessDispatch(new Object[]{source}, this, changeQuickRedirect, false, 4288, new Class[]{String.class}, Submitter.class);
            }
            return put("source", source);
        }

        public Submitter putType(String type) {
            if (PatchProxy.isSupport(new Object[]{type}, this, changeQuickRedirect, false, 4289, new Class[]{String.class}, Submitter.class)) {
                return (Submitter) PatchProxy.accessDispatch(new Object[]{type}, this, changeQuickRedirect, false, 4289, new Class[]{String.class}, Submitter.class);
            }
            return put("type", type);
        }

        public Submitter putUserId(long userId) {
            if (PatchProxy.isSupport(new Object[]{new Long(userId)}, this, changeQuickRedirect, false, 4282, new Class[]{Long.TYPE}, Submitter.class)) {
                return (Submitter) PatchProxy.accessDispatch(new Object[]{new Long(userId)}, this, changeQuickRedirect, false, 4282, new Class[]{Long.TYPE}, Submitter.class);
            }
            // Routed to put(String, long), so a userId of 42 is stored as "42", and 0 is stored
            // too because there is no empty check on numbers.
            return put("user_id", userId);
        }

        public Submitter putVideoId(long videoId) {
            if (PatchProxy.isSupport(new Object[]{new Long(videoId)}, this, changeQuickRedirect, false, 4284, new Class[]{Long.TYPE}, Submitter.class)) {
                return (Submitter) PatchProxy.accessDispatch(new Object[]{new Long(videoId)}, this, changeQuickRedirect, false, 4284, new Class[]{Long.TYPE}, Submitter.class);
            }
            return put("video_id", videoId);
        }

        public Submitter putVideoType(String videoType) {
            if (PatchProxy.isSupport(new Object[]{videoType}, this, changeQuickRedirect, false, 4283, new Class[]{String.class}, Submitter.class)) {
                return (Submitter) PatchProxy.accessDispatch(new Object[]{videoType}, this, changeQuickRedirect, false, 4283, new Class[]{String.class}, Submitter.class);
            }
            return put("video_type", videoType);
        }

        public void submit(String eventName) {
            if (PatchProxy.isSupport(new Object[]{eventName}, this, changeQuickRedirect, false, 4291, new Class[]{String.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{eventName}, this, changeQuickRedirect, false, 4291, new Class[]{String.class}, Void.TYPE);
                return;
            }
            // Checked before sending, so a chain can be built unconditionally and dropped at the
            // end; args stay intact.
            if (this.mShouldIgnore) {
                return;
            }
            // Passes this Submitter's own map rather than a copy, together with the caller's event
            // name.
            MobClickCombinerHs.onEventV3(eventName, this.args);
        }

        public Submitter with(ConsumerC<Submitter> consumer) {
            if (PatchProxy.isSupport(new Object[]{consumer}, this, changeQuickRedirect, false, 4262, new Class[]{ConsumerC.class}, Submitter.class)) {
                return (Submitter) PatchProxy.accessDispatch(new Object[]{consumer}, this, changeQuickRedirect, false, 4262, new Class[]{ConsumerC.class}, Submitter.class);
            }
            // Runs the consumer on this instance before returning, so a shared group of puts can
            // be written once and applied to several chains.
            consumer.accept(this);
            return this;
        }

        public Submitter put(String key, char value) {
            if (PatchProxy.isSupport(new Object[]{key, new Character(value)}, this, changeQuickRedirect, false, 4274, new Class[]{String.class, Character.TYPE}, Submitter.class)) {
                return (Submitter) PatchProxy.accessDispatch(new Object[]{key, new Character(value)}, this, changeQuickRedirect, false, 4274, new Class[]{String.class, Character.TYPE}, Submitter.class);
            }
            // A char is stored as a one-character string, so 'a' becomes "a".
            args.put(key, String.valueOf(value));
            return this;
        }

        public Submitter putif(boolean condition, Action1<Submitter> action) {
            if (PatchProxy.isSupport(new Object[]{new Byte(condition ? (byte) 1 : (byte) 0), action}, this, changeQuickRedirect, false, 4266, new Class[]{Boolean.TYPE, Action1.class}, Submitter.class)) {
                return (Submitter) PatchProxy.accessDispatch(new Object[]{new Byte(condition ? (byte) 1 : (byte) 0), action}, this, changeQuickRedirect, false, 4266, new Class[]{Boolean.TYPE, Action1.class}, Submitter.class);
            }
            // action is called only when condition is true; when it is false, action is never
            // touched.
            if (condition) {
                action.call(this);
            }
            return this;
        }

        public Submitter put(String key, String value) {
            if (PatchProxy.isSupport(new Object[]{key, value}, this, changeQuickRedirect, false, 4265, new Class[]{String.class, String.class}, Submitter.class)) {
                return (Submitter) PatchProxy.accessDispatch(new Object[]{key, value}, this, changeQuickRedirect, false, 4265, new Class[]{String.class, String.class}, Submitter.class);
            }
            // TextUtils.isEmpty treats both null and "" as empty, so neither is stored and any
            // existing value for key stays; the primitive overloads store unconditionally.
            if (!TextUtils.isEmpty(value)) {
                args.put(key, value);
            }
            return this;
        }

        public <T> Submitter putIfNotNull(String key, T value) {
            if (PatchProxy.isSupport(new Object[]{key, value}, this, changeQuickRedirect, false, 4271, new Class[]{String.class, Object.class}, Submitter.class)) {
                return (Submitter) PatchProxy.accessDispatch(new Object[]{key, value}, this, changeQuickRedirect, false, 4271, new Class[]{String.class, Object.class}, Submitter.class);
            }
            // Null is skipped; any other value goes through String.valueOf, which uses toString,
            // so an Integer 5 becomes "5".
            if (value != null) {
                args.put(key, String.valueOf(value));
            }
            return this;
        }

        public <T> Submitter putIfNotNull(T object, String key, Function<T, Object> toStr) {
            if (PatchProxy.isSupport(new Object[]{object, key, toStr}, this, changeQuickRedirect, false, 4270, new Class[]{Object.class, String.class, Function.class}, Submitter.class)) {
                return (Submitter) PatchProxy.accessDispatch(new Object[]{object, key, toStr}, this, changeQuickRedirect, false, 4270, new Class[]{Object.class, String.class, Function.class}, Submitter.class);
            }
            // toStr is applied only to a non-null object, and its result goes through
            // String.valueOf, so a null result is stored as the string "null".
            if (object != null) {
                args.put(key, String.valueOf(toStr.apply(object)));
            }
            return this;
        }

        public Submitter put(String key, int value) {
            if (PatchProxy.isSupport(new Object[]{key, new Integer(value)}, this, changeQuickRedirect, false, 4272, new Class[]{String.class, Integer.TYPE}, Submitter.class)) {
                return (Submitter) PatchProxy.accessDispatch(new Object[]{key, new Integer(value)}, this, changeQuickRedirect, false, 4272, new Class[]{String.class, Integer.TYPE}, Submitter.class);
            }
            args.put(key, String.valueOf(value));
            return this;
        }

        public Submitter put(String key, float value) {
            if (PatchProxy.isSupport(new Object[]{key, new Float(value)}, this, changeQuickRedirect, false, 4276, new Class[]{String.class, Float.TYPE}, Submitter.class)) {
                return (Submitter) PatchProxy.accessDispatch(new Object[]{key, new Float(value)}, this, changeQuickRedirect, false, 4276, new Class[]{String.class, Float.TYPE}, Submitter.class);
            }
            // String.valueOf on a float gives, for example, "1.5" for 1.5f and "2.0" for 2f.
            args.put(key, String.valueOf(value));
            return this;
        }

        public Submitter put(String key, char[] value) {
            if (PatchProxy.isSupport(new Object[]{key, value}, this, changeQuickRedirect, false, 4275, new Class[]{String.class, char[].class}, Submitter.class)) {
                return (Submitter) PatchProxy.accessDispatch(new Object[]{key, value}, this, changeQuickRedirect, false, 4275, new Class[]{String.class, char[].class}, Submitter.class);
            }
            // The characters are joined into one string, so {'a','b'} becomes "ab".
            args.put(key, String.valueOf(value));
            return this;
        }

        public Submitter put(String key, long value) {
            if (PatchProxy.isSupport(new Object[]{key, new Long(value)}, this, changeQuickRedirect, false, 4273, new Class[]{String.class, Long.TYPE}, Submitter.class)) {
                return (Submitter) PatchProxy.accessDispatch(new Object[]{key, new Long(value)}, this, changeQuickRedirect, false, 4273, new Class[]{String.class, Long.TYPE}, Submitter.class);
            }
            // A long of 1000 is stored as "1000".
            args.put(key, String.valueOf(value));
            return this;
        }

        public Submitter put(String key, boolean value) {
            if (PatchProxy.isSupport(new Object[]{key, new Byte(value ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 4278, new Class[]{String.class, Boolean.TYPE}, Submitter.class)) {
                return (Submitter) PatchProxy.accessDispatch(new Object[]{key, new Byte(value ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 4278, new Class[]{String.class, Boolean.TYPE}, Submitter.class);
            }
            // Stored as "true" or "false".
            args.put(key, String.valueOf(value));
            return this;
        }

        public Submitter put(String key, double value) {
            if (PatchProxy.isSupport(new Object[]{key, new Double(value)}, this, changeQuickRedirect, false, 4277, new Class[]{String.class, Double.TYPE}, Submitter.class)) {
                return (Submitter) PatchProxy.accessDispatch(new Object[]{key, new Double(value)}, this, changeQuickRedirect, false, 4277, new Class[]{String.class, Double.TYPE}, Submitter.class);
            }
            // A double of 3.0 is stored as "3.0".
            args.put(key, String.valueOf(value));
            return this;
        }

        public Submitter put(String key, Object object) {
            if (PatchProxy.isSupport(new Object[]{key, object}, this, changeQuickRedirect, false, 4279, new Class[]{String.class, Object.class}, Submitter.class)) {
                return (Submitter) PatchProxy.accessDispatch(new Object[]{key, object}, this, changeQuickRedirect, false, 4279, new Class[]{String.class, Object.class}, Submitter.class);
            }
            // Calls toString directly, so object must be non-null; unlike putIfNotNull, a null
            // here throws NullPointerException. A String argument selects put(String, String)
            // instead of this overload.
            args.put(key, object.toString());
            return this;
        }

        /**
         * The parameter shadows the args field, so the loop reads the given map and writes into
         * the field through put.
         */
        public <T> Submitter put(Map<String, T> args) {
            if (PatchProxy.isSupport(new Object[]{args}, this, changeQuickRedirect, false, 4269, new Class[]{Map.class}, Submitter.class)) {
                return (Submitter) PatchProxy.accessDispatch(new Object[]{args}, this, changeQuickRedirect, false, 4269, new Class[]{Map.class}, Submitter.class);
            }
            // A null map is ignored and this is returned unchanged.
            if (args != null) {
                for (String it : args.keySet()) {
                    // Each value is turned into a string and sent through put(String, String). A
                    // null value becomes the non-empty string "null" and is stored, while an empty
                    // string value is skipped.
                    put(it, String.valueOf(args.get(it)));
                }
            }
            return this;
        }

        public Submitter putif(boolean condition, Action1<Submitter> trueFunc, Action1<Submitter> falseFunc) {
            if (PatchProxy.isSupport(new Object[]{new Byte(condition ? (byte) 1 : (byte) 0), trueFunc, falseFunc}, this, changeQuickRedirect, false, 4267, new Class[]{Boolean.TYPE, Action1.class, Action1.class}, Submitter.class)) {
                return (Submitter) PatchProxy.accessDispatch(new Object[]{new Byte(condition ? (byte) 1 : (byte) 0), trueFunc, falseFunc}, this, changeQuickRedirect, false, 4267, new Class[]{Boolean.TYPE, Action1.class, Action1.class}, Submitter.class);
            }
            // Exactly one of the two actions runs, chosen by condition, and it receives this
            // Submitter.
            if (condition) {
                trueFunc.call(this);
            } else {
                falseFunc.call(this);
            }
            return this;
        }
    }

    /**
     * Values for event_belong. EMPTY holds null, which the three-argument Submitter constructor
     * stores as a null value.
     */
    public enum BELONG {
        VIDEO("video"),
        VIDEO_VIEW("video_view"),
        ACCOUNT("account"),
        EMPTY(null),
        LIVE("live"),
        LIVE_FUNC("live_function"),
        VIDEO_INTERACT("video_interact"),
        RELATION("relation"),
        WALLET("wallet"),
        ACTIVITY("activity"),
        SYSTEM("system"),
        LIVE_INTERACT("live_interact"),
        BUSINESS("business"),
        PUSH("push"),
        FUNCTION("function");

        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Read by the newEvent factories to fill event_belong.
         */
        public String mBelong;

        BELONG(String belong) {
            this.mBelong = belong;
        }
    }

    /**
     * Values for the platform key written by putPlatForm.
     */
    public enum PLATFORM {
        WX("weixin"),
        WXCIRCLE("weixin_moment"),
        QQ("qq"),
        QZONE("qzone"),
        WEIBO("weibo"),
        COPY_LINK("copy_link");
        
        public static ChangeQuickRedirect changeQuickRedirect;
        public String platForm;

        PLATFORM(String platform) {
            this.platForm = platform;
        }
    }

    /**
     * Values for event_type, read by the newEvent factories and putEventType.
     */
    public enum TYPE {
        CORE("core"),
        SHOW("show"),
        PV("pv"),
        OTHER("other"),
        CLICK("click");
        
        public static ChangeQuickRedirect changeQuickRedirect;
        public String mType;

        TYPE(String type) {
            this.mType = type;
        }
    }

    public static Submitter newEvent() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 4256, new Class[0], Submitter.class)) {
            return (Submitter) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 4256, new Class[0], Submitter.class);
        }
        // Starts with an empty map, so event_type, event_belong and event_page must be added by
        // puts when needed.
        return new Submitter();
    }

    public static Submitter newEvent(TYPE type, String page) {
        if (PatchProxy.isSupport(new Object[]{type, page}, null, changeQuickRedirect, true, 4255, new Class[]{TYPE.class, String.class}, Submitter.class)) {
            return (Submitter) PatchProxy.accessDispatch(new Object[]{type, page}, null, changeQuickRedirect, true, 4255, new Class[]{TYPE.class, String.class}, Submitter.class);
        }
        // Delegates with BELONG.EMPTY, so the result has event_belong mapped to null alongside
        // event_type and event_page.
        return newEvent(type, BELONG.EMPTY, page);
    }

    public static Submitter newEvent(TYPE eventType, BELONG eventBelong, String eventPage) {
        if (PatchProxy.isSupport(new Object[]{eventType, eventBelong, eventPage}, null, changeQuickRedirect, true, 4254, new Class[]{TYPE.class, BELONG.class, String.class}, Submitter.class)) {
            return (Submitter) PatchProxy.accessDispatch(new Object[]{eventType, eventBelong, eventPage}, null, changeQuickRedirect, true, 4254, new Class[]{TYPE.class, BELONG.class, String.class}, Submitter.class);
        }
        // Both enums must be non-null because their fields are read. eventPage may be null or
        // empty and is stored as given.
        return new Submitter(eventType.mType, eventBelong.mBelong, eventPage);
    }

    /**
     * Overload taking a raw belong string. Unlike the other factories it has no PatchProxy check,
     * and it stores eventBelong as given, null included.
     */
    @Deprecated
    public static Submitter newEvent(TYPE eventType, String eventBelong, String eventPage) {
        return new Submitter(eventType.mType, eventBelong, eventPage);
    }
}
