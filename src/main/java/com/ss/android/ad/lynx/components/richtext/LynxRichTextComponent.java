/*
 * Maps the "rich-text" tag to a plain Android TextView. Each element gets a RichTextUI whose
 * createView returns a new TextView.
 */
package com.ss.android.ad.lynx.components.richtext;

import android.content.Context;
import android.widget.TextView;
import com.ss.android.ad.lynx.components.base.LynxAdUI;
import com.zenlafen.tasm.behavior.Behavior;
import com.zenlafen.tasm.behavior.LynxContext;
import com.zenlafen.tasm.behavior.ui.LynxUI;

/** Registers the "rich-text" tag: styled text. */
public class LynxRichTextComponent extends Behavior {

    public LynxRichTextComponent() {
        super("rich-text");
    }

    @Override
    public LynxUI createUI(LynxContext context) {
        return new RichTextUI(context);
    }

    static class RichTextUI extends LynxAdUI<TextView> {
        RichTextUI(Context context) {
            super(context);
        }

        @Override
        protected TextView createView(Context context) {
            // No text, spans or style are set at creation; the view starts empty.
            return new TextView(context);
        }
    }
}
