package com.ss.android.ugc.livelite;

/**
 * ButterKnife's R2: the app's resource ids as constants for @BindView in code written for a
 * library module. Each entry is the R id of the same name.
 */
public final class R2 {
    private R2() {
    }

    public static final class id {
        public static final int back = R.id.back;
        public static final int close = R.id.close;
        public static final int container = R.id.container;
        public static final int desc = R.id.desc;
        public static final int image = R.id.image;
        public static final int recycler_view = R.id.recycler_view;
        public static final int root_layout = R.id.root_layout;
        public static final int swipe_refresh = R.id.swipe_refresh;
        public static final int text_1 = R.id.text_1;
        public static final int text_2 = R.id.text_2;
        public static final int text_layout = R.id.text_layout;
        public static final int title = R.id.title;
        public static final int titlebar = R.id.titlebar;

        private id() {
        }
    }
}
