/*
 * Lets the user pick a person to mention and returns that user's id and nickname to the caller as
 * the activity result. At first the search bar shows only a fake hint; the first tap slides it
 * aside, reveals the real input and opens the keyboard. From then on, every text change and each
 * search or done key runs a ViewModel search, and the adapter reports a choice through onAtResult.
 * onCreate sets the layout, binds the views and then builds the ViewModel, so the bound views and
 * the injected factory and adapter must exist by that point.
 */
package com.ss.android.ugc.live.comment.at;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.arch.lifecycle.ViewModelProvider;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.ies.uikit.toast.ToastUtils2;
import com.ss.android.ugc.core.di.Injectable;
import com.ss.android.ugc.core.ui.BaseActivity;
import com.ss.android.ugc.core.utils.InputMethodUtil;
import com.ss.android.ugc.live.R;
import com.ss.android.ugc.live.comment.at.adapter.AtUserAdapter;
import com.ss.android.ugc.live.comment.at.model.AtUserModel;
import com.ss.android.ugc.live.comment.at.vm.AtFriendViewModel;
import com.ss.android.ugc.login.util.SimpleTextWatcher;

public class AtFriendActivity extends BaseActivity implements Injectable {
    /**
     * Neither field is assigned in this class, so both must be set before onCreate reaches
     * initViewModel.
     */
    AtUserAdapter atUserAdapter;
    ViewModelProvider.Factory viewModelFactory;

    @BindView(R.id.at_user_list)
    RecyclerView atUserList;

    private AtFriendViewModel viewModel;
    @BindView(R.id.at_search_edit)
    EditText mSearchEditView;
    @BindView(R.id.at_search_clear_btn)
    ImageView clearInputView;
    @BindView(R.id.search_ly)
    RelativeLayout mSearchLy;
    @BindView(R.id.fake_hint)
    LinearLayout mFakeHintLy;
    @BindView(R.id.real_search_iv)
    ImageView mLeftSearchIcon;
    /**
     * Set after the first tap so the bar's animation never replays.
     */
    private boolean animationPlayed = false;


    private void setClearInputVisible(boolean visible) {
        clearInputView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    // Search or done on the keyboard runs the search; an empty keyword only shows a toast.
    private TextView.OnEditorActionListener editorActionListener = (TextView view, int actionId, KeyEvent event1) -> {
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
            String keyword = mSearchEditView.getText().toString();
            if (TextUtils.isEmpty(keyword)) {
                ToastUtils2.displayToast(AtFriendActivity.this, R.string.search_key_null);
            } else {
                viewModel.search(keyword);
            }
            // Both branches report the action as handled, so the keyboard does not run its default
            // action as well.
            return true;
        }
        return false;
    };

    private void initViewModel() {
        // The ViewModel is scoped to this activity. The adapter receives it before it is attached
        // to the list, and start runs last, once everything is wired.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(AtFriendViewModel.class);
        viewModel.atFriendRepository().observe(this);
        atUserAdapter.setViewModel(viewModel);
        atUserList.setAdapter(atUserAdapter);
        viewModel.start();
    }

    @OnClick(R.id.search_ly)
    public void onSearchLayoutClick() {
        if (!animationPlayed) {
            playSearchBarAnimation();
            animationPlayed = true;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_user_at);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        initViewModel();
        initPlaceholder();
        mSearchEditView.setHintTextColor(AtFriendActivity.this.getResources().getColor(R.color.edit_profile_hint_color));
        mSearchEditView.setOnEditorActionListener(editorActionListener);
        // Unlike the keyboard path, each change runs a search even when the text is empty, and no
        // toast is shown.
        mSearchEditView.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    setClearInputVisible(false);
                } else {
                    setClearInputVisible(true);
                }
                viewModel.search(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    private void initPlaceholder() {
    }

    @OnClick(R.id.at_search_clear_btn)
    public void clearInputText() {
        // Clearing fires onTextChanged, which hides this button and searches with an empty
        // keyword.
        mSearchEditView.setText("");
    }

    @OnClick(R.id.at_search_cancel_btn)
    public void onCancelClick() {
        quit();
    }

    /**
     * The two extras are the result contract; the caller reads them under these keys once
     * RESULT_OK comes back.
     */
    public void onAtResult(AtUserModel model) {
        Intent intent = new Intent();
        intent.putExtra("extra_at_user_id", model.getUserId());
        intent.putExtra("extra_at_user_nickname", model.getNickname());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * hashcode is the request code, which the caller gets back in onActivityResult. The Fragment
     * overload delivers the result to the fragment instead of the activity.
     */
    public static void startActivityForResult(Activity fromActivity, int hashcode, String enterFrom) {
        Intent intent = new Intent(fromActivity, AtFriendActivity.class);
        intent.putExtra("enter_from", enterFrom);
        fromActivity.startActivityForResult(intent, hashcode);
    }

    public static void startActivityForResult(Fragment fragment, int hashcode, String enterFrom) {
        Intent intent = new Intent(fragment.getContext(), AtFriendActivity.class);
        intent.putExtra("enter_from", enterFrom);
        fragment.startActivityForResult(intent, hashcode);
    }

    public void quit() {
        finish();
    }

    // Slides the fake hint to the left edge of the search bar, then shows the real input and the keyboard.
    private void playSearchBarAnimation() {
        int[] searchLocation = new int[2];
        int[] hintLocation = new int[2];
        mSearchLy.getLocationOnScreen(searchLocation);
        mFakeHintLy.getLocationOnScreen(hintLocation);
        int searchLeft = searchLocation[0];
        int hintLeft = hintLocation[0];

        // For example, if the bar's left edge is at 0 with padding 24 and the hint sits at 300,
        // moveDisX is -276, so the hint ends 24 px inside the bar.
        int moveDisX = (searchLeft - hintLeft) + mSearchLy.getPaddingLeft();
        // A TranslateAnimation moves only the drawing, not the layout, so the hint is hidden when
        // it ends instead of being left in place.
        final TranslateAnimation ta = new TranslateAnimation(0, moveDisX, 0, 0);
        ta.setDuration(500);
        mFakeHintLy.startAnimation(ta);
        ta.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The real input replaces the fake hint only after the slide, and then the
                // keyboard opens on it.
                mFakeHintLy.setVisibility(View.GONE);
                mLeftSearchIcon.setVisibility(View.VISIBLE);
                mSearchEditView.setHint(R.string.at_search_hint);
                mSearchEditView.setVisibility(View.VISIBLE);
                mLeftSearchIcon.setVisibility(View.VISIBLE);
                InputMethodUtil.showImm(mSearchEditView);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }
}
