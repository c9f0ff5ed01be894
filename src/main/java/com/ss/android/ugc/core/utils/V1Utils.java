/*
 * Builds analytics events by chaining: newEvent stores a tag, label and value in a Submitter, the
 * put and helper calls gather arguments into one JSONObject, and submit passes tag, label, value,
 * extraValue and those arguments to MobClickCombinerHs.onEvent with the context from ResUtil.
 * Every public method except extraValue first asks PatchProxy whether changeQuickRedirect takes
 * over the call, and if so returns the dispatched result instead of running its own body. All
 * event state lives in the Submitter, and nothing is sent until submit runs.
 */
package com.ss.android.ugc.core.utils;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.log.MobClickCombinerHs;

import org.json.JSONObject;

public class V1Utils {
    /**
     * Redirect that newEvent's PatchProxy check consults; this class never assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * No instances are made; the class only offers the static newEvent.
     */
    private V1Utils() {
    }

    /**
     * The only way to get a Submitter, because its constructor is private; value is boxed to Long
     * only for the dispatch argument array.
     */
    public static Submitter newEvent(String tag, String label, long value) {
        if (PatchProxy.isSupport(new Object[]{tag, label, new Long(value)}, null, changeQuickRedirect, true, 4244, new Class[]{String.class, String.class, Long.TYPE}, Submitter.class)) {
            return (Submitter) PatchProxy.accessDispatch(new Object[]{tag, label, new Long(value)}, null, changeQuickRedirect, true, 4244, new Class[]{String.class, String.class, Long.TYPE}, Submitter.class);
        }
        return new Submitter(tag, label, value);
    }

    public static class Submitter {
        public static ChangeQuickRedirect changeQuickRedirect;
        private long extraValue;
        private String label;
        private String tag;
        private long value;
        /**
         * Made fresh for each Submitter and only added to; a repeated key replaces the earlier
         * entry because JSONObject.put overwrites.
         */
        private JSONObject args = new JSONObject();

        private Submitter(String tag2, String label2, long value2) {
            this.tag = tag2;
            this.label = label2;
            this.value = value2;
        }

        public Submitter put(String key, String value2) {
            if (PatchProxy.isSupport(new Object[]{key, value2}, this, changeQuickRedirect, false, 4245, new Class[]{String.class, String.class}, Submitter.class)) {
                return (Submitter) PatchProxy.accessDispatch(new Object[]{key, value2}, this, changeQuickRedirect, false, 4245, new Class[]{String.class, String.class}, Submitter.class);
            } else if (!TextUtils.isEmpty(value2)) {
                try {
                    this.args.put(key, value2);
                } catch (Exception e) {
                }
            }
            return this;
        }

        public Submitter put(String key, int value2) {
            if (PatchProxy.isSupport(new Object[]{key, new Integer(value2)}, this, changeQuickRedirect, false, 4246, new Class[]{String.class, Integer.TYPE}, Submitter.class)) {
                return (Submitter) PatchProxy.accessDispatch(new Object[]{key, new Integer(value2)}, this, changeQuickRedirect, false, 4246, new Class[]{String.class, Integer.TYPE}, Submitter.class);
            }
            try {
                // Kept as a JSON number, unlike the long overload.
                this.args.put(key, value2);
            } catch (Exception e) {
            }
            return this;
        }

        public Submitter put(String key, boolean value2) {
            // The boolean is boxed as a Byte of 1 or 0 only for the dispatch array, while args
            // still receives a real JSON boolean.
            if (PatchProxy.isSupport(new Object[]{key, new Byte(value2 ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 4247, new Class[]{String.class, Boolean.TYPE}, Submitter.class)) {
                return (Submitter) PatchProxy.accessDispatch(new Object[]{key, new Byte(value2 ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 4247, new Class[]{String.class, Boolean.TYPE}, Submitter.class);
            }
            try {
                this.args.put(key, value2);
            } catch (Exception e) {
            }
            return this;
        }

        public Submitter put(String key, long value2) {
            if (PatchProxy.isSupport(new Object[]{key, new Long(value2)}, this, changeQuickRedirect, false, 4248, new Class[]{String.class, Long.TYPE}, Submitter.class)) {
                return (Submitter) PatchProxy.accessDispatch(new Object[]{key, new Long(value2)}, this, changeQuickRedirect, false, 4248, new Class[]{String.class, Long.TYPE}, Submitter.class);
            }
            try {
                // Stored as its decimal string, so 42L becomes "42" rather than a number.
                this.args.put(key, String.valueOf(value2));
            } catch (Exception e) {
            }
            return this;
        }

        /**
         * Has no PatchProxy check; if never called, extraValue stays at the default 0 when submit
         * sends it.
         */
        public Submitter extraValue(long value2) {
            this.extraValue = value2;
            return this;
        }

        public Submitter source(String source) {
            if (PatchProxy.isSupport(new Object[]{source}, this, changeQuickRedirect, false, 4249, new Class[]{String.class}, Submitter.class)) {
                return (Submitter) PatchProxy.accessDispatch(new Object[]{source}, this, changeQuickRedirect, false, 4249, new Class[]{String.class}, Submitter.class);
            }
            // Goes through the String overload, so a null or empty source adds no key.
            put("source", source);
            return this;
        }

        public Submitter vid(long vid) {
            if (PatchProxy.isSupport(new Object[]{new Long(vid)}, this, changeQuickRedirect, false, 4250, new Class[]{Long.TYPE}, Submitter.class)) {
                return (Submitter) PatchProxy.accessDispatch(new Object[]{new Long(vid)}, this, changeQuickRedirect, false, 4250, new Class[]{Long.TYPE}, Submitter.class);
            }
            // String.valueOf never yields an empty string, so vid is always present; vid 0 is
            // stored as "0".
            put("vid", String.valueOf(vid));
            return this;
        }

        public Submitter requestId(String requestId) {
            if (PatchProxy.isSupport(new Object[]{requestId}, this, changeQuickRedirect, false, 4251, new Class[]{String.class}, Submitter.class)) {
                return (Submitter) PatchProxy.accessDispatch(new Object[]{requestId}, this, changeQuickRedirect, false, 4251, new Class[]{String.class}, Submitter.class);
            }
            // A null or empty request id is skipped by the String overload.
            put("request_id", requestId);
            return this;
        }

        public Submitter logPB(String logPB) {
            if (PatchProxy.isSupport(new Object[]{logPB}, this, changeQuickRedirect, false, 4252, new Class[]{String.class}, Submitter.class)) {
                return (Submitter) PatchProxy.accessDispatch(new Object[]{logPB}, this, changeQuickRedirect, false, 4252, new Class[]{String.class}, Submitter.class);
            }
            // A null or empty log_pb is skipped in the same way.
            put("log_pb", logPB);
            return this;
        }

        public void submit() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4253, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4253, new Class[0], Void.TYPE);
            } else {
                // Nothing is cleared after sending, so a second submit calls onEvent again with
                // the same tag, values and arguments.
                MobClickCombinerHs.onEvent(ResUtil.getContext(), this.tag, this.label, this.value, this.extraValue, this.args);
            }
        }
    }
}
