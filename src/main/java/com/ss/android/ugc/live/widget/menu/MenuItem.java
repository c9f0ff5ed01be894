package com.ss.android.ugc.live.widget.menu;

/**
 * One entry of a menu dialog: its type (chosen by the caller), its title and the object it stands
 * for (may be null).
 */
public class MenuItem {
    private final int type;
    private final String title;
    private final Object data;

    public MenuItem(int type, String title) {
        this(type, title, null);
    }

    public MenuItem(int type, String title, Object data) {
        this.type = type;
        this.title = title;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public Object getData() {
        return data;
    }
}
