/*
 * Reads typed values from an Intent's extras and tolerates extras stored as text. Each getter
 * looks up the named extra and parses it if it is a String, otherwise casts it to the exact boxed
 * type. It returns the caller's default when the extras or the key are missing, when parsing
 * fails, or when the stored type differs. The intent itself must be non-null, since getExtras is
 * called on it without a check.
 */
package com.ss.android.ugc.core.schema;

import android.content.Intent;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SmartIntentUtil {
    /**
     * PatchProxy checks this at the top of every getter; when it reports support, the lookup below
     * is skipped and the dispatched value is returned.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private SmartIntentUtil() {
    }

    public static boolean getBooleanExtra(Intent intent, String name, boolean defaultValue) {
        // The boolean default is handed to PatchProxy boxed as a Byte, 1 for true and 0 for false,
        // while the declared parameter type stays Boolean.TYPE.
        if (PatchProxy.isSupport(new Object[]{intent, name, new Byte(defaultValue ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 3701, new Class[]{Intent.class, String.class, Boolean.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{intent, name, new Byte(defaultValue ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 3701, new Class[]{Intent.class, String.class, Boolean.TYPE}, Boolean.TYPE)).booleanValue();
        }
        // getExtras returns null for an intent without extras, and the null check below turns that
        // into the default.
        Bundle extras = intent.getExtras();
        boolean value = defaultValue;
        if (extras != null) {
            Object object = extras.get(name);
            // A key mapped to null is treated like a missing key.
            if (object != null) {
                if (object instanceof String) {
                    try {
                        // parseBoolean never throws: any text other than "true", in any case,
                        // yields false and not the default, so "1" or "yes" reads as false.
                        value = Boolean.parseBoolean((String) object);
                    } catch (NumberFormatException e) {
                    }
                } else {
                    try {
                        // A non-Boolean extra such as an Integer 1 fails the cast and leaves the
                        // default.
                        value = ((Boolean) object).booleanValue();
                    } catch (ClassCastException e2) {
                    }
                }
            }
        }
        return value;
    }

    public static byte getByteExtra(Intent intent, String name, byte defaultValue) {
        if (PatchProxy.isSupport(new Object[]{intent, name, new Byte(defaultValue)}, null, changeQuickRedirect, true, 3700, new Class[]{Intent.class, String.class, Byte.TYPE}, Byte.TYPE)) {
            return ((Byte) PatchProxy.accessDispatch(new Object[]{intent, name, new Byte(defaultValue)}, null, changeQuickRedirect, true, 3700, new Class[]{Intent.class, String.class, Byte.TYPE}, Byte.TYPE)).byteValue();
        }
        Bundle extras = intent.getExtras();
        byte value = defaultValue;
        if (extras != null) {
            Object object = extras.get(name);
            if (object != null) {
                if (object instanceof String) {
                    try {
                        // Text outside -128..127, such as "200", throws NumberFormatException and
                        // leaves the default.
                        value = Byte.parseByte((String) object);
                    } catch (NumberFormatException e) {
                    }
                } else {
                    try {
                        // Only a Byte passes; an Integer extra keeps the default even when small,
                        // because no narrowing is attempted.
                        value = ((Byte) object).byteValue();
                    } catch (ClassCastException e2) {
                    }
                }
            }
        }
        return value;
    }

    public static char getCharExtra(Intent intent, String name, char defaultValue) {
        if (PatchProxy.isSupport(new Object[]{intent, name, new Character(defaultValue)}, null, changeQuickRedirect, true, 3695, new Class[]{Intent.class, String.class, Character.TYPE}, Character.TYPE)) {
            return ((Character) PatchProxy.accessDispatch(new Object[]{intent, name, new Character(defaultValue)}, null, changeQuickRedirect, true, 3695, new Class[]{Intent.class, String.class, Character.TYPE}, Character.TYPE)).charValue();
        }
        Bundle extras = intent.getExtras();
        char value = defaultValue;
        if (extras != null) {
            Object object = extras.get(name);
            if (object != null) {
                if (object instanceof String) {
                    String text = (String) object;
                    // Only a one-character string is used; "" or "ab" keeps the default instead of
                    // taking the first character.
                    if (text.length() == 1) {
                        value = text.charAt(0);
                    }
                } else {
                    try {
                        value = ((Character) object).charValue();
                    } catch (ClassCastException e) {
                    }
                }
            }
        }
        return value;
    }

    public static double getDoubleExtra(Intent intent, String name, double defaultValue) {
        if (PatchProxy.isSupport(new Object[]{intent, name, new Double(defaultValue)}, null, changeQuickRedirect, true, 3699, new Class[]{Intent.class, String.class, Double.TYPE}, Double.TYPE)) {
            return ((Double) PatchProxy.accessDispatch(new Object[]{intent, name, new Double(defaultValue)}, null, changeQuickRedirect, true, 3699, new Class[]{Intent.class, String.class, Double.TYPE}, Double.TYPE)).doubleValue();
        }
        Bundle extras = intent.getExtras();
        double value = defaultValue;
        if (extras != null) {
            Object object = extras.get(name);
            if (object != null) {
                if (object instanceof String) {
                    try {
                        // parseDouble trims surrounding whitespace and accepts forms such as "1e3"
                        // (1000.0) and "NaN"; other text keeps the default.
                        value = Double.parseDouble((String) object);
                    } catch (NumberFormatException e) {
                    }
                } else {
                    try {
                        // A Float or Integer extra fails the cast, so a value stored as a float is
                        // not widened and the default is returned.
                        value = ((Double) object).doubleValue();
                    } catch (ClassCastException e2) {
                    }
                }
            }
        }
        return value;
    }

    public static float getFloatExtra(Intent intent, String name, float defaultValue) {
        if (PatchProxy.isSupport(new Object[]{intent, name, new Float(defaultValue)}, null, changeQuickRedirect, true, 3698, new Class[]{Intent.class, String.class, Float.TYPE}, Float.TYPE)) {
            return ((Float) PatchProxy.accessDispatch(new Object[]{intent, name, new Float(defaultValue)}, null, changeQuickRedirect, true, 3698, new Class[]{Intent.class, String.class, Float.TYPE}, Float.TYPE)).floatValue();
        }
        Bundle extras = intent.getExtras();
        float value = defaultValue;
        if (extras != null) {
            Object object = extras.get(name);
            if (object != null) {
                if (object instanceof String) {
                    try {
                        // Text such as "0.1" is rounded to the nearest float, so the result can
                        // differ slightly from the double parsed from the same text.
                        value = Float.parseFloat((String) object);
                    } catch (NumberFormatException e) {
                    }
                } else {
                    try {
                        value = ((Float) object).floatValue();
                    } catch (ClassCastException e2) {
                    }
                }
            }
        }
        return value;
    }

    public static int getIntExtra(Intent intent, String name, int defaultValue) {
        if (PatchProxy.isSupport(new Object[]{intent, name, new Integer(defaultValue)}, null, changeQuickRedirect, true, 3696, new Class[]{Intent.class, String.class, Integer.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{intent, name, new Integer(defaultValue)}, null, changeQuickRedirect, true, 3696, new Class[]{Intent.class, String.class, Integer.TYPE}, Integer.TYPE)).intValue();
        }
        Bundle extras = intent.getExtras();
        int value = defaultValue;
        if (extras != null) {
            Object object = extras.get(name);
            if (object != null) {
                if (object instanceof String) {
                    try {
                        // Integer.parseInt accepts an optional sign but no spaces or decimals, so
                        // " 5" or "5.0" keeps the default; values beyond 2147483647 also fail.
                        value = Integer.parseInt((String) object);
                    } catch (NumberFormatException e) {
                    }
                } else {
                    try {
                        // A Long extra fails the cast and returns the default even when it holds a
                        // small number.
                        value = ((Integer) object).intValue();
                    } catch (ClassCastException e2) {
                    }
                }
            }
        }
        return value;
    }

    public static long getLongExtra(Intent intent, String name, long defaultValue) {
        if (PatchProxy.isSupport(new Object[]{intent, name, new Long(defaultValue)}, null, changeQuickRedirect, true, 3697, new Class[]{Intent.class, String.class, Long.TYPE}, Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[]{intent, name, new Long(defaultValue)}, null, changeQuickRedirect, true, 3697, new Class[]{Intent.class, String.class, Long.TYPE}, Long.TYPE)).longValue();
        }
        Bundle extras = intent.getExtras();
        long value = defaultValue;
        if (extras != null) {
            Object object = extras.get(name);
            if (object != null) {
                if (object instanceof String) {
                    try {
                        value = Long.parseLong((String) object);
                    } catch (NumberFormatException e) {
                    }
                } else {
                    try {
                        // An Integer extra such as 5 is not widened: the cast fails and the
                        // default comes back.
                        value = ((Long) object).longValue();
                    } catch (ClassCastException e2) {
                    }
                }
            }
        }
        return value;
    }

    public static short getShortExtra(Intent intent, String name, short defaultValue) {
        if (PatchProxy.isSupport(new Object[]{intent, name, new Short(defaultValue)}, null, changeQuickRedirect, true, 3694, new Class[]{Intent.class, String.class, Short.TYPE}, Short.TYPE)) {
            return ((Short) PatchProxy.accessDispatch(new Object[]{intent, name, new Short(defaultValue)}, null, changeQuickRedirect, true, 3694, new Class[]{Intent.class, String.class, Short.TYPE}, Short.TYPE)).shortValue();
        }
        Bundle extras = intent.getExtras();
        short value = defaultValue;
        if (extras != null) {
            Object object = extras.get(name);
            if (object != null) {
                if (object instanceof String) {
                    try {
                        // Boxing through Short.valueOf does not change the value; text outside
                        // -32768..32767 throws and keeps the default.
                        value = Short.valueOf(Short.parseShort((String) object)).shortValue();
                    } catch (NumberFormatException e) {
                    }
                } else {
                    try {
                        // Only a Short extra is accepted here; an Integer of the same value fails
                        // the cast.
                        value = ((Short) object).shortValue();
                    } catch (ClassCastException e2) {
                    }
                }
            }
        }
        return value;
    }
}
