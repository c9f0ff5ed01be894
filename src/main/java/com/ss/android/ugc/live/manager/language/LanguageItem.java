package com.ss.android.ugc.live.manager.language;

import java.util.Locale;

/** One language of the language screen: its locale, its own name and whether it is chosen. */
public class LanguageItem {
    private final Locale locale;
    private final String name;
    private boolean selected;

    public LanguageItem(Locale locale, String name) {
        this.locale = locale;
        this.name = name;
    }

    public Locale getLocale() {
        return locale;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
