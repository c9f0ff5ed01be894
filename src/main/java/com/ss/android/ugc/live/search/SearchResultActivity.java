/*
 * Runs a search screen in which a text field drives a web page that shows the results; the page is
 * loaded from the URL built by getSearchApi. Typing schedules a delayed automatic search through
 * mHandler, while the keyboard's search key or a tap on a hot word runs an explicit one.
 * performSearch sends the query to the page as an H5_search event only once onPageFinished has set
 * pageLoaded, and it retries through the handler until then. The page can push keywords back into
 * the field over the searchKeywords bridge call. On open and on finish, runSearchBarTransition
 * plays a 300 ms slide-and-fade of the search bar, and finish leaves the real close to the end of
 * that animation.
 */
package com.ss.android.ugc.live.search;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.common.utility.StringUtils;
import com.bytedance.ies.uikit.layout.WrapLineFlowLayout;
import com.bytedance.ies.uikit.recyclerview.LoadingStatusView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.browser.live.activity.LiveBrowserActivity;
import com.ss.android.ugc.browser.live.fragment.AbsBrowserFragment;
import com.ss.android.ugc.browser.live.handler.SearchKeywordsHandler;
import com.ss.android.ugc.core.app.AppConstants;
import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.core.log.MobClickCombinerHs;
import com.ss.android.ugc.core.model.ListResponse;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.search.api.SearchApi;
import com.ss.android.ugc.live.search.model.HotWord;
import com.ss.android.ugc.live.setting.FollowRedPointSettings;
import com.ss.android.ugc.livelite.R;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchResultActivity extends LiveBrowserActivity implements TextWatcher,
        View.OnTouchListener, com.bytedance.common.utility.collection.WeakHandler.IHandler, AbsBrowserFragment.OnPageLoadListener,
        SearchKeywordsHandler.Callback, HasSupportFragmentInjector {
    /**
     * PatchProxy checks this static field at the top of nearly every method below; when it reports
     * support, the call goes to PatchProxy.accessDispatch and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Handed out unchanged by supportFragmentInjector, so the fragments of this activity are
     * injected from it.
     */
    DispatchingAndroidInjector<Fragment> fragmentInjector;
    /**
     * Chooses which analytics event the first keystroke sends in onTextChanged, and is cleared
     * there after one use.
     */
    private boolean fromTagRecommend;
    /**
     * Guards runSearchBarTransition against overlapping runs; it is set when the animation is
     * posted and cleared when the set ends or is cancelled.
     */
    public boolean mIsAnimating;
    /**
     * Time in milliseconds at which the last page-load retry was scheduled; performSearch sets it
     * back to 0 after a search that reaches the page.
     */
    private long lastSearchTime;
    @BindView(2131493017)
    View mBack;
    @BindView(2131493060)
    View mCancel;
    @BindView(2131493828)
    EditText mSearchEdit;
    @BindView(2131493964)
    WrapLineFlowLayout mSuggestion;
    @BindView(2131493965)
    TextView mSuggestionTitle;
    @BindView(2131494032)
    View mToolPanel;
    @BindView(2131493547)
    View mMainLayout;
    @BindView(2131493825)
    View mSearchBar;
    @BindView(2131493831)
    View mSearchIcon;
    @BindView(2131493040)
    View mWebViewLayout;
    @BindView(2131493954)
    LoadingStatusView mStatusView;
    /**
     * Messages it receives come back to handleMsg; several methods clear all its messages at once,
     * which also drops Runnables posted to it, so a newer action cancels any pending search.
     */
    public Handler mHandler = new com.bytedance.common.utility.collection.WeakHandler(this);
    /**
     * Set by onPageFinished and never reset in this class; until it is true, performSearch only
     * schedules retries.
     */
    private boolean pageLoaded;
    /**
     * Number of page-load retries scheduled in a row; it returns to 0 after a search that reaches
     * the page or after the give-up toast.
     */
    private int searchRetryCount;
    /**
     * Created from the shared Retrofit instance when the activity is constructed, and used here
     * only to fetch hot words.
     */
    SearchApi searchApi = Graph.depends().retrofit().create(SearchApi.class);
    /**
     * True while the field is empty, so the first-input analytics and the clear icon fire once per
     * stretch of typing that starts from an empty field.
     */
    private boolean firstInputPending = true;
    android.arch.lifecycle.ViewModelProvider.Factory viewModelFactory;
    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (PatchProxy.isSupport(new Object[]{v, new Integer(actionId), event}, this, changeQuickRedirect, false, 13431, new Class[]{TextView.class, Integer.TYPE, KeyEvent.class}, Boolean.TYPE)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[]{v, new Integer(actionId), event}, this, changeQuickRedirect, false, 13431, new Class[]{TextView.class, Integer.TYPE, KeyEvent.class}, Boolean.TYPE)).booleanValue();
            } else if (actionId != 3 && actionId != 6) {
                return false;
            } else {
                SearchResultActivity.this.performSearch(false);
                // The confirm event is logged whatever performSearch did, even when it rejected an
                // empty query or found no network, and it records the raw text without the trim
                // that performSearch applies.
                JSONObject extra = new JSONObject();
                try {
                    extra.put("search_confirm_content", SearchResultActivity.this.mSearchEdit.getText().toString());
                } catch (JSONException e) {
                }
                MobClickCombinerHs.onEvent(SearchResultActivity.this, "search_confirm", "confirm", 0L, 0L, extra);
                // Returning true consumes the action, so the keyboard does not also run its own
                // default for it.
                return true;
            }
        }
    };

    /**
     * Builds the search page URL from the configured domain, choosing the international or
     * domestic path by AppConstants.IS_I18N.
     */
    public static String getSearchApi() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 13423, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 13423, new Class[0], String.class);
        }
        String api = FollowRedPointSettings.I_18_N_API_DOMAIN.getValue();
        // The path, with its own leading slash, is appended directly to the stored domain value
        // with nothing between them.
        return AppConstants.IS_I18N ? api + "/falcon/vigo_falcon_i18n/page/search" : api + "/falcon/live_inapp/page/search/index.html";
    }

    /**
     * Both the inherited page mode and the page URL are set before super.onCreate is called. The
     * URL goes into the launching intent through SearchIntentHelper rather than being loaded here,
     * and if there is no intent it is not set at all.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 13396, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 13396, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        this.pageMode = 1;
        if (getIntent() != null) {
            SearchIntentHelper.putUrl(getIntent(), Uri.parse(getSearchApi()));
        }
        super.onCreate(savedInstanceState);
        // onCreate also runs when the activity is recreated, so the show event is sent again each
        // time.
        V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.VIDEO, "").putModule("top_tab").submit("search_show");
    }

    @Override
    public int getLayout() {
        return R.layout.activity_search_result;
    }

    /**
     * ButterKnife.bind must come before any use of the bound views. The opening transition is
     * posted rather than run at once, so it reads widths such as mCancel's later on the main
     * thread, not during init.
     */
    @Override
    public void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13398, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13398, new Class[0], Void.TYPE);
            return;
        }
        super.init();
        ButterKnife.bind(this);
        runSearchBarTransition(true, null);
        this.mSearchEdit.setOnEditorActionListener(this.editorActionListener);
        this.mSearchEdit.setOnTouchListener(this);
        this.mSearchEdit.addTextChangedListener(this);
        // Makes the keyboard show a Search key, which editorActionListener treats as a
        // confirm.
        this.mSearchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // The focus listener and the hot-word request exist only outside the international build.
        if (!AppConstants.IS_I18N) {
            this.mSearchEdit.setOnFocusChangeListener(this::onSearchEditFocusChanged);
        }
        setClearIconVisible(false);
        setupStatusView();
        initWebViewListeners();
        if (!AppConstants.IS_I18N) {
            // The request runs on the io scheduler, and its result is observed on the main thread
            // because onHotWordsLoaded adds views; failures go to ignoreHotWordsError.
            this.searchApi.getHotWords("video").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(this::onHotWordsLoaded, SearchResultActivity::ignoreHotWordsError);
        }
    }

    /**
     * When the network is down, it shows a toast and the error state but still attaches the
     * listeners. If no browser fragment is present yet, onPageFinished is never hooked up, so
     * pageLoaded stays false and every search ends in retries.
     */
    private void initWebViewListeners() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13406, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13406, new Class[0], Void.TYPE);
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(this)) {
            com.bytedance.ies.uikit.toast.ToastUtils2.displayToast(this, R.string.jg);
            this.mStatusView.showError();
        }
        this.mWebViewLayout.setOnTouchListener(new View.OnTouchListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (PatchProxy.isSupport(new Object[]{v, event}, this, changeQuickRedirect, false, 13434, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE)) {
                    return ((Boolean) PatchProxy.accessDispatch(new Object[]{v, event}, this, changeQuickRedirect, false, 13434, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE)).booleanValue();
                }
                // Returning false after hiding the keyboard lets the touch still reach the page.
                SearchResultActivity.this.hideSoftKeyboard(SearchResultActivity.this.mSearchEdit);
                return false;
            }
        });
        AbsBrowserFragment cbf = getCurrentAbsBrowserFragment();
        if (cbf != null) {
            cbf.setOnPageLoadListener(this);
            cbf.setJsBridgeListener(this);
            cbf.setUseProgressBar(false);
        }
    }

    /**
     * The error view is inflated with no parent and handed to the status view; tapping it re-runs
     * an explicit search on the current text.
     */
    private void setupStatusView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13410, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13410, new Class[0], Void.TYPE);
            return;
        }
        View errorView = LayoutInflater.from(this).inflate(R.layout.g8, null);
        errorView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 13435, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 13435, new Class[]{View.class}, Void.TYPE);
                } else {
                    SearchResultActivity.this.performSearch(false);
                }
            }
        });
        this.mStatusView.setBuilder(LoadingStatusView.Builder.createDefaultBuilder(this).setEmptyText(R.string.m1).setErrorView(errorView).setUseProgressBar(getResources().getDimensionPixelSize(R.dimen.cx)));
    }

    /**
     * Regaining focus with text in the field schedules message 1 after 200 ms, which leads to an
     * automatic search in handleMsg, while an empty field shows the tool panel. Clearing all
     * messages first also drops a pending page-load retry. Losing focus does nothing.
     */
    final void onSearchEditFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            String key = this.mSearchEdit.getText().toString();
            this.mHandler.removeCallbacksAndMessages(null);
            if (key.length() > 0) {
                this.mHandler.sendMessageDelayed(this.mHandler.obtainMessage(1), 200);
            } else {
                this.mToolPanel.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * At most 10 words are shown, each as its own inflated TextView chip with a show event, so 14
     * words give 10 chips and 3 give 3. A null or empty response adds nothing and leaves the title
     * untouched.
     */
    final void onHotWordsLoaded(ListResponse response) throws Exception {
        if (response != null && response.data != null && !response.data.isEmpty()) {
            this.mSuggestionTitle.setVisibility(View.VISIBLE);
            int count = Math.min(10, response.data.size());
            for (int i = 0; i < count; i++) {
                HotWord tag = (HotWord) response.data.get(i);
                TextView line = (TextView) LayoutInflater.from(this).inflate(R.layout.fn, this.mSuggestion, false);
                line.setText(tag.getWord());
                line.setOnClickListener(v -> onHotWordClick(tag, v));
                this.mSuggestion.addView(line);
                V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.FUNCTION, "search").putModule("tag").put("tag_id", tag.getId()).put("tag_content", tag.getWord()).submit("tag_search_show");
            }
        }
    }

    /**
     * setText fires onTextChanged, which schedules the 200 ms automatic search. Clearing the
     * handler right after cancels it, so the explicit performSearch(false) below is the only
     * search run for the tapped word.
     */
    final void onHotWordClick(HotWord tag, View v) {
        this.mSearchEdit.setText(tag.getWord());
        this.mHandler.removeCallbacksAndMessages(null);
        this.mWebViewLayout.requestFocus();
        performSearch(false);
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.FUNCTION, "search").putModule("tag").put("tag_id", tag.getId()).put("tag_content", tag.getWord()).submit("tag_search_click");
    }

    /**
     * An empty trimmed query shows a toast, and so does a missing network. With the page loaded,
     * the event is sent, the results layout is shown and the retry state is reset. Before that,
     * the search is rescheduled through message 2.
     */
    public void performSearch(boolean fromSuggestion) {
        if (PatchProxy.isSupport(new Object[]{new Byte(fromSuggestion ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13411, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(fromSuggestion ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13411, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        String key = this.mSearchEdit.getEditableText().toString().trim();
        if (StringUtils.isEmpty(key)) {
            com.bytedance.ies.uikit.toast.ToastUtils2.displayToast(this, R.string.m0);
        } else if (NetworkUtils.isNetworkAvailable(this)) {
            if (this.pageLoaded) {
                // The reset means a later search that finds the page unloaded starts counting
                // retries from zero again.
                this.searchRetryCount = 0;
                this.lastSearchTime = 0;
                sendSearchEvent(key, fromSuggestion);
                this.mWebViewLayout.setVisibility(View.VISIBLE);
                // The tool panel is made invisible, not gone, so the layout keeps its space.
                this.mToolPanel.setVisibility(View.INVISIBLE);
                // Only an explicit search hides the keyboard and moves focus to the page; an
                // automatic one from typing leaves the field focused so typing can go on.
                if (!fromSuggestion) {
                    hideSoftKeyboard(this.mSearchEdit);
                    this.mWebViewLayout.requestFocus();
                    return;
                }
                return;
            } else if (this.searchRetryCount <= 3 || System.currentTimeMillis() - this.lastSearchTime <= 1000) {
                // The page is not loaded yet, so the search is retried later
                this.mHandler.removeMessages(2);
                // The message with what 2 comes back through handleMsg, which calls performSearch
                // again with the same fromSuggestion value, carried in arg1.
                this.mHandler.sendMessageDelayed(this.mHandler.obtainMessage(2, fromSuggestion ? 1 : 0, 0), 1000);
                // With the count starting at 0, counts 0, 1, 2 and 3 each schedule a retry, so up
                // to four run in a row. At count 4, another is scheduled only if the last one was
                // under 1000 ms ago; otherwise the toast below shows and the count resets.
                this.searchRetryCount++;
                this.lastSearchTime = System.currentTimeMillis();
                return;
            } else {
                com.bytedance.ies.uikit.toast.ToastUtils2.displayToast(this, R.string.pa);
                this.searchRetryCount = 0;
                return;
            }
        } else {
            com.bytedance.ies.uikit.toast.ToastUtils2.displayToast(this, R.string.jg);
        }
    }

    /**
     * fromSuggestion true is logged as a passive search from search_sug, and false as an
     * initiative one from search_result. Every put sits in the same try as sendEventMsg, so a
     * JSONException drops the whole event.
     */
    private void sendSearchEvent(String key, boolean fromSuggestion) {
        if (PatchProxy.isSupport(new Object[]{key, new Byte(fromSuggestion ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13412, new Class[]{String.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{key, new Byte(fromSuggestion ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13412, new Class[]{String.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        String userAction;
        String enterFrom;
        if (fromSuggestion) {
            userAction = "passive";
            enterFrom = "search_sug";
        } else {
            userAction = "initiative";
            enterFrom = "search_result";
        }
        JSONObject extra = new JSONObject();
        try {
            extra.put("user_action", userAction);
            extra.put("enter_from", enterFrom);
            extra.put("keywords", key);
            extra.put("page_source", "search");
            sendEventMsg("H5_search", extra);
        } catch (JSONException e) {
        }
    }

    /**
     * The keyboard is closed through the window token of the given field, with no extra flags.
     */
    public void hideSoftKeyboard(EditText editText) {
        if (PatchProxy.isSupport(new Object[]{editText}, this, changeQuickRedirect, false, 13405, new Class[]{EditText.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{editText}, this, changeQuickRedirect, false, 13405, new Class[]{EditText.class}, Void.TYPE);
        } else {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * The hide is posted so that it runs after the resume work now under way on the main thread,
     * which keeps the keyboard closed each time the screen comes back.
     */
    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13399, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13399, new Class[0], Void.TYPE);
            return;
        }
        super.onResume();
        this.mSearchEdit.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13432, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13432, new Class[0], Void.TYPE);
                } else {
                    SearchResultActivity.this.hideSoftKeyboard(SearchResultActivity.this.mSearchEdit);
                }
            }
        });
    }

    /**
     * The keyboard is hidden whenever the activity stops being visible.
     */
    @Override
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13401, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13401, new Class[0], Void.TYPE);
            return;
        }
        super.onStop();
        hideSoftKeyboard(this.mSearchEdit);
    }

    /**
     * Clearing the handler last means no pending search or retry reaches handleMsg after
     * destruction.
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13400, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13400, new Class[0], Void.TYPE);
            return;
        }
        super.onDestroy();
        this.mWebViewLayout.setVisibility(View.GONE);
        releaseAllWebViewCallback();
        this.mHandler.removeCallbacksAndMessages(null);
    }

    // Clears the static config callback held inside the WebView internals via reflection
    public void releaseAllWebViewCallback() {
        // Below API 16 the static field is reached through the declared types of WebView's
        // mWebViewCore and then mBrowserFrame; from API 16 on, the class is looked up by name. Any
        // lookup failure is caught and ignored, so where these fields do not exist the method has
        // no effect.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13407, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13407, new Class[0], Void.TYPE);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            try {
                Field field = WebView.class.getDeclaredField("mWebViewCore").getType().getDeclaredField("mBrowserFrame").getType().getDeclaredField("sConfigCallback");
                field.setAccessible(true);
                field.set(null, null);
            } catch (NoSuchFieldException | IllegalAccessException e) {
            }
        } else {
            try {
                Field field = Class.forName("android.webkit.BrowserFrame").getDeclaredField("sConfigCallback");
                if (field != null) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            } catch (NoSuchFieldException | ClassNotFoundException | IllegalAccessException e) {
            }
        }
    }

    /**
     * Marks the page ready for performSearch and resets the loading status view.
     */
    @Override
    public void onPageFinished() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13402, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13402, new Class[0], Void.TYPE);
            return;
        }
        this.pageLoaded = true;
        this.mStatusView.reset();
    }

    /**
     * Page starts are not acted on.
     */
    @Override
    public void onPageStarted() {
    }

    /**
     * Load errors are not acted on, and pageLoaded keeps whatever value it has.
     */
    @Override
    public void onPageReceivedError(int errorCode) {
    }

    /**
     * Returning false keeps the field's own touch handling, such as placing the cursor. Index 2 of
     * getCompoundDrawables is the right-hand drawable.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (PatchProxy.isSupport(new Object[]{v, event}, this, changeQuickRedirect, false, 13403, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{v, event}, this, changeQuickRedirect, false, 13403, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE)).booleanValue();
        }
        // A tap on the clear icon at the right end clears the input
        if (event.getAction() == MotionEvent.ACTION_UP && this.mSearchEdit.getCompoundDrawables()[2] != null) {
            // The tap must be an ACTION_UP whose raw screen x lies within the clear icon's
            // width, plus 8 px, of the field's right edge.
            if (event.getRawX() > ((float) ((this.mSearchEdit.getRight() - this.mSearchEdit.getCompoundDrawables()[2].getBounds().width()) - 8))) {
                this.mSearchEdit.setText("");
                setClearIconVisible(false);
            }
        }
        return false;
    }

    // The search page reports the keywords it shows through this bridge call.
    @Override
    public void onJsBridgeCreated(com.bytedance.ies.web.jsbridge2.IesJsBridge bridge, com.bytedance.ies.web.jsbridge2.SupportBridge registry) {
        // The handler is given this activity as its callback, so each call from the page arrives
        // at onSearchKeywordsEvent.
        registry.registerJavaMethod("searchKeywords", new SearchKeywordsHandler(this));
    }

    /**
     * The update is posted through mHandler, so the field is changed on the thread that built the
     * handler, which is the thread that constructed the activity. Clearing the handler right after
     * setText cancels the automatic search that the text change scheduled, so keywords coming from
     * the page do not trigger a new search. It also drops any pending retry.
     */
    @Override
    public void onSearchKeywordsEvent(final String keywords) {
        if (PatchProxy.isSupport(new Object[]{keywords}, this, changeQuickRedirect, false, 13404, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{keywords}, this, changeQuickRedirect, false, 13404, new Class[]{String.class}, Void.TYPE);
        } else {
            this.mHandler.post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13433, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13433, new Class[0], Void.TYPE);
                        return;
                    }
                    SearchResultActivity.this.mSearchEdit.setText(keywords);
                    SearchResultActivity.this.mHandler.removeCallbacksAndMessages(null);
                }
            });
        }
    }

    /**
     * isViewValid stops messages from touching views once the activity's views are no longer
     * valid. A retry with arg1 1 takes the second branch, so it runs only if the automatic-search
     * conditions still hold.
     */
    @Override
    public void handleMsg(Message msg) {
        if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, 13413, new Class[]{Message.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, 13413, new Class[]{Message.class}, Void.TYPE);
        } else if (isViewValid()) {
            // 1 is the typing or focus delay and 2 is the page-load retry; a retry of an explicit
            // search runs as explicit, the others lead to an automatic search.
            if (msg.what == 2 && msg.arg1 == 0) {
                performSearch(false);
            } else if (msg.what == 1 || msg.what == 2) {
                String text = this.mSearchEdit.getEditableText().toString().trim();
                // The trimmed text must be non-empty, and in the international build at least two
                // characters long: "a" starts nothing there, while "ab" does. The quick-search
                // setting must also read 0.
                if (!TextUtils.isEmpty(text) && (!AppConstants.IS_I18N || text.length() > 1)) {
                    Integer value = FollowRedPointSettings.CLOSE_QUICK_SEARCH.getValue();
                    if (value.intValue() == 0) {
                        performSearch(true);
                    }
                }
            }
        }
    }

    /**
     * Each change clears the handler and, for non-empty text, schedules message 1 with 200 ms
     * delay, so only a pause in typing leads to a search. Typing "cat" at 100 ms per key runs a
     * single search 200 ms after the "t". Emptying the field shows the tool panel, and outside the
     * international build it sends an empty passive H5_search event.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (PatchProxy.isSupport(new Object[]{s, new Integer(start), new Integer(before), new Integer(count)}, this, changeQuickRedirect, false, 13409, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{s, new Integer(start), new Integer(before), new Integer(count)}, this, changeQuickRedirect, false, 13409, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        if (this.firstInputPending && s.length() > 0) {
            this.firstInputPending = false;
            if (this.fromTagRecommend) {
                this.fromTagRecommend = false;
                MobClickCombinerHs.onEvent(this, "search_recommend", "click_label");
                Map<String, String> eventDataV3 = new HashMap();
                eventDataV3.put("_staging_flag", "1");
                eventDataV3.put("enter_from", "search_tag_recommend");
                MobClickCombinerHs.onEventV3("click_label", eventDataV3);
            } else {
                MobClickCombinerHs.onEvent(this, "search_recommend", "search_put");
                Map<String, String> eventDataV32 = new HashMap();
                eventDataV32.put("_staging_flag", "1");
                MobClickCombinerHs.onEventV3("search_put", eventDataV32);
            }
            setClearIconVisible(true);
        }
        if (s.length() == 0) {
            setClearIconVisible(false);
            this.firstInputPending = true;
        }
        this.mHandler.removeCallbacksAndMessages(null);
        if (s.length() > 0) {
            this.mHandler.sendMessageDelayed(this.mHandler.obtainMessage(1, "search"), 200);
        } else {
            this.mToolPanel.setVisibility(View.VISIBLE);
            if (!AppConstants.IS_I18N) {
                sendSearchEvent("", true);
            }
        }
    }

    /**
     * The drawables are read before being cleared, so the left one at index 0 is kept while top
     * and bottom are dropped. The intrinsic-bounds setter gives the clear icon real bounds, which
     * the width check in onTouch depends on.
     */
    public void setClearIconVisible(boolean visible) {
        if (PatchProxy.isSupport(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13408, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13408, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        Drawable[] drawables = this.mSearchEdit.getCompoundDrawables();
        Drawable clearDrawable = getResources().getDrawable(R.drawable.a0f);
        this.mSearchEdit.setCompoundDrawables(null, null, null, null);
        if (!visible) {
            clearDrawable = null;
        }
        this.mSearchEdit.setCompoundDrawablesWithIntrinsicBounds(drawables[0], null, clearDrawable, null);
    }

    /**
     * Only onTextChanged of the TextWatcher callbacks does any work.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * Clearing the field fires onTextChanged for empty text, and clearing the handler then drops
     * pending searches. The real close happens only when the reverse transition ends and calls
     * finishWithoutAnimation.
     */
    @Override
    public void finish() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13415, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13415, new Class[0], Void.TYPE);
            return;
        }
        this.mSearchEdit.setText("");
        this.mHandler.removeCallbacksAndMessages(null);
        runSearchBarTransition(false, this::finishWithoutAnimation);
    }

    /**
     * Calls the inherited finish directly, bypassing the animated override above.
     */
    final void finishWithoutAnimation() {
        super.finish();
    }

    /**
     * Back presses go to onBackBtnClick instead of the platform default.
     */
    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13416, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13416, new Class[0], Void.TYPE);
        } else {
            onBackBtnClick();
        }
    }

    /**
     * finish only starts the closing animation, so the exit event below is still sent while the
     * activity is alive.
     */
    @OnClick({2131493060})
    public void onCancelClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 13414, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 13414, new Class[]{View.class}, Void.TYPE);
            return;
        }
        hideSoftKeyboard(this.mSearchEdit);
        finish();
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "search").putModule("top_tab").submit("search_exit");
    }

    /**
     * Only logs the tap; focus and the keyboard are left to the field itself.
     */
    @OnClick({2131493828})
    void onClickSearchEdit(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 13397, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 13397, new Class[]{View.class}, Void.TYPE);
            return;
        }
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.FUNCTION, "search_discover").putModule("top_tab").submit("search_click");
    }

    /**
     * Showing animates from startPx to endPx and hiding plays the reverse. In RTL both ends are
     * mirrored as parentWidth minus the position minus childWidth, so a start of 24 px with a 1080
     * px parent and a 96 px child becomes 1080 - 24 - 96 = 960.
     */
    private static Animator createTranslationXAnimator(View view, float startPx, float endPx, float parentWidth, float childWidth, boolean show, boolean rtl) {
        if (PatchProxy.isSupport(new Object[]{view, new Float(startPx), new Float(endPx), new Float(parentWidth), new Float(childWidth), new Byte(show ? (byte) 1 : (byte) 0), new Byte(rtl ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 13418, new Class[]{View.class, Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE, Boolean.TYPE, Boolean.TYPE}, Animator.class)) {
            return (Animator) PatchProxy.accessDispatch(new Object[]{view, new Float(startPx), new Float(endPx), new Float(parentWidth), new Float(childWidth), new Byte(show ? (byte) 1 : (byte) 0), new Byte(rtl ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 13418, new Class[]{View.class, Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE, Boolean.TYPE, Boolean.TYPE}, Animator.class);
        }
        if (rtl) {
            startPx = (parentWidth - startPx) - childWidth;
            endPx = (parentWidth - endPx) - childWidth;
        }
        return ObjectAnimator.ofFloat(view, "translationX", new float[]{show ? startPx : endPx, show ? endPx : startPx});
    }

    /**
     * Uses a child width of 0, so in RTL each position mirrors to parentWidth minus the position
     * alone.
     */
    private static Animator createTranslationXAnimatorDefault(View view, float startPx, float endPx, float parentWidth, boolean show, boolean rtl) {
        if (PatchProxy.isSupport(new Object[]{view, new Float(startPx), new Float(endPx), new Float(parentWidth), new Byte(show ? (byte) 1 : (byte) 0), new Byte(rtl ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 13417, new Class[]{View.class, Float.TYPE, Float.TYPE, Float.TYPE, Boolean.TYPE, Boolean.TYPE}, Animator.class)) {
            return (Animator) PatchProxy.accessDispatch(new Object[]{view, new Float(startPx), new Float(endPx), new Float(parentWidth), new Byte(show ? (byte) 1 : (byte) 0), new Byte(rtl ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 13417, new Class[]{View.class, Float.TYPE, Float.TYPE, Float.TYPE, Boolean.TYPE, Boolean.TYPE}, Animator.class);
        }
        return createTranslationXAnimator(view, startPx, endPx, parentWidth, 0.0f, show, rtl);
    }

    /**
     * Same show and hide ordering as the X animator, with no RTL mirroring.
     */
    private static Animator createTranslationYAnimator(View view, float startPx, float endPx, boolean show) {
        if (PatchProxy.isSupport(new Object[]{view, new Float(startPx), new Float(endPx), new Byte(show ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 13419, new Class[]{View.class, Float.TYPE, Float.TYPE, Boolean.TYPE}, Animator.class)) {
            return (Animator) PatchProxy.accessDispatch(new Object[]{view, new Float(startPx), new Float(endPx), new Byte(show ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 13419, new Class[]{View.class, Float.TYPE, Float.TYPE, Boolean.TYPE}, Animator.class);
        }
        return ObjectAnimator.ofFloat(view, "translationY", new float[]{show ? startPx : endPx, show ? endPx : startPx});
    }

    /**
     * Showing fades from 'from' to 'to', and hiding fades back.
     */
    private static Animator createAlphaAnimator(View view, float from, float to, boolean show) {
        if (PatchProxy.isSupport(new Object[]{view, new Float(from), new Float(to), new Byte(show ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 13420, new Class[]{View.class, Float.TYPE, Float.TYPE, Boolean.TYPE}, Animator.class)) {
            return (Animator) PatchProxy.accessDispatch(new Object[]{view, new Float(from), new Float(to), new Byte(show ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 13420, new Class[]{View.class, Float.TYPE, Float.TYPE, Boolean.TYPE}, Animator.class);
        }
        return ObjectAnimator.ofFloat(view, "alpha", new float[]{show ? from : to, show ? to : from});
    }

    /**
     * Animates an integer width and writes it into the view's layout params on every frame through
     * updateWidth.
     */
    private static Animator createWidthAnimator(final View target, int startWidth, int endWidth, boolean show) {
        if (PatchProxy.isSupport(new Object[]{target, new Integer(startWidth), new Integer(endWidth), new Byte(show ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 13421, new Class[]{View.class, Integer.TYPE, Integer.TYPE, Boolean.TYPE}, Animator.class)) {
            return (Animator) PatchProxy.accessDispatch(new Object[]{target, new Integer(startWidth), new Integer(endWidth), new Byte(show ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 13421, new Class[]{View.class, Integer.TYPE, Integer.TYPE, Boolean.TYPE}, Animator.class);
        }
        ValueAnimator anim = ValueAnimator.ofInt(new int[]{show ? startWidth : endWidth, show ? endWidth : startWidth});
        anim.addUpdateListener(animation -> updateWidth(target, animation));
        return anim;
    }

    /**
     * Reassigning the modified params asks for a new layout; the target must already have layout
     * params.
     */
    static final void updateWidth(View target, ValueAnimator anim) {
        int value = ((Integer) anim.getAnimatedValue()).intValue();
        ViewGroup.LayoutParams layoutParams = target.getLayoutParams();
        layoutParams.width = value;
        target.setLayoutParams(layoutParams);
    }

    /**
     * The flag is set at once rather than when the posted animation starts, so a second call
     * before the post runs is ignored too. In the international build the back button is hidden
     * before either direction.
     */
    private void runSearchBarTransition(boolean show, Runnable endAction) {
        if (PatchProxy.isSupport(new Object[]{new Byte(show ? (byte) 1 : (byte) 0), endAction}, this, changeQuickRedirect, false, 13422, new Class[]{Boolean.TYPE, Runnable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(show ? (byte) 1 : (byte) 0), endAction}, this, changeQuickRedirect, false, 13422, new Class[]{Boolean.TYPE, Runnable.class}, Void.TYPE);
        } else if (!this.mIsAnimating) {
            if (AppConstants.IS_I18N) {
                this.mBack.setVisibility(View.GONE);
            }
            this.mSearchEdit.post(() -> animateSearchBar(show, endAction));
            this.mIsAnimating = true;
        }
    }

    /**
     * On show, the back button slides out from 8 dp to -40 dp, cancel slides in from the screen
     * edge by its own width, and the search icon moves from 58 dp to 26 dp and fades in. The main
     * layout fades in and rises 10 dp, and the field moves from 48 dp to 16 dp while narrowing;
     * hide plays it all in reverse.
     */
    final void animateSearchBar(boolean show, Runnable endAction) {
        this.mSearchBar.setVisibility(View.VISIBLE);
        this.mMainLayout.setVisibility(View.VISIBLE);
        int cancelWidth = this.mCancel.getWidth();
        boolean rtl = com.bytedance.ies.uikit.util.RtlUtils.isAppRTL(this);
        int screenWidth = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        List<Animator> animators = new ArrayList<>();
        animators.add(createTranslationXAnimator(this.mBack, ResUtil.dp2Px(8.0f), ResUtil.dp2Px(-40.0f), screenWidth, ResUtil.dp2Px(32.0f), show, rtl));
        animators.add(createTranslationXAnimator(this.mCancel, screenWidth, screenWidth - cancelWidth, screenWidth, cancelWidth, show, rtl));
        // In RTL the search icon is hidden instead of moved, though its alpha animator is still
        // added below.
        if (rtl) {
            this.mSearchIcon.setVisibility(View.INVISIBLE);
        } else {
            animators.add(createTranslationXAnimatorDefault(this.mSearchIcon, ResUtil.dp2Px(58.0f), ResUtil.dp2Px(26.0f), screenWidth, show, rtl));
        }
        animators.add(createAlphaAnimator(this.mSearchIcon, 0.0f, 1.0f, show));
        animators.add(createAlphaAnimator(this.mMainLayout, 0.0f, 1.0f, show));
        animators.add(createTranslationYAnimator(this.mMainLayout, (float) ResUtil.dp2Px(10.0f), (float) ResUtil.dp2Px(0.0f), show));
        // The field's offset is never mirrored; in RTL only its end point changes to the cancel
        // button's width.
        if (rtl) {
            animators.add(createTranslationXAnimatorDefault(this.mSearchEdit, ResUtil.dp2Px(16.0f), cancelWidth, screenWidth, show, false));
        } else {
            animators.add(createTranslationXAnimatorDefault(this.mSearchEdit, ResUtil.dp2Px(48.0f), ResUtil.dp2Px(16.0f), screenWidth, show, false));
        }
        // If 64 dp came to 192 px and 16 dp to 48 px, a 1080 px screen with a 150 px cancel button
        // would narrow the field from 888 px to 882 px.
        int startWidth = screenWidth - ResUtil.dp2Px(64.0f);
        int endWidth = screenWidth - ResUtil.dp2Px(16.0f) - cancelWidth;
        animators.add(createWidthAnimator(this.mSearchEdit, startWidth, endWidth, show));
        AnimatorSet set = new AnimatorSet();
        set.setDuration(300L);
        set.playTogether(animators);
        // Both end and cancel clear mIsAnimating, but endAction is run only from onAnimationEnd.
        set.addListener(new Animator.AnimatorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationCancel(Animator animator) {
                SearchResultActivity.this.mIsAnimating = false;
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (PatchProxy.isSupport(new Object[]{animator}, this, changeQuickRedirect, false, 13436, new Class[]{Animator.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{animator}, this, changeQuickRedirect, false, 13436, new Class[]{Animator.class}, Void.TYPE);
                    return;
                }
                SearchResultActivity.this.mIsAnimating = false;
                if (endAction != null) {
                    endAction.run();
                }
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }

            @Override
            public void onAnimationStart(Animator animator) {
            }
        });
        // All animators share the 300 ms duration and play at the same time.
        set.start();
    }

    // Errors while loading the hot words are ignored
    static final void ignoreHotWordsError(Throwable error) throws Exception {
    }

    /**
     * Supplies fragmentInjector to Dagger for the support fragments hosted here.
     */
    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return this.fragmentInjector;
    }
}
