/*
 * Binds one system notification to a list row: a header line built from the item's user, a
 * receive-time label, the body text sized against the width taken beside it, an avatar and a
 * see-more button. bind picks one of two layouts by whether the content has a schema URL; with
 * one, the body becomes a tappable cell whose listener reads the holder's schemaUrl at click time
 * and opens, logs or shows upgrade guidance depending on the URL host. The avatar listener opens
 * the user's profile, and the see-more button, shown only for type 101, opens the group notice
 * screen. Each non-constructor method first asks PatchProxy whether changeQuickRedirect takes its
 * numbered entry; if so, accessDispatch runs and the body is skipped.
 */
package com.ss.android.ugc.live.notice.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.common.utility.StringUtils;
import com.bytedance.ies.uikit.rtl.AutoRTLTextView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.log.MobClickCombinerHs;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.upgrade.IAppUpgradeGuidance;
import com.ss.android.ugc.core.upgrade.UpgradeSource;
import com.ss.android.ugc.core.widget.VHeadView;
import com.ss.android.ugc.live.notice.model.NotificationItem;
import com.ss.android.ugc.live.notice.ui.group.GroupNoticeActivity;
import com.ss.android.ugc.live.notice.util.NoticeLogger;
import com.ss.android.ugc.live.notice.util.NoticeNavigator;
import com.ss.android.ugc.live.notice.util.NoticeTextHelper;
import com.ss.android.ugc.live.notice.util.NoticeValidator;
import com.ss.android.ugc.live.schema.SchemeOpener;
import com.ss.android.ugc.live.update.UpdateChecker;
import com.ss.android.ugc.livelite.R;

import java.util.HashMap;

public class NotificationSystemViewHolder extends BaseNoticeViewHolder {
    /**
     * Static, so one value serves every instance; the ids passed with it (11429 to 11431 here)
     * tell apart which method is being redirected.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.y9)
    VHeadView mHeadView;
    @BindView(R.id.ahx)
    AutoRTLTextView contentView;
    @BindView(R.id.ahy)
    TextView contentViewTime;
    @BindView(R.id.ahz)
    TextView contentViewSec;
    @BindView(R.id.aii)
    TextView seeMoreBtn;
    /**
     * Kept as the literal "eventType" when the two-argument constructor is used; the avatar click
     * sends it as the label of the "other_profile" event.
     */
    public String eventType = "eventType";
    public IAppUpgradeGuidance appUpgradeGuidance;
    /**
     * Shared with CellClickListener, which reads it when tapped rather than when created, so a
     * click always uses the value from the latest bind.
     */
    public String schemaUrl;

    public NotificationSystemViewHolder(View view, IAppUpgradeGuidance appUpgradeGuidance) {
        super(view);
        // Must run before any bound field is read; it fills mHeadView, contentView,
        // contentViewTime, contentViewSec and seeMoreBtn, or throws if the row lacks one.
        ButterKnife.bind(this, view);
        this.appUpgradeGuidance = appUpgradeGuidance;
    }

    public NotificationSystemViewHolder(View view, String eventType, IAppUpgradeGuidance appUpgradeGuidance) {
        super(view);
        ButterKnife.bind(this, view);
        this.eventType = eventType;
        this.appUpgradeGuidance = appUpgradeGuidance;
    }

    /**
     * Sums the avatar's left margin, width and right margin with the body's side margins, e.g. 8 +
     * 40 + 8 + 12 + 12 = 80; both views need MarginLayoutParams or the casts throw.
     */
    public int getOtherViewWidth() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 11430, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 11430, new Class[0], Integer.TYPE)).intValue();
        }
        ViewGroup.MarginLayoutParams headParams = (ViewGroup.MarginLayoutParams) this.mHeadView.getLayoutParams();
        ViewGroup.MarginLayoutParams contentParam = (ViewGroup.MarginLayoutParams) this.contentView.getLayoutParams();
        return headParams.leftMargin + mHeadView.getLayoutParams().width + headParams.rightMargin + contentParam.leftMargin + contentParam.rightMargin;
    }

    private void bindSeeMoreButton(final NotificationItem item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, 11431, new Class[]{NotificationItem.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, 11431, new Class[]{NotificationItem.class}, Void.TYPE);
        } else if (item.getType() != 101) {
            this.seeMoreBtn.setVisibility(View.GONE);
        } else {
            this.seeMoreBtn.setVisibility(View.VISIBLE);
            this.seeMoreBtn.setOnClickListener(new SeeMoreClickListener(this, item));
        }
    }

    @Override
    public void bind(final NotificationItem item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, 11429, new Class[]{NotificationItem.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, 11429, new Class[]{NotificationItem.class}, Void.TYPE);
        } else if (!NoticeValidator.isValid(item)) {
        } else {
            // Cleared first so an item without a schema URL does not keep the URL of the item this
            // holder showed before.
            schemaUrl = "";
            Context context = itemView.getContext();
            contentView.setOnTouchListener(NoticeTextHelper.getLister());
            contentViewSec.setOnTouchListener(NoticeTextHelper.getLister());
            // Lets ClickableSpan regions in the text react to taps; plain setText alone would not
            // send touches to them.
            contentView.setMovementMethod(LinkMovementMethod.getInstance());
            contentViewSec.setMovementMethod(LinkMovementMethod.getInstance());
            // With a schema URL, the body goes to contentViewSec as plain text and the whole cell
            // opens the URL when tapped.
            if (!StringUtils.isEmpty(item.getContent().getSchemaUrl())) {
                schemaUrl = item.getContent().getSchemaUrl();
                User user = item.getContent().getUser();
                contentView.setText(NoticeTextHelper.getSpannableString(contentView.getContext(), user, item));
                contentViewTime.setText(item.howOldReceive());
                SpannableString sc = new SpannableString(item.getContent().getContent());
                // getOtherViewWidth gives the width used beside the text, which resizeContent
                // receives along with the body.
                NoticeTextHelper.resizeContent(contentViewSec, sc, item, getOtherViewWidth());
                contentViewSec.setOnClickListener(new CellClickListener(this, item));
            } else {
                // Without a schema URL, the body is first run through linkURL with three color
                // resources; when it returns false the raw content is set instead.
                if (!LinkTextHelper.linkURL(contentView, item.getContent().getContent(), "", context.getResources().getColor(R.color.fm), context.getResources().getColor(R.color.ge), context.getResources().getColor(R.color.nl))) {
                    contentView.setText(item.getContent().getContent());
                }
                // Copies the body before the next line replaces contentView's text with the
                // header; reversing these steps would lose the body.
                SpannableStringBuilder sb = new SpannableStringBuilder(contentView.getText());
                User user = item.getContent().getUser();
                contentView.setText(NoticeTextHelper.getSpannableString(context, user, item));
                SpannableStringBuilder timeText = new SpannableStringBuilder(item.howOldReceive());
                // Styles the whole time string, from 0 to its length; the schema branch sets the
                // time without this span.
                NoticeTextHelper.setTimeTextStyleSpan(timeText, 0, timeText.length());
                SpannableString sc = new SpannableString(sb);
                contentViewTime.setText(new SpannableString(timeText));
                NoticeTextHelper.resizeContent(contentViewSec, sc, item, getOtherViewWidth());
                // Drops any CellClickListener left from a previous schema item, so tapping a plain
                // body does nothing.
                contentViewSec.setOnClickListener(null);
            }
            // Both branches end here: the avatar is bound and made to open the profile, then the
            // see-more button is set by type.
            NoticeNavigator.bindHead(mHeadView, item.getContent().getUser());
            mHeadView.setOnClickListener(new HeadClickListener(this, item, context));
            bindSeeMoreButton(item);
        }
    }

    /**
     * Holds the holder and item passed in at bind; the URL itself is read from holder.schemaUrl
     * each tap.
     */
    public static class CellClickListener implements View.OnClickListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        final NotificationSystemViewHolder holder;
        final NotificationItem item;

        CellClickListener(NotificationSystemViewHolder holder, NotificationItem item) {
            this.holder = holder;
            this.item = item;
        }

        @Override
        public void onClick(View view) {
            if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 11432, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 11432, new Class[]{View.class}, Void.TYPE);
                return;
            }
            handleCellClick(view);
        }

        final void handleCellClick(View view) {
            if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 11433, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 11433, new Class[]{View.class}, Void.TYPE);
                return;
            }
            // A schema of "video_record" host gets "activity_id=message" appended, joined with "&"
            // when the schema already has a query and with "?" otherwise.
            Uri uri = Uri.parse(this.holder.schemaUrl);
            // Logged for every tap before the host is checked, so all three branches record
            // "click_cell".
            NoticeLogger.mocCellClick(this.holder.itemView.getContext(), this.item, "click_cell");
            if (TextUtils.equals(uri.getHost(), "video_record")) {
                if (this.holder.schemaUrl.endsWith("video_record")) {
                    SchemeOpener.openScheme(this.holder.itemView.getContext(), this.holder.schemaUrl + "?activity_id=message", null);
                } else {
                    SchemeOpener.openScheme(this.holder.itemView.getContext(), this.holder.schemaUrl + (uri.getQuery() != null ? "&" : "?") + "activity_id=message", null);
                }
            } else if (TextUtils.equals(Uri.parse(this.holder.schemaUrl).getHost(), "wallet")) {
                HashMap<String, String> kv = new HashMap<>();
                kv.put("event_belong", "video");
                kv.put("event_type", "show");
                kv.put("event_page", "wallet");
                kv.put("event_from", "message");
                MobClickCombinerHs.onEventV3("show_wallet", kv);
                if (UpdateChecker.canShowUpdate()) {
                    this.holder.appUpgradeGuidance.showGuidance(this.holder.itemView.getContext(), "notification", false, UpgradeSource.xiaobaoothers);
                }
            } else {
                SchemeOpener.openScheme(this.holder.itemView.getContext(), this.holder.schemaUrl, null);
            }
        }
    }

    public static class HeadClickListener implements View.OnClickListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        final NotificationSystemViewHolder holder;
        final NotificationItem item;
        /**
         * The context captured at bind is used for navigation and the profile event, while logging
         * takes the row's current context.
         */
        final Context context;

        HeadClickListener(NotificationSystemViewHolder holder, NotificationItem item, Context context) {
            this.holder = holder;
            this.item = item;
            this.context = context;
        }

        @Override
        public void onClick(View view) {
            if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 11435, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 11435, new Class[]{View.class}, Void.TYPE);
                return;
            }
            handleHeadClick(view);
        }

        final void handleHeadClick(View view) {
            if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 11436, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 11436, new Class[]{View.class}, Void.TYPE);
                return;
            }
            NoticeLogger.mocCellClick(this.holder.itemView.getContext(), this.item, "click_head");
            User user = this.item.getContent().getUser();
            // Opens the profile of the item's user; afterwards "other_profile" is counted with the
            // holder's eventType as label.
            NoticeNavigator.goToProfile(this.context, user);
            MobClickCombinerHs.onEvent(this.context, "other_profile", this.holder.eventType);
        }
    }

    public static class SeeMoreClickListener implements View.OnClickListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        final NotificationSystemViewHolder holder;
        final NotificationItem item;

        SeeMoreClickListener(NotificationSystemViewHolder holder, NotificationItem item) {
            this.holder = holder;
            this.item = item;
        }

        @Override
        public void onClick(View view) {
            if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 11438, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 11438, new Class[]{View.class}, Void.TYPE);
                return;
            }
            openGroupNotice(view);
        }

        final void openGroupNotice(View view) {
            if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 11439, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 11439, new Class[]{View.class}, Void.TYPE);
                return;
            }
            Intent intent = new Intent(view.getContext(), GroupNoticeActivity.class);
            // The item's id is sent as GROUP_ID and the group title as TITLE, the two extras the
            // group notice screen receives here.
            intent.putExtra("GROUP_ID", this.item.getId());
            intent.putExtra("TITLE", this.item.getContent().getGroupTitle());
            // Starting an activity from a context that may not be an Activity needs
            // FLAG_ACTIVITY_NEW_TASK, or Android throws at startActivity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            view.getContext().startActivity(intent);
        }
    }
}
