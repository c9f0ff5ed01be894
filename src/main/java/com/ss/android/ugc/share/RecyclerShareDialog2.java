/*
 * Collects platforms, actions, listeners and texts through chained setters, then builds a new
 * bottom Dialog from them on each show call. show inflates the panel and fills two horizontal
 * lists, one of platforms and one of action items; each list is hidden when it is empty, and
 * showOnlyAction leaves the platform list empty. A click first dismisses the dialog. A platform
 * click then records the pick on the helper, shares through the helper's share service and tells
 * the event listener; an action click runs the Action paired with that item.
 */
package com.ss.android.ugc.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.ss.android.ugc.core.model.share.IShareAble;
import com.ss.android.ugc.core.model.share.IShareItem;
import com.ss.android.ugc.core.model.share.SharePermission;
import com.ss.android.ugc.core.rxutils.RxUtil;
import com.ss.android.ugc.core.share.IShareDialog;
import com.ss.android.ugc.core.widget.SpecialIdLayout;
import com.ss.android.ugc.livelite.R;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

/**
 * The share panel at the bottom of the screen: a row of platforms to share to and a row of
 * actions (save, copy link, report, ...). A platform shares the content and goes to the event
 * listener the opener set; an action runs its own listener. Either click closes the panel.
 */
public class RecyclerShareDialog2 implements IShareDialog {
    /**
     * Used in show right after ButterKnife.bind, which is expected to fill them; before the first
     * show they are null, so enableImShare returns null then.
     */
    TextView titleTv;
    RecyclerView shareImList;
    View imDivider;
    RecyclerView shareThirdRv;
    RecyclerView shareActionRv;
    SpecialIdLayout specialIdTv;

    private final Activity activity;
    private final IShareAble shareAble;
    private final List<IShareItem> platforms = new ArrayList<>();
    /**
     * Order here is the order of the action row, and the item in each pair is matched back to its
     * Action on click.
     */
    private final List<Pair<IShareItem, Action>> actions = new ArrayList<>();
    private Consumer<IShareItem> eventListener;
    private DialogInterface.OnDismissListener dismissListener;
    private DialogInterface.OnShowListener showListener;
    private String title;
    private boolean showTitle = true;
    private String source;
    private String enterFrom;
    private String requestId;
    private SharePermission sharePermission;
    /**
     * Replaced on every show, so dismiss and isShowing refer to the most recently built dialog.
     */
    private Dialog dialog;
    private final ShareDialogHelper helper;

    /**
     * The given list is copied into this object's own list, because ShareService hands out an
     * unmodifiable list and setShareItemList must be able to clear this one.
     */
    RecyclerShareDialog2(Activity activity, IShareAble shareAble, List<IShareItem> platforms, ShareDialogHelper helper) {
        this.activity = activity;
        this.shareAble = shareAble;
        this.helper = helper;
        if (platforms != null) {
            this.platforms.addAll(platforms);
        }
    }

    @Override
    public IShareDialog addAction(IShareItem shareItem, Action listener) {
        actions.add(Pair.create(shareItem, listener));
        return this;
    }

    @Override
    public IShareDialog addAction(int position, IShareItem shareItem, Action listener) {
        // The position is clamped into range: with 2 actions, 5 appends at index 2 and -1 inserts
        // at index 0.
        actions.add(Math.max(0, Math.min(position, actions.size())), Pair.create(shareItem, listener));
        return this;
    }

    @Override
    public IShareDialog addIf(boolean condition, IShareItem shareItem, Action listener) {
        return condition ? addAction(shareItem, listener) : this;
    }

    @Override
    public IShareDialog addIf(boolean condition, Consumer<IShareDialog> configurator) {
        if (condition && configurator != null) {
            // The configurator receives this dialog only when the condition holds; it can then
            // chain further setters on it.
            RxUtil.accept(configurator, this);
        }
        return this;
    }

    @Override
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    /**
     * This and the other setters only store values; they take effect at the next show, which reads
     * the fields.
     */
    @Override
    public IShareDialog setDisMissListener(DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
        return this;
    }

    @Override
    public IShareDialog setSource(String source) {
        this.source = source;
        return this;
    }

    @Override
    public IShareDialog setEnterFrom(String enterFrom) {
        this.enterFrom = enterFrom;
        return this;
    }

    @Override
    public IShareDialog setRequestId(String requestId) {
        this.requestId = requestId;
        return this;
    }

    @Override
    public IShareDialog setShareItemList(List<IShareItem> shareItemList) {
        // Replaces the whole platform row rather than adding to it; null leaves the row empty.
        platforms.clear();
        if (shareItemList != null) {
            platforms.addAll(shareItemList);
        }
        return this;
    }

    @Override
    public IShareDialog setShareDialogEventListener(Consumer<IShareItem> listener) {
        this.eventListener = listener;
        return this;
    }

    @Override
    public IShareDialog setSharePermission(SharePermission permission) {
        this.sharePermission = permission;
        return this;
    }

    @Override
    public IShareDialog showTitle(boolean show) {
        this.showTitle = show;
        return this;
    }

    @Override
    public RecyclerView enableImShare() {
        // Returns the IM list, but show always hides it together with its divider.
        return shareImList;
    }

    @Override
    public IShareDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    public IShareDialog setShowListener(DialogInterface.OnShowListener listener) {
        this.showListener = listener;
        return this;
    }

    @Override
    public void show() {
        show(true);
    }

    @Override
    public void showOnlyAction() {
        show(false);
    }

    private void show(boolean withPlatforms) {
        // Without a live activity, no dialog is built and dialog keeps its previous value.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.share_panel_dialog, null);
        ButterKnife.bind(this, view);
        // The title shows only when it is enabled and non-empty.
        titleTv.setVisibility(showTitle && !TextUtils.isEmpty(title) ? View.VISIBLE : View.GONE);
        titleTv.setText(title);
        shareImList.setVisibility(View.GONE);
        imDivider.setVisibility(View.GONE);
        specialIdTv.setVisibility(View.GONE);
        // showOnlyAction passes an empty list, which bind turns into a hidden platform row.
        bind(shareThirdRv, withPlatforms ? platforms : new ArrayList<>(), true);
        // Items are taken in the same order as actions so each row position matches its pair.
        List<IShareItem> actionItems = new ArrayList<>();
        for (Pair<IShareItem, Action> pair : actions) {
            actionItems.add(pair.first);
        }
        bind(shareActionRv, actionItems, false);
        dialog = new Dialog(activity, R.style.f2);
        dialog.setContentView(view);
        // Both listeners are attached before dialog.show so the show callback can fire.
        dialog.setOnDismissListener(dismissListener);
        dialog.setOnShowListener(showListener);
        Window window = dialog.getWindow();
        // Pins the panel to the bottom of the screen at full width, with height fitted to its
        // content.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    private void bind(RecyclerView list, final List<IShareItem> items, final boolean platform) {
        // Each call sets a fresh layout manager and adapter; the adapter keeps the items list it
        // was given.
        list.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
        list.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.go, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                final IShareItem item = items.get(position);
                ImageView icon = holder.itemView.findViewById(R.id.a01);
                TextView name = holder.itemView.findViewById(R.id.a03);
                // A zero resource id means the item has no icon, so no image is set.
                if (item.getResId() != 0) {
                    icon.setImageResource(item.getResId());
                }
                name.setText(item.getDisplayName());
                // The flag tells onItemClick which row the item came from.
                holder.itemView.setOnClickListener(v -> onItemClick(item, platform));
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        });
    }

    void onItemClick(IShareItem item, boolean platform) {
        // Dismissing first makes the panel close whatever the share or action then does.
        dismiss();
        if (platform) {
            helper.setLastSharePlatform(item);
            // The content goes to the platform through the share service; the opener's listener
            // only hears the pick. Without a content the opener shares by itself.
            if (shareAble != null && item.canShare()) {
                helper.share.share(activity, item.getKey(), shareAble, shareAble.getShareScene(), source, null, null);
            }
            if (eventListener != null) {
                RxUtil.accept(eventListener, item);
            }
            return;
        }
        for (Pair<IShareItem, Action> pair : actions) {
            // Items are matched by identity, not equals; if one item was added twice, only the
            // first pair with a non-null Action runs.
            if (pair.first == item && pair.second != null) {
                RxUtil.run(pair.second);
                return;
            }
        }
    }

    public void onCancelClick() {
        dismiss();
    }
}
