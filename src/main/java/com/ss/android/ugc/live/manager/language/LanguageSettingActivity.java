/*
 * Shows the language picker: a RecyclerView of LanguageItem rows backed by a LanguageViewModel,
 * with a confirm button in the top bar. onCreate injects the enter_from extra, binds views, sends
 * row clicks to the view model's selection, observes its list LiveData and hooks up the confirm
 * button. Confirming applies the selected locale through the view model, then logs a
 * "language_confirm" click event with that locale and, when known, the entry source. Each resume
 * greys out the confirm button and makes it unclickable; onLanguageListChanged turns it back on
 * after new list data reaches the adapter.
 */
package com.ss.android.ugc.live.manager.language;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.router.Router;
import com.bytedance.router.annotation.Autowired;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.di.activity.DiAppCompatActivity;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.livelite.R;

import java.util.List;

public class LanguageSettingActivity extends DiAppCompatActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Entry source from the "enter_from" extra; it stays null when the screen is opened through
     * start or startLanguageSettingActivity, which add no extras.
     */
    @Autowired(name = "enter_from")
    String enterFrom;

    /**
     * Filled by ButterKnife.bind in onCreate and set back to null by the view binding's unbind.
     */
    @BindView(2131493476)
    RecyclerView mLanuageListView;

    @BindView(2131493793)
    TextView mRightBtn;

    @BindView(2131494015)
    TextView mTitle;

    /**
     * Adds no intent flags or extras, so the screen opens in the caller's task and enterFrom stays
     * null.
     */
    public static void start(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 10377, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 10377, new Class[]{Context.class}, Void.TYPE);
            return;
        }

        context.startActivity(new Intent(context, LanguageSettingActivity.class));
    }

    /**
     * Uses the application context from ResUtil, so callers need no context of their own.
     */
    public static void startLanguageSettingActivity() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 10378, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 10378, new Class[0], Void.TYPE);
        } else {
            Intent intent = new Intent(ResUtil.getContext(), LanguageSettingActivity.class);
            // The application context is not an activity, so this flag is needed to start one from
            // it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ResUtil.getContext().startActivity(intent);
        }
    }

    /**
     * Adds enterFrom to the given event builder as its entry source.
     */
    final void putEnterFrom(V3Utils.Submitter eventBuilder) {
        eventBuilder.putEnterFrom(enterFrom);
    }

    /**
     * The language is applied first and logged afterwards. The logged locale comes from
     * getCurrentSelect, so it is the applied item, or English when no row is selected.
     */
    final void onConfirmClick(final LanguageViewModel viewModel, View view) {
        viewModel.changeLanguage(this);

        // enter_from is added only when enterFrom is non-empty, for example "popup" when the
        // screen is opened from SelectLanguageDialog; a null or empty value is left out.
        V3Utils.Submitter eventBuilder = V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "language_setting").putModule("top_bar").putif(!TextUtils.isEmpty(enterFrom), new EnterFromPutter(this));
        eventBuilder.put("language", viewModel.getCurrentSelect().getLocale().toString()).submit("language_confirm");
    }

    /**
     * Pushes the latest list into the adapter and re-enables confirm, since each new list value
     * follows a row selection.
     */
    final void onLanguageListChanged(LanguageAdapter adapter, List list) {
        adapter.setData(list);
        changeConfirmButtonState(true);
    }

    /**
     * Toggles the confirm button's text colour and clickability together; the button stays visible
     * either way.
     */
    public void changeConfirmButtonState(boolean enable) {
        if (PatchProxy.isSupport(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10381, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10381, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }

        int rightBtnEnableColor = enable ? getResources().getColor(R.color.kt) : getResources().getColor(R.color.f8);

        mRightBtn.setTextColor(rightBtnEnableColor);
        mRightBtn.setClickable(enable);
    }

    @OnClick({2131493016})
    void finishActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10382, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10382, new Class[0], Void.TYPE);
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // If a patch is registered for onCreate, it runs instead of all the setup below.
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 10379, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 10379, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }

        super.onCreate(savedInstanceState);
        // Fills enterFrom from the intent extra; this must happen before anything reads that
        // field.
        Router.autowire(this);
        // Scoped to this activity, so the view model and its selection survive a configuration
        // change.
        LanguageViewModel viewModel = ViewModelProviders.of(this).get(LanguageViewModel.class);
        setContentView(R.layout.ad);
        // Binding has to follow setContentView, because the views are looked up in that layout and
        // used right after.
        ButterKnife.bind(this);
        this.mRightBtn.setVisibility(View.VISIBLE);
        this.mRightBtn.setText(getString(R.string.gu));
        this.mRightBtn.setTextColor(getResources().getColor(R.color.kt));
        this.mTitle.setText(R.string.gw);
        final LanguageAdapter mLanguageAdapter = new LanguageAdapter();
        // A final copy, so the anonymous listener below can capture it.
        final LanguageViewModel languageViewModel = viewModel;
        mLanguageAdapter.setItemClickListener(new LanguageAdapter.ItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onItemClick(LanguageItem languageItem) {

                if (PatchProxy.isSupport(new Object[]{languageItem}, this, changeQuickRedirect, false, 10387, new Class[]{LanguageItem.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{languageItem}, this, changeQuickRedirect, false, 10387, new Class[]{LanguageItem.class}, Void.TYPE);
                } else if (languageItem != null) {
                    languageViewModel.selectLanguageSettingItem(languageItem);
                }
            }
        });
        this.mLanuageListView.setLayoutManager(new LinearLayoutManager(this));
        this.mLanuageListView.setAdapter(mLanguageAdapter);
        // Each new list value from the view model goes to a LanguageListObserver built with this
        // activity and the adapter.
        viewModel.getProjectListObservable().observe(this, new LanguageListObserver(this, mLanguageAdapter));
        // Confirm clicks go to a ConfirmClickListener holding this activity and the view model.
        this.mRightBtn.setOnClickListener(new ConfirmClickListener(this, viewModel));
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10380, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10380, new Class[0], Void.TYPE);
            return;
        }

        super.onResume();
        // This runs after onStart, so the confirm button is disabled each time the screen comes to
        // the front, until the list changes again.
        changeConfirmButtonState(false);
    }
}
