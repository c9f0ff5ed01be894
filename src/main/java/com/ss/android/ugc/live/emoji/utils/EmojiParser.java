/*
 * Reads the known codes from a string-array resource on each call, finds bracketed candidates with
 * one regex, and keeps only those in the list. parse lays EmojiView spans over the original text,
 * for text views. parseEmoJiInfo instead splits the text into plain pieces and EmojiView objects
 * with their widths, for code that lays text out by hand, and hands the result to its callback
 * before returning.
 */
package com.ss.android.ugc.live.emoji.utils;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.Pair;

import com.ss.android.ugc.live.emoji.view.EmojiView;
import com.ss.android.ugc.livelite.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Finds emoji codes ("[name]" where name is one of the app's emoji) in text and turns them into
 * emoji images.
 */
public final class EmojiParser {
    /**
     * A '[' then 1 to 8 characters that are not brackets, then ']': "[smile]" matches, "[]" does
     * not, and in "[[a]" the match is "[a]".
     */
    private static final Pattern EMOJI_CODE = Pattern.compile("\\[[^\\[\\]]{1,8}\\]");

    public interface ParseCallback<T> {
        void onSuccess(T result);

        void onFail();
    }

    private EmojiParser() {
    }

    /**
     * The emoji codes the app knows, in panel order.
     */
    public static List<String> emojiCodes(Context context) {
        // A fixed-size list over the resource array; contains scans it from the start.
        return Arrays.asList(context.getResources().getStringArray(R.array.emoji_codes));
    }

    public static boolean isEmoji(Context context, String code) {
        return emojiCodes(context).contains(code);
    }

    /**
     * 0 for null text; parse uses this to return text without known codes unchanged.
     */
    public static int getEmojiCount(Context context, CharSequence text) {
        if (text == null) {
            return 0;
        }
        List<String> codes = emojiCodes(context);
        int count = 0;
        Matcher matcher = EMOJI_CODE.matcher(text);
        while (matcher.find()) {
            if (codes.contains(matcher.group())) {
                count++;
            }
        }
        return count;
    }

    public static Drawable getEmojiDrawable(Context context, String code) {
        return ContextCompat.getDrawable(context, R.drawable.emoji_placeholder);
    }

    /**
     * The text with each emoji code replaced by its image, sized to the text.
     */
    public static CharSequence parse(Context context, CharSequence text, float textSize) {
        // Text with no known code, and null, go back as they came, without building a
        // SpannableStringBuilder.
        if (text == null || getEmojiCount(context, text) == 0) {
            return text;
        }
        List<String> codes = emojiCodes(context);
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        Matcher matcher = EMOJI_CODE.matcher(text);
        while (matcher.find()) {
            if (codes.contains(matcher.group())) {
                // The span covers the whole code, brackets included, so those characters stay in
                // the text but draw as one image; the size is the text size cut to an int, e.g.
                // 14.7f gives 14.
                builder.setSpan(new EmojiView(getEmojiDrawable(context, matcher.group()), (int) textSize),
                        matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }

    /**
     * Splits the text into its plain parts (String) and emoji (EmojiView), each paired with the
     * width it takes when drawn with the paint.
     */
    public static void parseEmoJiInfo(Context context, Paint paint, String text, float textSize, boolean withWidth,
                                      ParseCallback<ArrayList<Pair<Object, Float>>> callback) {
        if (text == null) {
            callback.onFail();
            return;
        }
        List<String> codes = emojiCodes(context);
        ArrayList<Pair<Object, Float>> items = new ArrayList<>();
        Matcher matcher = EMOJI_CODE.matcher(text);
        // End of the last emoji taken; the text from here to the next emoji becomes one plain
        // part.
        int last = 0;
        while (matcher.find()) {
            // A bracketed run that is not a known code stays inside the plain part around it.
            if (!codes.contains(matcher.group())) {
                continue;
            }
            if (matcher.start() > last) {
                String part = text.substring(last, matcher.start());
                items.add(new Pair<Object, Float>(part, withWidth ? paint.measureText(part) : 0f));
            }
            EmojiView emoji = new EmojiView(getEmojiDrawable(context, matcher.group()), (int) textSize);
            // An emoji's width is the text size, as EmojiView.getSize reports; with "[smile]"
            // known, "hi[smile]!" gives "hi", the emoji, then "!". With withWidth false every
            // width is 0.
            items.add(new Pair<Object, Float>(emoji, withWidth ? textSize : 0f));
            last = matcher.end();
        }
        if (last < text.length()) {
            String part = text.substring(last);
            items.add(new Pair<Object, Float>(part, withWidth ? paint.measureText(part) : 0f));
        }
        // onFail is called only for null text; empty text succeeds with an empty list.
        callback.onSuccess(items);
    }
}
