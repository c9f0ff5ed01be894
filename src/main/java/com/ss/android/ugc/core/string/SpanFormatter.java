/*
 * Formats a CharSequence like String.format but keeps spans: a Spanned argument for %s is inserted
 * with its styling, and every other sequence is rendered by String.format for that single
 * argument. The locale-less overload forwards Locale.getDefault(), and the result is an immutable
 * SpannedString.
 */
package com.ss.android.ugc.core.string;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.SpannedString;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SpanFormatter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private SpanFormatter(){
    }

    public static SpannedString format(CharSequence format, Object... args) {
        if (PatchProxy.isSupport(new Object[]{format, args}, null, changeQuickRedirect, true, 3799, new Class[]{CharSequence.class, Object[].class}, SpannedString.class)) {
            return (SpannedString) PatchProxy.accessDispatch(new Object[]{format, args}, null, changeQuickRedirect, true, 3799, new Class[]{CharSequence.class, Object[].class}, SpannedString.class);
        } else {
            return format(Locale.getDefault(), format, args);
        }
    }

    public static SpannedString format(Locale locale, CharSequence format, Object... args) {
        if (PatchProxy.isSupport(new Object[]{locale, format, args}, null, changeQuickRedirect, true, 3800, new Class[]{Locale.class, CharSequence.class, Object[].class}, SpannedString.class)) {
            return (SpannedString) PatchProxy.accessDispatch(new Object[]{locale, format, args}, null, changeQuickRedirect, true, 3800, new Class[]{Locale.class, CharSequence.class, Object[].class}, SpannedString.class);
        } else {
            SpannableStringBuilder out = new SpannableStringBuilder(format);

            int i = 0;
            // Index of the last sequentially used argument. A plain specifier pre-increments it
            // and %< reuses it, so %< must follow an ordinary specifier, or args[-1] throws.
            int argAt = -1;

            while (i < out.length()) {
                // A fresh matcher is taken on each pass because out changes after every
                // replacement.
                Matcher m = FORMAT_SEQUENCE.matcher(out);
                if (!m.find(i)) {
                    break;
                }

                int start = m.start();
                int end = m.end();
                String argTerm = m.group(1);
                String modTerm = m.group(2);
                String typeTerm = m.group(3);
                CharSequence repl;
                if (typeTerm.equals("%")) {
                    repl = "%";
                } else if (typeTerm.equals("n")) {
                    repl = "\n";
                } else {
                    int argIndex;
                    if (argTerm.equals("")) {
                        ++argAt;
                        argIndex = argAt;
                    } else if (argTerm.equals("<")) {
                        argIndex = argAt;
                    } else {
                        // For an explicit form like "2$", the trailing $ is stripped and the
                        // 1-based number is made 0-based, so %2$d reads args[1] without moving
                        // argAt.
                        argIndex = Integer.parseInt(argTerm.substring(0, argTerm.length() - 1)) - 1;
                    }

                    Object argItem = args[argIndex];
                    // In this Spanned case, flags and width in modTerm are ignored.
                    if (typeTerm.equals("s") && argItem instanceof Spanned) {
                        repl = (Spanned) argItem;
                    } else {
                        String res = String.format(locale, "%" + modTerm + typeTerm, new Object[]{argItem});
                        repl = res;
                    }
                }

                out.replace(start, end, repl);
                // Scanning resumes after the inserted text, so a replacement containing % is not
                // expanded again. For example, "%s has %2$d likes" with a spanned name and 5
                // yields the styled name followed by " has 5 likes".
                i = start + repl.length();
            }

            return new SpannedString(out);
        }
    }

    /**
     * Group 1 is an explicit index ending in $ or an optional <, group 2 holds flags, width and
     * precision, and group 3 is the conversion, where t or T takes a second letter.
     */
    public static final Pattern FORMAT_SEQUENCE = Pattern.compile("%([0-9]+\\$|<?)([^a-zA-z%]*)([[a-zA-Z%]&&[^tT]]|[tT][a-zA-Z])");
}
