package com.ss.android.ugc.browser.live.fragment;

/**
 * The app's web page fragment, as the browser screens, web dialogs and ad cards place it.
 */
public class BrowserFragment extends AbsBrowserFragment {
}
