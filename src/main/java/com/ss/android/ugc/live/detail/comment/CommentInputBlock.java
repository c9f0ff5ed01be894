/*
 * Builds the comment input bar and attaches an emoji panel helper to the edit field and its emoji
 * and keyboard buttons. The send button is enabled only while the trimmed text is non-empty.
 * Sending wraps the text, its mentions and whether the commentable is local in a PublishEvent,
 * puts it under "publish_comment", then hides both panels. Incoming keys clear the text, set the
 * hint or switch panels, and each switch made here goes through changePanel. The views and helper
 * stay null until onViewCreated runs.
 */
package com.ss.android.ugc.live.detail.comment;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.ies.uikit.toast.ToastUtils2;
import com.ss.android.ugc.core.lightblock.LifeCycleBlock;
import com.ss.android.ugc.core.model.feed.ICommentable;
import com.ss.android.ugc.live.detail.comment.event.PublishEvent;
import com.ss.android.ugc.live.detail.comment.vm.CommentPermission;
import com.ss.android.ugc.live.emoji.keyboard.EmojiPanelHelper;
import com.ss.android.ugc.live.emoji.view.EmojiPanel;
import com.ss.android.ugc.live.widget.CommentLengthFilter;
import com.ss.android.ugc.livelite.R;

/**
 * The input bar under a comment list: text with mentions and emoji, switching between the
 * keyboard and the emoji panel, and sending. What is sent goes to the list as a "publish_comment"
 * event; the list answers by clearing the input, changing its hint or the shown panel.
 */
public class CommentInputBlock extends LifeCycleBlock {
    private final CommentMocRecorder mocRecorder;
    private MentionEditText editText;
    private View sendView;
    private EmojiPanelHelper panelHelper;

    public CommentInputBlock(CommentMocRecorder mocRecorder) {
        this.mocRecorder = mocRecorder;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        super.onCreateView(inflater, container);
        return inflater.inflate(R.layout.comment_input_block, container, false);
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        editText = (MentionEditText) mView.findViewById(R.id.comment_input_edit);
        sendView = mView.findViewById(R.id.comment_input_send);
        EmojiPanel emojiPanel = (EmojiPanel) mView.findViewById(R.id.comment_input_emoji_panel);
        // Caps typed or pasted text at the same maximum that is passed to the emoji helper below.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CommentLengthFilter.MAX_COMMENT_LENGTH)});
        panelHelper = EmojiPanelHelper.create(getActivity(), emojiPanel)
                .bindEmojiEditText(editText, CommentLengthFilter.MAX_COMMENT_LENGTH)
                .bindEmojiBtn(mView.findViewById(R.id.comment_input_emoji_btn))
                .bindImeBtn(mView.findViewById(R.id.comment_input_ime_btn));
        panelHelper.setEmojiOverFlowListener(() -> ToastUtils2.displayToast(getActivity(), R.string.cf));
        // Starts disabled because the watcher reacts only to later changes.
        sendView.setEnabled(false);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only text keeps send disabled, matching the trim in send().
                sendView.setEnabled(!TextUtils.isEmpty(s.toString().trim()));
            }
        });
        // Tapping the field brings the keyboard back, for example while the emoji panel is
        // showing.
        editText.setOnClickListener(v -> changePanel(EmojiPanelHelper.PanelStatus.IME_SHOW));
        sendView.setOnClickListener(v -> send());

        // A clear request and a successful publish both empty the field, and the watcher then
        // disables send.
        register(getObservable("CLEAR_COMMENT_INPUT").subscribe(o -> editText.setText(""), Throwable::printStackTrace));
        register(getObservable("PUBLISH_SUCCESS").subscribe(o -> editText.setText(""), Throwable::printStackTrace));
        register(getObservableNotNull("UPDATE_INPUT_HINT", String.class).subscribe(editText::setHint, Throwable::printStackTrace));
        register(getObservableNotNull("CHANGE_INPUT_PANEL_STATUS", EmojiPanelHelper.PanelStatus.class)
                .subscribe(this::changePanel, Throwable::printStackTrace));
        // The payload is ignored; this key only hides the keyboard and the emoji panel.
        register(getObservable("CHECK_EDIT").subscribe(o -> changePanel(EmojiPanelHelper.PanelStatus.ALL_HIDE), Throwable::printStackTrace));
    }

    private void changePanel(EmojiPanelHelper.PanelStatus status) {
        switch (status) {
            case IME_SHOW:
                panelHelper.showIme();
                break;
            case IME_SHOW_FORCE:
                panelHelper.showImeForce();
                break;
            case EMOJI_SHOW:
                panelHelper.showEmojiPanel();
                break;
            // ALL_HIDE, and any status not listed above, hides both.
            default:
                panelHelper.hideEmojiAndIme();
                break;
        }
        // Reads the status back from the helper instead of repeating the argument, so listeners
        // get what the helper reports after the switch.
        putData("CURRENT_INPUT_PANEL_STATUS", panelHelper.getStatus());
    }

    private void send() {
        // Trimmed here as well, so "  hi " is sent as "hi".
        String content = editText.getText() == null ? "" : editText.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // A time-limited ban stops the send with a toast, and the text stays in the field.
        if (CommentPermission.isDisallowWithTime()) {
            CommentPermission.showDisallowCommentToast(getActivity());
            return;
        }
        ICommentable commentable = getData(ICommentable.class);
        putData("publish_comment", new PublishEvent(content, editText.getTextExtraStructList(),
                commentable != null && commentable.isLocal()));
        // The field is not cleared here; that waits for PUBLISH_SUCCESS or CLEAR_COMMENT_INPUT.
        changePanel(EmojiPanelHelper.PanelStatus.ALL_HIDE);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The helper is null until onViewCreated, so a block paused or destroyed before its view
        // exists skips it.
        if (panelHelper != null) {
            panelHelper.onPause();
        }
    }

    @Override
    public void onDestroy() {
        if (panelHelper != null) {
            panelHelper.onDestroy();
        }
        super.onDestroy();
    }
}
