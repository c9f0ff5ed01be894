/*
 * A screen that lists the app languages and saves the chosen one. Items come from
 * LanguageViewModel's LiveData. Tapping a row asks the view model to move the selection, the
 * republished list is redrawn and the save button is re-enabled. Tapping save applies the marked
 * locale. The save button is disabled on every resume until the observed list emits again.
 */
package com.ss.android.ugc.live.setting.language;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ss.android.ugc.core.ui.BaseActivity;
import com.ss.android.ugc.core.utils.GlobalContext;
import com.ss.android.ugc.live.manager.language.LanguageItem;
import com.ss.android.ugc.core.widget.SimpleRecycleAdapter;
import com.ss.android.ugc.core.widget.simple.SimpleViewHolder;
import com.ss.android.ugc.live.R;

public class LanguageSettingActivity extends BaseActivity {

  @BindView(R.id.language_list)
  RecyclerView mLanuageListView;
  @BindView(R.id.right_text)
  TextView mRightBtn;
  @BindView(R.id.title)
  TextView mTitle;

  public static void start(Context context) {
    context.startActivity(new Intent(context, LanguageSettingActivity.class));
  }

  /**
   * The NEW_TASK flag lets this start succeed from the global context, which need not be an
   * Activity.
   */
  public static void startLanguageSettingActivity() {
    Context context = GlobalContext.getContext();
    Intent intent = new Intent(context, LanguageSettingActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }

  /**
   * Colour and clickability are switched together, so a disabled button neither looks active nor
   * accepts taps. The click listener stays attached while the button is disabled.
   */
  public void changeConfirmButtonState(boolean enable) {
    mRightBtn.setTextColor(enable ? getResources().getColor(R.color.red)
        : getResources().getColor(R.color.hs_g1));
    mRightBtn.setClickable(enable);
  }

  @OnClick({2131755268})
  void finishActivity() {
    finish();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The view model is fetched before the adapter and observer are built so both can capture it.
    // ViewModelProviders gives back the same instance across configuration changes, which keeps
    // the current selection.
    LanguageViewModel viewModel = ViewModelProviders.of(this).get(LanguageViewModel.class);
    setContentView(R.layout.activity_language_setting);
    ButterKnife.bind(this);
    mRightBtn.setVisibility(View.VISIBLE);
    mRightBtn.setText(getString(R.string.language_setting_save_text));
    mRightBtn.setTextColor(getResources().getColor(R.color.red));
    mTitle.setText(R.string.language_setting_title);

    SimpleRecycleAdapter adapter = new SimpleRecycleAdapter<LanguageItem>(this, null) {
      @Override public int getLayoutResId(int position) {
        return R.layout.language_setting_item;
      }

      @Override public void convert(SimpleViewHolder holder, LanguageItem item, int position) {
        holder.setText(R.id.language_item_name, item.getName());
        View checkView = holder.getView(R.id.language_is_select);
        checkView.setSelected(item.isSelected());
      }

      @Override public void onItemClick(SimpleViewHolder holder,
          LanguageItem item, int position) {
        viewModel.selectLanguageSettingItem(item);
      }
    };
    mLanuageListView.setLayoutManager(new LinearLayoutManager(this));
    mLanuageListView.setAdapter(adapter);
    // LiveData delivers the list when the activity starts and again after each selection change.
    // Each delivery replaces the adapter data and enables saving.
    viewModel.getProjectListObservable().observe(this, list -> {
      adapter.setData(list);
      changeConfirmButtonState(true);
    });
    mRightBtn.setOnClickListener(v ->{
      viewModel.changeLanguage(this);
    });
  }

  @Override public void onResume() {
    super.onResume();
    // This runs after the start-time delivery, so on entry the button stays disabled until the
    // user picks a row.
    changeConfirmButtonState(false);
  }
}
